/*
 * Builds the game tiles for a section screen and holds the finished sections in LiveData.
 * buildPracticeItems returns a fixed three-item list. buildGameItems chooses its tiles from two
 * longs read from MMKV: keyLanguage, default -1, and locateLanguage, default 3. It first tests
 * exact pairs of those values, and each match returns a fixed list at once. Otherwise it falls
 * through to a general path that adds grammar, verb, particle and gender tiles, one rule each.
 * Neither builder writes to data, so filling it is left to the code that uses these lists.
 */
package app.game.levels

import android.graphics.Color
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameItem
import com.ralnedex.lingoskill.`object`.GameItemSection
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The only state is data. Each builder call creates a new list and new GameItem objects, so a
 * caller may change a returned list without affecting later calls.
 */
class GameSectionViewModel : ViewModel() {

    /**
     * Null until MainFragment first builds the sections; it then stays for the activity's life.
     */
    var data: MutableLiveData<List<GameItemSection>>? = null

    /**
     * Returns the choose, listen and spell tiles in that order, and reads no stored setting.
     */
    fun buildPracticeItems(): MutableList<GameItem> {
        // Every GameItem in this file takes four drawable ids, two colours parsed from #RRGGBB
        // strings into opaque ARGB ints, a string id and a GAME constant, in that order.
        return mutableListOf(
            GameItem(
                R.drawable.main_section_item_game_choose_icon_click,
                R.drawable.main_section_item_game_choose_icon_grey_click,
                R.drawable.main_section_item_game_read,
                R.drawable.main_section_item_game_choose_bg,
                Color.parseColor("#f6403e"),
                Color.parseColor("#fb605d"),
                R.string.acquisition,
                GAME.GAME_CHOOSE
            ),
            GameItem(
                R.drawable.main_section_item_game_listen_icon_click,
                R.drawable.main_section_item_game_listen_icon_grey_click,
                R.drawable.main_section_item_game_listen,
                R.drawable.main_section_item_game_listen_bg,
                Color.parseColor("#366aff"),
                Color.parseColor("#428eff"),
                R.string.retention,
                GAME.GAME_LISTEN
            ),
            GameItem(
                R.drawable.main_section_item_game_spell_icon_click,
                R.drawable.main_section_item_game_spell_icon_grey_click,
                R.drawable.main_section_item_game_write,
                R.drawable.main_section_item_game_spell_bg,
                Color.parseColor("#ff7d59"),
                Color.parseColor("#ff9955"),
                R.string.spelling,
                GAME.GAME_SPELL
            )
        )
    }

