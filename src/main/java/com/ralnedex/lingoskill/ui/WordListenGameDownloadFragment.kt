/*
 * Prepares the listen game's word list for the shared download step and chooses the screen to open
 * once downloads finish. initViewModel copies the mode flags, level group and level id from the
 * activity-scoped VocabularyQuizViewModel into the base class fields. The vocabulary methods use
 * the lateinit viewModel, so they depend on initViewModel having run first. The unit and review
 * builders store their list in viewModel.words before calling reloadWords; the default builder
 * only calls reloadWords and returns a fresh query by CategoryThreeValue.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import app.verb.quiz.GameDbHelper
import app.game.ui.BaseGameDownloadFragment
import app.game.levels.VocabularyQuizViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import kotlin.math.min

class WordListenGameDownloadFragment : BaseGameDownloadFragment() {
    private lateinit var viewModel: VocabularyQuizViewModel

    override fun getDefaultVocabularies(): List<GameVocabulary> {
        // reloadWords runs on the view model's current words, which this method does not change.
        viewModel.apply { reloadWords() }
        return GameDbHelper.newInstance().daoSession.getGameVocabularyDao().queryBuilder()
            .where(GameVocabularyDao.Properties.CategoryThreeValue.eq(levelId))
            .list()
    }

    /**
     * A null levelGroup throws; otherwise the view model's words become a copy of the group's
     * list, and that list is returned after reloadWords.
     */
    override fun getUnitVocabularies() =
        levelGroup?.let { group ->
            viewModel.apply {
                words = ArrayList(group.list)
                reloadWords()
            }.words
        } ?: throw IllegalArgumentException()

    override fun getReviewVocabularies(): List<GameVocabulary> {
        val g = levelGroup ?: throw IllegalArgumentException()
        val v = arrayListOf<GameVocabulary>()
        // Up to four random words from every level
        for (vl in g.levelList) {
            val w = vl.list
            val l = w.size
            // Shuffling before slicing picks random words; levels of 10, 2 and 6 words contribute
            // 4, 2 and 4, so 10 in total.
            v.addAll(w.shuffled().subList(0, min(4, l)))
        }
        // A final shuffle mixes the words so they are not grouped by level.
        v.shuffle()
        viewModel.apply {
            // The same list instance goes to the view model and to the caller.
            words = v
            reloadWords()
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.ll_download).setBackgroundResource(R.drawable.bg_word_listen_game)

    }

    override fun initViewModel() {
        viewModel = ViewModelProviders.of(requireActivity()).get(VocabularyQuizViewModel::class.java)
        // The index marks a test-out with isLocked (straight to play) and a review with isPlaying.
        isLevelMode = viewModel.isLocked
        isUnitMode = viewModel.isPlaying
        levelGroup = viewModel.levelGroup
        levelId = viewModel.levelId
    }

    override fun onDownloadComplete() {
        // If the view is already gone when the download completes, no navigation happens.
        view?.let { view ->
            if (isUnitMode) {
                Navigation.findNavController(view)
                    .navigate(R.id.action_wordListenGameDownloadFragment_to_wordListenGameReviewFragment, null)
            } else if (isLevelMode) {
                Navigation.findNavController(view)
                    .navigate(R.id.action_wordListenGameDownloadFragment_to_wordListenGameFragment, null)
            } else {
                Navigation.findNavController(view)
                    .navigate(R.id.action_wordListenGameDownloadFragment_to_wordListenGamePreviewFragment, null)
            }
        }
    }

}
