/*
 * Shows a help-center index and search screen. onViewCreated sends one FORUM request, and each
 * forum that comes back triggers a POST request for its posts. handleHelpCenterResponse counts the
 * POST replies in forumRequestCount and builds the index list once the count reaches the number of
 * forums. Search queries fill searchResults for a second list. Responses are parsed on the
 * callback's thread, and every view change is posted to the UI thread through the Runnable
 * classes. Two buttons open a login screen or a feedback activity, depending on the account type
 * and token stored in MMKV.
 */
package com.ralnedex.lingoskill.kefu.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lingodeer.plus.R

import com.kf5.sdk.helpcenter.entity.HelpCenterCollection
import com.kf5.sdk.helpcenter.entity.HelpCenterItem
import com.kf5.sdk.helpcenter.entity.HelpCenterRequestType
import com.kf5.sdk.system.entity.Result
import com.kf5.sdk.ticket.ui.LookFeedBackActivity
import com.ralnedex.lingoskill.kefu.adpter.KfIndexAdapter
import com.ralnedex.lingoskill.kefu.adpter.KfIndexSearchAdapter
import app.kefu.submit.Kf5Login
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

import android.widget.ImageView
import com.kf5.sdk.helpcenter.mvp.model.HelpCenterModel
import com.kf5.sdk.helpcenter.mvp.usecase.HelpCenterCase
import com.kf5.sdk.system.mvp.usecase.BaseUseCase

import java.util.ArrayList

