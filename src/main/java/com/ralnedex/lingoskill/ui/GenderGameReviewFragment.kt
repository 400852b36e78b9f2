/*
 * Shows the end-of-round review for the gender game. onViewCreated picks the words to review: when
 * the activity-scoped WordGameViewModel's sessionId is 0 it takes the first 50 from
 * GenderRepository.review(), otherwise it takes that level's words. It gives each word the share
 * of correct answers among its stored results and sorts them so the lowest rate comes first. The
 * sorted list is written to the ViewModel's words and copied into gameList, which backs a
 * GenderGameReviewAdapter whose header shows the count or the level. The two buttons share static
 * listeners, and the AudioPlayback handed to the adapter is destroyed with the view.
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
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.GenderRepository
import app.verb.quiz.LocalDataDatabase
import app.game.levels.WordGameViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.ui.adapter.GenderGameReviewAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import java.util.Collections
import kotlin.math.min

class GenderGameReviewFragment : Fragment() {
    private lateinit var adapter: GenderGameReviewAdapter
    private val gameList = ArrayList<GameGender>()
    private lateinit var audioPlayer: AudioPlayback
    /**
     * audioPlayer is the instance created in onViewCreated and shared with the adapter, so it is
     * released here together with the view that uses it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        audioPlayer.destroy()
    }

    /**
     * The constructor is private, so the only instances are the two in the companion. Each one
     * looks up the NavController from the clicked view, so one instance can be attached to any
     * number of views.
     */
    class ReviewNavigationListener private constructor(private val action: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                REVIEW_ACTION -> {
                    Navigation.findNavController(view)
                        .navigate(R.id.action_genderGameReviewFragment_to_genderGameFragment, null)
                }
                CLOSE_ACTION -> {
                    Navigation.findNavController(view).navigateUp()
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            private const val REVIEW_ACTION = 0
            private const val CLOSE_ACTION = 1
            val reviewAction: ReviewNavigationListener = ReviewNavigationListener(REVIEW_ACTION)
            val closeAction: ReviewNavigationListener = ReviewNavigationListener(CLOSE_ACTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game_review, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity ?: throw IllegalArgumentException("Invalid Activity!")
        audioPlayer = AudioPlayback(requireContext())
        val viewModel = ViewModelProvider(activity).get(WordGameViewModel::class.java)
        val sessionId = viewModel.sessionId
        // Without a level, review the first 50 stored words
        val sessionData = if (sessionId == 0L) {
            val all = GenderRepository.review()
            all.subList(0, min(50, all.size))
        } else {
            GenderRepository.byLevel(sessionId)
        }
        // The initial capacity matches the size of the loaded words when they form a Collection,
        // and falls back to 10 otherwise.
        val holders = ArrayList<GameGender>(if (sessionData is Collection<*>) sessionData.size else 10)
        for (word in sessionData) {
            // The key-language code is read from MMKV's "keyLanguage" entry, which defaults to -1,
            // and is mapped through PhoneUtil for each word.
            val keyLanguage = buildString {
                append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
            }
            // The status row key combines language, game type and word id, so a word with wordId
            // 42 gets a key ending in "-42".
            val key = "$keyLanguage-${GAME.GAME_GENDER}-${word.wordId}"
            val wordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(key)
            if (wordStatus != null) {
                // Stored results are ';'-separated, and empty pieces are dropped. An entry
                // starting with "1" counts as correct: for example, "1;0;1;" gives 2 of 3, a rate
                // of about 0.667. Words with no status row or no entries keep their existing
                // correctRate.
                val split = wordStatus.lastThreeResult.split(";")
                val nonEmpty = split.filter { it.isNotEmpty() }
                if (nonEmpty.isNotEmpty()) {
                    val correct = nonEmpty.count { it.startsWith("1") }
                    word.correctRate = correct.toFloat() / nonEmpty.size
                }
            }
            holders += word
        }
        // The list returned by viewModel.words is sorted in place, and gameList is then filled
        // from viewModel.words, so the adapter shows the order the ViewModel holds.
        val sentences = ArrayList(holders)
        viewModel.words = sentences
        val words = viewModel.words
        if(words.size > 1) {
            // The sort is ascending, so rates 0.67, 0.0 and 1.0 become 0.0, 0.67 and 1.0, putting
            // the weakest words at the top.
            Collections.sort(words, CorrectRateComparator())
        }
        // gameList is a fragment field that survives view recreation, so it is cleared to avoid
        // showing duplicate rows when onViewCreated runs again.
        gameList.clear()
        gameList.addAll(viewModel.words)
        adapter = GenderGameReviewAdapter(
            R.layout.item_word_spell_review_section_body_gender_sentence,
            gameList,
            audioPlayer
        )
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The header is inflated without a parent, which is why the InflateParams lint warning is
        // suppressed; the adapter supplies the parent when the header is added.
        val inflate =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.item_word_spell_review_section_header, null)
        val tv = inflate.findViewById<TextView>(R.id.tv_header)
        if (sessionId == 0L) {
            // The literal "%s" is replaced with the real count, which is at most 50 on this
            // branch; for example, 37 stored words give "37".
            tv.text = getString(R.string.the_weakest_top_50)
                .replace(oldValue = "%s", newValue = gameList.size.toString())
        } else {
            // The level label is followed directly by the session id, for example the label and
            // then 3.
            tv.text = "${getString(R.string.level)}$sessionId"
        }
        adapter.addHeaderView(inflate)
        view.findViewById<AppCompatButton>(R.id.btn_review)
            .setOnClickListener(ReviewNavigationListener.reviewAction)
        view.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(ReviewNavigationListener.closeAction)
        view.findViewById<ConstraintLayout>(R.id.root_parent)
            .setBackgroundResource(R.drawable.bg_gender_game)
        view.findViewById<AppCompatButton>(R.id.btn_review)
            .setBackgroundResource(R.drawable.bg_gender_game_finish_btn)
    }

    /**
     * Ascending order by correctRate, using compareValues on the two rates.
     */
    class CorrectRateComparator : Comparator<GameGender> {
        override fun compare(left: GameGender, right: GameGender): Int {
            return compareValues(left.correctRate, right.correctRate)
        }
    }
}
