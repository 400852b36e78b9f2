/*
 * Shows the words of the current level before the choose game starts, each with a correct rate
 * taken from its saved answer history. onViewCreated reads the level from the activity-scoped
 * WordPracticeViewModel and queries GameVocabulary rows whose CategoryTwoValue equals it. It then
 * fills each word's correctRate from its stored status and hands the list to
 * WordSpellPreviewAdapter together with the fragment's AudioPlayback. The player is created in
 * onViewCreated and destroyed in onDestroyView, so it lives exactly as long as the view.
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
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.game.levels.WordPracticeViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.ui.adapter.WordSpellPreviewAdapter
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

class WordChooseGamePreviewFragment : Fragment() {
    /**
     * These getters call findViewById on every access and throw through requireView if used before
     * onCreateView returns or after the view is destroyed.
     */
    private val recycler_view get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)
    private val btn_play get() = requireView().findViewById<View>(R.id.btn_play)
    private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
    private val root_parent get() = requireView().findViewById<View>(R.id.root_parent)

    private val disposable = AndroidDisposable()
    private lateinit var adapter: WordSpellPreviewAdapter
    /**
     * Assigned in onViewCreated; onDestroyView relies on that having run, since reading an
     * unassigned lateinit property throws.
     */
    private lateinit var player: AudioPlayback
    /**
     * This list lives on the fragment, not the view, so it survives view recreation and is cleared
     * before each refill.
     */
    private var vocabularies = mutableListOf<GameVocabulary>()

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
        val hostActivity = activity ?: throw IllegalArgumentException("Invalid Activity!")
        player = AudioPlayback(requireContext())
        // The view model is scoped to the host activity, so this reads the same instance the
        // activity's other fragments get from ViewModelProviders.
        val viewModel = ViewModelProviders.of(hostActivity).get(WordPracticeViewModel::class.java)
        recycler_view.layoutManager = LinearLayoutManager(requireContext())

        vocabularies.clear()
        val level = viewModel.currentLevel
        val qb = GameDbHelper.newInstance().daoSession.getGameVocabularyDao().queryBuilder()
            .where(GameVocabularyDao.Properties.CategoryTwoValue.eq(level))
        // The status key joins the language code, the game type and the word id with dashes;
        // decodeLong falls back to -1 when no keyLanguage is stored.
        val list = qb.list().map { word ->
            val status = LocalDataDatabase.newInstance().daoSession.getGameWordStatusDao()
                .load("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CHOOSE}-${word.wordId}")
            // Correct rate is the share of successful answers among the last recorded results
            if (status != null) {
                // Empty pieces are dropped, so an empty history or a trailing ";" adds nothing;
                // "1;0;1" gives three entries, two contain "1", rate 2/3 ≈ 0.67.
                val history = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                // This guard prevents a division by zero; words without usable history keep their
                // existing correctRate.
                if (history.isNotEmpty()) {
                    word.correctRate =
                        history.count { it.contains("1") }.toFloat() / history.size
                }
            }
            // The map returns the same word objects, now with correctRate set in place.
            word
        }
        vocabularies.addAll(list)

        // Both branches bind the same data; only the item layout differs by language.
        adapter = if (PhoneUtil.isAsianLan()) {
            WordSpellPreviewAdapter(R.layout.item_word_spell_preview_adapter, vocabularies, player, GAME.GAME_CHOOSE)
        } else {
            WordSpellPreviewAdapter(R.layout.item_word_spell_preview_adapter_en, vocabularies, player, GAME.GAME_CHOOSE)
        }
        recycler_view.adapter = adapter

        // Inflating with a null parent is what the InflateParams suppression covers; the header is
        // added only after the adapter exists.
        val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.item_preview_header, null)
        val tvChangeGroup = headerView.findViewById<TextView>(R.id.tv_change_group)
        tvChangeGroup.text = "${getString(R.string.level)} ${viewModel.currentLevel}"
        adapter.addHeaderView(headerView)
        // Play leads to the game fragment through the navigation action, leaving this preview on
        // the back stack.
        btn_play.setOnClickListener {
            Navigation.findNavController(it)
                .navigate(ActionOnlyNavDirections(R.id.action_wordChooseGamePreviewFragment_to_wordChooseGameFragment))
        }
        iv_close.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        root_parent.setBackgroundResource(R.drawable.bg_word_choose_game_index)
        btn_play.setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)

    }
}