class KfIndexFragment : Fragment() {
    /**
     * Forums from the FORUM reply, in reply order. Each one receives its posts through setSubItems
     * when its POST reply arrives, and this list is the backing data of indexAdapter.
     */
    private val forumItems = ArrayList<HelpCenterItem>()
    /**
     * Number of POST replies handled, empty ones included. For example, with three forums the
     * index is built only on the third reply, when the count is 3 and equals the forum list size.
     */
    private var forumRequestCount = 0
    /**
     * Stays null until the index list is first built. IndexRefresher uses null to choose between
     * creating the adapter and only notifying it.
     */
    private var indexAdapter: KfIndexAdapter? = null
    /**
     * Assigned in onViewCreated after the listeners are set. Search results and the delete button
     * rely on it, so it must exist before any search reply is handled.
     */
    private lateinit var searchAdapter: KfIndexSearchAdapter
    /**
     * Backing list of searchAdapter. Each search reply replaces its whole content.
     */
    private val searchResults = ArrayList<HelpCenterItem>()
    /**
     * A single use case serves every request. requestHelpCenter overwrites its request values and
     * callback before each run.
     */
    private val helpCenterCase = HelpCenterCase(HelpCenterModel())
    /**
     * Looked up again on every access through requireView, so it only works while the fragment's
     * view exists.
     */
    private val kf5_img_delete_content get() = requireView().findViewById<ImageView>(R.id.kf5_img_delete_content)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and not attached. The fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.activity_kf_index, null, false)
    }

    /**
     * Fallback used when handling a response throws. It hides the spinner, then builds the index
     * adapter over whatever forumItems holds, or refreshes the adapter if it already exists.
     */
    class IndexRefresher(val fragment: KfIndexFragment):Runnable{
        override fun run() {
            hideLoading(fragment)
            if(fragment.indexAdapter==null) {
                fragment.indexAdapter = KfIndexAdapter(R.layout.item_kf_index, fragment.forumItems)
                val view = fragment.requireView().findViewById<View>(R.id.recycler_view_result) as RecyclerView
                view.layoutManager = LinearLayoutManager(fragment.requireContext())
                val view2 = fragment.requireView().findViewById<View>(R.id.recycler_view_result) as RecyclerView
                view2.adapter = fragment.indexAdapter
            }else{
                fragment.indexAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the search list and replaces its content with one search reply's items.
     */
    class SearchUpdateTask(fragment: KfIndexFragment,list:ArrayList<HelpCenterItem>):Runnable{
        val currentFgm:KfIndexFragment = fragment
        val list = list
        override fun run(){
            val view = currentFgm.requireView().findViewById<View>(R.id.recycler_view_search) as RecyclerView
            view.visibility = View.VISIBLE
            // Clearing before adding drops the previous query's results instead of appending to
            // them.
            currentFgm.searchResults.clear()
            currentFgm.searchResults.addAll(list)
            currentFgm.searchAdapter.notifyDataSetChanged()
        }
    }

/**
 * UI-thread step chosen by which. 0 follows an empty reply and 2 follows an unparsable reply, and
 * both only hide the spinner. 1 builds a new index adapter every time and leaves the spinner as it
 * is. Any other value does nothing.
 */
class ResultRunnable(val which: Int, val currentFgm:KfIndexFragment) :Runnable{
    override fun run() {
        when(which) {
            0 -> {
                hideLoading(currentFgm)
            }
            1 ->{
                currentFgm.indexAdapter = KfIndexAdapter(R.layout.item_kf_index, currentFgm.forumItems)
                val view = currentFgm.requireView().findViewById<View>(R.id.recycler_view_result) as RecyclerView
                view.layoutManager = LinearLayoutManager(currentFgm.requireContext())
                val view2 = currentFgm.requireView().findViewById<View>(R.id.recycler_view_result) as RecyclerView
                view2.adapter = currentFgm.indexAdapter
            }
            2->{
                hideLoading(currentFgm)
            }
        }
    }
}
    companion object {
        /**
         * Runs on the use case callback's thread, so it changes no views directly. a is the raw
         * JSON and b is the request type that produced it. A reply with a nonzero code posts
         * nothing.
         */
        private fun handleHelpCenterResponse(
            currentFgm: KfIndexFragment,
            b: HelpCenterRequestType,
            a: String
        ) {
            val result = Result.fromJson(a, HelpCenterCollection::class.java)
            if (result != null) {
                if (result.code == 0) {
                    val list = ArrayList<HelpCenterItem>()
                    // A missing collection or a missing list leaves list empty, so it is handled
                    // like an empty reply.
                    val helpCenterCollection = result.data as HelpCenterCollection?
                    if (helpCenterCollection != null && helpCenterCollection.list != null) {
                        list.addAll(helpCenterCollection.list)
                    }
                    // An empty list hides the spinner, and an empty POST reply still counts as an
                    // answered forum. The existing index and search results stay as they are.
                    if (list.isEmpty()) {
                        if (b == HelpCenterRequestType.POST) {
                            currentFgm.forumRequestCount++
                            if (currentFgm.forumRequestCount == currentFgm.forumItems.size && currentFgm.forumItems.size > 0) {
                                currentFgm.requireActivity().runOnUiThread(ResultRunnable(1,currentFgm))
                            }
                        }
                        currentFgm.requireActivity().runOnUiThread(ResultRunnable(0,currentFgm))
                        return
                    } else {
                        // A search reply only fills the search list. The forum counters are not
                        // touched.
                        if (b == HelpCenterRequestType.SEARCH) {
                            currentFgm.requireActivity().runOnUiThread(SearchUpdateTask(currentFgm,list))
                        } else {
                            // The first item tells the reply kinds apart. A forum_id of 0 or more
                            // means posts of that forum. A negative forum_id means the items are
                            // forums themselves, from the FORUM request.
                            val helpCenterItem = list[0]
                            if (helpCenterItem.forum_id >= 0) {
                                currentFgm.forumRequestCount++
                                currentFgm.forumItems.filter {
                                    it.id == helpCenterItem.forum_id
                                }[0].setSubItems(list)
                            } else {
                                // Each forum gets its own POST request keyed by forum_id. Their
                                // replies come back through this method and raise
                                // forumRequestCount.
                                currentFgm.forumItems.addAll(list)
                                for (item in list) {
                                    currentFgm.requestHelpCenter(
                                        HelpCenterRequestType.POST, ArrayMap<String, String>().apply {
                                            put("forum_id", item.id.toString())
                                        }
                                    )
                                }
                            }
                            // After a FORUM reply the count is still 0, so this only passes on the
                            // last POST reply. For example, with two forums it fails at 1 and
                            // passes at 2.
                            if(currentFgm.forumRequestCount == currentFgm.forumItems.size && currentFgm.forumItems.size>0) {
                                currentFgm.requireActivity().runOnUiThread(ResultRunnable(1,currentFgm))
                                return
                            }
                        }
                    }
                }
            } else {
                // A null result means the JSON could not be turned into a Result.
                currentFgm.requireActivity().runOnUiThread(ResultRunnable(2,currentFgm))
            }
        }
        private fun hideLoading(currentFgm: KfIndexFragment) {
            // Requires the view to exist. Callers on the error paths check view first.
            val view = currentFgm.requireView().findViewById<View>(R.id.pb_loading) as ProgressBar
            view.visibility = View.GONE
        }
    }

    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        // Resetting the count and the list lets a recreated view reload from scratch instead of
        // adding to forums left over from an earlier view.
        forumRequestCount = 0
        forumItems.clear()
        ActionBarUtil.setupActionBarForFragment(getString(R.string.feedback),requireActivity() as AppCompatActivity,view)
        requestHelpCenter(
            HelpCenterRequestType.FORUM,
            ArrayMap<String, String>().apply { put("category_id", "1041466") }
        )
        // Gaining focus grows the delete icon from nothing and shows the search list. Losing focus
        // shrinks the icon, hides the search list and closes the keyboard.
        requireView().findViewById<EditText>(R.id.kf5_search_content_edittext).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (kf5_img_delete_content.visibility != View.VISIBLE) {
                    // Cancelling a running grow or shrink first keeps the two animations from
                    // overlapping when focus changes quickly.
                    if (kf5_img_delete_content.animation != null) {
                        kf5_img_delete_content.animation.cancel()
                    }
                    kf5_img_delete_content.visibility = View.VISIBLE
                    val scanAnim =
                        ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f)
                    scanAnim.duration = 100
                    // The scale is not kept after the animation ends. Visibility alone decides the
                    // final state.
                    scanAnim.fillAfter = false
                    kf5_img_delete_content.startAnimation(scanAnim)
                }
                val view = requireView().findViewById<View>(R.id.recycler_view_search) as RecyclerView
                view.visibility = View.VISIBLE
            } else {
                if (kf5_img_delete_content.visibility != View.INVISIBLE) {
                    if (kf5_img_delete_content.animation != null) {
                        kf5_img_delete_content.animation.cancel()
                    }
                    val scanAnim =
                        ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f)
                    scanAnim.duration = 100
                    scanAnim.fillAfter = false
                    scanAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            // The icon becomes INVISIBLE only after the shrink ends, so the shrink
                            // stays visible. Because it is INVISIBLE rather than GONE, the layout
                            // does not shift.
                            kf5_img_delete_content.visibility = View.INVISIBLE
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                    kf5_img_delete_content.startAnimation(scanAnim)
                }
                val view = requireView().findViewById<View>(R.id.recycler_view_search) as RecyclerView
                view.visibility = View.GONE
                PhoneUtil.hideSoftInput(requireActivity())
            }
        }
        kf5_img_delete_content.setOnClickListener{
            // Clearing focus first runs the lose-focus path, which hides the icon, the search list
            // and the keyboard, before the text and results are emptied.
            requireView().findViewById<EditText>(R.id.kf5_search_content_edittext).clearFocus()
            requireView().findViewById<EditText>(R.id.kf5_search_content_edittext)
                .setText("")
            searchResults.clear()
            searchAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<EditText>(R.id.kf5_search_content_edittext).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val mContentText =
                    requireView().findViewById<EditText>(R.id.kf5_search_content_edittext)
                // Characters up to a space are trimmed only for this check, so a blank query sends
                // nothing. The query that is sent is the untrimmed text.
                if (!TextUtils.isEmpty(mContentText.text.toString().trim { it <= ' ' })) {
                    requestHelpCenter(
                        HelpCenterRequestType.SEARCH,
                        ArrayMap<String, String>().apply { put("query", mContentText.text.toString()) }
                    )
                }
                // Enter is always consumed, even when no request is sent. Other keys pass through.
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        searchAdapter = KfIndexSearchAdapter(R.layout.item_kf_index_search, searchResults)
        val searchRecycler = requireView().findViewById<View>(R.id.recycler_view_search) as RecyclerView
        searchRecycler.layoutManager = LinearLayoutManager(requireContext())
        val view2 = requireView().findViewById<View>(R.id.recycler_view_search) as RecyclerView
        view2.adapter = searchAdapter
        requireView().findViewById<AppCompatButton>(
            R.id.btn_faq_history).setOnClickListener {
            // With no stored account type, the default "unlogin_user" applies and the user is sent
            // to the login screen.
            if(MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user"){
                Navigation.findNavController(view).navigate(R.id.action_global_loginFragment,null)
            }else{
                // An empty stored kf5Token means Kf5Login must run first. The activity opens only
                // if it succeeds, and a failed login does nothing.
                var token: String = MMKV.defaultMMKV().decodeString("kf5Token", "")
                if (token.isEmpty()) {
                    Kf5Login().login(object : Kf5Login.LoginCallback {
                        override fun onSuccess() {
                            // The activity is started on the UI thread whichever thread calls
                            // onSuccess, and not at all once the fragment is detached.
                            activity?.runOnUiThread(object : Runnable {
                                override fun run() {
                                    // The login may finish after the fragment is detached, and
                                    // requireContext would throw then.
                                    if (!isAdded) return
                                    val intent =
                                        Intent(requireContext(), LookFeedBackActivity::class.java)
                                    startActivity(intent)
                                }
                            })
                        }

                        override fun onError() {
                        }
                    })
                } else {
                    val intent = Intent(requireContext(), LookFeedBackActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        // Same login and token gate as the history button, but it opens KfFeedBackActivity.
        requireView().findViewById<AppCompatButton>(R.id.btn_faq).setOnClickListener{
            if(MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user"){
                Navigation.findNavController(view).navigate(R.id.action_global_loginFragment,null)
            }else{
                var token: String = MMKV.defaultMMKV().decodeString("kf5Token", "")
                if (token.isEmpty()) {
                    Kf5Login().login(object : Kf5Login.LoginCallback {
                        override fun onSuccess() {
                            activity?.runOnUiThread(object : Runnable {
                                override fun run() {
                                    if (!isAdded) return
                                    val intent =
                                        Intent(requireContext(), KfFeedBackActivity::class.java)
                                    startActivity(intent)
                                }
                            })
                        }

                        override fun onError() {
                        }
                    })
                } else {
                    val intent = Intent(requireContext(), KfFeedBackActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Shows the spinner, sets this request and a callback on the shared use case, and runs it. b
     * is captured per call, so each response is handled with the type of the request that made it.
     */
    fun requestHelpCenter(
        b: HelpCenterRequestType,
        map: Map<String, String>
    ) {
        val view = requireView().findViewById<View>(R.id.pb_loading) as ProgressBar
        view.visibility = View.VISIBLE
        val helpCenterRequest = HelpCenterCase.RequestCase(b, map)
        helpCenterCase.setRequestValues(helpCenterRequest)
        helpCenterCase.setUseCaseCallback(object : BaseUseCase.UseCaseCallback {
               override fun onSuccess(t: Any?) {
                   // A response that arrives after the view is destroyed is dropped, since
                   // handling it needs requireView.
                   if (this@KfIndexFragment.view == null) return
                   try {
                       handleHelpCenterResponse(
                           this@KfIndexFragment,
                           b,
                           (t as HelpCenterCase.ResponseValue).result
                       )
                   }catch (e:Exception){
                       e.printStackTrace()
                       // Any failure while handling a response falls back to showing the forums
                       // loaded so far. The view is checked again on the UI thread.
                       activity?.runOnUiThread {
                           if (this@KfIndexFragment.view != null) IndexRefresher(this@KfIndexFragment).run()
                       }
                   }
               }

               override fun onError(errorMessage: String?) {
                   activity?.runOnUiThread(object:Runnable{
                       override fun run(){
                           // On a failed request only the spinner is hidden. Lists that are
                           // already shown stay as they are.
                           if (this@KfIndexFragment.view != null) hideLoading(this@KfIndexFragment)
                       }
                   })
               }

           })
        helpCenterCase.run()
    }
}
