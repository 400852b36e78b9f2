/*
 * Handles a tap on a game entry. It schedules navigation to that game's index screen 300 ms later
 * on the main thread, then at once records the choice in MMKV. Every key is prefixed by the
 * current keyLanguage value, or -1 when unset, so each language keeps its own last section game,
 * last entered game and list of entered games. The records are written before the delayed
 * navigation fires.
 */
package app.game.ui2

import android.view.View
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameItem
import com.ralnedex.lingoskill.ui.adapter.MainSectionAdapter
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import androidx.navigation.Navigation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class MainSectionClickListener(val adapter: MainSectionAdapter, val item: GameItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The timer runs on an io thread, and observeOn moves the emission to the main thread,
        // where navigation has to happen.
        Observable.timer(300L, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {

                    override fun accept(t: Long) {
                        // A type with no branch here navigates nowhere, but it is still recorded
                        // below.
                        when (item.type) {
                            GAME.GAME_CHOOSE -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_wordChooseGameIndexFragment, null)
                            GAME.GAME_LISTEN -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_wordListenGameIndexFragment, null)
                            GAME.GAME_SPELL -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_wordSpellGameIndexFragment, null)
                            GAME.GAME_GRAMMAR -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_grammarGameIndexFragment, null)
                            GAME.GAME_VERB -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_verbGameIndexFragment, null)
                            GAME.GAME_AUXILIARY -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_auxiliaryGameIndexFragment, null)
                            GAME.GAME_GENDER -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_genderGameIndexFragment, null)
                            GAME.GAME_PHRASE -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_brickGameIndexFragment, null)
                            GAME.GAME_SENTENCE -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_sentenceGameIndexFragment, null)
                            GAME.GAME_CTONE -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_CTOneGameIndexFragment, null)
                            GAME.GAME_CTTWO -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_CTTwoGameIndexFragment, null)
                            GAME.GAME_CTTHREE -> Navigation.findNavController(adapter.containerView).navigate(R.id.action_mainFragment_to_CTThreeGameIndexFragment, null)
                        }
                    }
                })

        // Stores the chosen type as this section's game, keyed by adapter.sectionType.
        MMKV.defaultMMKV().encode("${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-section-${adapter.sectionType}", item.type)
        MMKV.defaultMMKV().encode("${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-last-enter-game", item.type)
        // Languages 4, 5 and 6 with locate language 3 start the list with the verb game
        var enterArray = MMKV.defaultMMKV().decodeString("${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-enter-game-array",
                "${if (arrayOf(4L, 5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                        && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 3L) GAME.GAME_VERB else GAME.GAME_CHOOSE};")
        // The stored list is semicolon-terminated, e.g. 3;7;, so split yields 3, 7 and an empty
        // string. Matching is on whole entries, so type 1 does not match 12. If the type is
        // already listed, nothing is written.
        if (!enterArray.split(";").contains(item.type.toString())) {
            // Appends with a trailing semicolon to keep the format, so 3;7; plus type 12 becomes
            // 3;7;12;.
            enterArray += "${item.type};"
            // Written only when something was added. If the tapped type equals the default first
            // entry, that default is not persisted yet.
            MMKV.defaultMMKV().encode("${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-enter-game-array", enterArray)
        }
    }
}
