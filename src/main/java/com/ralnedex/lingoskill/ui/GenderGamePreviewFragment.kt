/*
 * Lists the words of one gender-game level, with each word's recent correct rate, before the
 * player starts it. onViewCreated takes the level from the activity-scoped WordGameViewModel's
 * sessionId and queries the game database for words with that LevelIndex. For each word it looks
 * up a status record in the local database to set correctRate, then gives the list and an
 * AudioPlayback to the adapter under a header naming the level. Play moves to the game screen and
 * close goes back; onDestroyView releases the audio player and the disposable.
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
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.game.levels.WordGameViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.GameGenderDao
import com.ralnedex.lingoskill.ui.adapter.GenderGamePreviewAdapter
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

class GenderGamePreviewFragment : Fragment() {

  /**
   * Lives on the fragment instance and outlasts its view, so it is cleared before each refill to
   * avoid duplicates.
   */
  private val words = ArrayList<GameGender>()
  private lateinit var previewAdapter: GenderGamePreviewAdapter
  private lateinit var audioPlayer: AudioPlayback

  private val disposable = AndroidDisposable()

  override fun onDestroyView() {
    super.onDestroyView()
    audioPlayer.destroy()
    disposable.dispose()
  }

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_game_preview, group, false)
  }

  @SuppressLint("InflateParams")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val viewModel = activity?.let {
      // Created in each onViewCreated and destroyed in onDestroyView, so each view gets its own
      // player.
      audioPlayer = AudioPlayback(requireContext())
      ViewModelProvider(it).get(WordGameViewModel::class.java)
    } ?: throw IllegalArgumentException("Invalid Activity!")
    requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
      LinearLayoutManager(requireContext())
    words.clear()
    val levelIndex = viewModel.sessionId
    // The query runs synchronously during view setup; each word is updated in place and collected
    // into a new list.
    val dbWords =
      GameDbHelper.newInstance().daoSession.gameGenderDao.queryBuilder()
        .where(GameGenderDao.Properties.LevelIndex.eq(levelIndex))
        .list().mapTo(ArrayList(), { word ->
          val key =
            "${PhoneUtil.getKeyLanguageCode(
              MMKV.defaultMMKV()
                .decodeLong("keyLanguage", -1L)
            )}-${GAME.GAME_GENDER}-${word
              .wordId}"
          // Status is keyed by "<language code>-<GAME_GENDER>-<wordId>"; a word without a record
          // keeps its correctRate unchanged.
          val status =
            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(key)
          if (status != null) {
            val lastThreeResult = status.lastThreeResult
            // Drops empty pieces left by leading, trailing or doubled separators, so "1;0;1;"
            // yields three results.
            val resultArray = lastThreeResult.split(";").filter {
              it.isNotEmpty()
            }
            // share of the last results that were answered correctly
            if (resultArray.isNotEmpty()) {
              // An entry counts as correct if it contains "1": "1;0;1;" gives 2 / 3 ≈ 0.67. With
              // no non-empty entries the rate is left untouched, so a zero count never reaches the
              // division.
              val correctRate = resultArray.sumBy { result ->
                if (result.contains("1")) {
                  1
                } else {
                  0
                }
              }.toFloat() / resultArray.size

              word.correctRate = correctRate
            }
          }
          return@mapTo word
        })
    words.addAll(dbWords)

    previewAdapter =
      GenderGamePreviewAdapter(
        R.layout.item_word_spell_preview_adapter_gender_sentence,
        words,
        audioPlayer
      )
    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = previewAdapter

    // The header shows the level label followed by the same sessionId used for the query.
    previewAdapter.addHeaderView(LayoutInflater.from(requireContext())
      .inflate(R.layout.item_preview_header, null).apply {
        findViewById<TextView>(R.id.tv_change_group).text =
          "${getString(R.string.level)} ${viewModel.sessionId}"
      })

    // Both buttons use the shared listener instances from the companion.
    requireView().findViewById<AppCompatButton>(R.id.btn_play)
      .setOnClickListener(PreviewButtonListener.playListener)
    requireView().findViewById<ImageView>(R.id.iv_close)
      .setOnClickListener(PreviewButtonListener.closeListener)
    requireView().findViewById<ConstraintLayout>(R.id.root_parent)
      .setBackgroundResource(R.drawable.bg_gender_game)

    requireView().findViewById<AppCompatButton>(R.id.btn_play)
      .setBackgroundResource(R.drawable.bg_gender_game_finish_btn)
  }

  /**
   * Index 0 navigates to the game screen, 1 navigates up; any other index throws.
   */
  private class PreviewButtonListener(private val index: Int) : View.OnClickListener {
    companion object {
      val playListener = PreviewButtonListener(0)
      val closeListener = PreviewButtonListener(1)
    }

    override fun onClick(view: View) {
      when (index) {
        0 -> {

          Navigation.findNavController(view).navigate(
            R.id.action_genderGamePreviewFragment_to_genderGameFragment, null
          )
        }
        1 -> Navigation.findNavController(view).navigateUp()
        else -> throw NullPointerException()
      }
    }
  }

}
