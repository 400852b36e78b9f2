/*
 * Shows the word list for one spell-game level before play starts, taking the level id from the
 * activity-scoped WordSpellGameViewModel. onViewCreated loads that level's game vocabulary rows
 * and gives each a correct rate from its stored spell-game status. It then hands the list to a
 * WordSpellPreviewAdapter under a level header. Two shared listeners either move on to the spell
 * game or go back. The audio player is created in onViewCreated and released in onDestroyView, so
 * those two calls must stay paired.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.game.levels.WordSpellGameViewModel
import com.ralnedex.lingoskill.unity.ArgHelper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.ui.adapter.WordSpellPreviewAdapter
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME

class WordSpellGamePreviewFragment : Fragment() {
    /**
     * Each getter looks the view up again through requireView, so these work only between
     * onViewCreated and onDestroyView and throw outside that window.
     */
    private val recycler_view get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)
    private val btn_play get() = requireView().findViewById<View>(R.id.btn_play)
    private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
    private val root_parent get() = requireView().findViewById<View>(R.id.root_parent)
    private val disposable = AndroidDisposable()
    /**
     * This is the adapter's backing list. It is cleared before filling, so a recreated view does
     * not append a second copy of the words.
     */
    val vocabularies = ArrayList<GameVocabulary>()
    lateinit var adapter: WordSpellPreviewAdapter
    /**
     * Assigned in onViewCreated. onDestroyView calls destroy on it, which throws if the view is
     * torn down before assignment.
     */
    lateinit var player: AudioPlayback

    override fun onDestroyView() {
        super.onDestroyView()
        player.destroy()
        disposable.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game_preview, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val act = activity ?: throw IllegalArgumentException("Invalid Activity!")
        player = AudioPlayback(requireContext())

        val vm = ViewModelProvider(act).get(WordSpellGameViewModel::class.java)

        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        vocabularies.clear()
        // Keeps only rows whose CategoryFourValue equals the view model's level id, then sets each
        // row's rate in place before adding it.
        vocabularies.addAll(
            GameDbHelper.newInstance().daoSession.gameVocabularyDao
                .queryBuilder()
                .where(GameVocabularyDao.Properties.CategoryFourValue.eq(vm.requestId))
                .list()
                .map { gameVocabulary ->
                    val builder = StringBuilder()
                    ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
                    // The status key is the prefix written by appendKeyLanguage, then the
                    // spell-game constant, then the word id, joined by dashes. For example, prefix
                    // P and word id 42 give "P-<GAME_SPELL>-42".
                    val key = builder.append('-').append(GAME.GAME_SPELL).append('-').append(gameVocabulary.wordId).toString()
                    // A null result means the word has no stored status, and its correctRate stays
                    // as loaded.
                    val wordState = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(key)
                    if (wordState != null) {
                        // Correct rate is the share of successful attempts among the recorded results
                        val lrs = wordState.lastThreeResult.split(";").filter {
                            // Dropping empty pieces absorbs a trailing separator. "1;0;1;" splits
                            // into four pieces but counts as three results, two of them correct,
                            // so the rate is about 0.67.
                            it.isNotEmpty()
                        }
                        if (lrs.isNotEmpty()) {
                            val correctCount = lrs.count { it.contains("1") }
                            gameVocabulary.correctRate = correctCount.toFloat() / lrs.size
                        }
                    }
                    gameVocabulary
                }
        )
        // Asian-language users get a different row layout; the list, player and game type stay the
        // same.
        adapter = if (PhoneUtil.isAsianLan()) {
            WordSpellPreviewAdapter(R.layout.item_word_spell_preview_adapter, vocabularies, player, GAME.GAME_SPELL)
        } else {
            WordSpellPreviewAdapter(R.layout.item_word_spell_preview_adapter_en, vocabularies, player, GAME.GAME_SPELL)
        }
        recycler_view.adapter = adapter

        // Inflated without a parent, hence the suppressed InflateParams lint warning; the adapter
        // then shows it as its header.
        val header = LayoutInflater.from(requireContext()).inflate(R.layout.item_preview_header, null)
        val tvChangeGroup = header.findViewById<TextView>(R.id.tv_change_group)
        tvChangeGroup.text = "${getString(R.string.level)} ${vm.requestId}"
        adapter.addHeaderView(header)

        btn_play.setOnClickListener(PreviewClickListener.startListener)
        iv_close.setOnClickListener(PreviewClickListener.closeListener)

        root_parent.setBackgroundResource(R.drawable.bg_word_spell_game_reverse)
        btn_play.setBackgroundResource(R.drawable.bg_game_word_spell_finish_btn)
    }

    /**
     * One class serves both buttons and picks its action from the constructor type. 0 follows the
     * nav action to the spell game, 1 navigates up, and any other value throws. The two instances
     * live in the companion and are shared by every fragment instance.
     */
    class PreviewClickListener(private val type: Int) : View.OnClickListener {
        companion object {
            val startListener = PreviewClickListener(0)
            val closeListener = PreviewClickListener(1)
        }

        override fun onClick(view: View) {
            when (type){
                0 -> Navigation.findNavController(view).navigate(ActionOnlyNavDirections(R.id.action_wordSpellGamePreviewFragment_to_wordSpellGameFragment))
                1 -> Navigation.findNavController(view).navigateUp()
                else -> throw NullPointerException()
            }
        }
    }
}
