/*
 * Shows the phrases of the current level before a brick game starts, each with a correct-answer
 * rate taken from saved results. onViewCreated reads the level from the PhraseGameViewModel, loads
 * the phrases with that LevelIndex, fills in each phrase's correctRate from the word status store,
 * and gives the list to the adapter under a "Level N" header. The play and close buttons use the
 * shared PreviewClickListener instances. The audio player made in onViewCreated is destroyed in
 * onDestroyView, where the disposable is also disposed.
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
import app.verb.quiz.GameDbHelper

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.GamePhraseDao
import com.ralnedex.lingoskill.ui.adapter.BrickGamePreviewAdapter
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME

class BrickGamePreviewFragment : Fragment() {
    /**
     * Made in onViewCreated and destroyed in onDestroyView, so it lives only as long as the view;
     * the adapter gets this same instance.
     */
    private lateinit var player: AudioPlayback
    private val disposable = AndroidDisposable()
    private lateinit var adapter: BrickGamePreviewAdapter
    /**
     * The adapter is given this list itself, not a copy, so it must be filled before the adapter
     * is built.
     */
    private val phrases = mutableListOf<GamePhrase>()

    override fun onDestroyView() {
        super.onDestroyView()
        player.destroy()
        disposable.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_game_preview, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Everything below needs an attached activity; if there is none, the elvis branch throws
        // IllegalArgumentException.
        activity?.also { it ->
            player = AudioPlayback(requireContext())
            // The view model is scoped to the activity, so every fragment of that activity sees
            // the same currentMode.
            val gameModel = ViewModelProviders.of(it).get(PhraseGameViewModel::class.java)
            val layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                layoutManager

            // Cleared before refilling, so a recreated view does not list the same phrases twice.
            phrases.clear()
            val level = gameModel.currentMode
            val gamePhraseDao =
                GameDbHelper.newInstance().daoSession.gamePhraseDao
            val qb = gamePhraseDao.queryBuilder()
            qb.where(GamePhraseDao.Properties.LevelIndex.eq(level))
            val list = qb.list()
            // map hands back the same GamePhrase objects after setting correctRate on them, so the
            // added list holds the queried objects.
            list.map {
                // The status key joins the key language, the game type and the phrase id with
                // hyphens; it must match the key used when results are saved.
                val key = "${PhoneUtil.getKeyLanguage()}-${GAME.GAME_PHRASE}-${it.id}"
                val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(key)
                // With no saved status, or no non-empty results, correctRate keeps the value it
                // was loaded with.
                if (status != null) {
                    // Share of the last results that were answered correctly
                    val resultListB = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                    if (resultListB.isNotEmpty()) {
                        // Example: "1;0;1" gives three entries, two of which contain "1", so the
                        // rate is 2/3 ≈ 0.67; "1;;0;" drops the empty parts and gives 0.5.
                        it.correctRate =
                            (resultListB.count { it.contains("1") }.toFloat() / resultListB.size)
                    }
                }
                it
            }.apply {
                phrases.addAll(this)
            }

            adapter = BrickGamePreviewAdapter(
                R.layout.item_game_phrase_preview_section_body,
                phrases,
                player,
                GAME.GAME_PHRASE
            )
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            // Inflated with no parent because the adapter attaches it as a header row.
            val headerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_preview_header, null)
            val tvChangeGroup = headerView.findViewById<TextView>(R.id.tv_change_group)
            tvChangeGroup.text = StringBuilder().append(getString(R.string.level))
                .append(' ').append(gameModel.currentMode).toString()
            adapter.addHeaderView(headerView)

            requireView().findViewById<AppCompatButton>(R.id.btn_play)
                .setOnClickListener(PreviewClickListener.playClickListener)

            requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(
                PreviewClickListener.closeClickListener
            )

            requireView().findViewById<ConstraintLayout>(R.id.root_parent)
                .setBackgroundResource(R.drawable.bg_brick_game)
            requireView().findViewById<AppCompatButton>(R.id.btn_play)
                .setBackgroundResource(R.drawable.bg_brick_game_finish_btn)
        } ?: throw IllegalArgumentException("Invalid Activity!")
    }
}