    /**
     * Each condition below reads MMKV again rather than caching the two values. So the defaults,
     * -1 for keyLanguage and 3 for locateLanguage, are repeated in every read and must be changed
     * together. The exact-pair checks return early and are tested top to bottom, so they must stay
     * ahead of the general path, which would otherwise add more tiles. Example: with nothing
     * stored the pair is (-1,3) and no early check matches. The general path then yields grammar,
     * verb with the conjugations title and particle with the default title, and no gender tile.
     */
    fun buildGameItems(): MutableList<GameItem> {
        var items = ArrayList<GameItem>()
        // This check and the next two return the list still empty for the pairs (4,1), (2,6) and
        // (1,4), written as (keyLanguage, locateLanguage). Those combinations get no game tiles at
        // all.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 4L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L) {
            return items
        }
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6L) {
            return items
        }
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
            return items
        }
        // Pair (2,4) stops after grammar and verb, so it gets no particle tile. On the general
        // path key 2 would get one. Its verb title here is conjugations, not the sea_of_predicates
        // title the general path gives key 2.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
            // Grammar
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
            // Verb Conjugation
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_verb_icon_click,
                    R.drawable.main_section_item_game_verb_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_verb_bg,
                    Color.parseColor("#0b90f0"),
                    Color.parseColor("#44c3f9"),
                    R.string.conjugations,
                    GAME.GAME_VERB
                )
            )
            return items
        }
        // Pair (1,5) gets only the grammar tile. On the general path key 1 would also get verb and
        // particle tiles.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            // Grammar
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
            return items
        }

        // Pair (2,5) gets the same list as (2,4): grammar, then verb with the conjugations title,
        // and no particle tile.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            // Grammar
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
            // Verb Conjugation
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_verb_icon_click,
                    R.drawable.main_section_item_game_verb_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_verb_bg,
                    Color.parseColor("#0b90f0"),
                    Color.parseColor("#44c3f9"),
                    R.string.conjugations,
                    GAME.GAME_VERB
                )
            )
            return items
        }

        // Pair (0,4) gets grammar plus gender with the _cn title. Without this branch, key 0 with
        // locale 4 would reach the general path and get grammar alone, because gender there needs
        // locale 3, 1, 5, 2, 10 or 8.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
            // Grammar
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
            // Gender
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_space_icon_click,
                    R.drawable.main_section_item_game_space_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_space_bg,
                    Color.parseColor("#b741f7"),
                    Color.parseColor("#b23ef4"),
                    R.string.gender_game_title_cn,
                    GAME.GAME_GENDER
                )
            )
            return items
        }

        // Pair (5,1) returns grammar, verb, gender, particle. The general path would give the same
        // four tiles with the same titles, but with particle before gender, so this branch only
        // changes their order.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L) {
            // Grammar
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
            // Verb Conjugation
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_verb_icon_click,
                    R.drawable.main_section_item_game_verb_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_verb_bg,
                    Color.parseColor("#0b90f0"),
                    Color.parseColor("#44c3f9"),
                    R.string.conjugations,
                    GAME.GAME_VERB
                )
            )
            // Gender
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_space_icon_click,
                    R.drawable.main_section_item_game_space_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_space_bg,
                    Color.parseColor("#b741f7"),
                    Color.parseColor("#b23ef4"),
                    R.string.gender_game_title,
                    GAME.GAME_GENDER
                )
            )
            // Particle comes last in this branch, after gender.
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_particle_icon_click,
                    R.drawable.main_section_item_game_particle_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_particle_bg,
                    Color.parseColor("#f445b8"),
                    Color.parseColor("#f74fbe"),
                    R.string.auxiliary_game_title,
                    GAME.GAME_AUXILIARY
                )
            )
            return items
        }

        // Pairs (0,11) and, below, (0,6) give the same grammar-plus-gender list as (0,4).
        // arrayOf(x).contains(v) with one element is just v == x.
        if (arrayOf(0L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) && arrayOf(11L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))
        ) {
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_space_icon_click,
                    R.drawable.main_section_item_game_space_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_space_bg,
                    Color.parseColor("#b741f7"),
                    Color.parseColor("#b23ef4"),
                    R.string.gender_game_title_cn,
                    GAME.GAME_GENDER
                )
            )
            return items
        }

        // Same two tiles, grammar then gender with the _cn title, for locale 6.
        if (arrayOf(0L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) && arrayOf(6L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))
        ) {
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_space_icon_click,
                    R.drawable.main_section_item_game_space_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_space_bg,
                    Color.parseColor("#b741f7"),
                    Color.parseColor("#b23ef4"),
                    R.string.gender_game_title_cn,
                    GAME.GAME_GENDER
                )
            )
            return items
        }

        // Pair (3,11) returns verb with the conjugations title, then particle with the default
        // title, and no grammar tile.
        if (arrayOf(3L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) && arrayOf(11L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))
        ) {
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_verb_icon_click,
                    R.drawable.main_section_item_game_verb_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_verb_bg,
                    Color.parseColor("#0b90f0"),
                    Color.parseColor("#44c3f9"),
                    R.string.conjugations,
                    GAME.GAME_VERB
                )
            )
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_particle_icon_click,
                    R.drawable.main_section_item_game_particle_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_particle_bg,
                    Color.parseColor("#f445b8"),
                    Color.parseColor("#f74fbe"),
                    R.string.auxiliary_game_title,
                    GAME.GAME_AUXILIARY
                )
            )
            return items
        }

        // The general path starts here. For keys 4, 5 and 6 with locale 3, verb comes before
        // grammar. Every other pair goes to the else branch, which puts grammar first. Example:
        // (4,3) ends as verb, grammar, particle, and (5,3) ends as verb, grammar, particle,
        // gender.
        if (arrayOf(4L, 5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 3L
        ) {
            // Verb Conjugation
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_verb_icon_click,
                    R.drawable.main_section_item_game_verb_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_verb_bg,
                    Color.parseColor("#0b90f0"),
                    Color.parseColor("#44c3f9"),
                    R.string.conjugations,
                    GAME.GAME_VERB
                )
            )
            // Grammar
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_grammar_icon_click,
                    R.drawable.main_section_item_game_grammar_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_grammar_bg,
                    Color.parseColor("#0FBACD"),
                    Color.parseColor("#15C3D7"),
                    R.string.correction,
                    GAME.GAME_GRAMMAR
                )
            )
        } else {
            // Only key 3 skips the grammar tile.
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 3L) {
                // Grammar
                items.add(
                    GameItem(
                        R.drawable.main_section_item_game_grammar_icon_click,
                        R.drawable.main_section_item_game_grammar_icon_grey_click,
                        R.drawable.main_section_item_game_write,
                        R.drawable.main_section_item_game_grammar_bg,
                        Color.parseColor("#0FBACD"),
                        Color.parseColor("#15C3D7"),
                        R.string.correction,
                        GAME.GAME_GRAMMAR
                    )
                )
            }

            // Only key 0 skips the verb tile. So key 0 on the general path ends with either
            // grammar alone or grammar plus gender.
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L) {
                // Verb Conjugation
                items.add(
                    GameItem(
                        R.drawable.main_section_item_game_verb_icon_click,
                        R.drawable.main_section_item_game_verb_icon_grey_click,
                        R.drawable.main_section_item_game_write,
                        R.drawable.main_section_item_game_verb_bg,
                        Color.parseColor("#0b90f0"),
                        Color.parseColor("#44c3f9"),
                        when {
                            // Key 2 gets the sea_of_predicates title; every other key reaching
                            // here gets conjugations.
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L -> R.string.sea_of_predicates
                            else -> R.string.conjugations
                        },
                        GAME.GAME_VERB
                    )
                )
            }
        }

        // Key 0 never gets a particle tile on the general path. Every other key does, including
        // the unset value -1.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {

        } else {
            // Particle is added after grammar and verb and before any gender tile.
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_particle_icon_click,
                    R.drawable.main_section_item_game_particle_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_particle_bg,
                    Color.parseColor("#f445b8"),
                    Color.parseColor("#f74fbe"),
                    when {
                        // Key 1 or key 2 with a locale other than 3 gets its own title. Locale 3,
                        // or any other key, falls back to auxiliary_game_title. Example: (1,2)
                        // uses the _jp title, while (1,3) and (2,3) use the plain one.
                        MMKV.defaultMMKV().decodeLong(
                            "keyLanguage",
                            -1L
                        ) == 1L && MMKV.defaultMMKV().decodeLong(
                            "locateLanguage",
                            3L
                        ) != 3L -> R.string.auxiliary_game_title_jp
                        MMKV.defaultMMKV().decodeLong(
                            "keyLanguage",
                            -1L
                        ) == 2L && MMKV.defaultMMKV().decodeLong(
                            "locateLanguage",
                            3L
                        ) != 3L -> R.string.auxiliary_game_title_kr
                        else -> R.string.auxiliary_game_title
                    },
                    GAME.GAME_AUXILIARY
                )
            )
        }

        // Key 0 gets the gender tile with the _cn title only for locales 3, 1, 5, 2, 10 and 8.
        // Keys 5 and 6 get it with the plain title for any locale that reaches here, and all other
        // keys get none. Example: (0,3) ends as grammar, gender; (0,7) ends as grammar alone.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L
            && (MMKV.defaultMMKV().decodeLong(
                "locateLanguage",
                3L
            ) == 3L || MMKV.defaultMMKV().decodeLong(
                "locateLanguage",
                3L
            ) == 1L || MMKV.defaultMMKV().decodeLong(
                "locateLanguage",
                3L
            ) == 5L || MMKV.defaultMMKV().decodeLong(
                "locateLanguage",
                3L
            ) == 2L || MMKV.defaultMMKV().decodeLong(
                "locateLanguage",
                3L
            ) == 10L || MMKV.defaultMMKV().decodeLong(
                "locateLanguage",
                3L
            ) == 8L)
        ) {
            // Gender
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_space_icon_click,
                    R.drawable.main_section_item_game_space_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_space_bg,
                    Color.parseColor("#b741f7"),
                    Color.parseColor("#b23ef4"),
                    R.string.gender_game_title_cn,
                    GAME.GAME_GENDER
                )
            )
        } else if (arrayOf(5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
        ) {
            // Gender
            items.add(
                GameItem(
                    R.drawable.main_section_item_game_space_icon_click,
                    R.drawable.main_section_item_game_space_icon_grey_click,
                    R.drawable.main_section_item_game_write,
                    R.drawable.main_section_item_game_space_bg,
                    Color.parseColor("#b741f7"),
                    Color.parseColor("#b23ef4"),
                    R.string.gender_game_title,
                    GAME.GAME_GENDER
                )
            )
        }

        // The returned list keeps insertion order, so the order of the add calls above is the
        // order callers receive.
        return items
    }

}
