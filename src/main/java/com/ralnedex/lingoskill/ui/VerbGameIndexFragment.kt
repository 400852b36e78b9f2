/*
 * Shows the verb game's tense groups and sends a tap on a group to login, billing, a
 * progress-reset dialog or the download screen. The groups come from the activity-scoped
 * VerbGameViewModel as LiveData and are copied into verbGroupData, which is the list the adapter
 * renders. Progress for each tense is an MMKV level keyed by language code and tense. A reset
 * clears that key and the matching GameWordStatus rows, then posts the reset to the server. The
 * help popup with its blurred background is built on the first question-mark tap and reused until
 * the view is destroyed.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lingodeer.plus.R

import com.afollestad.materialdialogs.MaterialDialog
import app.verb.quiz.LocalDataDatabase
import app.http.api.ProductService as UserInfoService
import app.game.levels.VerbGameViewModel
import app.billing.purchase.BillingStatusManager
import com.google.gson.JsonObject

import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.ui.adapter.VerGameIndexAdapter
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.wasabeef.blurry.Blurry


class VerbGameIndexFragment : Fragment() {

    /**
     * Comes from the activity's ViewModelProvider in onViewCreated, so it outlives this view and
     * is shared with other fragments of the same activity.
     */
    private lateinit var viewModel: VerbGameViewModel
    /**
     * Holds the reset-upload subscription; it is disposed in onDestroyView.
     */
    private val disposable = AndroidDisposable()
    private lateinit var adapter: VerGameIndexAdapter
    /**
     * The adapter is built with this list instance, so updates clear and refill it rather than
     * assign a new list.
     */
    private val verbGroupData = mutableListOf<GameVerbGroup>()
    /**
     * Created on the first help tap and reused for later taps; set back to null in onDestroyView
     * so the next view builds its own popup.
     */
    private var popupWindow: PopupWindow?=null
    /**
     * These look the view up on every access through requireView, so they throw if used before
     * onCreateView returns or after the view is destroyed.
     */
    private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
    private val iv_question get() = requireView().findViewById<View>(R.id.iv_question)
    private val recycler_view get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Disposing stops a pending reset upload from calling back into a destroyed view. Dropping the
     * popup matters because its dismiss listener captures the old root view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        popupWindow = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_word_verb_game_index, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws when the fragment is not attached, since the view model must be shared through
        // the activity.
        viewModel = activity?.run {
            ViewModelProvider(this).get(VerbGameViewModel::class.java)
        } ?: throw Exception("Invalid Activity!")

        iv_close.setOnClickListener(BackClickListener)
        iv_question.setOnClickListener {
            // Only the first tap builds the popup; later taps re-blur the root and show the cached
            // one.
            if (popupWindow == null) {
                popupWindow = PopupWindow(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                // Removes the blur added before showing, whether the popup closes through the
                // start button, a tap on its content or back.
                popupWindow!!.setOnDismissListener {
                    Blurry.delete(view as ViewGroup)
                }
                popupWindow!!.contentView =
                        when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                            1L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_word_verb_game_teach_jp, null, false)
                            2L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_word_verb_game_teach_kr, null, false)
                            3L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_word_verb_game_teach_en, null, false)
                            4L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_word_verb_game_teach_es, null, false)
                            5L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_word_verb_game_teach_fr, null, false)
                            6L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_word_verb_game_teach_de, null, false)
                            else -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_word_verb_game_teach_es, null, false)
                        }

                // Every teaching layout must contain btn_start, because the lookup result is used
                // without a null check.
                popupWindow!!.contentView!!.findViewById<Button>(R.id.btn_start).setOnClickListener {
                    popupWindow?.dismiss()
                }
                popupWindow!!.contentView!!.setOnClickListener {
                    popupWindow?.dismiss()
                }
                // tv_displace may be absent from a layout, hence the null check. Its text is
                // overridden only when keyLanguage is 1 and locateLanguage is 2 (locateLanguage
                // reads as 3 when unset).
                val llDisplace = popupWindow!!.contentView!!.findViewById<TextView>(R.id.tv_displace)
                if (llDisplace != null) {
                    if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L){
                        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2L){
                            llDisplace.text = "ます형"
                        }
                    }
                }
                // Focusable so the popup receives key events, letting back dismiss it and trigger
                // the blur cleanup.
                popupWindow!!.isFocusable = true
            }

            // Blurs the fragment root under the popup; the dismiss listener set above removes the
            // blur.
            val helper = Blurry.with(requireContext())
            helper.onto(view as ViewGroup)
            popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
        }

        adapter = VerGameIndexAdapter(verbGroupData)
        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        recycler_view.adapter = adapter
        // The adapter gets view-lifecycle events rather than fragment events, so whatever it
        // observes ends with onDestroyView.
        viewLifecycleOwner.lifecycle.addObserver(adapter)

        requireContext().let { context ->
            viewModel.loadVerbGroups(context).observe(
                    viewLifecycleOwner,
                    Observer {
                        // A null emission is ignored and the previous groups stay on screen.
                        val list = it ?: return@Observer
                        verbGroupData.clear()
                        verbGroupData.addAll(list)
                        adapter.notifyDataSetChanged()
                    }
            )
        }

        adapter.setOnItemClickListener { _, itemView, position ->
            val group = verbGroupData[position]
            // Per-tense level key: language code + "_vocab_verb_level_" + tense. For example, code
            // "xx" and tense 3 give "xx_vocab_verb_level_3". A missing entry reads as level 1.
            val curLevelKey = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_vocab_verb_level_" + group.tense
            val curRecordLevel = MMKV.defaultMMKV().decodeLong(curLevelKey, 1L)
            // Level 1 is open to everyone. Above it, logged-out users go to login first, then
            // non-members go to billing. An accountType of unlogin_user, which is also the default
            // when unset, counts as logged out.
            if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && curRecordLevel > 1) {
                Navigation.findNavController(view).navigate(R.id.action_global_loginFragment, null)
            } else if (!BillingStatusManager.getInstance().isMember && curRecordLevel > 1){
                Navigation.findNavController(view).navigate(R.id.action_global_billingIntroFragment, null)
            } else {
                // The tapped row's own progress bar decides the action: at 100 the tap offers a
                // reset instead of starting the game.
                val llProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
                if (llProgressBar.progress == 100) {
                    MaterialDialog(requireContext()).run {
                        title(res = R.string.warnings)
                        // The literal "%s" in the string resource is replaced with the tense name
                        // by plain text replacement, not String.format.
                        message(text = getString(R.string.do_you_want_reset_cur_progress).replace(
                                "%s", group.tenseName,
                                ignoreCase = false
                        ))
                        positiveButton(R.string.ok) {
                            // With the level back at 1, the login and billing gates above no
                            // longer apply to this tense.
                            MMKV.defaultMMKV().encode(curLevelKey, 1)
                            // Deletes, in one transaction, every status row whose id starts with
                            // "<language code>-<tense>-", then redraws the list.
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                                    .queryBuilder()
                                    .where(GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${group.tense}-%"))
                                    .list().run {
                                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.deleteInTx(this)
                                        adapter.notifyDataSetChanged()
                                    }

                            //上传服务器
                            JsonObject().run {
                                // When no uid is stored the value is null, and Gson writes the
                                // property as JSON null.
                                addProperty("uid", MMKV.defaultMMKV().decodeString("uid", null))
                                addProperty("lan_game_key", curLevelKey)
                                addProperty("lan_game_head", PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + group.tense)
                                val userInfoService = UserInfoService()
                                val postContent = userInfoService.createPostContent(this.toString())
                                // Success and error handlers are both empty, so the local reset
                                // stands whatever the server answers.
                                userInfoService.service.progressResetGame(postContent)
                                    .map(userInfoService::getLingoResponse)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({}, {})
                                    .addTo(disposable)
                            }
                            // Closes the dialog at once without waiting for the upload.
                            it.dismiss()
                        }

                        negativeButton(R.string.cancel) {
                            it.dismiss()
                        }
                        show()
                    }
                } else {
                    // The chosen group is stored on the shared view model before navigating, so
                    // screens sharing that model can read it.
                    viewModel.curVerbGroup = group
                    Navigation.findNavController(itemView).navigate(R.id.action_verbGameIndexFragment_to_verbGameDownloadFragment, null)
                }
            }
        }

        val header = LayoutInflater.from(requireContext()).inflate(R.layout.include_verb_game_index_recycler_header, null)

        // Only keyLanguage 2 replaces the header's title and description; other values keep the
        // layout's texts.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L){
            header.findViewById<TextView>(R.id.tv_title).text = getString(R.string.sea_of_predicates)
            header.findViewById<TextView>(R.id.tv_desc).text = getString(R.string.sharpen_your_irregular_conjugations_with_1_min_drill)
        }

        adapter.addHeaderView(header)
    }

    /**
     * Holds no state, so one object serves every button that uses it. It pops the back stack of
     * the nav controller that owns the clicked view.
     */
    object  BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigation.findNavController(v).navigateUp()
        }
    }
}
