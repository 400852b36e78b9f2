/*
 * Shows the home screen as a RecyclerView of training sections, with a header row above it and a
 * top image that moves with scrolling. When the activity-scoped GameSectionViewModel has no data
 * yet, onViewCreated builds up to four GameItemSection entries (types 0 to 3) from the MMKV keys
 * "keyLanguage" and "locateLanguage". It moves each section's remembered item to the front and
 * publishes the list through that view model's LiveData. Each emission of the LiveData refills the
 * shared sections list and notifies MainAdapter. It also adds the header once per adapter,
 * refreshes the header's badges, flag and click handlers, and registers the account observers. The
 * AudioPlayback made at the end of onViewCreated is handed to the header's achievement view and
 * destroyed, with the disposable, in onDestroyView.
 */
package com.ralnedex.lingoskill.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.billing.purchase.BillingStatusManager
import app.core.main.ui.AccountClickListener
import app.core.main.ui.LogoClickListener
import app.core.main.ui.ProClickListener
import app.core.main.ui.SyncingStateObserver
import app.core.main.ui.UserDataObserver
import app.game.levels.AccountViewModel
import app.game.levels.GameSectionViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameItem
import com.ralnedex.lingoskill.`object`.GameItemSection
import com.ralnedex.lingoskill.ui.adapter.MainAdapter
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DimenUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.ResUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

/**
 * Some state outlives the view: the fields sections and scrollOffset stay with the fragment
 * instance, and both view models belong to the activity. A view recreated from the back stack
 * therefore reuses the built sections and restores the top image offset.
 */
class MainFragment : Fragment() {
    private val disposable = AndroidDisposable()
    /**
     * Backing list handed to MainAdapter. The data observer clears and refills this same instance
     * rather than replacing it, so the fragment and the adapter keep working on one list object.
     */
    private val sections= ArrayList<GameItemSection>()
    /**
     * Assigned near the end of onViewCreated, after the data observer is registered. The observer
     * can still use it because LiveData delivers values only once viewLifecycleOwner is started,
     * which happens after onViewCreated returns.
     */
    private lateinit var player: AudioPlayback
    /**
     * Inflated on the first data emission for the current adapter and null before that, so each
     * use goes through a null check.
     */
    private var headerView:View?=null
    /**
     * Scoped to the activity, so its data LiveData survives fragment view recreation and the
     * sections are built only while data is still null.
     */
    private lateinit var mainViewViewModel: GameSectionViewModel

    private lateinit var userInfoViewModel: AccountViewModel
    /**
     * Running sum of vertical scroll deltas in pixels. As a fragment field it survives
     * onDestroyView, and a recreated view starts with the top image shifted by the stored amount.
     */
    private var scrollOffset: Float = 0f

