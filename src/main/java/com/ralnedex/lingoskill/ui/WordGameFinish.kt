package com.ralnedex.lingoskill.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.ui.FinishItemDecoration
import app.game.ui.FinishQuitClickListener
import app.game.ui.NavigateBackOnClickListener
import app.verb.quiz.GameItemRepository
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.ui.adapter.WordListenGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.tencent.mmkv.MMKV
import jp.wasabeef.blurry.Blurry

/** The end of a round of the word listen and word spell games (as the word choose game ends its own). */
internal object WordGameFinish {

    /** Share of right answers among the word's last results in that game; 0 without any. */
    fun correctRate(gameId: Long, word: GameVocabulary): Float {
        val results = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
            .load("${PhoneUtil.getKeyLanguage()}-$gameId-${word.wordId}")
            ?.lastThreeResult?.split(";")?.filter { it.isNotEmpty() } ?: return 0f
        return if (results.isEmpty()) 0f else results.count { it.contains("1") }.toFloat() / results.size
    }

    /** A review is a new record when the level's rate passes the star threshold above its stored rate. */
    fun newRecordRate(gameId: Long, group: GameVocabularyLevelGroup?): Float? {
        if (group == null || group.level == 0L || group.list.isEmpty()) return null
        val rate = group.list.map { correctRate(gameId, it) }.sum() / group.list.size
        val isRecord = when {
            group.correctRate == 0f -> rate > 0f
            group.correctRate <= 0.4f -> rate > 0.4f
            group.correctRate <= 0.84f -> rate > 0.84f
            else -> false
        }
        return if (isRecord) rate else null
    }

    /**
     * A passed test-out counts every word of its levels as learned and opens the level after them
     * (never lowering the stored level).
     */
    fun passTestOut(gameId: Long, group: GameVocabularyLevelGroup, items: GameItemRepository<GameVocabulary>, levelOf: (GameVocabulary) -> Long) {
        var maxLevel = 1L
        for (g in group.levelList) {
            if (g.level > maxLevel) maxLevel = g.level
            for (word in g.list) {
                val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                    .load("${PhoneUtil.getKeyLanguage()}-$gameId-${word.wordId}")
                if (status == null || status.correctCount < 1L) items.record(word.wordId, true, levelOf(word), true)
            }
        }
        if (GameUtil.getLevel(gameId) < maxLevel + 1) {
            GameUtil.updateLevel(maxLevel + 1, gameId)
            MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguage()}-$gameId-ENTER-LEVEL", maxLevel + 1)
        }
    }

    /**
     * The finish panel over the blurred game: a test-out's verdict (testOutPassed not null), or the
     * round's XP, counts and answered words. It slides up from the bottom.
     */
    fun showPanel(fragment: Fragment, root: ViewGroup, gameId: Long, answers: MutableList<GameVocabulary>, xp: Int,
                  level: Long, wrongCount: Int, testOutPassed: Boolean?, player: AudioPlayback, buttonBg: Int) {
        val context = fragment.requireContext()
        Blurry.with(context).radius(15).sampling(2).onto(root)
        val view: View
        if (testOutPassed != null) {
            view = LayoutInflater.from(context).inflate(R.layout.include_word_game_test_out_finish, root, false)
            view.findViewById<TextView>(R.id.tv_prompt).text =
                fragment.getString(if (testOutPassed) R.string.test_out_finish_title else R.string.test_out_not_finish_title)
            view.findViewById<ImageView>(R.id.iv_prompt_icon)
                .setImageResource(if (testOutPassed) R.drawable.ic_test_out_passed else R.drawable.ic_test_out_failed)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.include_word_listen_game_finish_list, root, false)
            view.findViewById<TextView>(R.id.tv_finish_xp).text = "+$xp"
            view.findViewById<TextView>(R.id.tv_finish_title).text = "${fragment.getString(R.string.acquisition)} LV $level"
            view.findViewById<TextView>(R.id.tv_finish_correct_count).text = answers.count { it.finishSortIndex == 1L }.toString()
            view.findViewById<TextView>(R.id.tv_finish_wrong_count).text = answers.count { it.finishSortIndex == 0L }.toString()
            view.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
            // Up to one wrong answer earns the five-star prompt, two the four-star one, more the three-star one.
            val promptKey = when (wrongCount) {
                0, 1 -> "star_five_prompt_"
                2 -> "star_four_prompt_"
                else -> "star_three_prompt_"
            } + RndUtil.producePositive(1, 5)
            view.findViewById<TextView>(R.id.tv_title).text =
                fragment.getString(fragment.resources.getIdentifier(promptKey, "string", context.packageName))
        }
        view.findViewById<Button>(R.id.btn_quit).setBackgroundResource(buttonBg)
        view.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(buttonBg)
        view.findViewById<Button>(R.id.btn_quit).setOnClickListener(FinishQuitClickListener(fragment, view))
        view.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(NavigateBackOnClickListener)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = WordListenGameFinishAdapter(
                if (PhoneUtil.isAsianLan()) R.layout.item_word_listen_finish_game_item else R.layout.item_word_listen_finish_game_item_en,
                answers, player, gameId)
            addItemDecoration(FinishItemDecoration(fragment))
        }
        view.translationY = root.height.toFloat()
        root.addView(view)
        view.animate().translationY(0f).setDuration(300).start()
    }
}
