/*
 * Defines the integer identifiers of the id resource kind as public static final int fields marked
 * @IdRes, and holds no other state and no methods, so callers only ever read fields. The 1422
 * values share the high half 0x7f0a, and their low half climbs by one from ALT at 0x0000 to
 * zendeskFragment at 0x058d. The names run in raw character-code order, so capitals sort before
 * lowercase and '_' sorts between them. Most fields get their number in the declaration and are
 * compile-time constants, while 287 are declared bare and given their number in the static block
 * at the end, which makes them ordinary fields read at run time.
 */
package app.res.id;

import androidx.annotation.IdRes;

/**
 * The suppression covers the whole class and only silences compiler and IDE warnings; it changes
 * neither the values nor how the class loads, so a new field's number and position still need
 * checking by hand against the ordering noted below.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ResourceIds {
	// ALT opens the run at low half 0x0000. Ordering is by character code, and capitals (0x41 to
	// 0x5A) sort before any lowercase letter (0x61 onward), so capital-led names fill the first
	// slots and 'A' leads them.
	@IdRes
	public static final int ALT = 0x7f0a0000;
	// BOTTOM_END takes 0x0001 and BOTTOM_START 0x0002 because at the first differing character 'E'
	// (0x45) is below 'S' (0x53).
	@IdRes
	public static final int BOTTOM_END = 0x7f0a0001;
	@IdRes
	public static final int BOTTOM_START = 0x7f0a0002;
	// BaseQuickAdapter_* names come after BOTTOM_START, not before it: the second characters are
	// 'O' (0x4F) and 'a' (0x61), and the capital sorts lower, so case outranks reading order when
	// a new name is slotted in.
	@IdRes
	public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;
	@IdRes
	public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;
	@IdRes
	public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;
	@IdRes
	public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;
	// The CT group is split by CTRL. CTOneGame* takes 0x0007 to 0x0009, CTRL takes 0x000a and
	// CTThreeGame* takes 0x000b to 0x000d, because the third characters compare as 'O' (0x4F) <
	// 'R' (0x52) < 'T' (0x54).
	@IdRes
	public static final int CTOneGameDownloadFragment = 0x7f0a0007;
	@IdRes
	public static final int CTOneGameFragment = 0x7f0a0008;
	@IdRes
	public static final int CTOneGameIndexFragment = 0x7f0a0009;
	// Because the values are consecutive with no gaps, a new field placed in this run has no free
	// number of its own unless the literals after it are renumbered, both here and in the static
	// block.
	@IdRes
	public static final int CTRL = 0x7f0a000a;
	@IdRes
	public static final int CTThreeGameDownloadFragment = 0x7f0a000b;
	@IdRes
	public static final int CTThreeGameFragment = 0x7f0a000c;
	@IdRes
	public static final int CTThreeGameIndexFragment = 0x7f0a000d;
	// After the shared "CTT", 'h' (0x68) is below 'w' (0x77), so the CTTwoGame* trio follows the
	// CTThreeGame* trio and takes 0x000e to 0x0010.
	@IdRes
	public static final int CTTwoGameDownloadFragment = 0x7f0a000e;
	@IdRes
	public static final int CTTwoGameFragment = 0x7f0a000f;
	@IdRes
	public static final int CTTwoGameIndexFragment = 0x7f0a0010;
	// FUNCTION (0x0011) precedes FixedBehind (0x0012) since the second characters are 'U' (0x55)
	// and 'i' (0x69); FixedBehind then precedes FixedFront because 'B' < 'F'.
	@IdRes
	public static final int FUNCTION = 0x7f0a0011;
	@IdRes
	public static final int FixedBehind = 0x7f0a0012;
	@IdRes
	public static final int FixedFront = 0x7f0a0013;
	// META (0x0014) precedes MatchLayout (0x0015) because 'E' (0x45) is below 'a' (0x61), the same
	// capital-first rule as above.
	@IdRes
	public static final int META = 0x7f0a0014;
	@IdRes
	public static final int MatchLayout = 0x7f0a0015;
	@IdRes
	public static final int NO_DEBUG = 0x7f0a0016;
	// SHIFT (0x0017) comes before the SHOW_* trio since 'I' < 'O'; within the trio ALL, PATH and
	// PROGRESS take 0x0018 to 0x001a, with PATH before PROGRESS because 'A' < 'R'.
	@IdRes
	public static final int SHIFT = 0x7f0a0017;
	@IdRes
	public static final int SHOW_ALL = 0x7f0a0018;
	@IdRes
	public static final int SHOW_PATH = 0x7f0a0019;
	@IdRes
	public static final int SHOW_PROGRESS = 0x7f0a001a;
	// SYM (0x001b) precedes Scale (0x001c): 'Y' (0x59) is still a capital and so below the
	// lowercase 'c' (0x63).
	@IdRes
	public static final int SYM = 0x7f0a001b;
	@IdRes
	public static final int Scale = 0x7f0a001c;
	@IdRes
	public static final int TOP_END = 0x7f0a001d;
	@IdRes
	public static final int TOP_START = 0x7f0a001e;
	// Translate is the last capital-led name. Its low half 0x001f is 31, so the capital-led names
	// number 31 + 1 = 32, filling 0x0000 through 0x001f.
	@IdRes
	public static final int Translate = 0x7f0a001f;
	// accelerate opens the lowercase names at 0x0020, which is 32, directly after the 32
	// capital-led entries.
	@IdRes
	public static final int accelerate = 0x7f0a0020;
	// accessibility_action_clickable_span (0x0021) comes before the custom-action group because
	// after "accessibility_" the letters compare 'a' < 'c'.
	@IdRes
	public static final int accessibility_action_clickable_span = 0x7f0a0021;
	// The numbered accessibility_custom_action_ entries for suffixes 0 to 31 fill 0x0022 through
	// 0x0041, which is 34 to 65, so 65 − 34 + 1 = 32 entries. Their order follows the suffix as
	// text, not as a number.
	@IdRes
	public static final int accessibility_custom_action_0 = 0x7f0a0022;
	@IdRes
	public static final int accessibility_custom_action_1 = 0x7f0a0023;
	// Suffix 10 follows suffix 1 directly at 0x0024: as text, "1" is a prefix of "10" and the
	// shorter string sorts first, and then all of 10 to 19 start with '1' and so come before "2".
	@IdRes
	public static final int accessibility_custom_action_10 = 0x7f0a0024;
	@IdRes
	public static final int accessibility_custom_action_11 = 0x7f0a0025;
	@IdRes
	public static final int accessibility_custom_action_12 = 0x7f0a0026;
	@IdRes
	public static final int accessibility_custom_action_13 = 0x7f0a0027;
	@IdRes
	public static final int accessibility_custom_action_14 = 0x7f0a0028;
	@IdRes
	public static final int accessibility_custom_action_15 = 0x7f0a0029;
	@IdRes
	public static final int accessibility_custom_action_16 = 0x7f0a002a;
	@IdRes
	public static final int accessibility_custom_action_17 = 0x7f0a002b;
	@IdRes
	public static final int accessibility_custom_action_18 = 0x7f0a002c;
	@IdRes
	public static final int accessibility_custom_action_19 = 0x7f0a002d;
	// Suffix 2 gets 0x002e only after the ten entries for 10 to 19 (0x0024 to 0x002d); looking for
	// it at 0x0024, as numeric order would suggest, finds suffix 10 instead.
	@IdRes
	public static final int accessibility_custom_action_2 = 0x7f0a002e;
	@IdRes
	public static final int accessibility_custom_action_20 = 0x7f0a002f;
	@IdRes
	public static final int accessibility_custom_action_21 = 0x7f0a0030;
	@IdRes
	public static final int accessibility_custom_action_22 = 0x7f0a0031;
	@IdRes
	public static final int accessibility_custom_action_23 = 0x7f0a0032;
	@IdRes
	public static final int accessibility_custom_action_24 = 0x7f0a0033;
	@IdRes
	public static final int accessibility_custom_action_25 = 0x7f0a0034;
	@IdRes
	public static final int accessibility_custom_action_26 = 0x7f0a0035;
	@IdRes
	public static final int accessibility_custom_action_27 = 0x7f0a0036;
	@IdRes
	public static final int accessibility_custom_action_28 = 0x7f0a0037;
	@IdRes
	public static final int accessibility_custom_action_29 = 0x7f0a0038;
	// Suffix 3 sits at 0x0039, after 29 at 0x0038. Suffixes 30 and 31 then take 0x003a and 0x003b,
	// and 4 follows at 0x003c.
	@IdRes
	public static final int accessibility_custom_action_3 = 0x7f0a0039;
	@IdRes
	public static final int accessibility_custom_action_30 = 0x7f0a003a;
	@IdRes
	public static final int accessibility_custom_action_31 = 0x7f0a003b;
	@IdRes
	public static final int accessibility_custom_action_4 = 0x7f0a003c;
	@IdRes
	public static final int accessibility_custom_action_5 = 0x7f0a003d;
	@IdRes
	public static final int accessibility_custom_action_6 = 0x7f0a003e;
	@IdRes
	public static final int accessibility_custom_action_7 = 0x7f0a003f;
	@IdRes
	public static final int accessibility_custom_action_8 = 0x7f0a0040;
	@IdRes
	public static final int accessibility_custom_action_9 = 0x7f0a0041;
	// accountFragment (0x0042) follows the accessibility_ names because at the fourth character
	// 'e' < 'o', and it precedes action0 because at the third character 'c' < 't'.
	@IdRes
	public static final int accountFragment = 0x7f0a0042;
	// action0 (0x0043) precedes every action_ name because '0' (0x30) is below '_' (0x5F).
	@IdRes
	public static final int action0 = 0x7f0a0043;
	// action_CT* entries come first among the action_ names (0x0044 to 0x0049) because a capital
	// 'C' is below the lowercase letters that start the other suffixes.
	@IdRes
	public static final int action_CTOneGameDownloadFragment_to_CTOneGameFragment = 0x7f0a0044;
	@IdRes
	public static final int action_CTOneGameIndexFragment_to_CTOneGameDownloadFragment = 0x7f0a0045;
	@IdRes
	public static final int action_CTThreeGameDownloadFragment_to_CTThreeGameFragment = 0x7f0a0046;
	@IdRes
	public static final int action_CTThreeGameIndexFragment_to_CTThreeGameDownloadFragment = 0x7f0a0047;
	@IdRes
	public static final int action_CTTwoGameDownloadFragment_to_CTTwoGameFragment = 0x7f0a0048;
	@IdRes
	public static final int action_CTTwoGameIndexFragment_to_CTTwoGameDownloadFragment = 0x7f0a0049;
	// The seven action_accountFragment_to_* entries fill 0x004a to 0x0050, ordered by target:
	// explorer, kf, login, offline, settings, shop, zendesk. settings precedes shop because 'e' <
	// 'h'.
	@IdRes
	public static final int action_accountFragment_to_explorerMoreLanguageFragment = 0x7f0a004a;
	@IdRes
	public static final int action_accountFragment_to_kfIndexFragment = 0x7f0a004b;
	@IdRes
	public static final int action_accountFragment_to_loginFragment = 0x7f0a004c;
	@IdRes
	public static final int action_accountFragment_to_offlineFragment = 0x7f0a004d;
	@IdRes
	public static final int action_accountFragment_to_settingsFragment = 0x7f0a004e;
	@IdRes
	public static final int action_accountFragment_to_shopFragment = 0x7f0a004f;
	@IdRes
	public static final int action_accountFragment_to_zendeskFragment = 0x7f0a0050;
	// In the auxiliary trio (0x0051 to 0x0053) the Download source sorts before the Index source,
	// and of the two Index entries the one ending in DownloadFragment comes first since 'D' < 'F'.
	@IdRes
	public static final int action_auxiliaryGameDownloadFragment_to_auxiliaryGameFragment = 0x7f0a0051;
	@IdRes
	public static final int action_auxiliaryGameIndexFragment_to_auxiliaryGameDownloadFragment = 0x7f0a0052;
	@IdRes
	public static final int action_auxiliaryGameIndexFragment_to_auxiliaryGameFragment = 0x7f0a0053;
	// "action_bar" is a prefix of the six names after it, so it sorts first at 0x0054. The rest
	// follow their suffixes: activity, container, root, spinner, subtitle, title, up to 0x005a.
	@IdRes
	public static final int action_bar = 0x7f0a0054;
	@IdRes
	public static final int action_bar_activity_content = 0x7f0a0055;
	@IdRes
	public static final int action_bar_container = 0x7f0a0056;
	@IdRes
	public static final int action_bar_root = 0x7f0a0057;
	@IdRes
	public static final int action_bar_spinner = 0x7f0a0058;
	@IdRes
	public static final int action_bar_subtitle = 0x7f0a0059;
	@IdRes
	public static final int action_bar_title = 0x7f0a005a;
	// The brick action group (0x005b to 0x0060) comes after action_bar_title because after
	// "action_b" the letters compare 'a' < 'r'. Its three Download entries order their targets by
	// first letters F, P and R.
	@IdRes
	public static final int action_brickGameDownloadFragment_to_brickGameFragment = 0x7f0a005b;
	@IdRes
	public static final int action_brickGameDownloadFragment_to_brickGamePreviewFragment = 0x7f0a005c;
	@IdRes
	public static final int action_brickGameDownloadFragment_to_brickGameReviewFragment = 0x7f0a005d;
	@IdRes
	public static final int action_brickGameIndexFragment_to_brickGameDownloadFragment = 0x7f0a005e;
	@IdRes
	public static final int action_brickGamePreviewFragment_to_brickGameFragment = 0x7f0a005f;
	@IdRes
	public static final int action_brickGameReviewFragment_to_brickGameFragment = 0x7f0a0060;
	// action_container (0x0061) precedes action_context_bar (0x0062) since "conta" and "conte"
	// differ at 'a' < 'e'.
	@IdRes
	public static final int action_container = 0x7f0a0061;
	@IdRes
	public static final int action_context_bar = 0x7f0a0062;
	@IdRes
	public static final int action_divider = 0x7f0a0063;
	// The gender action group takes 0x0064 to 0x0069 in the same six-entry shape as the brick
	// group: three from Download, one from Index, then one each from the P- and R-named sources.
	@IdRes
	public static final int action_genderGameDownloadFragment_to_genderGameFragment = 0x7f0a0064;
	@IdRes
	public static final int action_genderGameDownloadFragment_to_genderGamePreviewFragment = 0x7f0a0065;
	@IdRes
	public static final int action_genderGameDownloadFragment_to_genderGameReviewFragment = 0x7f0a0066;
	@IdRes
	public static final int action_genderGameIndexFragment_to_genderGameDownloadFragment = 0x7f0a0067;
	@IdRes
	public static final int action_genderGamePreviewFragment_to_genderGameFragment = 0x7f0a0068;
	@IdRes
	public static final int action_genderGameReviewFragment_to_genderGameFragment = 0x7f0a0069;
	// action_global_* follows the gender group because after "action_g" the letters compare 'e' <
	// 'l'. Within it, billingFragment (0x006b) precedes billingIntroFragment (0x006c) because 'F'
	// < 'I'.
	@IdRes
	public static final int action_global_allSubscriptionFragment = 0x7f0a006a;
	@IdRes
	public static final int action_global_billingFragment = 0x7f0a006b;
	@IdRes
	public static final int action_global_billingIntroFragment = 0x7f0a006c;
	@IdRes
	public static final int action_global_feedBackFragment = 0x7f0a006d;
	@IdRes
	public static final int action_global_helpBuyFragment = 0x7f0a006e;
	@IdRes
	public static final int action_global_kfIndexFragment = 0x7f0a006f;
	@IdRes
	public static final int action_global_loginFragment = 0x7f0a0070;
	// The two grammar actions (0x0071, 0x0072) follow global since 'l' < 'r' at the third
	// character after "action_g".
	@IdRes
	public static final int action_grammarGameDownloadFragment_to_grammarGameFragment = 0x7f0a0071;
	@IdRes
	public static final int action_grammarGameIndexFragment_to_grammarGameDownloadFragment = 0x7f0a0072;
	@IdRes
	public static final int action_image = 0x7f0a0073;
	@IdRes
	public static final int action_loginFragment_to_resetPasswordFragment = 0x7f0a0074;
	@IdRes
	public static final int action_loginFragment_to_signUpFragment = 0x7f0a0075;
	// The sixteen action_mainFragment_to_* entries fill 0x0076 to 0x0085, since 0x85 − 0x76 + 1 =
	// 16. The three CT targets lead because their capital 'C' sorts below every lowercase target.
	@IdRes
	public static final int action_mainFragment_to_CTOneGameIndexFragment = 0x7f0a0076;
	@IdRes
	public static final int action_mainFragment_to_CTThreeGameIndexFragment = 0x7f0a0077;
	@IdRes
	public static final int action_mainFragment_to_CTTwoGameIndexFragment = 0x7f0a0078;
	@IdRes
	public static final int action_mainFragment_to_accountFragment = 0x7f0a0079;
	@IdRes
	public static final int action_mainFragment_to_auxiliaryGameIndexFragment = 0x7f0a007a;
	@IdRes
	public static final int action_mainFragment_to_billingIntroFragment = 0x7f0a007b;
	@IdRes
	public static final int action_mainFragment_to_brickGameIndexFragment = 0x7f0a007c;
	@IdRes
	public static final int action_mainFragment_to_explorerMoreLanguageFragment = 0x7f0a007d;
	@IdRes
	public static final int action_mainFragment_to_genderGameIndexFragment = 0x7f0a007e;
	@IdRes
	public static final int action_mainFragment_to_grammarGameIndexFragment = 0x7f0a007f;
	@IdRes
	public static final int action_mainFragment_to_recomdLdFragment = 0x7f0a0080;
	@IdRes
	public static final int action_mainFragment_to_sentenceGameIndexFragment = 0x7f0a0081;
	@IdRes
	public static final int action_mainFragment_to_verbGameIndexFragment = 0x7f0a0082;
	@IdRes
	public static final int action_mainFragment_to_wordChooseGameIndexFragment = 0x7f0a0083;
	@IdRes
	public static final int action_mainFragment_to_wordListenGameIndexFragment = 0x7f0a0084;
	@IdRes
	public static final int action_mainFragment_to_wordSpellGameIndexFragment = 0x7f0a0085;
	// action_menu_* follows action_mainFragment_* because after "action_m" the letters compare 'a'
	// < 'e'; divider and presenter take 0x0086 and 0x0087.
	@IdRes
	public static final int action_menu_divider = 0x7f0a0086;
	@IdRes
	public static final int action_menu_presenter = 0x7f0a0087;
	// action_mode_bar (0x0088) is a prefix of action_mode_bar_stub (0x0089), so it sorts first.
	// action_mode_close_button (0x008a) follows because "bar" and "clo" differ at 'b' < 'c'.
	@IdRes
	public static final int action_mode_bar = 0x7f0a0088;
	@IdRes
	public static final int action_mode_bar_stub = 0x7f0a0089;
	@IdRes
	public static final int action_mode_close_button = 0x7f0a008a;
	@IdRes
	public static final int action_sentenceGameDownloadFragment_to_sentenceGameFragment = 0x7f0a008b;
	@IdRes
	public static final int action_sentenceGameIndexFragment_to_sentenceGameDownloadFragment = 0x7f0a008c;
	// Of the two splashStartFragment actions, the one ending in loginFragment2 takes 0x008d and
	// the splashChoose one takes 0x008e, since 'l' < 's'.
	@IdRes
	public static final int action_splashStartFragment_to_loginFragment2 = 0x7f0a008d;
	@IdRes
	public static final int action_splashStartFragment_to_splashChooseKeyLanguageFragment = 0x7f0a008e;
	// action_text (0x008f) falls between the splash and verb actions: "sp" < "te" < "ve".
	@IdRes
	public static final int action_text = 0x7f0a008f;
	@IdRes
	public static final int action_verbGameDownloadFragment_to_verbGameFragment = 0x7f0a0090;
	@IdRes
	public static final int action_verbGameIndexFragment_to_verbGameDownloadFragment = 0x7f0a0091;
	// The word action groups fill 0x0092 to 0x00a3, 18 entries in three sets of six: Choose, then
	// Listen, then Spell. Each set uses the same six shapes as the brick group.
	@IdRes
	public static final int action_wordChooseGameDownloadFragment_to_wordChooseGameFragment = 0x7f0a0092;
	@IdRes
	public static final int action_wordChooseGameDownloadFragment_to_wordChooseGamePreviewFragment = 0x7f0a0093;
	@IdRes
	public static final int action_wordChooseGameDownloadFragment_to_wordChooseGameReviewFragment = 0x7f0a0094;
	@IdRes
	public static final int action_wordChooseGameIndexFragment_to_wordChooseGameDownloadFragment = 0x7f0a0095;
	@IdRes
	public static final int action_wordChooseGamePreviewFragment_to_wordChooseGameFragment = 0x7f0a0096;
	@IdRes
	public static final int action_wordChooseGameReviewFragment_to_wordChooseGameFragment = 0x7f0a0097;
	@IdRes
	public static final int action_wordListenGameDownloadFragment_to_wordListenGameFragment = 0x7f0a0098;
	@IdRes
	public static final int action_wordListenGameDownloadFragment_to_wordListenGamePreviewFragment = 0x7f0a0099;
	@IdRes
	public static final int action_wordListenGameDownloadFragment_to_wordListenGameReviewFragment = 0x7f0a009a;
	@IdRes
	public static final int action_wordListenGameIndexFragment_to_wordListenGameDownloadFragment = 0x7f0a009b;
	@IdRes
	public static final int action_wordListenGamePreviewFragment_to_wordListenGameFragment = 0x7f0a009c;
	@IdRes
	public static final int action_wordListenGameReviewFragment_to_wordListenGameFragment = 0x7f0a009d;
	@IdRes
	public static final int action_wordSpellGameDownloadFragment_to_wordSpellGameFragment = 0x7f0a009e;
	@IdRes
	public static final int action_wordSpellGameDownloadFragment_to_wordSpellGamePreviewFragment = 0x7f0a009f;
	@IdRes
	public static final int action_wordSpellGameDownloadFragment_to_wordSpellGameReviewFragment = 0x7f0a00a0;
	@IdRes
	public static final int action_wordSpellGameIndexFragment_to_wordSpellGameDownloadFragment = 0x7f0a00a1;
	@IdRes
	public static final int action_wordSpellGamePreviewFragment_to_wordSpellGameFragment = 0x7f0a00a2;
	@IdRes
	public static final int action_wordSpellGameReviewFragment_to_wordSpellGameFragment = 0x7f0a00a3;
	// actions (0x00a4) comes after every action_ name because '_' (0x5F) is below 's' (0x73).
	@IdRes
	public static final int actions = 0x7f0a00a4;
	@IdRes
	public static final int activity_chooser_view_content = 0x7f0a00a5;
	// add (0x00a6) precedes adjust_height and adjust_width (0x00a7, 0x00a8) since "add" and "adj"
	// differ at 'd' < 'j'; height precedes width because 'h' < 'w'.
	@IdRes
	public static final int add = 0x7f0a00a6;
	@IdRes
	public static final int adjust_height = 0x7f0a00a7;
	@IdRes
	public static final int adjust_width = 0x7f0a00a8;
	@IdRes
	public static final int album_cover = 0x7f0a00a9;
	@IdRes
	public static final int album_media_count = 0x7f0a00aa;
	@IdRes
	public static final int album_name = 0x7f0a00ab;
	// alertTitle (0x00ac) precedes all (0x00ad) since 'e' < 'l'. "all" is a prefix of
	// allSubscriptionFragment (0x00ae), and always (0x00af) follows because "all" and "alw" differ
	// at 'l' < 'w'.
	@IdRes
	public static final int alertTitle = 0x7f0a00ac;
	@IdRes
	public static final int all = 0x7f0a00ad;
	@IdRes
	public static final int allSubscriptionFragment = 0x7f0a00ae;
	@IdRes
	public static final int always = 0x7f0a00af;
	// anticipate through async take 0x00b0 to 0x00b5. asConfigured precedes async because the
	// capital 'C' is below 'y'.
	@IdRes
	public static final int anticipate = 0x7f0a00b0;
	@IdRes
	public static final int app_bar = 0x7f0a00b1;
	@IdRes
	public static final int arrow_bottom = 0x7f0a00b2;
	@IdRes
	public static final int arrow_top = 0x7f0a00b3;
	@IdRes
	public static final int asConfigured = 0x7f0a00b4;
	@IdRes
	public static final int async = 0x7f0a00b5;
	// audio_view is the first field declared without a value; the static block gives it
	// 0x7f0a00b6, the slot between async (0x00b5) and auto (0x00b7). Such a field is not a
	// constant variable, so it cannot serve as a switch case label or annotation value. Callers
	// also read it at run time instead of having the number copied into their code, and that read
	// triggers initialization of this class.
	@IdRes
	public static final int audio_view;
	// auto (0x00b7) follows audio_view because "aud" and "aut" differ at 'd' < 't'; "auto" is a
	// prefix of automatic (0x00b8), so it sorts first.
	@IdRes
	public static final int auto = 0x7f0a00b7;
	@IdRes
	public static final int automatic = 0x7f0a00b8;
	// The three auxiliaryGame*Fragment entries (0x00b9 to 0x00bb) precede auxiliary_progress
	// because after "auxiliary" a capital 'G' (0x47) is below '_' (0x5F).
	@IdRes
	public static final int auxiliaryGameDownloadFragment = 0x7f0a00b9;
	@IdRes
	public static final int auxiliaryGameFragment = 0x7f0a00ba;
	@IdRes
	public static final int auxiliaryGameIndexFragment = 0x7f0a00bb;
	// auxiliary_progress and auxiliary_progress_finish get 0x00bc and 0x00bd only when the static
	// block runs; code that reads them during a circular class initialization, before that block
	// finishes, sees 0 instead.
	@IdRes
	public static final int auxiliary_progress;
	@IdRes
	public static final int auxiliary_progress_finish;
	@IdRes
	public static final int back = 0x7f0a00be;
	@IdRes
	public static final int back_tiny = 0x7f0a00bf;
	// banner_view is bare here and receives 0x00c0 in the static block, filling the slot between
	// back_tiny (0x00bf) and barrier (0x00c1).
	@IdRes
	public static final int banner_view;
	@IdRes
	public static final int barrier = 0x7f0a00c1;
	@IdRes
	public static final int baseline = 0x7f0a00c2;
	@IdRes
	public static final int battery_level = 0x7f0a00c3;
	@IdRes
	public static final int battery_time_layout = 0x7f0a00c4;
	// bg_popup (0x00c6) precedes bgaqrcode_camera_preview (0x00c7) since '_' (0x5F) is below 'a'
	// (0x61).
	@IdRes
	public static final int beginning = 0x7f0a00c5;
	@IdRes
	public static final int bg_popup = 0x7f0a00c6;
	@IdRes
	public static final int bgaqrcode_camera_preview = 0x7f0a00c7;
	@IdRes
	public static final int billingFragment = 0x7f0a00c8;
	@IdRes
	public static final int billingIntroFragment = 0x7f0a00c9;
	@IdRes
	public static final int blocking = 0x7f0a00ca;
	@IdRes
	public static final int bottom = 0x7f0a00cb;
	@IdRes
	public static final int bottom_layout = 0x7f0a00cc;
	@IdRes
	public static final int bottom_progress = 0x7f0a00cd;
	@IdRes
	public static final int bottom_seek_progress = 0x7f0a00ce;
	@IdRes
	public static final int bottom_toolbar = 0x7f0a00cf;
	@IdRes
	public static final int bounce = 0x7f0a00d0;
	@IdRes
	public static final int box_count = 0x7f0a00d1;
	// The brickGame* destinations (0x00d2 to 0x00d6) order as Download, Fragment, Index and then
	// the P- and R-named ones, because after "brickGame" the capitals compare D < F < I < P < R.
	@IdRes
	public static final int brickGameDownloadFragment = 0x7f0a00d2;
	@IdRes
	public static final int brickGameFragment = 0x7f0a00d3;
	@IdRes
	public static final int brickGameIndexFragment = 0x7f0a00d4;
	@IdRes
	public static final int brickGamePreviewFragment = 0x7f0a00d5;
	@IdRes
	public static final int brickGameReviewFragment = 0x7f0a00d6;
	@IdRes
	public static final int brightness_progressbar = 0x7f0a00d7;
	@IdRes
	public static final int browser_actions_header_text = 0x7f0a00d8;
	@IdRes
	public static final int browser_actions_menu_item_icon = 0x7f0a00d9;
	@IdRes
	public static final int browser_actions_menu_item_text = 0x7f0a00da;
	@IdRes
	public static final int browser_actions_menu_items = 0x7f0a00db;
	@IdRes
	public static final int browser_actions_menu_view = 0x7f0a00dc;
	// btn_billing_finished is set in place at 0x00dd, and the nine btn_ names after it are bare
	// and take 0x00de to 0x00e6 from the static block; a field's position decides its number
	// whichever way it is assigned.
	@IdRes
	public static final int btn_billing_finished = 0x7f0a00dd;
	// btn_bind_wx through btn_from_gallery make nine bare fields in a row: 0x00e6 − 0x00de + 1 =
	// 9. Each needs exactly one assignment in the static block; leaving one out or assigning it
	// twice stops the class from compiling.
	@IdRes
	public static final int btn_bind_wx;
	@IdRes
	public static final int btn_btm;
	@IdRes
	public static final int btn_download;
	@IdRes
	public static final int btn_download_btm;
	@IdRes
	public static final int btn_error;
	@IdRes
	public static final int btn_faq;
	@IdRes
	public static final int btn_faq_history;
	@IdRes
	public static final int btn_from_camera;
	@IdRes
	public static final int btn_from_gallery;
	// btn_keep_going (0x00e7) and the three btn_mission_*_state entries (0x00e8 to 0x00ea) are set
	// in place, so they are compile-time constants and callers hold copies of these numbers.
	@IdRes
	public static final int btn_keep_going = 0x7f0a00e7;
	@IdRes
	public static final int btn_mission_1_state = 0x7f0a00e8;
	@IdRes
	public static final int btn_mission_2_state = 0x7f0a00e9;
	@IdRes
	public static final int btn_mission_3_state = 0x7f0a00ea;
	// btn_next is bare (0x00eb from the static block), but btn_no right after it is set in place
	// at 0x00ec: "btn_ne" and "btn_no" differ at 'e' < 'o'.
	@IdRes
	public static final int btn_next;
	@IdRes
	public static final int btn_no = 0x7f0a00ec;
	// btn_ok, btn_play and btn_quit are bare and take 0x00ed to 0x00ef; btn_restart and btn_resume
	// then resume in-place values at 0x00f0 and 0x00f1, ordered by 't' < 'u'.
	@IdRes
	public static final int btn_ok;
	@IdRes
	public static final int btn_play;
	@IdRes
	public static final int btn_quit;
	@IdRes
	public static final int btn_restart = 0x7f0a00f0;
	@IdRes
	public static final int btn_resume = 0x7f0a00f1;
	// btn_review through btn_valid are seven bare fields, 0x00f2 to 0x00f8. btn_sign_in precedes
	// btn_sign_up because 'i' < 'u'.
	@IdRes
	public static final int btn_review;
	@IdRes
	public static final int btn_send;
	@IdRes
	public static final int btn_sign_in;
	@IdRes
	public static final int btn_sign_up;
	@IdRes
	public static final int btn_start;
	@IdRes
	public static final int btn_top;
	@IdRes
	public static final int btn_valid;
	// btn_yes (0x00f9) is the last btn_ name; button (0x00fa) follows because "btn" and "but"
	// differ at 't' < 'u'.
	@IdRes
	public static final int btn_yes = 0x7f0a00f9;
	@IdRes
	public static final int button = 0x7f0a00fa;
	// buttonPanel (0x00fb) precedes button_apply (0x00fc) since a capital 'P' (0x50) is below '_'
	// (0x5F).
	@IdRes
	public static final int buttonPanel = 0x7f0a00fb;
	@IdRes
	public static final int button_apply = 0x7f0a00fc;
	@IdRes
	public static final int button_back = 0x7f0a00fd;
	@IdRes
	public static final int button_preview = 0x7f0a00fe;
	// cancel_action (0x00ff) to cancel_button (0x0100) carries the low half from 0x00ff into
	// 0x0100; the step is still plus one, and the high half 0x7f0a stays put.
	@IdRes
	public static final int cancel_action = 0x7f0a00ff;
	@IdRes
	public static final int cancel_button = 0x7f0a0100;
	@IdRes
	public static final int capture_layout = 0x7f0a0101;
	// card_50_off (0x0102) precedes card_life_time (0x0103) because the digit '5' (0x35) is below
	// 'l'; both are bare and set in the static block.
	@IdRes
	public static final int card_50_off;
	@IdRes
	public static final int card_life_time;
	@IdRes
	public static final int card_main = 0x7f0a0104;
	@IdRes
	public static final int card_why_learn = 0x7f0a0105;
	@IdRes
	public static final int center = 0x7f0a0106;
	@IdRes
	public static final int center_horizontal = 0x7f0a0107;
	@IdRes
	public static final int center_vertical = 0x7f0a0108;
	// check_box (0x010a) and check_view (0x010b) come before checkbox (0x010c) because '_' (0x5F)
	// is below 'b' (0x62); checked (0x010d) follows since 'b' < 'e'.
	@IdRes
	public static final int chains = 0x7f0a0109;
	@IdRes
	public static final int check_box = 0x7f0a010a;
	@IdRes
	public static final int check_view = 0x7f0a010b;
	@IdRes
	public static final int checkbox = 0x7f0a010c;
	@IdRes
	public static final int checked = 0x7f0a010d;
	@IdRes
	public static final int chip = 0x7f0a010e;
	@IdRes
	public static final int chip_group = 0x7f0a010f;
	@IdRes
	public static final int chronometer = 0x7f0a0110;
	@IdRes
	public static final int clarity = 0x7f0a0111;
	@IdRes
	public static final int clear_text = 0x7f0a0112;
	@IdRes
	public static final int clip_horizontal = 0x7f0a0113;
	@IdRes
	public static final int clip_vertical = 0x7f0a0114;
	@IdRes
	public static final int collapseActionView = 0x7f0a0115;
	@IdRes
	public static final int column = 0x7f0a0116;
	@IdRes
	public static final int column_reverse = 0x7f0a0117;
	// The com_ entries fill 0x0118 to 0x0121, which is 280 to 289: ten entries that sort after
	// column_reverse because "col" and "com" differ at 'l' < 'm'.
	@IdRes
	public static final int com_facebook_body_frame = 0x7f0a0118;
	@IdRes
	public static final int com_facebook_button_xout = 0x7f0a0119;
	@IdRes
	public static final int com_facebook_device_auth_instructions = 0x7f0a011a;
	@IdRes
	public static final int com_facebook_fragment_container = 0x7f0a011b;
	@IdRes
	public static final int com_facebook_login_fragment_progress_bar = 0x7f0a011c;
	@IdRes
	public static final int com_facebook_smart_instructions_0 = 0x7f0a011d;
	@IdRes
	public static final int com_facebook_smart_instructions_or = 0x7f0a011e;
	@IdRes
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a011f;
	@IdRes
	public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0120;
	@IdRes
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0121;
	// confirm_button (0x0122) precedes confirmation_code (0x0123) since after "confirm" the '_'
	// (0x5F) is below 'a' (0x61).
	@IdRes
	public static final int confirm_button = 0x7f0a0122;
	@IdRes
	public static final int confirmation_code = 0x7f0a0123;
	// const_about_us is bare (0x0124), const_achievement_parent is set in place (0x0125) and
	// const_ask is bare again (0x0126). The two kinds interleave freely, and only position sets
	// the number.
	@IdRes
	public static final int const_about_us;
	@IdRes
	public static final int const_achievement_parent = 0x7f0a0125;
	@IdRes
	public static final int const_ask;
	@IdRes
	public static final int const_billing_item = 0x7f0a0127;
	@IdRes
	public static final int const_black = 0x7f0a0128;
	// const_btm is bare (0x0129) between the set-in-place const_black (0x0128) and
	// const_daily_achievement (0x012a).
	@IdRes
	public static final int const_btm;
	@IdRes
	public static final int const_daily_achievement = 0x7f0a012a;
	@IdRes
	public static final int const_daily_btm = 0x7f0a012b;
	// const_feedback and const_finish_layout are bare and take 0x012c and 0x012d; "fe" sorts
	// before "fi".
	@IdRes
	public static final int const_feedback;
	@IdRes
	public static final int const_finish_layout;
	@IdRes
	public static final int const_game = 0x7f0a012e;
	@IdRes
	public static final int const_game_section = 0x7f0a012f;
	@IdRes
	public static final int const_level_up = 0x7f0a0130;
	@IdRes
	public static final int const_option = 0x7f0a0131;
	@IdRes
	public static final int const_parent = 0x7f0a0132;
	@IdRes
	public static final int const_popup = 0x7f0a0133;
	// const_switch_billing through const_switch_ticket are nine bare fields, 0x0134 to 0x013c.
	// Their order follows the suffixes: billing, faq, lan, logout, offline, settings, shop, sync,
	// ticket.
	@IdRes
	public static final int const_switch_billing;
	@IdRes
	public static final int const_switch_faq;
	@IdRes
	public static final int const_switch_lan;
	@IdRes
	public static final int const_switch_logout;
	@IdRes
	public static final int const_switch_offline;
	@IdRes
	public static final int const_switch_settings;
	@IdRes
	public static final int const_switch_shop;
	@IdRes
	public static final int const_switch_sync;
	@IdRes
	public static final int const_switch_ticket;
	// const_today_mission_parent (0x013d) is the last const_ name, and bare constraint_tips_group
	// (0x013e) follows because "const_" and "constr" differ at '_' < 'r'.
	@IdRes
	public static final int const_today_mission_parent = 0x7f0a013d;
	@IdRes
	public static final int constraint_tips_group;
	@IdRes
	public static final int container = 0x7f0a013f;
	@IdRes
	public static final int content = 0x7f0a0140;
	@IdRes
	public static final int contentPanel = 0x7f0a0141;
	@IdRes
	public static final int controls_shadow = 0x7f0a0142;
	@IdRes
	public static final int controls_wrapper = 0x7f0a0143;
	@IdRes
	public static final int coordinator = 0x7f0a0144;
	@IdRes
	public static final int cos = 0x7f0a0145;
	// ctthree_pb is bare and takes 0x0146, between cos (0x0145) and current (0x0147): "co" < "ct"
	// and "ct" < "cu".
	@IdRes
	public static final int ctthree_pb;
	@IdRes
	public static final int current = 0x7f0a0147;
	@IdRes
	public static final int custom = 0x7f0a0148;
	@IdRes
	public static final int customPanel = 0x7f0a0149;
	@IdRes
	public static final int cut = 0x7f0a014a;
	// dark (0x014b) precedes the four dash_line_* entries (0x014c to 0x014f) since "dar" and "das"
	// differ at 'r' < 's'; the suffixes then run btm, left, right, top.
	@IdRes
	public static final int dark = 0x7f0a014b;
	@IdRes
	public static final int dash_line_btm = 0x7f0a014c;
	@IdRes
	public static final int dash_line_left = 0x7f0a014d;
	@IdRes
	public static final int dash_line_right = 0x7f0a014e;
	@IdRes
	public static final int dash_line_top = 0x7f0a014f;
	@IdRes
	public static final int date_picker_actions = 0x7f0a0150;
	@IdRes
	public static final int decelerate = 0x7f0a0151;
	@IdRes
	public static final int decor_content_parent = 0x7f0a0152;
	@IdRes
	public static final int default_activity_button = 0x7f0a0153;
	@IdRes
	public static final int deltaRelative = 0x7f0a0154;
	@IdRes
	public static final int design_bottom_sheet = 0x7f0a0155;
	@IdRes
	public static final int design_menu_item_action_area = 0x7f0a0156;
	@IdRes
	public static final int design_menu_item_action_area_stub = 0x7f0a0157;
	@IdRes
	public static final int design_menu_item_text = 0x7f0a0158;
	@IdRes
	public static final int design_navigation_view = 0x7f0a0159;
	@IdRes
	public static final int dialog_button = 0x7f0a015a;
	@IdRes
	public static final int dimensions = 0x7f0a015b;
	@IdRes
	public static final int direct = 0x7f0a015c;
	@IdRes
	public static final int disableHome = 0x7f0a015d;
	@IdRes
	public static final int display_always = 0x7f0a015e;
	// dragDown, dragLeft, dragRight and dragUp take 0x015f to 0x0162 in the order D < L < R < U.
	@IdRes
	public static final int dragDown = 0x7f0a015f;
	@IdRes
	public static final int dragLeft = 0x7f0a0160;
	@IdRes
	public static final int dragRight = 0x7f0a0161;
	@IdRes
	public static final int dragUp = 0x7f0a0162;
	@IdRes
	public static final int dropdown_menu = 0x7f0a0163;
	@IdRes
	public static final int duration_image_tip = 0x7f0a0164;
	@IdRes
	public static final int duration_progressbar = 0x7f0a0165;
	// easeIn (0x0166) is a prefix of easeInOut (0x0167), so it sorts first; easeOut (0x0168)
	// follows because 'I' < 'O'.
	@IdRes
	public static final int easeIn = 0x7f0a0166;
	@IdRes
	public static final int easeInOut = 0x7f0a0167;
	@IdRes
	public static final int easeOut = 0x7f0a0168;
	// edit_query (0x0169) precedes the edt_* fields since "edi" and "edt" differ at 'i' < 't'.
	@IdRes
	public static final int edit_query = 0x7f0a0169;
	// The six edt_* fields are bare and take 0x016a to 0x016f. edt_password is a prefix of
	// edt_password_confirm, so it takes the lower number.
	@IdRes
	public static final int edt_content;
	@IdRes
	public static final int edt_email;
	@IdRes
	public static final int edt_nickname;
	@IdRes
	public static final int edt_password;
	@IdRes
	public static final int edt_password_confirm;
	@IdRes
	public static final int edt_user_name;
	// ek_bar, empty_view, end and end_padder take 0x0170 to 0x0173; "end" is a prefix of
	// "end_padder", so it sorts first.
	@IdRes
	public static final int ek_bar = 0x7f0a0170;
	@IdRes
	public static final int empty_view = 0x7f0a0171;
	@IdRes
	public static final int end = 0x7f0a0172;
	@IdRes
	public static final int end_padder = 0x7f0a0173;
	@IdRes
	public static final int enterAlways = 0x7f0a0174;
	@IdRes
	public static final int enterAlwaysCollapsed = 0x7f0a0175;
	@IdRes
	public static final int exitUntilCollapsed = 0x7f0a0176;
	// exm_bg is bare and takes 0x0177, between exitUntilCollapsed (0x0176) and
	// expand_activities_button (0x0178): "exi" < "exm" < "exp".
	@IdRes
	public static final int exm_bg;
	@IdRes
	public static final int expand_activities_button = 0x7f0a0178;
	@IdRes
	public static final int expanded_menu = 0x7f0a0179;
	@IdRes
	public static final int explorerMoreLanguageFragment = 0x7f0a017a;
	// fill_horizontal, fill_parent and fill_vertical (0x017e to 0x0180) precede filled (0x0181)
	// because '_' (0x5F) is below 'e' (0x65).
	@IdRes
	public static final int fade = 0x7f0a017b;
	@IdRes
	public static final int feedBackFragment = 0x7f0a017c;
	@IdRes
	public static final int fill = 0x7f0a017d;
	@IdRes
	public static final int fill_horizontal = 0x7f0a017e;
	@IdRes
	public static final int fill_parent = 0x7f0a017f;
	@IdRes
	public static final int fill_vertical = 0x7f0a0180;
	@IdRes
	public static final int filled = 0x7f0a0181;
	@IdRes
	public static final int filter_chip = 0x7f0a0182;
	@IdRes
	public static final int fingerDragHelper = 0x7f0a0183;
	@IdRes
	public static final int fireword_point = 0x7f0a0184;
	@IdRes
	public static final int fitToContents = 0x7f0a0185;
	@IdRes
	public static final int fixed = 0x7f0a0186;
	// The fl_ names start at 0x0187. fl_achievement_mission, fl_ask and fl_bg are set in place,
	// and fl_body (0x018a) is the first bare one in this run.
	@IdRes
	public static final int fl_achievement_mission = 0x7f0a0187;
	@IdRes
	public static final int fl_ask = 0x7f0a0188;
	@IdRes
	public static final int fl_bg = 0x7f0a0189;
	@IdRes
	public static final int fl_body;
	@IdRes
	public static final int fl_box_1 = 0x7f0a018b;
	@IdRes
	public static final int fl_box_2 = 0x7f0a018c;
	@IdRes
	public static final int fl_bubble;
	// fl_container is set in place at 0x018e; fl_deer_audio, fl_delete and fl_displace are bare at
	// 0x018f to 0x0191, with "dee" < "del" < "dis".
	@IdRes
	public static final int fl_container = 0x7f0a018e;
	@IdRes
	public static final int fl_deer_audio;
	@IdRes
	public static final int fl_delete;
	@IdRes
	public static final int fl_displace;
	// After fl_frame (0x0192), fl_option_1 to 3, fl_sub_1 to 3 and fl_submit are seven bare fields
	// at 0x0193 to 0x0199. fl_sub_3 precedes fl_submit because '_' is below 'm'.
	@IdRes
	public static final int fl_frame = 0x7f0a0192;
	@IdRes
	public static final int fl_option_1;
	@IdRes
	public static final int fl_option_2;
	@IdRes
	public static final int fl_option_3;
	@IdRes
	public static final int fl_sub_1;
	@IdRes
	public static final int fl_sub_2;
	@IdRes
	public static final int fl_sub_3;
	@IdRes
	public static final int fl_submit;
	// fl_today_mission (0x019a) is set in place, and fl_top and fl_top_banner (0x019b, 0x019c) are
	// bare; "fl_tod" and "fl_top" differ at 'd' < 'p'.
	@IdRes
	public static final int fl_today_mission = 0x7f0a019a;
	@IdRes
	public static final int fl_top;
	@IdRes
	public static final int fl_top_banner;
	// fl_verb (0x019d) is the last fl_ name, and the flex_ names follow since "fl_" and "fle"
	// differ at '_' (0x5F) < 'e' (0x65).
	@IdRes
	public static final int fl_verb = 0x7f0a019d;
	// The flex_ run alternates the two kinds. add_img, answer and bubble_finish are bare (0x019e
	// to 0x01a0), flex_end is set in place (0x01a1), flex_multiple_lan is bare (0x01a2), and
	// flex_option_1 to 3 are set in place (0x01a3 to 0x01a5).
	@IdRes
	public static final int flex_add_img;
	@IdRes
	public static final int flex_answer;
	@IdRes
	public static final int flex_bubble_finish;
	@IdRes
	public static final int flex_end = 0x7f0a01a1;
	@IdRes
	public static final int flex_multiple_lan;
	@IdRes
	public static final int flex_option_1 = 0x7f0a01a3;
	@IdRes
	public static final int flex_option_2 = 0x7f0a01a4;
	@IdRes
	public static final int flex_option_3 = 0x7f0a01a5;
	// flex_phrase, flex_question, flex_question_body and flex_question_options are bare and take
	// 0x01a6 to 0x01a9; flex_question is a prefix of the next two and so comes first.
	@IdRes
	public static final int flex_phrase;
	@IdRes
	public static final int flex_question;
	@IdRes
	public static final int flex_question_body;
	@IdRes
	public static final int flex_question_options;
	@IdRes
	public static final int flex_right = 0x7f0a01aa;
	@IdRes
	public static final int flex_sentence = 0x7f0a01ab;
	// flex_single_lan (0x01ac) and flex_top (0x01ae) are bare and bracket the set-in-place
	// flex_start (0x01ad); "si" < "st" < "to".
	@IdRes
	public static final int flex_single_lan;
	@IdRes
	public static final int flex_start = 0x7f0a01ad;
	@IdRes
	public static final int flex_top;
	@IdRes
	public static final int flip = 0x7f0a01af;
	@IdRes
	public static final int fm_image = 0x7f0a01b0;
	@IdRes
	public static final int focus_view = 0x7f0a01b1;
	@IdRes
	public static final int forever = 0x7f0a01b2;
	@IdRes
	public static final int fragment_container_view_tag = 0x7f0a01b3;
	@IdRes
	public static final int fullscreen = 0x7f0a01b4;
	// game_life is bare (0x01b5) and game_pb is set in place (0x01b6), ordered by 'l' < 'p'.
	@IdRes
	public static final int game_life;
	@IdRes
	public static final int game_pb = 0x7f0a01b6;
	@IdRes
	public static final int genderGameDownloadFragment = 0x7f0a01b7;
	@IdRes
	public static final int genderGameFragment = 0x7f0a01b8;
	@IdRes
	public static final int genderGameIndexFragment = 0x7f0a01b9;
	@IdRes
	public static final int genderGamePreviewFragment = 0x7f0a01ba;
	@IdRes
	public static final int genderGameReviewFragment = 0x7f0a01bb;
	// ghost_view is a prefix of ghost_view_holder (0x01bc, 0x01bd). Of the gif names,
	// gif_or_image_view (0x01bf) precedes gif_view (0x01c0) because 'o' < 'v'.
	@IdRes
	public static final int ghost_view = 0x7f0a01bc;
	@IdRes
	public static final int ghost_view_holder = 0x7f0a01bd;
	@IdRes
	public static final int gif = 0x7f0a01be;
	@IdRes
	public static final int gif_or_image_view = 0x7f0a01bf;
	@IdRes
	public static final int gif_view = 0x7f0a01c0;
	@IdRes
	public static final int glide_custom_view_target_tag = 0x7f0a01c1;
	@IdRes
	public static final int gone = 0x7f0a01c2;
	@IdRes
	public static final int grammarGameDownloadFragment = 0x7f0a01c3;
	@IdRes
	public static final int grammarGameFragment = 0x7f0a01c4;
	@IdRes
	public static final int grammarGameIndexFragment = 0x7f0a01c5;
	// grammar_progress is bare (0x01c6) and follows the three grammarGame*Fragment entries (0x01c3
	// to 0x01c5) because a capital 'G' is below '_'.
	@IdRes
	public static final int grammar_progress;
	@IdRes
	public static final int group_divider = 0x7f0a01c7;
	@IdRes
	public static final int groups = 0x7f0a01c8;
	// guide_iv_7_line (0x01c9) leads the guide_ names because after "guide_" the letters compare
	// 'i' < 'l'.
	@IdRes
	public static final int guide_iv_7_line = 0x7f0a01c9;
	// The fractional guide_line_ suffixes compare as text: "0_33" < "0_66" < "0_7", since '3' <
	// '6' < '7' at the first differing character, giving 0x01ca to 0x01cc.
	@IdRes
	public static final int guide_line_0_33 = 0x7f0a01ca;
	@IdRes
	public static final int guide_line_0_66 = 0x7f0a01cb;
	@IdRes
	public static final int guide_line_0_7 = 0x7f0a01cc;
	// guide_line_1 to 6 take 0x01cd to 0x01d2, and guide_line_finish_deer (0x01d3) follows them
	// because every digit (0x31 to 0x36) is below 'f' (0x66).
	@IdRes
	public static final int guide_line_1 = 0x7f0a01cd;
	@IdRes
	public static final int guide_line_2 = 0x7f0a01ce;
	@IdRes
	public static final int guide_line_3 = 0x7f0a01cf;
	@IdRes
	public static final int guide_line_4 = 0x7f0a01d0;
	@IdRes
	public static final int guide_line_5 = 0x7f0a01d1;
	@IdRes
	public static final int guide_line_6 = 0x7f0a01d2;
	@IdRes
	public static final int guide_line_finish_deer = 0x7f0a01d3;
	// guideline (0x01d4) is a prefix of everything after it. guideline1 (0x01d5) precedes
	// guideline_0_3 (0x01d6) because '1' (0x31) is below '_' (0x5F), even though the suffix looks
	// larger.
	@IdRes
	public static final int guideline = 0x7f0a01d4;
	@IdRes
	public static final int guideline1 = 0x7f0a01d5;
	@IdRes
	public static final int guideline_0_3 = 0x7f0a01d6;
	@IdRes
	public static final int guideline_0_4 = 0x7f0a01d7;
	@IdRes
	public static final int guideline_0_5 = 0x7f0a01d8;
	@IdRes
	public static final int guideline_0_6 = 0x7f0a01d9;
	@IdRes
	public static final int guideline_0_8 = 0x7f0a01da;
	// guideline_btm (0x01db) comes after the digit suffixes 0_3 to 0_8 because '0' is below 'b';
	// the four guideline_hor_* entries (0x01dc to 0x01df) follow since 'b' < 'h', and
	// guideline_top (0x01e0) ends the group.
	@IdRes
	public static final int guideline_btm = 0x7f0a01db;
	@IdRes
	public static final int guideline_hor_0_1 = 0x7f0a01dc;
	@IdRes
	public static final int guideline_hor_0_2 = 0x7f0a01dd;
	@IdRes
	public static final int guideline_hor_0_3 = 0x7f0a01de;
	@IdRes
	public static final int guideline_hor_0_4 = 0x7f0a01df;
	@IdRes
	public static final int guideline_top = 0x7f0a01e0;
	@IdRes
	public static final int hardware = 0x7f0a01e1;
	@IdRes
	public static final int helpBuyFragment = 0x7f0a01e2;
	@IdRes
	public static final int hideable = 0x7f0a01e3;
	@IdRes
	public static final int hint = 0x7f0a01e4;
	@IdRes
	public static final int home = 0x7f0a01e5;
	@IdRes
	public static final int homeAsUp = 0x7f0a01e6;
	@IdRes
	public static final int horizontal = 0x7f0a01e7;
	@IdRes
	public static final int icon = 0x7f0a01e8;
	@IdRes
	public static final int icon_group = 0x7f0a01e9;
	@IdRes
	public static final int icon_only = 0x7f0a01ea;
	@IdRes
	public static final int ifRoom = 0x7f0a01eb;
	// image (0x01ec) is a prefix of the eight image_* names after it (0x01ed to 0x01f4); of the
	// three image_view_state_* names, aspect_ratio sorts before rotate and scale.
	@IdRes
	public static final int image = 0x7f0a01ec;
	@IdRes
	public static final int image_flash = 0x7f0a01ed;
	@IdRes
	public static final int image_photo = 0x7f0a01ee;
	@IdRes
	public static final int image_switch = 0x7f0a01ef;
	@IdRes
	public static final int image_view_crop = 0x7f0a01f0;
	@IdRes
	public static final int image_view_logo = 0x7f0a01f1;
	@IdRes
	public static final int image_view_state_aspect_ratio = 0x7f0a01f2;
	@IdRes
	public static final int image_view_state_rotate = 0x7f0a01f3;
	@IdRes
	public static final int image_view_state_scale = 0x7f0a01f4;
	// imgCloseButton (0x01f5) follows every image_* name because "ima" and "img" differ at 'a' <
	// 'g', and it precedes img_download (0x01f6) because a capital 'C' is below '_'.
	@IdRes
	public static final int imgCloseButton = 0x7f0a01f5;
	@IdRes
	public static final int img_download = 0x7f0a01f6;
	@IdRes
	public static final int info = 0x7f0a01f7;
	@IdRes
	public static final int inline = 0x7f0a01f8;
	@IdRes
	public static final int inside = 0x7f0a01f9;
	@IdRes
	public static final int invisible = 0x7f0a01fa;
	@IdRes
	public static final int italic = 0x7f0a01fb;
	@IdRes
	public static final int item_feedback = 0x7f0a01fc;
	@IdRes
	public static final int item_touch_helper_previous_elevation = 0x7f0a01fd;
	// iv_about_us (0x01fe) opens the iv_ names. iv_account is bare (0x01ff), and iv_add_coin_btm_1
	// (0x0200) carries the low half into 0x0200.
	@IdRes
	public static final int iv_about_us = 0x7f0a01fe;
	@IdRes
	public static final int iv_account;
	@IdRes
	public static final int iv_add_coin_btm_1 = 0x7f0a0200;
	@IdRes
	public static final int iv_add_coin_btm_2 = 0x7f0a0201;
	@IdRes
	public static final int iv_arrow = 0x7f0a0202;
	// iv_audio is bare (0x0203) and is a prefix of the set-in-place iv_audio_answer (0x0204), so
	// the two kinds are adjacent without sharing a slot.
	@IdRes
	public static final int iv_audio;
	@IdRes
	public static final int iv_audio_answer = 0x7f0a0204;
	@IdRes
	public static final int iv_banner = 0x7f0a0205;
	@IdRes
	public static final int iv_bg = 0x7f0a0206;
	@IdRes
	public static final int iv_bg_box_1 = 0x7f0a0207;
	@IdRes
	public static final int iv_bg_box_2 = 0x7f0a0208;
	@IdRes
	public static final int iv_billing = 0x7f0a0209;
	@IdRes
	public static final int iv_boat;
	@IdRes
	public static final int iv_bomboo = 0x7f0a020b;
	@IdRes
	public static final int iv_bottom_line = 0x7f0a020c;
	@IdRes
	public static final int iv_box_1 = 0x7f0a020d;
	@IdRes
	public static final int iv_box_2 = 0x7f0a020e;
	// iv_bread and its four suffixed names are five bare fields at 0x020f to 0x0213: bread, cover,
	// floor, machine, steam.
	@IdRes
	public static final int iv_bread;
	@IdRes
	public static final int iv_bread_cover;
	@IdRes
	public static final int iv_bread_floor;
	@IdRes
	public static final int iv_bread_machine;
	@IdRes
	public static final int iv_bread_steam;
	// iv_btm and iv_btm_arc are bare (0x0214, 0x0215). iv_btm_arch (0x0216) is set in place and
	// follows iv_btm_arc because "arc" is its prefix.
	@IdRes
	public static final int iv_btm;
	@IdRes
	public static final int iv_btm_arc;
	@IdRes
	public static final int iv_btm_arch = 0x7f0a0216;
	// iv_btm_car and iv_btm_deer are bare (0x0217, 0x0218), iv_btm_light is set in place (0x0219)
	// and iv_btm_pb is bare again (0x021a).
	@IdRes
	public static final int iv_btm_car;
	@IdRes
	public static final int iv_btm_deer;
	@IdRes
	public static final int iv_btm_light = 0x7f0a0219;
	@IdRes
	public static final int iv_btm_pb;
	@IdRes
	public static final int iv_bubble;
	@IdRes
	public static final int iv_casle_btm;
	@IdRes
	public static final int iv_casle_light;
	// The ten iv_check_* suffixes sort as text, giving 1, 10, 15, 16, 2, 21, 3, 7, 8, 9 across
	// 0x021e to 0x0227. iv_check_2 is at 0x0222, four slots after iv_check_1.
	@IdRes
	public static final int iv_check_1 = 0x7f0a021e;
	@IdRes
	public static final int iv_check_10 = 0x7f0a021f;
	@IdRes
	public static final int iv_check_15 = 0x7f0a0220;
	@IdRes
	public static final int iv_check_16 = 0x7f0a0221;
	@IdRes
	public static final int iv_check_2 = 0x7f0a0222;
	@IdRes
	public static final int iv_check_21 = 0x7f0a0223;
	@IdRes
	public static final int iv_check_3 = 0x7f0a0224;
	@IdRes
	public static final int iv_check_7 = 0x7f0a0225;
	@IdRes
	public static final int iv_check_8 = 0x7f0a0226;
	@IdRes
	public static final int iv_check_9 = 0x7f0a0227;
	// iv_choose_img is bare (0x0228) and iv_clear is set in place (0x0229). iv_clock, iv_close and
	// iv_cloud_1 and 2 are bare (0x022a to 0x022d), while iv_cloud_3 and 4 are set in place
	// (0x022e, 0x022f).
	@IdRes
	public static final int iv_choose_img;
	@IdRes
	public static final int iv_clear = 0x7f0a0229;
	@IdRes
	public static final int iv_clock;
	@IdRes
	public static final int iv_close;
	@IdRes
	public static final int iv_cloud_1;
	@IdRes
	public static final int iv_cloud_2;
	@IdRes
	public static final int iv_cloud_3 = 0x7f0a022e;
	@IdRes
	public static final int iv_cloud_4 = 0x7f0a022f;
	@IdRes
	public static final int iv_code = 0x7f0a0230;
	@IdRes
	public static final int iv_coin_big = 0x7f0a0231;
	@IdRes
	public static final int iv_continue;
	@IdRes
	public static final int iv_crown = 0x7f0a0233;
	@IdRes
	public static final int iv_cur_open = 0x7f0a0234;
	@IdRes
	public static final int iv_daily_mission = 0x7f0a0235;
	// iv_deer, iv_deer_ans, iv_deer_ask and iv_deer_collection are bare (0x0236 to 0x0239).
	// iv_deer_huzi is set in place (0x023a), and left, music and right are bare again (0x023b to
	// 0x023d).
	@IdRes
	public static final int iv_deer;
	@IdRes
	public static final int iv_deer_ans;
	@IdRes
	public static final int iv_deer_ask;
	@IdRes
	public static final int iv_deer_collection;
	@IdRes
	public static final int iv_deer_huzi = 0x7f0a023a;
	@IdRes
	public static final int iv_deer_left;
	@IdRes
	public static final int iv_deer_music;
	@IdRes
	public static final int iv_deer_right;
	@IdRes
	public static final int iv_dots = 0x7f0a023e;
	@IdRes
	public static final int iv_drop_box;
	@IdRes
	public static final int iv_edt_nickName;
	@IdRes
	public static final int iv_emoticon = 0x7f0a0241;
	@IdRes
	public static final int iv_empty = 0x7f0a0242;
	@IdRes
	public static final int iv_empty_box;
	@IdRes
	public static final int iv_feedback = 0x7f0a0244;
	// The five iv_finish_* fields and then iv_firework and iv_flag are seven bare fields at 0x0245
	// to 0x024b. iv_firework comes after the finish names because "fin" and "fir" differ at 'n' <
	// 'r'.
	@IdRes
	public static final int iv_finish_car;
	@IdRes
	public static final int iv_finish_deer;
	@IdRes
	public static final int iv_finish_flag;
	@IdRes
	public static final int iv_finish_house;
	@IdRes
	public static final int iv_finish_success_deer;
	@IdRes
	public static final int iv_firework;
	@IdRes
	public static final int iv_flag;
	@IdRes
	public static final int iv_frame_ring = 0x7f0a024c;
	@IdRes
	public static final int iv_guide_line = 0x7f0a024d;
	@IdRes
	public static final int iv_hand = 0x7f0a024e;
	@IdRes
	public static final int iv_help_center;
	@IdRes
	public static final int iv_hill_small;
	@IdRes
	public static final int iv_icon = 0x7f0a0251;
	// The iv_icon_* pairs each put the plain name before its _light variant, as in
	// iv_icon_grammar_star (0x0252) before iv_icon_grammar_star_light (0x0253), since the shorter
	// string is a prefix of the longer.
	@IdRes
	public static final int iv_icon_grammar_star = 0x7f0a0252;
	@IdRes
	public static final int iv_icon_grammar_star_light = 0x7f0a0253;
	@IdRes
	public static final int iv_icon_learn_time = 0x7f0a0254;
	@IdRes
	public static final int iv_icon_learn_time_light = 0x7f0a0255;
	@IdRes
	public static final int iv_icon_login_continue = 0x7f0a0256;
	@IdRes
	public static final int iv_icon_login_continue_light = 0x7f0a0257;
	@IdRes
	public static final int iv_icon_small = 0x7f0a0258;
	@IdRes
	public static final int iv_icon_word_star = 0x7f0a0259;
	@IdRes
	public static final int iv_icon_word_star_light = 0x7f0a025a;
	@IdRes
	public static final int iv_item_check = 0x7f0a025b;
	@IdRes
	public static final int iv_jian_hao = 0x7f0a025c;
	@IdRes
	public static final int iv_lan_main = 0x7f0a025d;
	@IdRes
	public static final int iv_lan_small = 0x7f0a025e;
	@IdRes
	public static final int iv_left_1 = 0x7f0a025f;
	@IdRes
	public static final int iv_left_2 = 0x7f0a0260;
	@IdRes
	public static final int iv_left_3 = 0x7f0a0261;
	@IdRes
	public static final int iv_level_icon = 0x7f0a0262;
	@IdRes
	public static final int iv_level_star = 0x7f0a0263;
	@IdRes
	public static final int iv_levelup_show_more = 0x7f0a0264;
	@IdRes
	public static final int iv_light = 0x7f0a0265;
	@IdRes
	public static final int iv_logo = 0x7f0a0266;
	@IdRes
	public static final int iv_logo_point = 0x7f0a0267;
	@IdRes
	public static final int iv_logout = 0x7f0a0268;
	@IdRes
	public static final int iv_mission_point = 0x7f0a0269;
	@IdRes
	public static final int iv_mountain_btm;
	@IdRes
	public static final int iv_mountain_top = 0x7f0a026b;
	@IdRes
	public static final int iv_moution;
	@IdRes
	public static final int iv_move_box;
	@IdRes
	public static final int iv_move_line;
	@IdRes
	public static final int iv_new_record = 0x7f0a026f;
	@IdRes
	public static final int iv_offline = 0x7f0a0270;
	@IdRes
	public static final int iv_offline_deer;
	@IdRes
	public static final int iv_option_correct;
	// iv_part_1 to iv_part_7 are seven set-in-place fields at 0x0273 to 0x0279, and here numeric
	// and text order agree because each suffix is one digit.
	@IdRes
	public static final int iv_part_1 = 0x7f0a0273;
	@IdRes
	public static final int iv_part_2 = 0x7f0a0274;
	@IdRes
	public static final int iv_part_3 = 0x7f0a0275;
	@IdRes
	public static final int iv_part_4 = 0x7f0a0276;
	@IdRes
	public static final int iv_part_5 = 0x7f0a0277;
	@IdRes
	public static final int iv_part_6 = 0x7f0a0278;
	@IdRes
	public static final int iv_part_7 = 0x7f0a0279;
	@IdRes
	public static final int iv_pavilion;
	@IdRes
	public static final int iv_pic = 0x7f0a027b;
	@IdRes
	public static final int iv_pic_remove = 0x7f0a027c;
	@IdRes
	public static final int iv_plate;
	@IdRes
	public static final int iv_popup = 0x7f0a027e;
	@IdRes
	public static final int iv_pro;
	// iv_progress_btm (0x0280) precedes iv_progress_finish_btm (0x0281) since 'b' < 'f', and both
	// are bare.
	@IdRes
	public static final int iv_progress_btm;
	@IdRes
	public static final int iv_progress_finish_btm;
	@IdRes
	public static final int iv_prompt_icon = 0x7f0a0282;
	@IdRes
	public static final int iv_question;
	@IdRes
	public static final int iv_quit;
	// iv_ride_deer through iv_right_house_2 are four bare fields (0x0285 to 0x0288);
	// iv_right_house is a prefix of iv_right_house_2 and takes the lower number.
	@IdRes
	public static final int iv_ride_deer;
	@IdRes
	public static final int iv_right_deer;
	@IdRes
	public static final int iv_right_house;
	@IdRes
	public static final int iv_right_house_2;
	@IdRes
	public static final int iv_select = 0x7f0a0289;
	@IdRes
	public static final int iv_settings;
	@IdRes
	public static final int iv_shop = 0x7f0a028b;
	@IdRes
	public static final int iv_sky_star_1;
	@IdRes
	public static final int iv_sky_star_2;
	@IdRes
	public static final int iv_star = 0x7f0a028e;
	@IdRes
	public static final int iv_switch = 0x7f0a028f;
	@IdRes
	public static final int iv_sync = 0x7f0a0290;
	@IdRes
	public static final int iv_ticket = 0x7f0a0291;
	@IdRes
	public static final int iv_top;
	@IdRes
	public static final int iv_top_arc;
	@IdRes
	public static final int iv_top_bg = 0x7f0a0294;
	@IdRes
	public static final int iv_valid;
	@IdRes
	public static final int iv_verb_progress = 0x7f0a0296;
	@IdRes
	public static final int iv_verb_result;
	// iv_wood_1 to 6, iv_wood_begin and iv_wood_end are eight bare fields at 0x0298 to 0x029f. The
	// digits come first because '1' to '6' (0x31 to 0x36) are below 'b' (0x62).
	@IdRes
	public static final int iv_wood_1;
	@IdRes
	public static final int iv_wood_2;
	@IdRes
	public static final int iv_wood_3;
	@IdRes
	public static final int iv_wood_4;
	@IdRes
	public static final int iv_wood_5;
	@IdRes
	public static final int iv_wood_6;
	@IdRes
	public static final int iv_wood_begin;
	@IdRes
	public static final int iv_wood_end;
	// iv_work_deer and iv_wx_login are bare (0x02a0, 0x02a1), ordered by "wo" < "wx".
	@IdRes
	public static final int iv_work_deer;
	@IdRes
	public static final int iv_wx_login;
	@IdRes
	public static final int iv_zendesk = 0x7f0a02a2;
	// jcameraview through jz_tiny_id take 0x02a3 to 0x02a7. The jump names precede the jz names
	// because "ju" < "jz", and jumpToEnd precedes jumpToStart because 'E' < 'S'.
	@IdRes
	public static final int jcameraview = 0x7f0a02a3;
	@IdRes
	public static final int jumpToEnd = 0x7f0a02a4;
	@IdRes
	public static final int jumpToStart = 0x7f0a02a5;
	@IdRes
	public static final int jz_fullscreen_id = 0x7f0a02a6;
	@IdRes
	public static final int jz_tiny_id = 0x7f0a02a7;
	// The kf5_ names fill 0x02a8 to 0x033b, which is 680 to 827, so 827 − 680 + 1 = 148
	// consecutive entries.
	@IdRes
	public static final int kf5_activity_feed_back_back_img = 0x7f0a02a8;
	@IdRes
	public static final int kf5_activity_feed_back_choice_img = 0x7f0a02a9;
	@IdRes
	public static final int kf5_activity_feed_back_content = 0x7f0a02aa;
	@IdRes
	public static final int kf5_activity_feed_back_replace_tv = 0x7f0a02ab;
	@IdRes
	public static final int kf5_activity_feed_back_select_img = 0x7f0a02ac;
	@IdRes
	public static final int kf5_activity_feed_back_submit = 0x7f0a02ad;
	@IdRes
	public static final int kf5_ai_layout = 0x7f0a02ae;
	@IdRes
	public static final int kf5_ai_text_view = 0x7f0a02af;
	@IdRes
	public static final int kf5_ai_textview_send_message = 0x7f0a02b0;
	@IdRes
	public static final int kf5_ai_to_agent_btn = 0x7f0a02b1;
	@IdRes
	public static final int kf5_bottom_layout = 0x7f0a02b2;
	@IdRes
	public static final int kf5_btn_chat_by_others = 0x7f0a02b3;
	@IdRes
	public static final int kf5_btn_emoji = 0x7f0a02b4;
	@IdRes
	public static final int kf5_btn_send = 0x7f0a02b5;
	@IdRes
	public static final int kf5_btn_voice = 0x7f0a02b6;
	@IdRes
	public static final int kf5_btn_voice_or_text = 0x7f0a02b7;
	@IdRes
	public static final int kf5_category_btn = 0x7f0a02b8;
	@IdRes
	public static final int kf5_check_item_img = 0x7f0a02b9;
	@IdRes
	public static final int kf5_check_item_tv = 0x7f0a02ba;
	@IdRes
	public static final int kf5_deliver = 0x7f0a02bb;
	@IdRes
	public static final int kf5_dialogBtn = 0x7f0a02bc;
	@IdRes
	public static final int kf5_dialogLeftBtn = 0x7f0a02bd;
	@IdRes
	public static final int kf5_dialogRightBtn = 0x7f0a02be;
	@IdRes
	public static final int kf5_dialogText = 0x7f0a02bf;
	@IdRes
	public static final int kf5_dialogTitle = 0x7f0a02c0;
	@IdRes
	public static final int kf5_dialog_icon = 0x7f0a02c1;
	@IdRes
	public static final int kf5_dialog_voice = 0x7f0a02c2;
	@IdRes
	public static final int kf5_empty_image = 0x7f0a02c3;
	@IdRes
	public static final int kf5_empty_layout = 0x7f0a02c4;
	@IdRes
	public static final int kf5_empty_text = 0x7f0a02c5;
	@IdRes
	public static final int kf5_et_chat = 0x7f0a02c6;
	@IdRes
	public static final int kf5_feed_back_choice_img = 0x7f0a02c7;
	// kf5_feed_back_contact_et and kf5_feed_back_content_et are bare (0x02c8, 0x02c9), between the
	// set-in-place kf5_feed_back_choice_img (0x02c7) and kf5_feed_back_detai_grid_view (0x02ca).
	@IdRes
	public static final int kf5_feed_back_contact_et;
	@IdRes
	public static final int kf5_feed_back_content_et;
	@IdRes
	public static final int kf5_feed_back_detai_grid_view = 0x7f0a02ca;
	@IdRes
	public static final int kf5_feed_back_detail_content = 0x7f0a02cb;
	@IdRes
	public static final int kf5_feed_back_detail_date = 0x7f0a02cc;
	@IdRes
	public static final int kf5_feed_back_detail_failed_image = 0x7f0a02cd;
	@IdRes
	public static final int kf5_feed_back_detail_name = 0x7f0a02ce;
	@IdRes
	public static final int kf5_feed_back_image_layout = 0x7f0a02cf;
	@IdRes
	public static final int kf5_file_indicator = 0x7f0a02d0;
	@IdRes
	public static final int kf5_file_list_image = 0x7f0a02d1;
	@IdRes
	public static final int kf5_file_name = 0x7f0a02d2;
	@IdRes
	public static final int kf5_file_path = 0x7f0a02d3;
	@IdRes
	public static final int kf5_file_size = 0x7f0a02d4;
	@IdRes
	public static final int kf5_grid_view_emotion = 0x7f0a02d5;
	@IdRes
	public static final int kf5_head_img_container = 0x7f0a02d6;
	@IdRes
	public static final int kf5_help_center_head_view = 0x7f0a02d7;
	@IdRes
	public static final int kf5_help_list_item_title = 0x7f0a02d8;
	// kf5_iamge_checkmark (0x02d9) precedes kf5_icon (0x02da) because after "kf5_i" the letters
	// compare 'a' < 'c'; the name is used as spelled.
	@IdRes
	public static final int kf5_iamge_checkmark = 0x7f0a02d9;
	@IdRes
	public static final int kf5_icon = 0x7f0a02da;
	@IdRes
	public static final int kf5_id_auto_layout = 0x7f0a02db;
	@IdRes
	public static final int kf5_id_invalid_click = 0x7f0a02dc;
	@IdRes
	public static final int kf5_id_tag_page_set = 0x7f0a02dd;
	@IdRes
	public static final int kf5_id_toolbar_left = 0x7f0a02de;
	@IdRes
	public static final int kf5_id_toolbar_right = 0x7f0a02df;
	@IdRes
	public static final int kf5_im_arrow = 0x7f0a02e0;
	@IdRes
	public static final int kf5_im_layout = 0x7f0a02e1;
	@IdRes
	public static final int kf5_im_rating_item_tv = 0x7f0a02e2;
	@IdRes
	public static final int kf5_image = 0x7f0a02e3;
	@IdRes
	public static final int kf5_image_container_layout = 0x7f0a02e4;
	@IdRes
	public static final int kf5_image_cover = 0x7f0a02e5;
	@IdRes
	public static final int kf5_image_framelayout = 0x7f0a02e6;
	@IdRes
	public static final int kf5_image_layout = 0x7f0a02e7;
	@IdRes
	public static final int kf5_image_view = 0x7f0a02e8;
	@IdRes
	public static final int kf5_imageview = 0x7f0a02e9;
	// kf5_img_delete_content is the one bare field in this stretch (0x02ea), between kf5_imageview
	// (0x02e9) and kf5_indicator (0x02eb).
	@IdRes
	public static final int kf5_img_delete_content;
	@IdRes
	public static final int kf5_indicator = 0x7f0a02eb;
	@IdRes
	public static final int kf5_iv_emoticon = 0x7f0a02ec;
	// kf5_lLayout_content (0x02ed) precedes kf5_layout_root (0x02ee) because a capital 'L' (0x4C)
	// is below 'a' (0x61).
	@IdRes
	public static final int kf5_lLayout_content = 0x7f0a02ed;
	@IdRes
	public static final int kf5_layout_root = 0x7f0a02ee;
	@IdRes
	public static final int kf5_listView = 0x7f0a02ef;
	@IdRes
	public static final int kf5_list_dir = 0x7f0a02f0;
	@IdRes
	public static final int kf5_loading = 0x7f0a02f1;
	@IdRes
	public static final int kf5_look_feed_back_listitem_date = 0x7f0a02f2;
	@IdRes
	public static final int kf5_look_feed_back_listitem_status = 0x7f0a02f3;
	@IdRes
	public static final int kf5_look_feed_back_listitem_title = 0x7f0a02f4;
	@IdRes
	public static final int kf5_look_feed_back_listitem_update = 0x7f0a02f5;
	@IdRes
	public static final int kf5_ly_kvml = 0x7f0a02f6;
	@IdRes
	public static final int kf5_ly_root = 0x7f0a02f7;
	@IdRes
	public static final int kf5_mask = 0x7f0a02f8;
	@IdRes
	public static final int kf5_message_head_img = 0x7f0a02f9;
	@IdRes
	public static final int kf5_message_item_cancel_queue = 0x7f0a02fa;
	@IdRes
	public static final int kf5_message_item_product_btn_send_info = 0x7f0a02fb;
	@IdRes
	public static final int kf5_message_item_product_img = 0x7f0a02fc;
	@IdRes
	public static final int kf5_message_item_product_product_money = 0x7f0a02fd;
	@IdRes
	public static final int kf5_message_item_product_product_name = 0x7f0a02fe;
	@IdRes
	public static final int kf5_message_item_queue_content = 0x7f0a02ff;
	@IdRes
	public static final int kf5_message_item_system = 0x7f0a0300;
	@IdRes
	public static final int kf5_message_item_with_image_content_img = 0x7f0a0301;
	@IdRes
	public static final int kf5_message_item_with_text = 0x7f0a0302;
	@IdRes
	public static final int kf5_message_item_with_voice = 0x7f0a0303;
	@IdRes
	public static final int kf5_message_item_with_voice_play_img = 0x7f0a0304;
	@IdRes
	public static final int kf5_mi_left = 0x7f0a0305;
	@IdRes
	public static final int kf5_mi_right = 0x7f0a0306;
	@IdRes
	public static final int kf5_pager = 0x7f0a0307;
	@IdRes
	public static final int kf5_post_detail_content = 0x7f0a0308;
	@IdRes
	public static final int kf5_post_detail_date = 0x7f0a0309;
	@IdRes
	public static final int kf5_post_detail_title = 0x7f0a030a;
	@IdRes
	public static final int kf5_progressBar = 0x7f0a030b;
	@IdRes
	public static final int kf5_progress_dialog_text = 0x7f0a030c;
	@IdRes
	public static final int kf5_progress_layout = 0x7f0a030d;
	@IdRes
	public static final int kf5_queue_edit_text = 0x7f0a030e;
	@IdRes
	public static final int kf5_queue_layout = 0x7f0a030f;
	@IdRes
	public static final int kf5_queue_send_message = 0x7f0a0310;
	@IdRes
	public static final int kf5_rating_cancel = 0x7f0a0311;
	@IdRes
	public static final int kf5_rating_comment = 0x7f0a0312;
	@IdRes
	public static final int kf5_rating_header = 0x7f0a0313;
	@IdRes
	public static final int kf5_rating_list_view = 0x7f0a0314;
	@IdRes
	public static final int kf5_rating_lv = 0x7f0a0315;
	@IdRes
	public static final int kf5_rating_status = 0x7f0a0316;
	@IdRes
	public static final int kf5_recorder_dialogtext = 0x7f0a0317;
	@IdRes
	public static final int kf5_refreshLayout = 0x7f0a0318;
	@IdRes
	public static final int kf5_return_img = 0x7f0a0319;
	@IdRes
	public static final int kf5_right_text_view = 0x7f0a031a;
	@IdRes
	public static final int kf5_rl_input = 0x7f0a031b;
	@IdRes
	public static final int kf5_rl_multi_and_send = 0x7f0a031c;
	@IdRes
	public static final int kf5_sLayout_content = 0x7f0a031d;
	@IdRes
	public static final int kf5_sbl_all = 0x7f0a031e;
	@IdRes
	public static final int kf5_sbl_bottom = 0x7f0a031f;
	@IdRes
	public static final int kf5_sbl_left = 0x7f0a0320;
	@IdRes
	public static final int kf5_sbl_right = 0x7f0a0321;
	@IdRes
	public static final int kf5_scan = 0x7f0a0322;
	// kf5_search_content_edittext is bare (0x0323), between kf5_scan (0x0322) and
	// kf5_select_group_list_item_description (0x0324).
	@IdRes
	public static final int kf5_search_content_edittext;
	@IdRes
	public static final int kf5_select_group_list_item_description = 0x7f0a0324;
	@IdRes
	public static final int kf5_select_group_list_item_title = 0x7f0a0325;
	@IdRes
	public static final int kf5_selector_gridview = 0x7f0a0326;
	@IdRes
	public static final int kf5_send_content_layout = 0x7f0a0327;
	@IdRes
	public static final int kf5_send_layout = 0x7f0a0328;
	@IdRes
	public static final int kf5_sh_progress_text = 0x7f0a0329;
	@IdRes
	public static final int kf5_sh_progress_view = 0x7f0a032a;
	@IdRes
	public static final int kf5_textview_choice_from_camera = 0x7f0a032b;
	@IdRes
	public static final int kf5_textview_choice_from_image = 0x7f0a032c;
	@IdRes
	public static final int kf5_title = 0x7f0a032d;
	@IdRes
	public static final int kf5_tool = 0x7f0a032e;
	@IdRes
	public static final int kf5_tool_bar = 0x7f0a032f;
	// kf5_tvDate (0x0330) precedes kf5_tv_content (0x0331) since a capital 'D' (0x44) is below '_'
	// (0x5F).
	@IdRes
	public static final int kf5_tvDate = 0x7f0a0330;
	@IdRes
	public static final int kf5_tv_content = 0x7f0a0331;
	@IdRes
	public static final int kf5_txt_cancel = 0x7f0a0332;
	@IdRes
	public static final int kf5_txt_title = 0x7f0a0333;
	@IdRes
	public static final int kf5_type_icon = 0x7f0a0334;
	@IdRes
	public static final int kf5_user_field_name = 0x7f0a0335;
	@IdRes
	public static final int kf5_user_field_value = 0x7f0a0336;
	@IdRes
	public static final int kf5_value = 0x7f0a0337;
	@IdRes
	public static final int kf5_view_efv = 0x7f0a0338;
	@IdRes
	public static final int kf5_view_eiv = 0x7f0a0339;
	@IdRes
	public static final int kf5_view_etv = 0x7f0a033a;
	@IdRes
	public static final int kf5_view_spit = 0x7f0a033b;
	// kfIndexFragment (0x033c) follows all 148 kf5_ names and precedes kf_message_voice_container
	// (0x033d), because the third characters compare as '5' (0x35) < 'I' (0x49) < '_' (0x5F).
	@IdRes
	public static final int kfIndexFragment = 0x7f0a033c;
	@IdRes
	public static final int kf_message_voice_container = 0x7f0a033d;
	@IdRes
	public static final int labeled = 0x7f0a033e;
	@IdRes
	public static final int large = 0x7f0a033f;
	@IdRes
	public static final int largeLabel = 0x7f0a0340;
	// lav_sale is bare (0x0341) and falls between largeLabel (0x0340) and layout_aspect_ratio
	// (0x0342), since "lar" < "lav" < "lay".
	@IdRes
	public static final int lav_sale;
	@IdRes
	public static final int layout_aspect_ratio = 0x7f0a0342;
	@IdRes
	public static final int layout_bottom = 0x7f0a0343;
	@IdRes
	public static final int layout_rotate_wheel = 0x7f0a0344;
	@IdRes
	public static final int layout_scale_wheel = 0x7f0a0345;
	@IdRes
	public static final int layout_top = 0x7f0a0346;
	// line1 and line3 (0x0349, 0x034a) precede linear (0x034b) because the digits '1' and '3' are
	// below 'a'.
	@IdRes
	public static final int left = 0x7f0a0347;
	@IdRes
	public static final int light = 0x7f0a0348;
	@IdRes
	public static final int line1 = 0x7f0a0349;
	@IdRes
	public static final int line3 = 0x7f0a034a;
	@IdRes
	public static final int linear = 0x7f0a034b;
	// listMode (0x034c) precedes list_item (0x034d) since a capital 'M' is below '_', and literal
	// (0x034e) follows because "lis" and "lit" differ at 's' < 't'.
	@IdRes
	public static final int listMode = 0x7f0a034c;
	@IdRes
	public static final int list_item = 0x7f0a034d;
	@IdRes
	public static final int literal = 0x7f0a034e;
	// The ll_ names fill 0x034f to 0x0379, which is 847 to 889, so 889 − 847 + 1 = 43 entries, of
	// which both kinds are mixed throughout.
	@IdRes
	public static final int ll_add_coin_1 = 0x7f0a034f;
	@IdRes
	public static final int ll_add_coin_2 = 0x7f0a0350;
	@IdRes
	public static final int ll_audio;
	@IdRes
	public static final int ll_benefit = 0x7f0a0352;
	@IdRes
	public static final int ll_blank;
	@IdRes
	public static final int ll_btm_brick_parent;
	@IdRes
	public static final int ll_btn_parent = 0x7f0a0355;
	@IdRes
	public static final int ll_coin_big = 0x7f0a0356;
	@IdRes
	public static final int ll_continue;
	@IdRes
	public static final int ll_daily_mission_reminder;
	// ll_debug_alex_deer, ll_debug_pay_now and ll_debug_switch_locale are three bare fields at
	// 0x0359 to 0x035b.
	@IdRes
	public static final int ll_debug_alex_deer;
	@IdRes
	public static final int ll_debug_pay_now;
	@IdRes
	public static final int ll_debug_switch_locale;
	@IdRes
	public static final int ll_download;
	@IdRes
	public static final int ll_finish_box_count;
	@IdRes
	public static final int ll_insert = 0x7f0a035e;
	@IdRes
	public static final int ll_item = 0x7f0a035f;
	@IdRes
	public static final int ll_learn_all_lan = 0x7f0a0360;
	@IdRes
	public static final int ll_life_time;
	// ll_option_1 to 4 are four bare fields at 0x0362 to 0x0365, following the bare ll_life_time
	// (0x0361).
	@IdRes
	public static final int ll_option_1;
	@IdRes
	public static final int ll_option_2;
	@IdRes
	public static final int ll_option_3;
	@IdRes
	public static final int ll_option_4;
	@IdRes
	public static final int ll_parent = 0x7f0a0366;
	@IdRes
	public static final int ll_quit = 0x7f0a0367;
	@IdRes
	public static final int ll_replace = 0x7f0a0368;
	@IdRes
	public static final int ll_restart = 0x7f0a0369;
	@IdRes
	public static final int ll_resume = 0x7f0a036a;
	@IdRes
	public static final int ll_review_us;
	@IdRes
	public static final int ll_search = 0x7f0a036c;
	@IdRes
	public static final int ll_setting_clear_cache;
	@IdRes
	public static final int ll_setting_display;
	@IdRes
	public static final int ll_star_parent = 0x7f0a036f;
	// The three ll_testout_* fields are bare (0x0370 to 0x0372): bg_big precedes bg_smalll because
	// 'b' < 's', and both precede count because "bg" < "co".
	@IdRes
	public static final int ll_testout_bg_big;
	@IdRes
	public static final int ll_testout_bg_smalll;
	@IdRes
	public static final int ll_testout_count;
	@IdRes
	public static final int ll_title;
	@IdRes
	public static final int ll_top;
	@IdRes
	public static final int ll_update = 0x7f0a0375;
	@IdRes
	public static final int ll_wechat_name;
	@IdRes
	public static final int ll_weibo_name;
	@IdRes
	public static final int ll_wild_goose_parent;
	@IdRes
	public static final int ll_xp_level = 0x7f0a0379;
	// The three load_more_* entries (0x037a to 0x037c) precede loading (0x037d) because "load_"
	// and "loadi" differ at '_' < 'i'.
	@IdRes
	public static final int load_more_load_end_view = 0x7f0a037a;
	@IdRes
	public static final int load_more_load_fail_view = 0x7f0a037b;
	@IdRes
	public static final int load_more_loading_view = 0x7f0a037c;
	@IdRes
	public static final int loading = 0x7f0a037d;
	@IdRes
	public static final int loading_progress = 0x7f0a037e;
	@IdRes
	public static final int loading_text = 0x7f0a037f;
	// loginFragment (0x0380) is a prefix of loginFragment2 (0x0381), so it takes the lower number.
	@IdRes
	public static final int loginFragment = 0x7f0a0380;
	@IdRes
	public static final int loginFragment2 = 0x7f0a0381;
	@IdRes
	public static final int lottie_layer_name = 0x7f0a0382;
	@IdRes
	public static final int lv_chat = 0x7f0a0383;
	@IdRes
	public static final int ly_root = 0x7f0a0384;
	@IdRes
	public static final int mainFragment = 0x7f0a0385;
	@IdRes
	public static final int masked = 0x7f0a0386;
	// The md_ names fill 0x0387 to 0x0398, and 0x398 − 0x387 + 1 = 18 entries, all set in place.
	@IdRes
	public static final int md_button_layout = 0x7f0a0387;
	@IdRes
	public static final int md_button_negative = 0x7f0a0388;
	@IdRes
	public static final int md_button_neutral = 0x7f0a0389;
	@IdRes
	public static final int md_button_positive = 0x7f0a038a;
	@IdRes
	public static final int md_checkbox_prompt = 0x7f0a038b;
	@IdRes
	public static final int md_content_layout = 0x7f0a038c;
	@IdRes
	public static final int md_control = 0x7f0a038d;
	@IdRes
	public static final int md_icon_title = 0x7f0a038e;
	@IdRes
	public static final int md_input_layout = 0x7f0a038f;
	@IdRes
	public static final int md_input_message = 0x7f0a0390;
	@IdRes
	public static final int md_recyclerview_content = 0x7f0a0391;
	@IdRes
	public static final int md_root = 0x7f0a0392;
	@IdRes
	public static final int md_scrollview_content = 0x7f0a0393;
	@IdRes
	public static final int md_scrollview_frame_content = 0x7f0a0394;
	@IdRes
	public static final int md_text_message = 0x7f0a0395;
	@IdRes
	public static final int md_text_title = 0x7f0a0396;
	@IdRes
	public static final int md_title = 0x7f0a0397;
	@IdRes
	public static final int md_title_layout = 0x7f0a0398;
	@IdRes
	public static final int media_actions = 0x7f0a0399;
	@IdRes
	public static final int media_thumbnail = 0x7f0a039a;
	@IdRes
	public static final int menu_crop = 0x7f0a039b;
	@IdRes
	public static final int menu_loader = 0x7f0a039c;
	@IdRes
	public static final int message = 0x7f0a039d;
	@IdRes
	public static final int middle = 0x7f0a039e;
	@IdRes
	public static final int mini = 0x7f0a039f;
	// The six month_* entries take 0x03a0 to 0x03a5: grid, the four navigation names, then title,
	// since 'g' < 'n' < 't'.
	@IdRes
	public static final int month_grid = 0x7f0a03a0;
	@IdRes
	public static final int month_navigation_bar = 0x7f0a03a1;
	@IdRes
	public static final int month_navigation_fragment_toggle = 0x7f0a03a2;
	@IdRes
	public static final int month_navigation_next = 0x7f0a03a3;
	@IdRes
	public static final int month_navigation_previous = 0x7f0a03a4;
	@IdRes
	public static final int month_title = 0x7f0a03a5;
	// The mtrl_ names fill 0x03a6 to 0x03b9, and 0x3b9 − 0x3a6 + 1 = 20 entries; multiply (0x03ba)
	// follows because "mt" < "mu".
	@IdRes
	public static final int mtrl_calendar_day_selector_frame = 0x7f0a03a6;
	@IdRes
	public static final int mtrl_calendar_days_of_week = 0x7f0a03a7;
	@IdRes
	public static final int mtrl_calendar_frame = 0x7f0a03a8;
	@IdRes
	public static final int mtrl_calendar_main_pane = 0x7f0a03a9;
	@IdRes
	public static final int mtrl_calendar_months = 0x7f0a03aa;
	@IdRes
	public static final int mtrl_calendar_selection_frame = 0x7f0a03ab;
	@IdRes
	public static final int mtrl_calendar_text_input_frame = 0x7f0a03ac;
	@IdRes
	public static final int mtrl_calendar_year_selector_frame = 0x7f0a03ad;
	@IdRes
	public static final int mtrl_card_checked_layer_id = 0x7f0a03ae;
	@IdRes
	public static final int mtrl_child_content_container = 0x7f0a03af;
	@IdRes
	public static final int mtrl_internal_children_alpha_tag = 0x7f0a03b0;
	@IdRes
	public static final int mtrl_picker_fullscreen = 0x7f0a03b1;
	@IdRes
	public static final int mtrl_picker_header = 0x7f0a03b2;
	@IdRes
	public static final int mtrl_picker_header_selection_text = 0x7f0a03b3;
	@IdRes
	public static final int mtrl_picker_header_title_and_selection = 0x7f0a03b4;
	@IdRes
	public static final int mtrl_picker_header_toggle = 0x7f0a03b5;
	@IdRes
	public static final int mtrl_picker_text_input_date = 0x7f0a03b6;
	@IdRes
	public static final int mtrl_picker_text_input_range_end = 0x7f0a03b7;
	@IdRes
	public static final int mtrl_picker_text_input_range_start = 0x7f0a03b8;
	@IdRes
	public static final int mtrl_picker_title_text = 0x7f0a03b9;
	@IdRes
	public static final int multiply = 0x7f0a03ba;
	// The five nav_ names take 0x03bb to 0x03bf. nav_host_fragment is a prefix of
	// nav_host_fragment_container and so precedes it.
	@IdRes
	public static final int nav_controller_view_tag = 0x7f0a03bb;
	@IdRes
	public static final int nav_graph = 0x7f0a03bc;
	@IdRes
	public static final int nav_host_fragment = 0x7f0a03bd;
	@IdRes
	public static final int nav_host_fragment_container = 0x7f0a03be;
	@IdRes
	public static final int nav_splash = 0x7f0a03bf;
	// navigation_header_container (0x03c0) comes after nav_splash because "nav_" and "navi" differ
	// at '_' (0x5F) < 'i' (0x69).
	@IdRes
	public static final int navigation_header_container = 0x7f0a03c0;
	// noScroll (0x03c3) precedes none (0x03c4) because a capital 'S' (0x53) is below 'n' (0x6E).
	@IdRes
	public static final int never = 0x7f0a03c1;
	@IdRes
	public static final int never_display = 0x7f0a03c2;
	@IdRes
	public static final int noScroll = 0x7f0a03c3;
	@IdRes
	public static final int none = 0x7f0a03c4;
	@IdRes
	public static final int normal = 0x7f0a03c5;
	@IdRes
	public static final int notification_background = 0x7f0a03c6;
	@IdRes
	public static final int notification_main_column = 0x7f0a03c7;
	@IdRes
	public static final int notification_main_column_container = 0x7f0a03c8;
	@IdRes
	public static final int nowrap = 0x7f0a03c9;
	@IdRes
	public static final int off = 0x7f0a03ca;
	@IdRes
	public static final int offlineFragment = 0x7f0a03cb;
	@IdRes
	public static final int on = 0x7f0a03cc;
	@IdRes
	public static final int open_graph = 0x7f0a03cd;
	@IdRes
	public static final int original = 0x7f0a03ce;
	@IdRes
	public static final int originalLayout = 0x7f0a03cf;
	@IdRes
	public static final int outline = 0x7f0a03d0;
	// parent (0x03d5) precedes parentPanel, parentRelative and parent_matrix (0x03d6 to 0x03d8);
	// among those the characters compare 'P' (0x50) < 'R' (0x52) < '_' (0x5F).
	@IdRes
	public static final int packed = 0x7f0a03d1;
	@IdRes
	public static final int page = 0x7f0a03d2;
	@IdRes
	public static final int pager = 0x7f0a03d3;
	@IdRes
	public static final int parallax = 0x7f0a03d4;
	@IdRes
	public static final int parent = 0x7f0a03d5;
	@IdRes
	public static final int parentPanel = 0x7f0a03d6;
	@IdRes
	public static final int parentRelative = 0x7f0a03d7;
	@IdRes
	public static final int parent_matrix = 0x7f0a03d8;
	@IdRes
	public static final int password_toggle = 0x7f0a03d9;
	@IdRes
	public static final int path = 0x7f0a03da;
	@IdRes
	public static final int pathRelative = 0x7f0a03db;
	// The pb_ names take 0x03dc to 0x03e3; pb_loading (0x03df) and pb_offline (0x03e2) are bare,
	// and the other six are set in place.
	@IdRes
	public static final int pb_grammar_star = 0x7f0a03dc;
	@IdRes
	public static final int pb_learn_time = 0x7f0a03dd;
	@IdRes
	public static final int pb_level = 0x7f0a03de;
	@IdRes
	public static final int pb_loading;
	@IdRes
	public static final int pb_login_continue = 0x7f0a03e0;
	@IdRes
	public static final int pb_member = 0x7f0a03e1;
	@IdRes
	public static final int pb_offline;
	@IdRes
	public static final int pb_word_star = 0x7f0a03e3;
	@IdRes
	public static final int peekHeight = 0x7f0a03e4;
	@IdRes
	public static final int percent = 0x7f0a03e5;
	@IdRes
	public static final int photo_view = 0x7f0a03e6;
	@IdRes
	public static final int pin = 0x7f0a03e7;
	@IdRes
	public static final int point_achievement_mission_new = 0x7f0a03e8;
	@IdRes
	public static final int point_today_mission_new = 0x7f0a03e9;
	@IdRes
	public static final int position = 0x7f0a03ea;
	// progress_bar is bare (0x03eb), while progress_circular, progress_horizontal and
	// progress_view (0x03ec to 0x03ee) are set in place.
	@IdRes
	public static final int progress_bar;
	@IdRes
	public static final int progress_circular = 0x7f0a03ec;
	@IdRes
	public static final int progress_horizontal = 0x7f0a03ed;
	@IdRes
	public static final int progress_view = 0x7f0a03ee;
	// recomdLDFragment (0x03f1) precedes rectangles (0x03f2) because "reco" and "rect" differ at
	// 'o' < 't'.
	@IdRes
	public static final int radio = 0x7f0a03ef;
	@IdRes
	public static final int ratio = 0x7f0a03f0;
	@IdRes
	public static final int recomdLDFragment = 0x7f0a03f1;
	@IdRes
	public static final int rectangles = 0x7f0a03f2;
	// recycler_view and recycler_view_search are bare (0x03f5, 0x03f6), and both precede
	// recyclerview (0x03f7) because '_' (0x5F) is below 'v' (0x76).
	@IdRes
	public static final int recycler_level_up = 0x7f0a03f3;
	@IdRes
	public static final int recycler_section = 0x7f0a03f4;
	@IdRes
	public static final int recycler_view;
	@IdRes
	public static final int recycler_view_search;
	@IdRes
	public static final int recyclerview = 0x7f0a03f7;
	// replace_layout (0x03f8) precedes replay_text (0x03f9) since "repla" then 'c' < 'y'.
	@IdRes
	public static final int replace_layout = 0x7f0a03f8;
	@IdRes
	public static final int replay_text = 0x7f0a03f9;
	// reverse (0x03ff) to reverseSawtooth (0x0400) carries the low half into 0x0400; "reverse" is
	// a prefix of "reverseSawtooth" and so sorts first.
	@IdRes
	public static final int resetPasswordFragment = 0x7f0a03fa;
	@IdRes
	public static final int resetPasswordFragment2 = 0x7f0a03fb;
	@IdRes
	public static final int restart = 0x7f0a03fc;
	@IdRes
	public static final int retry_btn = 0x7f0a03fd;
	@IdRes
	public static final int retry_layout = 0x7f0a03fe;
	@IdRes
	public static final int reverse = 0x7f0a03ff;
	@IdRes
	public static final int reverseSawtooth = 0x7f0a0400;
	@IdRes
	public static final int right = 0x7f0a0401;
	@IdRes
	public static final int right_icon = 0x7f0a0402;
	@IdRes
	public static final int right_side = 0x7f0a0403;
	// rl_cloud_parent, rl_finish_frame, rl_root and rl_star_parent are four bare fields (0x0404 to
	// 0x0407), and rl_word is set in place at 0x0408.
	@IdRes
	public static final int rl_cloud_parent;
	@IdRes
	public static final int rl_finish_frame;
	@IdRes
	public static final int rl_root;
	@IdRes
	public static final int rl_star_parent;
	@IdRes
	public static final int rl_word = 0x7f0a0408;
	// rootView (0x0409) precedes the bare root_parent (0x040a) because a capital 'V' is below '_'.
	@IdRes
	public static final int rootView = 0x7f0a0409;
	@IdRes
	public static final int root_parent;
	@IdRes
	public static final int rotate_scroll_wheel = 0x7f0a040b;
	@IdRes
	public static final int rounded = 0x7f0a040c;
	@IdRes
	public static final int row = 0x7f0a040d;
	@IdRes
	public static final int row_reverse = 0x7f0a040e;
	// save_percent is the bare one of three save_ names (0x0411); save_non_transition_alpha and
	// save_overlay_view precede it because 'n' < 'o' < 'p'.
	@IdRes
	public static final int save_non_transition_alpha = 0x7f0a040f;
	@IdRes
	public static final int save_overlay_view = 0x7f0a0410;
	@IdRes
	public static final int save_percent;
	@IdRes
	public static final int sawtooth = 0x7f0a0412;
	@IdRes
	public static final int scale = 0x7f0a0413;
	@IdRes
	public static final int scale_scroll_wheel = 0x7f0a0414;
	@IdRes
	public static final int screen = 0x7f0a0415;
	// scroll (0x0416) is followed by scrollIndicatorDown, scrollIndicatorUp, scrollView, the bare
	// scroll_option (0x041a) and scrollable (0x041b), because the next characters compare 'I' <
	// 'V' < '_' < 'a'.
	@IdRes
	public static final int scroll = 0x7f0a0416;
	@IdRes
	public static final int scrollIndicatorDown = 0x7f0a0417;
	@IdRes
	public static final int scrollIndicatorUp = 0x7f0a0418;
	@IdRes
	public static final int scrollView = 0x7f0a0419;
	@IdRes
	public static final int scroll_option;
	@IdRes
	public static final int scrollable = 0x7f0a041b;
	// The ten search_ names take 0x041c to 0x0425; "search_b" covers badge, bar and button,
	// ordered by 'a' < 'u' and then 'd' < 'r'.
	@IdRes
	public static final int search_badge = 0x7f0a041c;
	@IdRes
	public static final int search_bar = 0x7f0a041d;
	@IdRes
	public static final int search_button = 0x7f0a041e;
	@IdRes
	public static final int search_close_btn = 0x7f0a041f;
	@IdRes
	public static final int search_edit_frame = 0x7f0a0420;
	@IdRes
	public static final int search_go_btn = 0x7f0a0421;
	@IdRes
	public static final int search_mag_icon = 0x7f0a0422;
	@IdRes
	public static final int search_plate = 0x7f0a0423;
	@IdRes
	public static final int search_src_text = 0x7f0a0424;
	@IdRes
	public static final int search_voice_btn = 0x7f0a0425;
	@IdRes
	public static final int select_dialog_listview = 0x7f0a0426;
	@IdRes
	public static final int selected = 0x7f0a0427;
	@IdRes
	public static final int selected_album = 0x7f0a0428;
	// The three sentenceGame*Fragment entries (0x0429 to 0x042b) precede sentence_linear (0x042c)
	// since a capital 'G' is below '_'.
	@IdRes
	public static final int sentenceGameDownloadFragment = 0x7f0a0429;
	@IdRes
	public static final int sentenceGameFragment = 0x7f0a042a;
	@IdRes
	public static final int sentenceGameIndexFragment = 0x7f0a042b;
	@IdRes
	public static final int sentence_linear = 0x7f0a042c;
	@IdRes
	public static final int settingsFragment = 0x7f0a042d;
	@IdRes
	public static final int shopFragment = 0x7f0a042e;
	@IdRes
	public static final int shortcut = 0x7f0a042f;
	@IdRes
	public static final int showCustom = 0x7f0a0430;
	@IdRes
	public static final int showHome = 0x7f0a0431;
	@IdRes
	public static final int showTitle = 0x7f0a0432;
	@IdRes
	public static final int signUpFragment = 0x7f0a0433;
	@IdRes
	public static final int sin = 0x7f0a0434;
	@IdRes
	public static final int size = 0x7f0a0435;
	@IdRes
	public static final int skipCollapsed = 0x7f0a0436;
	@IdRes
	public static final int slide = 0x7f0a0437;
	@IdRes
	public static final int slide_view = 0x7f0a0438;
	@IdRes
	public static final int small = 0x7f0a0439;
	@IdRes
	public static final int smallLabel = 0x7f0a043a;
	// space_around, space_between and space_evenly (0x0440 to 0x0442) precede spacer (0x0443)
	// since '_' (0x5F) is below 'r' (0x72).
	@IdRes
	public static final int snackbar_action = 0x7f0a043b;
	@IdRes
	public static final int snackbar_text = 0x7f0a043c;
	@IdRes
	public static final int snap = 0x7f0a043d;
	@IdRes
	public static final int snapMargins = 0x7f0a043e;
	@IdRes
	public static final int software = 0x7f0a043f;
	@IdRes
	public static final int space_around = 0x7f0a0440;
	@IdRes
	public static final int space_between = 0x7f0a0441;
	@IdRes
	public static final int space_evenly = 0x7f0a0442;
	@IdRes
	public static final int spacer = 0x7f0a0443;
	// splashChooseKeyLanguageFragment (0x0444) precedes splashStartFragment (0x0445) because 'C' <
	// 'S'; spline (0x0446) follows because "spla" and "spli" differ at 'a' < 'i'.
	@IdRes
	public static final int splashChooseKeyLanguageFragment = 0x7f0a0444;
	@IdRes
	public static final int splashStartFragment = 0x7f0a0445;
	@IdRes
	public static final int spline = 0x7f0a0446;
	@IdRes
	public static final int split_action_bar = 0x7f0a0447;
	@IdRes
	public static final int spread = 0x7f0a0448;
	@IdRes
	public static final int spread_inside = 0x7f0a0449;
	@IdRes
	public static final int square = 0x7f0a044a;
	@IdRes
	public static final int src_atop = 0x7f0a044b;
	@IdRes
	public static final int src_in = 0x7f0a044c;
	@IdRes
	public static final int src_over = 0x7f0a044d;
	// start (0x044f) is a prefix of startHorizontal, startVertical and start_layout (0x0450 to
	// 0x0452), which follow in the order 'H' < 'V' < '_'.
	@IdRes
	public static final int standard = 0x7f0a044e;
	@IdRes
	public static final int start = 0x7f0a044f;
	@IdRes
	public static final int startHorizontal = 0x7f0a0450;
	@IdRes
	public static final int startVertical = 0x7f0a0451;
	@IdRes
	public static final int start_layout = 0x7f0a0452;
	@IdRes
	public static final int state_aspect_ratio = 0x7f0a0453;
	@IdRes
	public static final int state_rotate = 0x7f0a0454;
	@IdRes
	public static final int state_scale = 0x7f0a0455;
	@IdRes
	public static final int status_bar_latest_event_content = 0x7f0a0456;
	@IdRes
	public static final int stretch = 0x7f0a0457;
	@IdRes
	public static final int submenuarrow = 0x7f0a0458;
	@IdRes
	public static final int submit_area = 0x7f0a0459;
	@IdRes
	public static final int surface_container = 0x7f0a045a;
	// switch_daily_mission, switch_debug_alex_deer and switch_pay_now are bare (0x045b to 0x045d).
	// tabMode is set in place (0x045e) and precedes the bare tab_layout (0x045f) since 'M' < '_'.
	@IdRes
	public static final int switch_daily_mission;
	@IdRes
	public static final int switch_debug_alex_deer;
	@IdRes
	public static final int switch_pay_now;
	@IdRes
	public static final int tabMode = 0x7f0a045e;
	@IdRes
	public static final int tab_layout;
	// The twelve tag_ names take 0x0460 to 0x046b. The accessibility ones come first because after
	// "tag_" the letter 'a' is lowest.
	@IdRes
	public static final int tag_accessibility_actions = 0x7f0a0460;
	@IdRes
	public static final int tag_accessibility_clickable_spans = 0x7f0a0461;
	@IdRes
	public static final int tag_accessibility_heading = 0x7f0a0462;
	@IdRes
	public static final int tag_accessibility_pane_title = 0x7f0a0463;
	@IdRes
	public static final int tag_choosed = 0x7f0a0464;
	@IdRes
	public static final int tag_is_correct = 0x7f0a0465;
	@IdRes
	public static final int tag_punch = 0x7f0a0466;
	@IdRes
	public static final int tag_screen_reader_focusable = 0x7f0a0467;
	@IdRes
	public static final int tag_sentencelayout = 0x7f0a0468;
	@IdRes
	public static final int tag_transition_group = 0x7f0a0469;
	@IdRes
	public static final int tag_unhandled_key_event_manager = 0x7f0a046a;
	@IdRes
	public static final int tag_unhandled_key_listeners = 0x7f0a046b;
	@IdRes
	public static final int test_checkbox_android_button_tint = 0x7f0a046c;
	@IdRes
	public static final int test_checkbox_app_button_tint = 0x7f0a046d;
	// text (0x046e) is followed by text2 (0x046f) and then textEnd (0x0470) because '2' (0x32) is
	// below 'E' (0x45); textSpacer* precede textStart since "Sp" < "St".
	@IdRes
	public static final int text = 0x7f0a046e;
	@IdRes
	public static final int text2 = 0x7f0a046f;
	@IdRes
	public static final int textEnd = 0x7f0a0470;
	@IdRes
	public static final int textSpacerNoButtons = 0x7f0a0471;
	@IdRes
	public static final int textSpacerNoTitle = 0x7f0a0472;
	@IdRes
	public static final int textStart = 0x7f0a0473;
	// The six text_ names (0x0474 to 0x0479) precede the three textinput_ names (0x047a to 0x047c)
	// because '_' (0x5F) is below 'i' (0x69).
	@IdRes
	public static final int text_input_end_icon = 0x7f0a0474;
	@IdRes
	public static final int text_input_layout_email = 0x7f0a0475;
	@IdRes
	public static final int text_input_start_icon = 0x7f0a0476;
	@IdRes
	public static final int text_view_crop = 0x7f0a0477;
	@IdRes
	public static final int text_view_rotate = 0x7f0a0478;
	@IdRes
	public static final int text_view_scale = 0x7f0a0479;
	@IdRes
	public static final int textinput_counter = 0x7f0a047a;
	@IdRes
	public static final int textinput_error = 0x7f0a047b;
	@IdRes
	public static final int textinput_helper_text = 0x7f0a047c;
	// title (0x047f) precedes titleDividerNoCustom and title_template because 'D' < '_'; the same
	// rule puts toolbar before toolbar_title and top before topPanel and top_toolbar.
	@IdRes
	public static final int thumb = 0x7f0a047d;
	@IdRes
	public static final int time = 0x7f0a047e;
	@IdRes
	public static final int title = 0x7f0a047f;
	@IdRes
	public static final int titleDividerNoCustom = 0x7f0a0480;
	@IdRes
	public static final int title_template = 0x7f0a0481;
	@IdRes
	public static final int toggle = 0x7f0a0482;
	@IdRes
	public static final int toolbar = 0x7f0a0483;
	@IdRes
	public static final int toolbar_title = 0x7f0a0484;
	@IdRes
	public static final int top = 0x7f0a0485;
	@IdRes
	public static final int topPanel = 0x7f0a0486;
	@IdRes
	public static final int top_toolbar = 0x7f0a0487;
	@IdRes
	public static final int total = 0x7f0a0488;
	@IdRes
	public static final int touch_outside = 0x7f0a0489;
	@IdRes
	public static final int transitionToEnd = 0x7f0a048a;
	@IdRes
	public static final int transitionToStart = 0x7f0a048b;
	@IdRes
	public static final int transition_current_scene = 0x7f0a048c;
	@IdRes
	public static final int transition_layout_save = 0x7f0a048d;
	@IdRes
	public static final int transition_position = 0x7f0a048e;
	@IdRes
	public static final int transition_scene_layoutid_cache = 0x7f0a048f;
	@IdRes
	public static final int transition_transform = 0x7f0a0490;
	@IdRes
	public static final int triangle = 0x7f0a0491;
	// tv_200_lessons_in_s (0x0492) opens the tv_ names because the digit '2' (0x32) is below every
	// lowercase letter used after "tv_".
	@IdRes
	public static final int tv_200_lessons_in_s = 0x7f0a0492;
	@IdRes
	public static final int tv_account_name;
	@IdRes
	public static final int tv_account_type;
	@IdRes
	public static final int tv_achievement_mission = 0x7f0a0495;
	// tv_alert and tv_alert_1 are set in place (0x0496, 0x0497), while tv_alert_2 is bare
	// (0x0498); neighbouring suffixes can differ in kind.
	@IdRes
	public static final int tv_alert = 0x7f0a0496;
	@IdRes
	public static final int tv_alert_1 = 0x7f0a0497;
	@IdRes
	public static final int tv_alert_2;
	@IdRes
	public static final int tv_answer = 0x7f0a0499;
	@IdRes
	public static final int tv_answer_trans = 0x7f0a049a;
	@IdRes
	public static final int tv_basic = 0x7f0a049b;
	// tv_benefit_1 to 7 fill 0x049c to 0x04a2, and only tv_benefit_3 (0x049e) among them is bare
	// and set in the static block.
	@IdRes
	public static final int tv_benefit_1 = 0x7f0a049c;
	@IdRes
	public static final int tv_benefit_2 = 0x7f0a049d;
	@IdRes
	public static final int tv_benefit_3;
	@IdRes
	public static final int tv_benefit_4 = 0x7f0a049f;
	@IdRes
	public static final int tv_benefit_5 = 0x7f0a04a0;
	@IdRes
	public static final int tv_benefit_6 = 0x7f0a04a1;
	@IdRes
	public static final int tv_benefit_7 = 0x7f0a04a2;
	@IdRes
	public static final int tv_blank;
	@IdRes
	public static final int tv_body = 0x7f0a04a4;
	@IdRes
	public static final int tv_bottom = 0x7f0a04a5;
	@IdRes
	public static final int tv_brightness = 0x7f0a04a6;
	@IdRes
	public static final int tv_change_group = 0x7f0a04a7;
	// tv_char (0x04a8) and tv_coin (0x04aa) are bare, alternating with the set-in-place
	// tv_clear_cache (0x04a9) and tv_coin_big (0x04ab).
	@IdRes
	public static final int tv_char;
	@IdRes
	public static final int tv_clear_cache = 0x7f0a04a9;
	@IdRes
	public static final int tv_coin;
	@IdRes
	public static final int tv_coin_big = 0x7f0a04ab;
	@IdRes
	public static final int tv_content = 0x7f0a04ac;
	@IdRes
	public static final int tv_correct_count;
	@IdRes
	public static final int tv_correct_info;
	@IdRes
	public static final int tv_correct_rate = 0x7f0a04af;
	@IdRes
	public static final int tv_country = 0x7f0a04b0;
	@IdRes
	public static final int tv_current = 0x7f0a04b1;
	@IdRes
	public static final int tv_daily_mission_reminder = 0x7f0a04b2;
	@IdRes
	public static final int tv_debug_alex_deer = 0x7f0a04b3;
	// tv_deer_count and tv_desc are bare (0x04b4, 0x04b5), and tv_desc is a prefix of tv_desc_1 to
	// 6, which are set in place at 0x04b6 to 0x04bb.
	@IdRes
	public static final int tv_deer_count;
	@IdRes
	public static final int tv_desc;
	@IdRes
	public static final int tv_desc_1 = 0x7f0a04b6;
	@IdRes
	public static final int tv_desc_2 = 0x7f0a04b7;
	@IdRes
	public static final int tv_desc_3 = 0x7f0a04b8;
	@IdRes
	public static final int tv_desc_4 = 0x7f0a04b9;
	@IdRes
	public static final int tv_desc_5 = 0x7f0a04ba;
	@IdRes
	public static final int tv_desc_6 = 0x7f0a04bb;
	// tv_displace, tv_display_subtitle, tv_display_title, tv_duration and tv_email are five bare
	// fields at 0x04bc to 0x04c0; tv_displace precedes tv_display_* because 'c' < 'y'.
	@IdRes
	public static final int tv_displace;
	@IdRes
	public static final int tv_display_subtitle;
	@IdRes
	public static final int tv_display_title;
	@IdRes
	public static final int tv_duration;
	@IdRes
	public static final int tv_email;
	@IdRes
	public static final int tv_empty = 0x7f0a04c1;
	// tv_extra_info, tv_fg_pwd and tv_finish_box_count are bare (0x04c2 to 0x04c4);
	// tv_finish_correct_count is set in place at 0x04c5.
	@IdRes
	public static final int tv_extra_info;
	@IdRes
	public static final int tv_fg_pwd;
	@IdRes
	public static final int tv_finish_box_count;
	@IdRes
	public static final int tv_finish_correct_count = 0x7f0a04c5;
	@IdRes
	public static final int tv_finish_title;
	@IdRes
	public static final int tv_finish_wrong_count = 0x7f0a04c7;
	@IdRes
	public static final int tv_finish_xp = 0x7f0a04c8;
	@IdRes
	public static final int tv_grammar_star_title = 0x7f0a04c9;
	@IdRes
	public static final int tv_group_name = 0x7f0a04ca;
	@IdRes
	public static final int tv_have_account;
	@IdRes
	public static final int tv_header = 0x7f0a04cc;
	@IdRes
	public static final int tv_help_buy_title;
	@IdRes
	public static final int tv_hint;
	@IdRes
	public static final int tv_indicator = 0x7f0a04cf;
	@IdRes
	public static final int tv_intro_why = 0x7f0a04d0;
	@IdRes
	public static final int tv_item_month = 0x7f0a04d1;
	@IdRes
	public static final int tv_item_price = 0x7f0a04d2;
	@IdRes
	public static final int tv_lan_pass;
	@IdRes
	public static final int tv_language_name = 0x7f0a04d4;
	@IdRes
	public static final int tv_last_time;
	@IdRes
	public static final int tv_learn_time_title = 0x7f0a04d6;
	@IdRes
	public static final int tv_level = 0x7f0a04d7;
	@IdRes
	public static final int tv_level2 = 0x7f0a04d8;
	@IdRes
	public static final int tv_level_name = 0x7f0a04d9;
	@IdRes
	public static final int tv_level_up = 0x7f0a04da;
	@IdRes
	public static final int tv_lifetime_desc = 0x7f0a04db;
	@IdRes
	public static final int tv_lifetime_title = 0x7f0a04dc;
	// tv_loading_progress and tv_loading_prompt are bare (0x04dd, 0x04de), ordered by "progr" and
	// "promp" differing at 'g' < 'm'.
	@IdRes
	public static final int tv_loading_progress;
	@IdRes
	public static final int tv_loading_prompt;
	@IdRes
	public static final int tv_login_continue_title = 0x7f0a04df;
	@IdRes
	public static final int tv_logout;
	@IdRes
	public static final int tv_lost = 0x7f0a04e1;
	@IdRes
	public static final int tv_luoma;
	@IdRes
	public static final int tv_membership_info;
	@IdRes
	public static final int tv_middle = 0x7f0a04e4;
	// Each tv_mission_N pair puts subtitle before title (for mission 1, 0x04e5 and 0x04e6) because
	// 's' < 't'.
	@IdRes
	public static final int tv_mission_1_subtitle = 0x7f0a04e5;
	@IdRes
	public static final int tv_mission_1_title = 0x7f0a04e6;
	@IdRes
	public static final int tv_mission_2_subtitle = 0x7f0a04e7;
	@IdRes
	public static final int tv_mission_2_title = 0x7f0a04e8;
	@IdRes
	public static final int tv_mission_3_subtitle = 0x7f0a04e9;
	@IdRes
	public static final int tv_mission_3_title = 0x7f0a04ea;
	@IdRes
	public static final int tv_multiple_lan_title = 0x7f0a04eb;
	// tv_option_1 to 6 are bare (0x04ec to 0x04f1), and tv_option_X is set in place at 0x04f2; 'X'
	// (0x58) sorts after every digit.
	@IdRes
	public static final int tv_option_1;
	@IdRes
	public static final int tv_option_2;
	@IdRes
	public static final int tv_option_3;
	@IdRes
	public static final int tv_option_4;
	@IdRes
	public static final int tv_option_5;
	@IdRes
	public static final int tv_option_6;
	@IdRes
	public static final int tv_option_X = 0x7f0a04f2;
	@IdRes
	public static final int tv_out_date = 0x7f0a04f3;
	@IdRes
	public static final int tv_pass_all = 0x7f0a04f4;
	@IdRes
	public static final int tv_pay_now = 0x7f0a04f5;
	@IdRes
	public static final int tv_phrase_trans;
	@IdRes
	public static final int tv_policy_content = 0x7f0a04f7;
	@IdRes
	public static final int tv_pos;
	@IdRes
	public static final int tv_premium = 0x7f0a04f9;
	@IdRes
	public static final int tv_premium_title = 0x7f0a04fa;
	// tv_price_1, 2 and 3, tv_price_life, tv_price_life_under, tv_price_origin and
	// tv_price_per_month are seven bare fields at 0x04fb to 0x0501.
	@IdRes
	public static final int tv_price_1;
	@IdRes
	public static final int tv_price_2;
	@IdRes
	public static final int tv_price_3;
	@IdRes
	public static final int tv_price_life;
	@IdRes
	public static final int tv_price_life_under;
	@IdRes
	public static final int tv_price_origin;
	@IdRes
	public static final int tv_price_per_month;
	// tv_privacy and tv_progress are bare (0x0502, 0x0503), ordered by "pri" < "pro", and
	// tv_prompt is set in place at 0x0504.
	@IdRes
	public static final int tv_privacy;
	@IdRes
	public static final int tv_progress;
	@IdRes
	public static final int tv_prompt = 0x7f0a0504;
	@IdRes
	public static final int tv_question = 0x7f0a0505;
	@IdRes
	public static final int tv_question_title = 0x7f0a0506;
	@IdRes
	public static final int tv_right_menu;
	@IdRes
	public static final int tv_rule = 0x7f0a0508;
	// tv_section_learn is bare (0x0509); tv_section_others and tv_section_title are set in place
	// (0x050a, 0x050b).
	@IdRes
	public static final int tv_section_learn;
	@IdRes
	public static final int tv_section_others = 0x7f0a050a;
	@IdRes
	public static final int tv_section_title = 0x7f0a050b;
	@IdRes
	public static final int tv_show_origin = 0x7f0a050c;
	@IdRes
	public static final int tv_sign_up;
	@IdRes
	public static final int tv_single_lan_title;
	// tv_sub_title (0x050f) is set in place and is a prefix of the bare tv_sub_title_1 to 3
	// (0x0510 to 0x0512). tv_submit (0x0513) follows them because '_' is below 'm'.
	@IdRes
	public static final int tv_sub_title = 0x7f0a050f;
	@IdRes
	public static final int tv_sub_title_1;
	@IdRes
	public static final int tv_sub_title_2;
	@IdRes
	public static final int tv_sub_title_3;
	@IdRes
	public static final int tv_submit = 0x7f0a0513;
	// tv_subtitle is bare (0x0514) and follows tv_submit because "subm" and "subt" differ at 'm' <
	// 't'.
	@IdRes
	public static final int tv_subtitle;
	@IdRes
	public static final int tv_switch_locale = 0x7f0a0515;
	// tv_tense_name, tv_test_out_pb_big, tv_test_out_pb_small and tv_time are four bare fields at
	// 0x0516 to 0x0519.
	@IdRes
	public static final int tv_tense_name;
	@IdRes
	public static final int tv_test_out_pb_big;
	@IdRes
	public static final int tv_test_out_pb_small;
	@IdRes
	public static final int tv_time;
	@IdRes
	public static final int tv_tips = 0x7f0a051a;
	@IdRes
	public static final int tv_tips_desc;
	// tv_title (0x051c) is set in place, while its numbered variants tv_title_1 to 3 are bare at
	// 0x051d to 0x051f.
	@IdRes
	public static final int tv_title = 0x7f0a051c;
	@IdRes
	public static final int tv_title_1;
	@IdRes
	public static final int tv_title_2;
	@IdRes
	public static final int tv_title_3;
	@IdRes
	public static final int tv_today_mission = 0x7f0a0520;
	@IdRes
	public static final int tv_top = 0x7f0a0521;
	@IdRes
	public static final int tv_trail_explain = 0x7f0a0522;
	// tv_trans, tv_trans_answer, tv_verb and tv_version are bare (0x0523 to 0x0526); "verb" and
	// "vers" differ at 'b' < 's'.
	@IdRes
	public static final int tv_trans;
	@IdRes
	public static final int tv_trans_answer;
	@IdRes
	public static final int tv_verb;
	@IdRes
	public static final int tv_version;
	@IdRes
	public static final int tv_volume = 0x7f0a0527;
	@IdRes
	public static final int tv_welcome = 0x7f0a0528;
	// The why-title group runs titles 1 to 3 (0x0529 to 0x052b) and then the sub names 1 to 3
	// (0x052c to 0x052e), because the digits sort below 's'. Only sub 2 (0x052d) is bare.
	@IdRes
	public static final int tv_why_title_1 = 0x7f0a0529;
	@IdRes
	public static final int tv_why_title_2 = 0x7f0a052a;
	@IdRes
	public static final int tv_why_title_3 = 0x7f0a052b;
	@IdRes
	public static final int tv_why_title_sub_1 = 0x7f0a052c;
	@IdRes
	public static final int tv_why_title_sub_2;
	@IdRes
	public static final int tv_why_title_sub_3 = 0x7f0a052e;
	// tv_wood_1 to 6 are six bare fields at 0x052f to 0x0534, matching the six numbered iv_wood_*
	// fields in count.
	@IdRes
	public static final int tv_wood_1;
	@IdRes
	public static final int tv_wood_2;
	@IdRes
	public static final int tv_wood_3;
	@IdRes
	public static final int tv_wood_4;
	@IdRes
	public static final int tv_wood_5;
	@IdRes
	public static final int tv_wood_6;
	@IdRes
	public static final int tv_word = 0x7f0a0535;
	@IdRes
	public static final int tv_word_star_title = 0x7f0a0536;
	// tv_xp and tv_zhuyin are bare (0x0537, 0x0538), and the txt_ names after them follow because
	// "tv" and "tx" differ at 'v' < 'x'.
	@IdRes
	public static final int tv_xp;
	@IdRes
	public static final int tv_zhuyin;
	// The four txt_ names take 0x0539 to 0x053c in the order correct_sentence, luoma, pinyin,
	// word.
	@IdRes
	public static final int txt_correct_sentence = 0x7f0a0539;
	@IdRes
	public static final int txt_luoma = 0x7f0a053a;
	@IdRes
	public static final int txt_pinyin = 0x7f0a053b;
	@IdRes
	public static final int txt_word = 0x7f0a053c;
	@IdRes
	public static final int ucrop = 0x7f0a053d;
	@IdRes
	public static final int ucrop_frame = 0x7f0a053e;
	@IdRes
	public static final int ucrop_photobox = 0x7f0a053f;
	// unchecked through useLogo take 0x0540 to 0x0546. "up" is a prefix of "upper", and useLogo
	// comes last since 'p' < 's'.
	@IdRes
	public static final int unchecked = 0x7f0a0540;
	@IdRes
	public static final int uniform = 0x7f0a0541;
	@IdRes
	public static final int unknown = 0x7f0a0542;
	@IdRes
	public static final int unlabeled = 0x7f0a0543;
	@IdRes
	public static final int up = 0x7f0a0544;
	@IdRes
	public static final int upper = 0x7f0a0545;
	@IdRes
	public static final int useLogo = 0x7f0a0546;
	// The three verbGame*Fragment entries (0x0547 to 0x0549) precede vertical (0x054a) because
	// "verb" and "vert" differ at 'b' < 't'.
	@IdRes
	public static final int verbGameDownloadFragment = 0x7f0a0547;
	@IdRes
	public static final int verbGameFragment = 0x7f0a0548;
	@IdRes
	public static final int verbGameIndexFragment = 0x7f0a0549;
	@IdRes
	public static final int vertical = 0x7f0a054a;
	@IdRes
	public static final int video = 0x7f0a054b;
	@IdRes
	public static final int video_current_time = 0x7f0a054c;
	@IdRes
	public static final int video_duration = 0x7f0a054d;
	@IdRes
	public static final int video_play_button = 0x7f0a054e;
	@IdRes
	public static final int video_preview = 0x7f0a054f;
	// viewPager (0x0550) precedes every view_ name because a capital 'P' is below '_'. It is a
	// separate field from view_pager (0x055e); names are compared with case, so the two never
	// collide.
	@IdRes
	public static final int viewPager = 0x7f0a0550;
	@IdRes
	public static final int view_back = 0x7f0a0551;
	// view_board is bare (0x0552) and sits between the set-in-place view_back (0x0551) and
	// view_btm (0x0553).
	@IdRes
	public static final int view_board;
	@IdRes
	public static final int view_btm = 0x7f0a0553;
	@IdRes
	public static final int view_btm_line = 0x7f0a0554;
	@IdRes
	public static final int view_count_down;
	@IdRes
	public static final int view_crow_pos = 0x7f0a0556;
	@IdRes
	public static final int view_deer_baseline = 0x7f0a0557;
	@IdRes
	public static final int view_divider = 0x7f0a0558;
	@IdRes
	public static final int view_empty = 0x7f0a0559;
	@IdRes
	public static final int view_left = 0x7f0a055a;
	@IdRes
	public static final int view_line;
	@IdRes
	public static final int view_offset_helper = 0x7f0a055c;
	@IdRes
	public static final int view_overlay = 0x7f0a055d;
	@IdRes
	public static final int view_pager;
	@IdRes
	public static final int view_per_month_line;
	// view_point (0x0560) is set in place and is a prefix of view_point_1 to 5, which are bare at
	// 0x0561 to 0x0565.
	@IdRes
	public static final int view_point = 0x7f0a0560;
	@IdRes
	public static final int view_point_1;
	@IdRes
	public static final int view_point_2;
	@IdRes
	public static final int view_point_3;
	@IdRes
	public static final int view_point_4;
	@IdRes
	public static final int view_point_5;
	@IdRes
	public static final int view_red_line = 0x7f0a0566;
	@IdRes
	public static final int view_right = 0x7f0a0567;
	@IdRes
	public static final int view_top = 0x7f0a0568;
	@IdRes
	public static final int view_wood_end_baseline = 0x7f0a0569;
	@IdRes
	public static final int view_work_align = 0x7f0a056a;
	@IdRes
	public static final int visible = 0x7f0a056b;
	@IdRes
	public static final int visible_removing_fragment_view_tag = 0x7f0a056c;
	@IdRes
	public static final int volume_image_tip = 0x7f0a056d;
	@IdRes
	public static final int volume_progressbar = 0x7f0a056e;
	// wave_view, web_tips_content and web_view are bare (0x056f to 0x0571); web_tips_content
	// precedes web_view because 't' < 'v'.
	@IdRes
	public static final int wave_view;
	@IdRes
	public static final int web_tips_content;
	@IdRes
	public static final int web_view;
	@IdRes
	public static final int wide = 0x7f0a0572;
	@IdRes
	public static final int withText = 0x7f0a0573;
	// The word*Game*Fragment names fill 0x0574 to 0x0582, fifteen entries in three sets of five:
	// Choose, Listen, Spell.
	@IdRes
	public static final int wordChooseGameDownloadFragment = 0x7f0a0574;
	@IdRes
	public static final int wordChooseGameFragment = 0x7f0a0575;
	@IdRes
	public static final int wordChooseGameIndexFragment = 0x7f0a0576;
	@IdRes
	public static final int wordChooseGamePreviewFragment = 0x7f0a0577;
	@IdRes
	public static final int wordChooseGameReviewFragment = 0x7f0a0578;
	@IdRes
	public static final int wordListenGameDownloadFragment = 0x7f0a0579;
	@IdRes
	public static final int wordListenGameFragment = 0x7f0a057a;
	@IdRes
	public static final int wordListenGameIndexFragment = 0x7f0a057b;
	@IdRes
	public static final int wordListenGamePreviewFragment = 0x7f0a057c;
	@IdRes
	public static final int wordListenGameReviewFragment = 0x7f0a057d;
	@IdRes
	public static final int wordSpellGameDownloadFragment = 0x7f0a057e;
	@IdRes
	public static final int wordSpellGameFragment = 0x7f0a057f;
	@IdRes
	public static final int wordSpellGameIndexFragment = 0x7f0a0580;
	@IdRes
	public static final int wordSpellGamePreviewFragment = 0x7f0a0581;
	@IdRes
	public static final int wordSpellGameReviewFragment = 0x7f0a0582;
	// wrap (0x0583) is a prefix of wrap_content and wrap_reverse, and both precede the four
	// wrapper_* names (0x0586 to 0x0589) because '_' is below 'p'.
	@IdRes
	public static final int wrap = 0x7f0a0583;
	@IdRes
	public static final int wrap_content = 0x7f0a0584;
	@IdRes
	public static final int wrap_reverse = 0x7f0a0585;
	@IdRes
	public static final int wrapper_controls = 0x7f0a0586;
	@IdRes
	public static final int wrapper_reset_rotate = 0x7f0a0587;
	@IdRes
	public static final int wrapper_rotate_by_angle = 0x7f0a0588;
	@IdRes
	public static final int wrapper_states = 0x7f0a0589;
	// wrong_progress is the last bare field (0x058a), following the wrapper_* names since "wra"
	// and "wro" differ at 'a' < 'o'.
	@IdRes
	public static final int wrong_progress;
	@IdRes
	public static final int yuxu_cell_1 = 0x7f0a058b;
	@IdRes
	public static final int yuxu_cell_2 = 0x7f0a058c;
	// zendeskFragment closes the run at 0x058d, which is 1421, so counting from 0 the class holds
	// 1421 + 1 = 1422 fields.
	@IdRes
	public static final int zendeskFragment = 0x7f0a058d;

	static {
		// The static block runs once, during initialization of this class, and gives the 287 bare
		// fields their numbers. Each statement stores a literal, so their order here has no
		// effect. Every bare field must be assigned exactly once, so a new bare field needs its
		// own line here. Reading any of these fields is what starts that initialization; reading a
		// set-in-place constant does not.
		audio_view = 0x7f0a00b6;
		auxiliary_progress = 0x7f0a00bc;
		auxiliary_progress_finish = 0x7f0a00bd;
		banner_view = 0x7f0a00c0;
		// The nine btn_ assignments here fill 0x00de to 0x00e6 without a break, matching the nine
		// bare btn_ fields declared together above.
		btn_bind_wx = 0x7f0a00de;
		btn_btm = 0x7f0a00df;
		btn_download = 0x7f0a00e0;
		btn_download_btm = 0x7f0a00e1;
		btn_error = 0x7f0a00e2;
		btn_faq = 0x7f0a00e3;
		btn_faq_history = 0x7f0a00e4;
		btn_from_camera = 0x7f0a00e5;
		btn_from_gallery = 0x7f0a00e6;
		btn_next = 0x7f0a00eb;
		btn_ok = 0x7f0a00ed;
		btn_play = 0x7f0a00ee;
		btn_quit = 0x7f0a00ef;
		btn_review = 0x7f0a00f2;
		btn_send = 0x7f0a00f3;
		btn_sign_in = 0x7f0a00f4;
		btn_sign_up = 0x7f0a00f5;
		btn_start = 0x7f0a00f6;
		btn_top = 0x7f0a00f7;
		btn_valid = 0x7f0a00f8;
		// card_50_off and card_life_time get adjacent values 0x0102 and 0x0103, which sit between
		// capture_layout (0x0101) and card_main (0x0104).
		card_50_off = 0x7f0a0102;
		card_life_time = 0x7f0a0103;
		const_about_us = 0x7f0a0124;
		const_ask = 0x7f0a0126;
		const_btm = 0x7f0a0129;
		const_feedback = 0x7f0a012c;
		const_finish_layout = 0x7f0a012d;
		// The nine const_switch_* values are consecutive, 0x0134 to 0x013c, in the same order as
		// their declarations.
		const_switch_billing = 0x7f0a0134;
		const_switch_faq = 0x7f0a0135;
		const_switch_lan = 0x7f0a0136;
		const_switch_logout = 0x7f0a0137;
		const_switch_offline = 0x7f0a0138;
		const_switch_settings = 0x7f0a0139;
		const_switch_shop = 0x7f0a013a;
		const_switch_sync = 0x7f0a013b;
		const_switch_ticket = 0x7f0a013c;
		constraint_tips_group = 0x7f0a013e;
		ctthree_pb = 0x7f0a0146;
		// The edt_* values 0x016a to 0x016f, together with edit_query at 0x0169 and ek_bar at
		// 0x0170, form an unbroken stretch of eight values across both kinds of field.
		edt_content = 0x7f0a016a;
		edt_email = 0x7f0a016b;
		edt_nickname = 0x7f0a016c;
		edt_password = 0x7f0a016d;
		edt_password_confirm = 0x7f0a016e;
		edt_user_name = 0x7f0a016f;
		exm_bg = 0x7f0a0177;
		fl_body = 0x7f0a018a;
		fl_bubble = 0x7f0a018d;
		fl_deer_audio = 0x7f0a018f;
		fl_delete = 0x7f0a0190;
		fl_displace = 0x7f0a0191;
		// fl_option_1 to 3, fl_sub_1 to 3 and fl_submit take 0x0193 to 0x0199 in one unbroken run;
		// fl_frame (0x0192) and fl_today_mission (0x019a) bound it.
		fl_option_1 = 0x7f0a0193;
		fl_option_2 = 0x7f0a0194;
		fl_option_3 = 0x7f0a0195;
		fl_sub_1 = 0x7f0a0196;
		fl_sub_2 = 0x7f0a0197;
		fl_sub_3 = 0x7f0a0198;
		fl_submit = 0x7f0a0199;
		fl_top = 0x7f0a019b;
		fl_top_banner = 0x7f0a019c;
		flex_add_img = 0x7f0a019e;
		flex_answer = 0x7f0a019f;
		flex_bubble_finish = 0x7f0a01a0;
		flex_multiple_lan = 0x7f0a01a2;
		flex_phrase = 0x7f0a01a6;
		flex_question = 0x7f0a01a7;
		flex_question_body = 0x7f0a01a8;
		flex_question_options = 0x7f0a01a9;
		flex_single_lan = 0x7f0a01ac;
		flex_top = 0x7f0a01ae;
		game_life = 0x7f0a01b5;
		grammar_progress = 0x7f0a01c6;
		// The iv_ assignments skip every value held by a set-in-place iv_ field. For example
		// iv_account takes 0x01ff, skipping iv_about_us (0x01fe), and iv_audio takes 0x0203,
		// skipping 0x0200 to 0x0202.
		iv_account = 0x7f0a01ff;
		iv_audio = 0x7f0a0203;
		iv_boat = 0x7f0a020a;
		iv_bread = 0x7f0a020f;
		iv_bread_cover = 0x7f0a0210;
		iv_bread_floor = 0x7f0a0211;
		iv_bread_machine = 0x7f0a0212;
		iv_bread_steam = 0x7f0a0213;
		iv_btm = 0x7f0a0214;
		iv_btm_arc = 0x7f0a0215;
		iv_btm_car = 0x7f0a0217;
		iv_btm_deer = 0x7f0a0218;
		iv_btm_pb = 0x7f0a021a;
		iv_bubble = 0x7f0a021b;
		iv_casle_btm = 0x7f0a021c;
		iv_casle_light = 0x7f0a021d;
		// iv_choose_img (0x0228) follows directly after iv_check_9 (0x0227), the last value of the
		// ten iv_check_* constants.
		iv_choose_img = 0x7f0a0228;
		iv_clock = 0x7f0a022a;
		iv_close = 0x7f0a022b;
		iv_cloud_1 = 0x7f0a022c;
		iv_cloud_2 = 0x7f0a022d;
		iv_continue = 0x7f0a0232;
		iv_deer = 0x7f0a0236;
		iv_deer_ans = 0x7f0a0237;
		iv_deer_ask = 0x7f0a0238;
		iv_deer_collection = 0x7f0a0239;
		iv_deer_left = 0x7f0a023b;
		iv_deer_music = 0x7f0a023c;
		iv_deer_right = 0x7f0a023d;
		iv_drop_box = 0x7f0a023f;
		iv_edt_nickName = 0x7f0a0240;
		iv_empty_box = 0x7f0a0243;
		// iv_finish_car to iv_flag take 0x0245 to 0x024b, seven values in a row with no
		// set-in-place field between them.
		iv_finish_car = 0x7f0a0245;
		iv_finish_deer = 0x7f0a0246;
		iv_finish_flag = 0x7f0a0247;
		iv_finish_house = 0x7f0a0248;
		iv_finish_success_deer = 0x7f0a0249;
		iv_firework = 0x7f0a024a;
		iv_flag = 0x7f0a024b;
		iv_help_center = 0x7f0a024f;
		iv_hill_small = 0x7f0a0250;
		iv_mountain_btm = 0x7f0a026a;
		iv_moution = 0x7f0a026c;
		iv_move_box = 0x7f0a026d;
		iv_move_line = 0x7f0a026e;
		iv_offline_deer = 0x7f0a0271;
		iv_option_correct = 0x7f0a0272;
		iv_pavilion = 0x7f0a027a;
		iv_plate = 0x7f0a027d;
		iv_pro = 0x7f0a027f;
		iv_progress_btm = 0x7f0a0280;
		iv_progress_finish_btm = 0x7f0a0281;
		iv_question = 0x7f0a0283;
		iv_quit = 0x7f0a0284;
		iv_ride_deer = 0x7f0a0285;
		iv_right_deer = 0x7f0a0286;
		iv_right_house = 0x7f0a0287;
		iv_right_house_2 = 0x7f0a0288;
		iv_settings = 0x7f0a028a;
		iv_sky_star_1 = 0x7f0a028c;
		iv_sky_star_2 = 0x7f0a028d;
		iv_top = 0x7f0a0292;
		iv_top_arc = 0x7f0a0293;
		iv_valid = 0x7f0a0295;
		iv_verb_result = 0x7f0a0297;
		// iv_wood_1 to iv_work_deer and iv_wx_login run from 0x0298 to 0x02a1, ten values without
		// a gap.
		iv_wood_1 = 0x7f0a0298;
		iv_wood_2 = 0x7f0a0299;
		iv_wood_3 = 0x7f0a029a;
		iv_wood_4 = 0x7f0a029b;
		iv_wood_5 = 0x7f0a029c;
		iv_wood_6 = 0x7f0a029d;
		iv_wood_begin = 0x7f0a029e;
		iv_wood_end = 0x7f0a029f;
		iv_work_deer = 0x7f0a02a0;
		iv_wx_login = 0x7f0a02a1;
		// These four kf5_ assignments are the only bare fields among the 148 kf5_ names.
		kf5_feed_back_contact_et = 0x7f0a02c8;
		kf5_feed_back_content_et = 0x7f0a02c9;
		kf5_img_delete_content = 0x7f0a02ea;
		kf5_search_content_edittext = 0x7f0a0323;
		lav_sale = 0x7f0a0341;
		ll_audio = 0x7f0a0351;
		ll_blank = 0x7f0a0353;
		ll_btm_brick_parent = 0x7f0a0354;
		ll_continue = 0x7f0a0357;
		ll_daily_mission_reminder = 0x7f0a0358;
		// The three ll_debug_* values 0x0359 to 0x035b follow ll_daily_mission_reminder (0x0358)
		// directly.
		ll_debug_alex_deer = 0x7f0a0359;
		ll_debug_pay_now = 0x7f0a035a;
		ll_debug_switch_locale = 0x7f0a035b;
		ll_download = 0x7f0a035c;
		ll_finish_box_count = 0x7f0a035d;
		ll_life_time = 0x7f0a0361;
		ll_option_1 = 0x7f0a0362;
		ll_option_2 = 0x7f0a0363;
		ll_option_3 = 0x7f0a0364;
		ll_option_4 = 0x7f0a0365;
		ll_review_us = 0x7f0a036b;
		ll_setting_clear_cache = 0x7f0a036d;
		ll_setting_display = 0x7f0a036e;
		ll_testout_bg_big = 0x7f0a0370;
		ll_testout_bg_smalll = 0x7f0a0371;
		ll_testout_count = 0x7f0a0372;
		ll_title = 0x7f0a0373;
		ll_top = 0x7f0a0374;
		ll_wechat_name = 0x7f0a0376;
		ll_weibo_name = 0x7f0a0377;
		ll_wild_goose_parent = 0x7f0a0378;
		// pb_loading and pb_offline take 0x03df and 0x03e2; the three values between and around
		// them belong to set-in-place pb_ fields.
		pb_loading = 0x7f0a03df;
		pb_offline = 0x7f0a03e2;
		progress_bar = 0x7f0a03eb;
		recycler_view = 0x7f0a03f5;
		recycler_view_search = 0x7f0a03f6;
		rl_cloud_parent = 0x7f0a0404;
		rl_finish_frame = 0x7f0a0405;
		rl_root = 0x7f0a0406;
		rl_star_parent = 0x7f0a0407;
		root_parent = 0x7f0a040a;
		save_percent = 0x7f0a0411;
		scroll_option = 0x7f0a041a;
		// switch_daily_mission to switch_pay_now take 0x045b to 0x045d. tab_layout then takes
		// 0x045f, skipping 0x045e, which tabMode holds in its declaration.
		switch_daily_mission = 0x7f0a045b;
		switch_debug_alex_deer = 0x7f0a045c;
		switch_pay_now = 0x7f0a045d;
		tab_layout = 0x7f0a045f;
		tv_account_name = 0x7f0a0493;
		tv_account_type = 0x7f0a0494;
		tv_alert_2 = 0x7f0a0498;
		tv_benefit_3 = 0x7f0a049e;
		tv_blank = 0x7f0a04a3;
		tv_char = 0x7f0a04a8;
		tv_coin = 0x7f0a04aa;
		tv_correct_count = 0x7f0a04ad;
		tv_correct_info = 0x7f0a04ae;
		tv_deer_count = 0x7f0a04b4;
		tv_desc = 0x7f0a04b5;
		tv_displace = 0x7f0a04bc;
		tv_display_subtitle = 0x7f0a04bd;
		tv_display_title = 0x7f0a04be;
		tv_duration = 0x7f0a04bf;
		tv_email = 0x7f0a04c0;
		tv_extra_info = 0x7f0a04c2;
		tv_fg_pwd = 0x7f0a04c3;
		tv_finish_box_count = 0x7f0a04c4;
		tv_finish_title = 0x7f0a04c6;
		tv_have_account = 0x7f0a04cb;
		tv_help_buy_title = 0x7f0a04cd;
		tv_hint = 0x7f0a04ce;
		tv_lan_pass = 0x7f0a04d3;
		tv_last_time = 0x7f0a04d5;
		tv_loading_progress = 0x7f0a04dd;
		tv_loading_prompt = 0x7f0a04de;
		tv_logout = 0x7f0a04e0;
		tv_luoma = 0x7f0a04e2;
		tv_membership_info = 0x7f0a04e3;
		// tv_option_1 to 6 take 0x04ec to 0x04f1. The next value, 0x04f2, belongs to the
		// set-in-place tv_option_X.
		tv_option_1 = 0x7f0a04ec;
		tv_option_2 = 0x7f0a04ed;
		tv_option_3 = 0x7f0a04ee;
		tv_option_4 = 0x7f0a04ef;
		tv_option_5 = 0x7f0a04f0;
		tv_option_6 = 0x7f0a04f1;
		tv_phrase_trans = 0x7f0a04f6;
		tv_pos = 0x7f0a04f8;
		// tv_price_1 through tv_progress take 0x04fb to 0x0503, nine consecutive values in this
		// block.
		tv_price_1 = 0x7f0a04fb;
		tv_price_2 = 0x7f0a04fc;
		tv_price_3 = 0x7f0a04fd;
		tv_price_life = 0x7f0a04fe;
		tv_price_life_under = 0x7f0a04ff;
		tv_price_origin = 0x7f0a0500;
		tv_price_per_month = 0x7f0a0501;
		tv_privacy = 0x7f0a0502;
		tv_progress = 0x7f0a0503;
		tv_right_menu = 0x7f0a0507;
		tv_section_learn = 0x7f0a0509;
		tv_sign_up = 0x7f0a050d;
		tv_single_lan_title = 0x7f0a050e;
		tv_sub_title_1 = 0x7f0a0510;
		tv_sub_title_2 = 0x7f0a0511;
		tv_sub_title_3 = 0x7f0a0512;
		tv_subtitle = 0x7f0a0514;
		tv_tense_name = 0x7f0a0516;
		tv_test_out_pb_big = 0x7f0a0517;
		tv_test_out_pb_small = 0x7f0a0518;
		tv_time = 0x7f0a0519;
		tv_tips_desc = 0x7f0a051b;
		tv_title_1 = 0x7f0a051d;
		tv_title_2 = 0x7f0a051e;
		tv_title_3 = 0x7f0a051f;
		tv_trans = 0x7f0a0523;
		tv_trans_answer = 0x7f0a0524;
		tv_verb = 0x7f0a0525;
		tv_version = 0x7f0a0526;
		tv_why_title_sub_2 = 0x7f0a052d;
		// tv_wood_1 to 6 take 0x052f to 0x0534, right after tv_why_title_sub_3 (0x052e).
		tv_wood_1 = 0x7f0a052f;
		tv_wood_2 = 0x7f0a0530;
		tv_wood_3 = 0x7f0a0531;
		tv_wood_4 = 0x7f0a0532;
		tv_wood_5 = 0x7f0a0533;
		tv_wood_6 = 0x7f0a0534;
		tv_xp = 0x7f0a0537;
		tv_zhuyin = 0x7f0a0538;
		view_board = 0x7f0a0552;
		view_count_down = 0x7f0a0555;
		view_line = 0x7f0a055b;
		view_pager = 0x7f0a055e;
		view_per_month_line = 0x7f0a055f;
		// view_point_1 to 5 take 0x0561 to 0x0565 and follow view_point (0x0560).
		view_point_1 = 0x7f0a0561;
		view_point_2 = 0x7f0a0562;
		view_point_3 = 0x7f0a0563;
		view_point_4 = 0x7f0a0564;
		view_point_5 = 0x7f0a0565;
		wave_view = 0x7f0a056f;
		web_tips_content = 0x7f0a0570;
		web_view = 0x7f0a0571;
		// wrong_progress (0x058a) is the highest value assigned here. The remaining values up to
		// 0x058d belong to yuxu_cell_1 and 2 and zendeskFragment, which are set in their
		// declarations.
		wrong_progress = 0x7f0a058a;
	}
}