    /**
     * Releases what belongs to the current view. player is lateinit, so this depends on
     * onViewCreated having reached the player assignment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        player.destroy()
    }

    /**
     * Created anew in every onViewCreated with the new root view, so the header check in the data
     * observer runs again for each new view.
     */
    private lateinit var adapter: MainAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_main_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Both view models come from the activity, not the fragment, so they are shared across its
        // fragments and outlive this view. A fragment with no activity fails here with an
        // exception.
        userInfoViewModel = activity?.run {
            ViewModelProviders.of(this).get(AccountViewModel::class.java)
        } ?: throw Exception("Invalid Activity!")
        mainViewViewModel = activity?.run {
            ViewModelProviders.of(this).get(GameSectionViewModel::class.java)
        } ?: throw Exception("Invalid Activity!")
        // The adapter gets the fragment's root view, the activity and the shared sections list,
        // which is still empty at this point.
        adapter = MainAdapter(R.layout.item_main_item_new, sections, view, requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        val context = requireContext()
        // Sections are built once per GameSectionViewModel. If data already exists, this block is
        // skipped and the stored list is reused. Changes to keyLanguage or locateLanguage made
        // after the first build only show up once something resets data to null.
        if (mainViewViewModel.data == null) {
            // Assigned before building, so the observe call below always finds a non-null LiveData
            // on this path.
            mainViewViewModel.data = MutableLiveData()
            // Collects sections in display order. A section is added only when it has items, so
            // the result holds zero to four entries.
            val gameSections = ArrayList<GameItemSection>()
            // The order of the grammar (type 1) and vocabulary (type 0) sections depends on the languages
            if (arrayOf(4L, 5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 3L
            ) {
                // Grammar comes first only when keyLanguage is 4, 5 or 6 and locateLanguage is 3,
                // where an unset locateLanguage also reads as 3. Any other pair, including an
                // unset keyLanguage read as -1, takes the else branch with vocabulary first.
                val gameItems = mainViewViewModel.buildGameItems()
                if (gameItems.isNotEmpty()) {
                    // The remembered item type for section 1 is stored under a key built from the
                    // current keyLanguage; for example, keyLanguage 5 reads "5-section-1". A
                    // result of -1 means nothing is stored, and the order is left as built.
                    val gameSectionKey = MMKV.defaultMMKV().decodeLong(
                        "${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-section-1",
                        -1L
                    )
                    // Move the last chosen item of the section to the front
                    if (gameSectionKey != -1L) {
                        // Finds the index of the item whose type equals the stored key, keeping
                        // the last match. For types [a, b, c] with key c, the index is 2 and the
                        // list becomes [c, a, b]. A key that matches nothing leaves the index at
                        // 0, and the list is unchanged.
                        var gameSectionKeyIndex = 0
                        gameItems.forEachIndexed { index, item ->
                            if (item.type == gameSectionKey) {
                                gameSectionKeyIndex = index
                            }
                        }
                        val gameSectionKeyItem = (gameItems as ArrayList<GameItem>)[gameSectionKeyIndex]
                        // Removing the item and reinserting it at index 0 shifts each earlier item
                        // down by one place.
                        gameItems.remove(gameSectionKeyItem)
                        gameItems.add(0, gameSectionKeyItem)
                    }
                    // Section type 1 is the grammar section; the same number names the
                    // "-section-1" key read above.
                    gameSections.add(GameItemSection(context.getString(R.string.grammar_trainning), gameItems, 1L))
                }
                // Vocabulary items go through the same move-to-front step, using the "-section-0"
                // key.
                val wordItems = mainViewViewModel.buildPracticeItems()
                if (wordItems.isNotEmpty()) {
                    val practiceSectionKey = MMKV.defaultMMKV().decodeLong(
                        "${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-section-0",
                        -1L
                    )
                    if (practiceSectionKey != -1L) {
                        var practiceSectionKeyIndex = 0
                        wordItems.forEachIndexed { index, item ->
                            if (item.type == practiceSectionKey) {
                                practiceSectionKeyIndex = index
                            }
                        }
                        val practiceSpaceSectionKeyItem = wordItems[practiceSectionKeyIndex]
                        wordItems.remove(practiceSpaceSectionKeyItem)
                        wordItems.add(0, practiceSpaceSectionKeyItem)
                    }
                    gameSections.add(GameItemSection(context.getString(R.string.vocabulary_training), wordItems, 0L))
                }
            } else {
                // Default order: vocabulary (type 0), then grammar (type 1), with the same empty
                // checks and move-to-front steps as the branch above.
                val wordItems = mainViewViewModel.buildPracticeItems()
                if (wordItems.isNotEmpty()) {
                    val practiceSectionKey = MMKV.defaultMMKV().decodeLong(
                        "${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-section-0",
                        -1L
                    )
                    if (practiceSectionKey != -1L) {
                        var practiceSectionKeyIndex = 0
                        wordItems.forEachIndexed { index, item ->
                            if (item.type == practiceSectionKey) {
                                practiceSectionKeyIndex = index
                            }
                        }
                        val practiceSpaceSectionKeyItem = wordItems[practiceSectionKeyIndex]
                        wordItems.remove(practiceSpaceSectionKeyItem)
                        wordItems.add(0, practiceSpaceSectionKeyItem)
                    }
                    gameSections.add(GameItemSection(context.getString(R.string.vocabulary_training), wordItems, 0L))
                }
                val gameItems = mainViewViewModel.buildGameItems()
                if (gameItems.isNotEmpty()) {
                    val gameSectionKey = MMKV.defaultMMKV().decodeLong(
                        "${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-section-1",
                        -1L
                    )
                    if (gameSectionKey != -1L) {
                        var gameSectionKeyIndex = 0
                        gameItems.forEachIndexed { index, item ->
                            if (item.type == gameSectionKey) {
                                gameSectionKeyIndex = index
                            }
                        }
                        val gameSectionKeyItem = (gameItems as ArrayList<GameItem>)[gameSectionKeyIndex]
                        gameItems.remove(gameSectionKeyItem)
                        gameItems.add(0, gameSectionKeyItem)
                    }
                    gameSections.add(GameItemSection(context.getString(R.string.grammar_trainning), gameItems, 1L))
                }
            }
            // The phrase section (type 2) is built here from two fixed GameItem entries rather
            // than by the view model.
            val gameSectionItems = ArrayList<GameItem>()

            // Skipped only for keyLanguage 2 with locateLanguage 4. In that case the list stays
            // empty and no type 2 section is added.
            if (!(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L && MMKV.defaultMMKV()
                    .decodeLong("locateLanguage", 3L) == 4L)
            ) {
                gameSectionItems.add(
                    GameItem(
                        R.drawable.main_section_item_game_brick_icon_click,
                        R.drawable.main_section_item_game_brick_icon_grey_click,
                        R.drawable.main_section_item_game_read,
                        R.drawable.main_section_item_game_brick_bg,
                        Color.parseColor("#ec4c55"),
                        Color.parseColor("#fa705c"),
                        R.string.brick_game_title,
                        GAME.GAME_PHRASE
                    )
                )


                gameSectionItems.add(
                    GameItem(
                        R.drawable.main_section_item_game_wood_icon_click,
                        R.drawable.main_section_item_game_wood_icon_grey_click,
                        R.drawable.main_section_item_game_speak,
                        R.drawable.main_section_item_game_wood_bg,
                        Color.parseColor("#36bf68"),
                        Color.parseColor("#5ad471"),
                        R.string.sentence_game_title,
                        GAME.GAME_SENTENCE
                    )
                )
            }
            // Same move-to-front step as the other sections, using the "-section-2" key.
            if (gameSectionItems.isNotEmpty()) {
                val gameSectionKey = MMKV.defaultMMKV().decodeLong(
                    "${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-section-2",
                    -1L
                )
                if (gameSectionKey != -1L) {
                    var gameSectionKeyIndex = 0
                    gameSectionItems.forEachIndexed { index, item ->
                        if (item.type == gameSectionKey) {
                            gameSectionKeyIndex = index
                        }
                    }
                    val gameSectionKeyItem = gameSectionItems[gameSectionKeyIndex]
                    gameSectionItems.remove(gameSectionKeyItem)
                    gameSectionItems.add(0, gameSectionKeyItem)
                }
                val sectionTitle = context.getString(R.string.phrase_training)
                gameSections.add(GameItemSection(sectionTitle, gameSectionItems, 2L))
            }

            // Section type 3 holds zero to three items, chosen by the pair (keyLanguage,
            // locateLanguage).
            val ctGameSectionItems = ArrayList<GameItem>()


            // No type 3 items are added for the pairs (4, 1), (2, 4), (2, 5), (3, 2) and (3, 1).
            // Each clause is false only for its exact pair, so (4, 3) passes. An unset keyLanguage
            // reads as -1 and an unset locateLanguage as 3, and those defaults take part in the
            // matching.
            if ((MMKV.defaultMMKV()
                    .decodeLong("keyLanguage", -1L) != 4L || MMKV.defaultMMKV().decodeLong(
                    "locateLanguage", 3L
                ) != 1L) &&
                (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 2L || MMKV.defaultMMKV().decodeLong(
                    "locateLanguage", 3L
                ) != 4L) &&
                (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 2L || MMKV.defaultMMKV().decodeLong(
                    "locateLanguage", 3L
                ) != 5L) && (MMKV.defaultMMKV().decodeLong(
                    "keyLanguage",
                    -1L
                ) != 3L || MMKV.defaultMMKV().decodeLong(
                    "locateLanguage", 3L
                ) != 2L) && (MMKV.defaultMMKV().decodeLong(
                    "keyLanguage", -1L
                ) != 3L || MMKV.defaultMMKV().decodeLong(
                    "locateLanguage", 3L
                ) != 1L)
            ) {
                // The branches are tested in order, and only the first match adds items. Pair (1,
                // 5) gets the ctthree item alone; pair (1, 4) gets nothing, so no type 3 section
                // appears.
                if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L && MMKV.defaultMMKV().decodeLong(
                        "locateLanguage",
                        3L
                    ) == 5L
                ) {
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_ctthree_icon_click,
                            R.drawable.main_section_item_game_ctthree_icon_grey_click,
                            R.drawable.main_section_item_game_listen,
                            R.drawable.main_section_item_game_ctthree_bg,
                            Color.parseColor("#ff56a5"),
                            Color.parseColor("#ff66ae"),
                            R.string.ctthree_game_title,
                            GAME.GAME_CTTHREE
                        )
                    )
                }
                else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L && MMKV.defaultMMKV().decodeLong(
                        "locateLanguage",
                        3L
                    ) == 4L
                ) {
                    // no games for this language pair
                } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L && MMKV.defaultMMKV().decodeLong(
                        "locateLanguage",
                        3L
                    ) == 1L
                ) {
                    // Pair (5, 1) gets ctone, then ctthree.
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_ctone_icon_click,
                            R.drawable.main_section_item_game_ctone_icon_grey_click,
                            R.drawable.main_section_item_game_speak,
                            R.drawable.main_section_item_game_ctone_bg,
                            Color.parseColor("#1e73ec"),
                            Color.parseColor("#247def"),
                            R.string.ctone_game_title,
                            GAME.GAME_CTONE
                        )
                    )

                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_ctthree_icon_click,
                            R.drawable.main_section_item_game_ctthree_icon_grey_click,
                            R.drawable.main_section_item_game_listen,
                            R.drawable.main_section_item_game_ctthree_bg,
                            Color.parseColor("#ff56a5"),
                            Color.parseColor("#ff66ae"),
                            R.string.ctthree_game_title,
                            GAME.GAME_CTTHREE
                        )
                    )
                }

                else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && arrayOf(6L, 4L, 11L).contains(
                        MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)
                    )
                ) {
                    // keyLanguage 0 with locateLanguage 6, 4 or 11 gets ctone and cttwo. ctthree
                    // is added only when locateLanguage is 4, so (0, 6) yields two items and (0,
                    // 4) yields three.
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_ctone_icon_click,
                            R.drawable.main_section_item_game_ctone_icon_grey_click,
                            R.drawable.main_section_item_game_speak,
                            R.drawable.main_section_item_game_ctone_bg,
                            Color.parseColor("#1e73ec"),
                            Color.parseColor("#247def"),
                            R.string.ctone_game_title,
                            GAME.GAME_CTONE
                        )
                    )
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_cttwo_icon_click,
                            R.drawable.main_section_item_game_cttwo_icon_grey_click,
                            R.drawable.main_section_item_game_read,
                            R.drawable.main_section_item_game_cttwo_bg,
                            Color.parseColor("#e87324"),
                            Color.parseColor("#e97e2b"),
                            R.string.cttwo_game_title,
                            GAME.GAME_CTTWO
                        )
                    )
                    if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
                        ctGameSectionItems.add(
                            GameItem(
                                R.drawable.main_section_item_game_ctthree_icon_click,
                                R.drawable.main_section_item_game_ctthree_icon_grey_click,
                                R.drawable.main_section_item_game_listen,
                                R.drawable.main_section_item_game_ctthree_bg,
                                Color.parseColor("#ff56a5"),
                                Color.parseColor("#ff66ae"),
                                R.string.ctthree_game_title,
                                GAME.GAME_CTTHREE
                            )
                        )
                    }
                }
                else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L && MMKV.defaultMMKV().decodeLong(
                        "locateLanguage",
                        3L
                    ) == 11L
                ) {
                    // Pair (3, 11) gets ctone and cttwo, without ctthree.
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_ctone_icon_click,
                            R.drawable.main_section_item_game_ctone_icon_grey_click,
                            R.drawable.main_section_item_game_speak,
                            R.drawable.main_section_item_game_ctone_bg,
                            Color.parseColor("#1e73ec"),
                            Color.parseColor("#247def"),
                            R.string.ctone_game_title,
                            GAME.GAME_CTONE
                        )
                    )
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_cttwo_icon_click,
                            R.drawable.main_section_item_game_cttwo_icon_grey_click,
                            R.drawable.main_section_item_game_read,
                            R.drawable.main_section_item_game_cttwo_bg,
                            Color.parseColor("#e87324"),
                            Color.parseColor("#e97e2b"),
                            R.string.cttwo_game_title,
                            GAME.GAME_CTTWO
                        )
                    )
                }
                else if (arrayOf(5L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                    && arrayOf(1L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))
                ) {
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_ctone_icon_click,
                            R.drawable.main_section_item_game_ctone_icon_grey_click,
                            R.drawable.main_section_item_game_speak,
                            R.drawable.main_section_item_game_ctone_bg,
                            Color.parseColor("#1e73ec"),
                            Color.parseColor("#247def"),
                            R.string.ctone_game_title,
                            GAME.GAME_CTONE
                        )
                    )
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_cttwo_icon_click,
                            R.drawable.main_section_item_game_cttwo_icon_grey_click,
                            R.drawable.main_section_item_game_read,
                            R.drawable.main_section_item_game_cttwo_bg,
                            Color.parseColor("#e87324"),
                            Color.parseColor("#e97e2b"),
                            R.string.cttwo_game_title,
                            GAME.GAME_CTTWO
                        )
                    )
                }
                else if (arrayOf(2L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                    && arrayOf(6L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))
                ) {
                    // Pair (2, 6) gets ctone and cttwo. It passes the outer check because only (2,
                    // 4) and (2, 5) are excluded for keyLanguage 2.
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_ctone_icon_click,
                            R.drawable.main_section_item_game_ctone_icon_grey_click,
                            R.drawable.main_section_item_game_speak,
                            R.drawable.main_section_item_game_ctone_bg,
                            Color.parseColor("#1e73ec"),
                            Color.parseColor("#247def"),
                            R.string.ctone_game_title,
                            GAME.GAME_CTONE
                        )
                    )
                    ctGameSectionItems.add(
                        GameItem(
                            R.drawable.main_section_item_game_cttwo_icon_click,
                            R.drawable.main_section_item_game_cttwo_icon_grey_click,
                            R.drawable.main_section_item_game_read,
                            R.drawable.main_section_item_game_cttwo_bg,
                            Color.parseColor("#e87324"),
                            Color.parseColor("#e97e2b"),
                            R.string.cttwo_game_title,
                            GAME.GAME_CTTWO
                        )
                    )
                }
                else {
                    // Pairs not matched above get ctone and cttwo when keyLanguage is 2, 1, 4, 5,
                    // 0 or 6, or when it is 3 with locateLanguage 9, 5, 6, 8, 1, 4 or 0. The
                    // ctthree test below is separate, so a pair can end up with none, one, two or
                    // three items. For example, (3, 3) and an unset keyLanguage of -1 match
                    // neither test, so no type 3 section is shown.
                    if (arrayOf(2L, 1L, 4L, 5L, 0L, 6L).contains(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        ) || (MMKV.defaultMMKV()
                            .decodeLong("keyLanguage", -1L) == 3L && arrayOf(9L, 5L, 6L, 8L, 1L, 4L, 0L).contains(
                            MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)
                        ))
                    ) {
                        ctGameSectionItems.add(
                            GameItem(
                                R.drawable.main_section_item_game_ctone_icon_click,
                                R.drawable.main_section_item_game_ctone_icon_grey_click,
                                R.drawable.main_section_item_game_speak,
                                R.drawable.main_section_item_game_ctone_bg,
                                Color.parseColor("#1e73ec"),
                                Color.parseColor("#247def"),
                                R.string.ctone_game_title,
                                GAME.GAME_CTONE
                            )
                        )
                        ctGameSectionItems.add(
                            GameItem(
                                R.drawable.main_section_item_game_cttwo_icon_click,
                                R.drawable.main_section_item_game_cttwo_icon_grey_click,
                                R.drawable.main_section_item_game_read,
                                R.drawable.main_section_item_game_cttwo_bg,
                                Color.parseColor("#e87324"),
                                Color.parseColor("#e97e2b"),
                                R.string.cttwo_game_title,
                                GAME.GAME_CTTWO
                            )
                        )
                    }
                    // ctthree goes to keyLanguage 5, 1, 4 or 2 with any locateLanguage that
                    // reaches here. It also goes to keyLanguage 6 with locateLanguage 3, 9, 5, 1
                    // or 0, and to keyLanguage 0 with locateLanguage 3 or 1. Example: (2, 3)
                    // passes both tests and gets ctone, cttwo and ctthree in that order, while (6,
                    // 4) gets only ctone and cttwo.
                    if (arrayOf(5L, 1L, 4L, 2L).contains(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        ) || (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 6L && arrayOf(3L, 9L, 5L, 1L, 0L).contains(
                            MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)
                        )) || (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && arrayOf(3L, 1L).contains(
                            MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)
                        ))
                    ) {
                        ctGameSectionItems.add(
                            GameItem(
                                R.drawable.main_section_item_game_ctthree_icon_click,
                                R.drawable.main_section_item_game_ctthree_icon_grey_click,
                                R.drawable.main_section_item_game_listen,
                                R.drawable.main_section_item_game_ctthree_bg,
                                Color.parseColor("#ff56a5"),
                                Color.parseColor("#ff66ae"),
                                R.string.ctthree_game_title,
                                GAME.GAME_CTTHREE
                            )
                        )
                    }
                }


            }
            // Same move-to-front step using the "-section-3" key; this section, when present, is
            // always added last.
            if (ctGameSectionItems.isNotEmpty()) {
                val gameSectionKey = MMKV.defaultMMKV().decodeLong(
                    "${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-section-3",
                    -1L
                )
                if (gameSectionKey != -1L) {
                    var gameSectionKeyIndex = 0
                    ctGameSectionItems.forEachIndexed { index, item ->
                        if (item.type == gameSectionKey) {
                            gameSectionKeyIndex = index
                        }
                    }
                    val gameSectionKeyItem = ctGameSectionItems[gameSectionKeyIndex]
                    ctGameSectionItems.remove(gameSectionKeyItem)
                    ctGameSectionItems.add(0, gameSectionKeyItem)
                }
                val sectionTitle = context.getString(R.string.ct_game_section_title)
                gameSections.add(GameItemSection(sectionTitle, ctGameSectionItems, 3L))
            }
            // Publishing the built list delivers it to the observer below once the view lifecycle
            // is started. When data already existed, the observer receives the stored list
            // instead.
            mainViewViewModel.data!!.value = gameSections
        }

        // Observed with viewLifecycleOwner, so the observer is dropped when this view is
        // destroyed, and a recreated view registers a fresh one that receives the current value.
        mainViewViewModel.data!!.observe(viewLifecycleOwner, Observer { gameSections ->
            gameSections ?: return@Observer
            // Refilled in place because this same list object was given to MainAdapter;
            // notifyDataSetChanged then redraws every row.
            sections.clear()
            sections.addAll(gameSections)
            adapter.notifyDataSetChanged()


            // The header is added only while the adapter reports none. Later emissions for the
            // same adapter reuse the first header, and the new adapter made for a recreated view
            // gets its own.
            if (adapter.headerLayoutCount == 0) {
                // Inflated with a null parent, so the layout's root params are dropped and set
                // below: -1 is match-parent width, and the height is 93 dp converted to pixels.
                headerView =
                    LayoutInflater.from(requireContext()).inflate(R.layout.item_main_header_view, null)
                if (headerView != null) {
                    headerView!!.layoutParams = LinearLayout.LayoutParams(
                        -1,
                        DimenUtil.dpToPx(93, requireContext()).toInt()
                    )
                }
                adapter.addHeaderView(headerView)
            }
            // The header's contents are refreshed on every emission, not only when it is first
            // added, so the badges and the member check follow the current stored state.
            headerView?.let {
                // The logo dot is hidden once "hasClickMainLogo" is true; a missing key reads as
                // false, so the dot shows.
                if (MMKV.defaultMMKV().decodeBool("hasClickMainLogo", false)) {
                    it.findViewById<ImageView>(R.id.iv_logo_point).visibility = View.GONE
                } else {
                    it.findViewById<ImageView>(R.id.iv_logo_point).visibility = View.VISIBLE
                }
                it.findViewById<ImageView>(R.id.iv_account).setOnClickListener(AccountClickListener(this@MainFragment, view))
                // The mission dot is hidden before the mission helper sets up the daily
                // achievement view.
                it.findViewById<ImageView>(R.id.iv_mission_point).visibility = View.GONE
                // The cast requires the fragment's root view to have a ViewGroup parent when this
                // runs, otherwise it throws. The player passed here is the one assigned at the end
                // of onViewCreated.
                userInfoViewModel.missionHelper.setDailyAchievementView(
                    requireContext(), it, view.parent as ViewGroup, player, requireActivity()
                )
                // The flag drawable is looked up by name, built from a fixed prefix plus the code
                // PhoneUtil returns for the stored keyLanguage.
                it.findViewById<ImageView>(R.id.iv_flag).setImageResource(
                    ResUtil.getResByDrawableName(
                        "ic_left_draw_lan_" +
                                PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                    )
                )
                it.findViewById<ImageView>(R.id.iv_logo).setOnClickListener(LogoClickListener(this, view))

                // Non-members see the pro image with a click handler attached; for members the
                // image is set to GONE.
                if (!BillingStatusManager.getInstance().isMember) {
                    it.findViewById<ImageView>(R.id.iv_pro).visibility = View.VISIBLE
                    it.findViewById<ImageView>(R.id.iv_pro)
                        .setOnClickListener(ProClickListener(it, this, view))
                } else {
                    it.findViewById<ImageView>(R.id.iv_pro).visibility = View.GONE
                }
            }


            // The account observers are registered inside the data observer, so they attach only
            // after the sections and header exist, and they register again on each emission.
            // restoreUserFromCache also runs each time, and UserDataObserver receives the emitted
            // section list.
            userInfoViewModel.syncingState.observe(
                viewLifecycleOwner,
                SyncingStateObserver(this)
            )
            userInfoViewModel.restoreUserFromCache()
            userInfoViewModel.userLiveData.observe(
                viewLifecycleOwner,
                UserDataObserver(gameSections, this, gameSections)
            )
        })


        // Created after the observer is registered but before the view lifecycle starts, so it is
        // assigned before any emission reaches the achievement view.
        player = AudioPlayback(requireContext())

        // Reapplies the stored offset, so a recreated view's top image starts at the position the
        // previous view left it.
        requireView().findViewById<ImageView>(R.id.iv_top).translationY = -scrollOffset
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy is positive when the list scrolls down. Scrolling down 120 px and then
                    // back up 40 px gives an offset of 80 and a translationY of -80, so the image
                    // moves with the list content.
                    scrollOffset += dy
                    this@MainFragment.view?.findViewById<ImageView>(R.id.iv_top)?.translationY = -scrollOffset
                }
            })

    }


}
