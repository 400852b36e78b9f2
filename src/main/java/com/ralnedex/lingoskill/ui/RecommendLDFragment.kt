/*
 * Shows a screen recommending another app. The close icon navigates up, and both download buttons
 * pass a fixed package name to GooglePlayRater.openGooglePlayApp. The layout is inflated in
 * onCreateView and the listeners are attached in onViewCreated.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.GooglePlayRater

class RecommendLDFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recommend_ld, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(NavigateUpListener)
        // The top and bottom download buttons get identical listeners. requireActivity() is
        // resolved when a button is tapped, not when the listener is created.
        arrayOf<AppCompatButton>(requireView().findViewById(R.id.btn_download_btm),
            requireView().findViewById(R.id.btn_download))
            .forEach { b ->
                b.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        GooglePlayRater
                            .openGooglePlayApp(requireActivity(), "com.lingodeer")
                    }
                })
            }
    }
}
