/*
 * Builds the spell-game review list. When the level id is 0 it takes a capped list from
 * VocabularyRepository.review; otherwise it takes one level's words. Each word gets a correct rate
 * from its stored spell-game status. The list is then sorted from lowest to highest rate and
 * stored in the activity-scoped WordSpellGameViewModel, and a copy backs the
 * WordSpellReviewAdapter. The header shows the list size or the level, the review button moves on
 * to the spell game, and the close button goes back.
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
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.VocabularyRepository
import app.game.levels.WordSpellGameViewModel
import com.ralnedex.lingoskill.unity.ArgHelper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.ui.adapter.WordSpellReviewAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import java.util.Comparator

class WordSpellGameReviewFragment : Fragment() {
    /**
     * These lookups go through requireView, so they are valid only while the fragment's view
     * exists.
     */
    private val recycler_view get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)
    private val btn_review get() = requireView().findViewById<View>(R.id.btn_review)
    private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
    private val root_parent get() = requireView().findViewById<View>(R.id.root_parent)
    /**
     * Mirrors vm.words after sorting. It must be refilled before the adapter is built, since the
     * adapter reads from it.
     */
    val vocabularies = ArrayList<GameVocabulary>()
    lateinit var adapter: WordSpellReviewAdapter
    lateinit var player: AudioPlayback

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player created in onViewCreated; that assignment must happen first or this
        // access throws.
        player.destroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_game_review, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val act = activity ?: throw IllegalArgumentException("Invalid Activity!")
        player = AudioPlayback(requireContext())

        val vm = ViewModelProvider(act).get(WordSpellGameViewModel::class.java)

        // Request id 0 means the weakest words overall, limited to the first 50
        val words = if (vm.requestId == 0L) {
            VocabularyRepository.review().run {
                // minOf keeps subList in bounds when fewer than 50 words come back. With 30 words
                // it takes indices 0 to 29; with 80 it takes 0 to 49.
                subList(0, minOf(50, size))
            }
        } else {
            VocabularyRepository.byLevel(vm.requestId)
        }

        for (v in words) {
            val builder = StringBuilder()
            ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
            // Same key layout as the preview screen (language prefix, game constant and word id
            // joined by dashes), so both screens read the same status record.
            val key = builder.append('-').append(GAME.GAME_SPELL).append('-').append(v.wordId).toString()
            val wordState = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(key)
            if (wordState != null) {
                // Only non-empty pieces count, so "0;1;" gives two results, one correct, and a
                // rate of 0.5. Words with no record or no results keep their loaded correctRate.
                val lrs = wordState.lastThreeResult.split(";").filter {
                    it.isNotEmpty()
                }
                if (lrs.isNotEmpty()) {
                    val correctCount = lrs.count { it.contains("1") }
                    v.correctRate = correctCount.toFloat() / lrs.size
                }
            }
        }
        // Copying into a new ArrayList gives the view model its own mutable list, separate from
        // the subList view. Sorting it therefore leaves the repository's list untouched.
        vm.words = ArrayList(words)
        vm.words.apply {
            // Sorting ascending puts the least accurately answered words at the top of the review.
            if (size > 1) sortWith(ReviewRateComparator())
        }

        vocabularies.clear()
        vocabularies.addAll(vm.words)
        adapter = if (PhoneUtil.isAsianLan()) {
            WordSpellReviewAdapter(R.layout.item_word_spell_review_section_body, vocabularies, player, GAME.GAME_SPELL)
        } else {
            WordSpellReviewAdapter(R.layout.item_word_spell_review_section_body_en, vocabularies, player, GAME.GAME_SPELL)
        }
        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        recycler_view.adapter = adapter

        val header = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_word_spell_review_section_header, null)
        val tvHeader = header.findViewById<TextView>(R.id.tv_header)
        if (vm.requestId == 0L){
            // The placeholder is replaced by hand with the real count, which is at most 50.
            tvHeader.text = getString(R.string.the_weakest_top_50).replace("%s", vocabularies.size.toString())
        } else {
            tvHeader.text = "${getString(cn.lingodeer.plus.R.string.level)} ${vm.requestId}"
        }
        adapter.addHeaderView(header)

        btn_review.setOnClickListener(ReviewClickListener.startListener)
        iv_close.setOnClickListener(ReviewClickListener.closeListener)

        root_parent.setBackgroundResource(R.drawable.bg_word_spell_game_reverse)
        btn_review.setBackgroundResource(R.drawable.bg_game_word_spell_finish_btn)
    }

    /**
     * Compares correctRate alone in ascending order. sortWith on a list is stable, so words with
     * equal rates keep their loaded order.
     */
    class ReviewRateComparator : Comparator<GameVocabulary> {
        override fun compare(o1: GameVocabulary, o2: GameVocabulary): Int {
            return compareValues(o1.correctRate, o2.correctRate)
        }
    }

    /**
     * Type 0 follows the nav action from review to the spell game, type 1 navigates up, and any
     * other type throws. Both instances are shared through the companion.
     */
    class ReviewClickListener(private val type: Int) : View.OnClickListener {
        companion object {
            val startListener = ReviewClickListener(0)
            val closeListener = ReviewClickListener(1)
        }

        override fun onClick(view: View) {
            when (type){
                0 -> Navigation.findNavController(view).navigate(ActionOnlyNavDirections(R.id.action_wordSpellGameReviewFragment_to_wordSpellGameFragment))
                1 -> Navigation.findNavController(view).navigateUp()
                else -> throw NullPointerException()
            }
        }
    }
}
