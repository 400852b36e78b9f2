/*
 * Shows the words of one listen-game level, or the weakest words, ordered weakest first. The words
 * come from VocabularyCache: the first 50 of review() when the level id is 0, and byLevel
 * otherwise. Each word's correctRate is filled from its stored listen-game results. The list is
 * then stored and sorted in the activity-scoped VocabularyQuizViewModel and copied into the
 * fragment for a WordSpellReviewAdapter in GAME_LISTEN mode. The header names either the weak-word
 * count or the level, and the AudioPlayback created here is destroyed along with the view.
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
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.VocabularyCache
import app.game.levels.VocabularyQuizViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.ui.adapter.WordSpellReviewAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME

class WordListenGameReviewFragment: Fragment()
{
    private lateinit var adapter: WordSpellReviewAdapter
    private lateinit var player: AudioPlayback
    /**
     * Adapter list: a separate list holding the same word objects as viewModel.words, so adding to
     * or reordering one does not change the other.
     */
    private val vocabularies = ArrayList<GameVocabulary>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player built in onViewCreated, which must have run first because player is
        // lateinit.
        player.destroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_game_review, container, false)

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the host activity, so without one the elvis branch throws
        // IllegalArgumentException.
        activity?.let { activity ->
            player = AudioPlayback(requireContext())
            val viewModel = ViewModelProvider(activity).get(VocabularyQuizViewModel::class.java)

            // Level 0 stands for the 50 weakest words
            val words =
                if (viewModel.levelId == 0L) VocabularyCache.review()
                    .let { it.subList(0, 50.coerceAtMost(it.size)) } else VocabularyCache.byLevel(
                    viewModel.levelId
                )

            // When review() has fewer than 50 words, coerceAtMost keeps the end index at the list
            // size, so 30 words give all 30; each word then gets its correctRate filled in place
            // from its status row.
            val gameVocabularies = words.map {
                val status =
                    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("${PhoneUtil.getKeyLanguage()}-${GAME.GAME_LISTEN}-${it.wordId}")
                if (status != null) {
                    // Correct rate is the share of recorded results that contain a "1"
                    val results = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                    // With no status row or no non-empty entries the rate is left unchanged; for
                    // example "1;1;" gives two entries, both holding a "1", so the rate is 1.0.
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
                it
            }

            // The view model receives its own ArrayList, which is then sorted in place.
            viewModel.words = ArrayList(gameVocabularies)

            // Ascending sort puts the lowest correctRate first, e.g. rates 0.67, 0.0 and 1.0
            // become 0.0, 0.67 and 1.0.
            viewModel.words.sortBy { it.correctRate }

            vocabularies.clear()
            // Filled from the sorted list, so the adapter shows words in the same weakest-first
            // order.
            vocabularies.addAll(viewModel.words)

            adapter =
                if (PhoneUtil.isAsianLan()) WordSpellReviewAdapter(R.layout.item_word_spell_review_section_body, vocabularies, player, GAME.GAME_LISTEN)
                else WordSpellReviewAdapter(R.layout.item_word_spell_review_section_body_en, vocabularies, player, GAME.GAME_LISTEN)

            view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())

            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = adapter

            // A null parent is used because the adapter attaches this view as a header, hence the
            // suppressed InflateParams warning.
            val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.item_word_spell_review_section_header, null)
            headerView.findViewById<TextView>(R.id.tv_header).apply {
                if (viewModel.levelId == 0L) {
                    // The "%s" placeholder gets the real count, which is below 50 when fewer weak
                    // words exist, e.g. 12.
                    text = getString(R.string.the_weakest_top_50).replace("%s", vocabularies.size.toString())
                } else {
                    text = getString(R.string.level) + " " + viewModel.levelId
                }
            }

            adapter.addHeaderView(headerView)
            view.findViewById<AppCompatButton>(R.id.btn_review).setOnClickListener {
                // Starts the listen game with viewModel.words already set and sorted above.
                Navigation.findNavController(it).navigate(ActionOnlyNavDirections(R.id.action_wordListenGameReviewFragment_to_wordListenGameFragment))
            }
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                Navigation.findNavController(it).navigateUp()
            }

            // The shared review layout is given the listen-game background and button drawables.
            view.findViewById<ConstraintLayout>(R.id.root_parent).setBackgroundResource(R.drawable.bg_word_listen_game)
            view.findViewById<AppCompatButton>(R.id.btn_review).setBackgroundResource(R.drawable.bg_game_word_listen_finish_btn)
        } ?: throw IllegalArgumentException("Invalid Activity!")
    }
}
