/*
 * Builds the list of words to review before replaying the choose game and leaves it, weakest
 * first, in the shared view model. Level 0 takes at most 50 entries from getReviewVocabularies;
 * any other level takes getVocabulariesByLevel. Each word's correctRate is filled from stored
 * status, exactly as in the preview. The result is sorted ascending by rate into viewModel.words
 * and copied into the adapter's list. A header shows either the word count for level 0 or the
 * level number.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.getReviewVocabularies
import app.verb.quiz.getVocabulariesByLevel
import app.game.levels.WordPracticeViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.ui.adapter.WordSpellReviewAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import kotlin.math.min

class WordChooseGameReviewFragment : Fragment() {
    private val recycler_view get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)
    private val btn_review get() = requireView().findViewById<View>(R.id.btn_review)
    private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
    private val root_parent get() = requireView().findViewById<View>(R.id.root_parent)


    /**
     * Assigned in onViewCreated after the word list is built, since the adapter is constructed
     * with that list.
     */
    private lateinit var adapter: WordSpellReviewAdapter
    private val vocabularies = ArrayList<GameVocabulary>()
    private lateinit var player: AudioPlayback

    /**
     * Only the audio player needs releasing here; it must have been created in onViewCreated
     * first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player.destroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_game_review, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val hostActivity = activity ?: throw IllegalArgumentException("Invalid Activity!")
        player = AudioPlayback(requireContext())
        // The activity-scoped view model carries both the input level and the output word list for
        // this screen.
        val viewModel = ViewModelProviders.of(hostActivity).get(WordPracticeViewModel::class.java)
        val level = viewModel.currentLevel
        // Level 0 means the weakest words overall, capped at 50
        val list = if (level == 0L) {
            val reviewVocabularies = getReviewVocabularies()
            // min keeps subList in range; with 30 review words it takes all 30, with 80 it takes
            // the first 50.
            reviewVocabularies.subList(0, min(50, reviewVocabularies.size))
        } else {
            getVocabulariesByLevel(level)
        }.map { word ->
            val status = LocalDataDatabase.newInstance().daoSession.getGameWordStatusDao()
                .load("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CHOOSE}-${word.wordId}")
            // Correct rate is the share of successful answers among the last recorded results
            if (status != null) {
                // Given a history "0;1;", the empty trailing piece is filtered out, leaving 2
                // entries with one success, so the rate is 0.5.
                val history = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                if (history.isNotEmpty()) {
                    word.correctRate =
                        history.count { it.contains("1") }.toFloat() / history.size
                }
            }
            word
        }
        // The words are copied into a new ArrayList so they can be sorted in place; sortBy is
        // stable and puts the lowest rate first, e.g. 0.67, 0.0, 1.0 becomes 0.0, 0.67, 1.0.
        viewModel.words = ArrayList(list)
        viewModel.words.sortBy { it.correctRate }
        // The fragment-level list outlives the view, so clearing it first keeps a recreated view
        // from showing duplicates.
        vocabularies.clear()
        vocabularies.addAll(viewModel.words)
        adapter = if (PhoneUtil.isAsianLan()) {
            WordSpellReviewAdapter(R.layout.item_word_spell_review_section_body, vocabularies, player, GAME.GAME_CHOOSE)
        } else {
            WordSpellReviewAdapter(R.layout.item_word_spell_review_section_body_en, vocabularies, player, GAME.GAME_CHOOSE)
        }
        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        recycler_view.adapter = adapter
        val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.item_word_spell_review_section_header, null)
        val tvHeader = headerView.findViewById<TextView>(R.id.tv_header)
        // This compares the same currentLevel as the local variable level, so the header matches
        // the list branch above.
        if (viewModel.currentLevel == 0L) {
            val rString = getString(R.string.the_weakest_top_50)
            // The %s placeholder is replaced with the actual list size, which can be below 50 when
            // fewer review words exist.
            tvHeader.text = rString.replace("%s", vocabularies.size.toString())
        } else {
            tvHeader.text = "${getString(R.string.level)} $level"
        }
        adapter.addHeaderView(headerView)
        // Review leads to the game fragment, with viewModel.words already holding the sorted list.
        btn_review.setOnClickListener {
            Navigation.findNavController(it)
                .navigate(ActionOnlyNavDirections(R.id.action_wordChooseGameReviewFragment_to_wordChooseGameFragment))
        }
        iv_close.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        root_parent.setBackgroundResource(R.drawable.bg_word_choose_game_index)
        btn_review.setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)

    }
}
