/*
 * Builds the review list for a brick game. Mode 0 takes at most 50 phrases from getReviewPhrases;
 * any other mode takes that level's phrases. Each phrase gets a correctRate from its saved recent
 * results, and the list is stored on the activity-scoped PhraseGameViewModel. That list is then
 * sorted so the lowest rates come first. The fragment copies the list into its own field for the
 * adapter, adds a header that shows either the count or the level, and connects the review and
 * close buttons to the shared ReviewClickListener instances.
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.game.levels.PhraseGameViewModel
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.getPhrasesByLevel
import app.verb.quiz.getReviewPhrases

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.ui.adapter.BrickGameReviewAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME

import kotlin.math.min

class BrickGameReviewFragment : Fragment() {
    private lateinit var player: AudioPlayback
    /**
     * Filled from gameModel.phrases after sorting, so the adapter shows phrases in the order the
     * view model holds them.
     */
    private val phrases = arrayListOf<GamePhrase>()
    private lateinit var adapter: BrickGameReviewAdapter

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
        activity?.also { it ->
            player = AudioPlayback(requireContext())
            val gameModel = ViewModelProviders.of(it).get(PhraseGameViewModel::class.java)

            val level = gameModel.currentMode
            // Mode 0 reviews at most 50 of the weakest phrases
            val list = if (level == 0L) {
                val reviewList = getReviewPhrases()
                // subList keeps only the first min(50, size) phrases in the order getReviewPhrases
                // gives them; with 30 phrases all 30 are kept.
                val emountList = reviewList.subList(0, min(50, reviewList.size))
                emountList
            } else {
                getPhrasesByLevel(level)
            }
            // The same GamePhrase objects are changed in place, and ArrayList(this) then copies
            // the references into the view model.
            list.map {
                // The key must match the one used when results are saved: key language, game type
                // and phrase id joined by hyphens.
                val key = "${PhoneUtil.getKeyLanguage()}-${GAME.GAME_PHRASE}-${it.id}"
                val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(key)
                if (status != null) {
                    // Share of the last results that were answered correctly
                    val resultListB = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                    if (resultListB.isNotEmpty()) {
                        // Example: "0;1;0" gives 1/3 ≈ 0.33. If there is no status record, or
                        // every part is empty, correctRate is left as it was.
                        it.correctRate =
                            (resultListB.count { it.contains("1") }.toFloat() / resultListB.size)
                    }
                }
                it
            }.apply {
                // Kept on the activity-scoped view model, so other fragments of the same activity
                // can read this list.
                gameModel.phrases = ArrayList(this)
            }

            // Sorts in place by correctRate, lowest first, so the weakest phrases lead the list;
            // lists of size 0 or 1 are left as they are.
            gameModel.phrases!!.also { itWords ->
                if (itWords.size > 1) itWords.sortWith(CorrectRateComparator())
            }
            // The copy is made after sorting, so both lists have the same order while the adapter
            // is built.
            phrases.clear()
            phrases.addAll(gameModel.phrases!!)

            adapter = BrickGameReviewAdapter(
                R.layout.item_game_phrase_review_section_body,
                phrases,
                player,
                GAME.GAME_PHRASE
            )
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            // Inflated with no parent because the adapter attaches it as a header row.
            val headerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_word_spell_review_section_header, null)
            val tvChangeGroup = headerView.findViewById<TextView>(R.id.tv_header)

            // In mode 0, "%s" in the string is replaced with the real number of phrases, which can
            // be fewer than 50.
            if (gameModel.currentMode == 0L) {
                val temp = getString(R.string.the_weakest_top_50)
                tvChangeGroup.text = temp.replace("%s", phrases.size.toString())
            } else {
                tvChangeGroup.text = StringBuilder().append(getString(R.string.level))
                    .append(' ').append(gameModel.currentMode).toString()
            }
            adapter.addHeaderView(headerView)

            requireView().findViewById<AppCompatButton>(R.id.btn_review)
                .setOnClickListener(ReviewClickListener.reviewClickListener)

            requireView().findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener(ReviewClickListener.closeClickListener)

            requireView().findViewById<ConstraintLayout>(R.id.root_parent)
                .setBackgroundResource(R.drawable.bg_brick_game)
            requireView().findViewById<AppCompatButton>(R.id.btn_review)
                .setBackgroundResource(R.drawable.bg_brick_game_finish_btn)
        } ?: throw IllegalArgumentException("Invalid Activity!")
    }
}
