/*
 * Supplies the vocabulary list for the word-choose game's download step and chooses the next
 * screen once the download completes. initViewModel takes the mode flags, level group and level id
 * from the activity-scoped WordPracticeViewModel. The three getters then build a level, unit or
 * review list and write it back to the view model before reloadWords. onDownloadComplete routes by
 * the same mode flags.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import cn.lingodeer.plus.R

import app.verb.quiz.GameDbHelper
import app.game.ui.BaseGameDownloadFragment
import app.game.levels.WordPracticeViewModel

import com.toolkit.common.collection.CollectionUtil

import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao

import java.util.Collections

class WordChooseGameDownloadFragment : BaseGameDownloadFragment() {

    private lateinit var viewModel: WordPracticeViewModel

    /**
     * Level mode: every vocabulary whose CategoryTwoValue equals levelId, read straight from the
     * game database.
     */
    override fun getDefaultVocabularies(): List<GameVocabulary> {
        val curVocabularyId = levelId
        viewModel.reloadWords()
        return GameDbHelper.newInstance().daoSession.gameVocabularyDao
            .queryBuilder()
            .where(GameVocabularyDao.Properties.CategoryTwoValue.eq(curVocabularyId))
            .list()
    }

    override fun getUnitVocabularies(): List<GameVocabulary> {
        // Throws IllegalArgumentException when no level group is set. Otherwise the group's list
        // is copied into a new ArrayList, so the view model's list is not the group's own
        // instance.
        return (levelGroup ?: throw IllegalArgumentException()).run {
            viewModel.words = ArrayList(list)
            viewModel.reloadWords()
            viewModel.words
        }
    }

    /**
     * Review takes up to 4 words of CollectionUtil.randomList for each sub-level, then shuffles
     * across all of them. For example, sub-levels of 10, 3 and 6 words give 4 + 3 + 4 = 11 words.
     */
    override fun getReviewVocabularies(): List<GameVocabulary> {
        return (levelGroup ?: throw IllegalArgumentException()).run {
            val list = ArrayList<GameVocabulary>()
            levelList.forEach { levelGroup ->
                list.addAll(
                    CollectionUtil.randomList(levelGroup.list).subList(
                        0,
                        4.coerceAtMost(levelGroup.list.size)
                    )
                )
            }
            Collections.shuffle(list)
            viewModel.words = list
            viewModel.reloadWords()
            list
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())
            .get(WordPracticeViewModel::class.java)
            .apply {
                isLevelMode = isFinished
                isUnitMode = isLoadingMore
                levelGroup = curLevelGroup
                this@WordChooseGameDownloadFragment.levelId = currentLevel
            }
    }

    /**
     * Unit mode is checked first, so it wins when both flags are set; with neither flag, the
     * preview screen opens. Nothing happens if the view is already gone.
     */
    override fun onDownloadComplete() {
        view?.apply {
            if (isUnitMode) {
                Navigation
                    .findNavController(this)
                    .navigate(R.id.action_wordChooseGameDownloadFragment_to_wordChooseGameReviewFragment, null)
            } else if (isLevelMode) {
                Navigation
                    .findNavController(this)
                    .navigate(R.id.action_wordChooseGameDownloadFragment_to_wordChooseGameFragment, null)
            } else {
                Navigation
                    .findNavController(this)
                    .navigate(R.id.action_wordChooseGameDownloadFragment_to_wordChooseGamePreviewFragment, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 修改页面背景
        requireView().findViewById<LinearLayout>(R.id.ll_download)
            .setBackgroundResource(R.drawable.bg_word_choose_game_index)
    }
}
