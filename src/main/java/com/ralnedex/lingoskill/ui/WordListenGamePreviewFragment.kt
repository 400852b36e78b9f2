/*
 * Shows a preview list of the words in one listening-game level before play starts. When the view
 * is created, it reads the level id from the activity-scoped VocabularyQuizViewModel. It loads the
 * words whose CategoryThreeValue matches that id and fills in each word's correctRate from its
 * stored listen-game results. The list feeds a WordSpellPreviewAdapter in GAME_LISTEN mode, with a
 * header showing the level number. The fragment creates the AudioPlayback and destroys it in
 * onDestroyView, and its play and close buttons navigate forward or back.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.game.levels.VocabularyQuizViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.ui.adapter.WordSpellPreviewAdapter
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME

class WordListenGamePreviewFragment: Fragment()
{
    /**
     * Built in onViewCreated only after the word list is ready; which item layout it uses depends
     * on PhoneUtil.isAsianLan().
     */
    private lateinit var adapter: WordSpellPreviewAdapter
    /**
     * Created in onViewCreated and handed to the adapter; onDestroyView releases it, so it lives
     * only as long as the view and needs onViewCreated to have run first, as it is lateinit.
     */
    private lateinit var player: AudioPlayback
    /**
     * Backing list owned by the fragment and passed to the adapter; it is cleared before each
     * refill so a recreated view does not list the words twice.
     */
    private val vocabularies: MutableList<GameVocabulary> = mutableListOf()

    private val disposable = AndroidDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        player.destroy()
        disposable.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_game_preview, container, false)

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup needs a host activity because the view model is scoped to it; with no activity
        // the elvis branch throws IllegalArgumentException.
        activity?.let { activity ->
            player = AudioPlayback(requireContext())
            val viewModel = ViewModelProvider(activity).get(VocabularyQuizViewModel::class.java)
            view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
            vocabularies.clear()

            // Takes only the words whose CategoryThreeValue (the listen level) equals the chosen level.
            val gameVocabularies = GameDbHelper.getInstance().daoSession.gameVocabularyDao
                .queryBuilder().where(GameVocabularyDao.Properties.CategoryThreeValue.eq(viewModel.levelId))
                .list()
                .map {
                    // Status rows are keyed by language, game type and word id joined with dashes,
                    // so each language keeps its own listen-game history for a word.
                    val status =
                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                            "${PhoneUtil.getKeyLanguage()}-${GAME.GAME_LISTEN}-${it.wordId}"
                        )
                    if (status != null) {
                        // Correct rate is the share of recorded results that contain a "1"
                        val results = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                        // With no status row or an empty result string, correctRate keeps whatever
                        // value the object already had; for example "1;0;1;" gives three entries,
                        // two holding a "1", so the rate is 2/3, about 0.67.
                        if (results.isNotEmpty()) {
                            var correct = 0L
                            results.forEach {
                                if (it.contains("1")) {
                                    correct++
                                }
                            }
                            it.correctRate = correct.toFloat() / results.size
                        }
                    }
                    // The map hands back the same vocabulary objects it received, changed in
                    // place.
                    it
                }

            vocabularies.addAll(gameVocabularies)

            adapter =
                if (PhoneUtil.isAsianLan()) WordSpellPreviewAdapter(R.layout.item_word_spell_preview_adapter, vocabularies, player, GAME.GAME_LISTEN)
                else WordSpellPreviewAdapter(R.layout.item_word_spell_preview_adapter_en, vocabularies, player, GAME.GAME_LISTEN)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = adapter

            // Inflated with a null parent because the adapter attaches it as a header, which is
            // why the InflateParams lint warning is suppressed.
            val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.item_preview_header, null)
            // Shows the localized level label followed by the number, e.g. level id 3 gives the
            // label then " 3".
            headerView.findViewById<TextView>(R.id.tv_change_group).text = "${getString(R.string.level)} ${viewModel.levelId}"
            adapter.addHeaderView(headerView)
            view.findViewById<AppCompatButton>(R.id.btn_play).setOnClickListener {
                // Moves on to the listen game screen; the close icon below instead pops this
                // screen off the back stack.
                Navigation.findNavController(it).navigate(ActionOnlyNavDirections(R.id.action_wordListenGamePreviewFragment_to_wordListenGameFragment))
            }
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                Navigation.findNavController(it).navigateUp()
            }


            // The shared preview layout is given the listen-game background and button drawables
            // here.
            view.findViewById<ConstraintLayout>(R.id.root_parent).setBackgroundResource(R.drawable.bg_word_listen_game)
            view.findViewById<AppCompatButton>(R.id.btn_play).setBackgroundResource(R.drawable.bg_game_word_listen_finish_btn)
        } ?: throw IllegalArgumentException("Invalid Activity!")
    }
}
