/*
 * Supplies the word list for the spelling game's download screen and picks the next screen once
 * the download finishes. initViewModel copies the mode flags, level group and level id from the
 * activity-scoped WordSpellGameViewModel into inherited fields. It must run before the three list
 * getters, which use the lateinit viewModel. Each getter builds the list for one mode and calls
 * refreshWords on the view model: from the database by CategoryFourValue, from the level group's
 * own list, or by sampling across its levels. onDownloadComplete then navigates to review, game or
 * preview depending on the flags.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.verb.quiz.GameDbHelper
import app.game.ui.BaseGameDownloadFragment
import app.game.levels.WordSpellGameViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import java.util.Collections

class WordSpellGameDownloadFragment: BaseGameDownloadFragment()
{
    private lateinit var viewModel: WordSpellGameViewModel

    /**
     * Calls refreshWords first, then returns the words whose CategoryFourValue equals levelId,
     * read from the database; it does not set viewModel.words.
     */
    override fun getDefaultVocabularies(): MutableList<GameVocabulary> {
        viewModel.refreshWords()
        return GameDbHelper.getInstance().daoSession.gameVocabularyDao
            .queryBuilder()
            .where(GameVocabularyDao.Properties.CategoryFourValue.eq(levelId))
            .list()
    }

    override fun getUnitVocabularies(): MutableList<GameVocabulary> {
        // Unit and review modes need a level group, and each throws IllegalArgumentException
        // without one.
        val levelGroup = levelGroup ?: throw IllegalArgumentException()

        // Copying keeps changes to viewModel.words from reaching levelGroup.list.
        viewModel.words = ArrayList(levelGroup.list)

        viewModel.refreshWords()

        // Returns whatever viewModel.words holds after refreshWords has run.
        return viewModel.words
    }

    override fun getReviewVocabularies(): MutableList<GameVocabulary> {
        val levelGroup = levelGroup ?: throw IllegalArgumentException()

        // Up to four words from each level, mixed together
        val words  = mutableListOf<GameVocabulary>()
        levelGroup.levelList.forEach {
            val len = it.list.size
            // shuffled() returns a random copy, so its first min(4, size) items form a random
            // sample; levels of 10, 3 and 6 words add 4, 3 and 4, 11 words in all.
            words.addAll(it.list.shuffled().subList(0, 4.coerceAtMost(it.list.size)))
        }

        // Mixes the samples so that words from the same level are not grouped together.
        Collections.shuffle(words)

        viewModel.words = words
        viewModel.refreshWords()

        return words
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(WordSpellGameViewModel::class.java)
        isLevelMode = viewModel.isLoadingMore
        isUnitMode = viewModel.isRefreshing
        levelGroup = viewModel.currentLevelGroup
        levelId = viewModel.requestId
    }

    override fun onDownloadComplete() {
        view?.let {
            // Unit mode is checked before level mode, so the review screen wins if both flags are
            // set; with neither set the preview screen opens.
            if (isUnitMode) {
                Navigation.findNavController(it).navigate(R.id.action_wordSpellGameDownloadFragment_to_wordSpellGameReviewFragment, null)
            } else if (isLevelMode) {
                Navigation.findNavController(it).navigate(R.id.action_wordSpellGameDownloadFragment_to_wordSpellGameFragment, null)
            } else {
                Navigation.findNavController(it).navigate(R.id.action_wordSpellGameDownloadFragment_to_wordSpellGamePreviewFragment, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base layout's download area gets the spelling-game background after the base class
        // has set up the view.
        requireView().findViewById<LinearLayout>(R.id.ll_download).setBackgroundResource(R.drawable.bg_word_spell_game_reverse)
    }
}
