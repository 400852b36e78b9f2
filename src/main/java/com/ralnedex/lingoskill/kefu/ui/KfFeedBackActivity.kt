/*
 * Feedback screen that collects a message, optional contact text and photo attachments, and
 * submits them as a ticket through a FeedBackPresenter built by PresenterFactory. Images from the
 * camera or gallery go into selectedFiles and appear as removable thumbnails in flex_add_img. Each
 * add or remove re-runs the picker-visibility check and updateSendButton. When files are attached,
 * Send uploads them first, and the presenter's onAttachmentsUploaded passes the resulting map to
 * createTicket; otherwise createTicket gets null directly. onCreateTicketSuccess broadcasts a
 * refresh action and closes the screen.
 */
package com.ralnedex.lingoskill.kefu.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import app.kefu.feedback.PhotoPermission
import app.kefu.feedback.StoragePermission
import app.kefu.submit.FeedbackFormBuilder
import com.kf5.sdk.system.utils.DimenUtil
import com.kf5.sdk.system.base.MvpActivity
import com.kf5.sdk.system.mvp.presenter.PresenterFactoryInterface
import com.kf5.sdk.system.mvp.presenter.PresenterLoader
import com.kf5.sdk.system.utils.SharedPrefsHolder
import com.kf5.sdk.system.utils.SimpleTextWatcher
import com.kf5.sdk.system.widget.ActionSheetDialog
import com.kf5.sdk.ticket.mvp.model.FeedBackModel
import com.kf5.sdk.ticket.mvp.presenter.FeedBackPresenter
import com.kf5.sdk.ticket.mvp.repository.FeedBackRepository
import com.kf5.sdk.ticket.mvp.view.FeedBackView

import cn.lingodeer.plus.R

import com.bumptech.glide.Glide
import com.kf5.sdk.system.entity.TitleBarProperty
import com.kf5.sdk.ticket.ui.LookFeedBackActivity

import android.widget.Button
import android.widget.EditText
import androidx.loader.content.Loader
import com.google.android.flexbox.FlexboxLayout

import java.io.File
import java.util.TimerTask

class KfFeedBackActivity : MvpActivity<FeedBackPresenter, FeedBackView>(), FeedBackView, View.OnTouchListener {
    /**
     * Each of these getters runs findViewById on every access rather than caching the view.
     */
    private val kf5_feed_back_content_et get() = findViewById<EditText>(R.id.kf5_feed_back_content_et)
    private val kf5_feed_back_contact_et get() = findViewById<EditText>(R.id.kf5_feed_back_contact_et)
    private val iv_choose_img get() = findViewById<View>(R.id.iv_choose_img)
    private val tv_right_menu get() = findViewById<View>(R.id.tv_right_menu)
    private val btn_send get() = findViewById<Button>(R.id.btn_send)
    private val flex_add_img get() = findViewById<FlexboxLayout>(R.id.flex_add_img)

    /**
     * Holds the files to upload in the order they were added. Its size drives the six-file check,
     * the picker's visibility and whether Send is enabled, and getAttachmentFiles hands this same
     * list to the presenter.
     */
    val selectedFiles = ArrayList<File>()
    /**
     * True while the content field holds non-blank text, so ContentTextWatcher enables the title
     * bar's right view only on the change from blank to non-blank.
     */
    var hasContent: Boolean = false

    override fun getLayoutResId(): Int = R.layout.kf_activity_feed_back

    override fun getTitleBarProperty(): TitleBarProperty = TitleBarProperty.Builder()
            .setTitleContent(getString(R.string.kf5_feedback))
            .setRightViewVisible(false)
            .setRightViewClick(false)
            .setRightViewContent(getString(R.string.kf5_feedback_list))
            .build()

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<FeedBackPresenter> = PresenterLoader(this, PresenterFactory)

    override fun initWidgets() {
        super.initWidgets()
        // Stays disabled until ContentTextWatcher sees non-blank content.
        tvRightView.setEnabled(false)
        kf5_feed_back_content_et.setOnTouchListener(this)
        kf5_feed_back_content_et.addTextChangedListener(ContentTextWatcher())
        kf5_feed_back_contact_et.setOnTouchListener(this)

        // The keyboard is hidden before anything else, and the action sheet opens only while fewer
        // than six files are selected.
        iv_choose_img.setOnClickListener {
            DimenUtil.hideSoftInput(activity, kf5_feed_back_content_et)
            if (selectedFiles.size < 6) {
                addItem()
            } else {
                showToast(getString(R.string.kf5_file_limit_hint))
            }
        }

        tv_right_menu.setOnClickListener {
            //点击进入工单列表
            startActivity(Intent(this, LookFeedBackActivity::class.java))
        }

        btn_send.setOnClickListener {
            // Connectivity is checked first, so no request starts while offline.
            if (!DimenUtil.isNetworkAvailable(activity)) {
                showToast(getString(R.string.kf5_no_internet))
                return@setOnClickListener
            }

            // With attachments, uploading comes first and the ticket is created later from
            // onAttachmentsUploaded using the upload result. isRequesting is set before either
            // presenter call.
            if (selectedFiles.size > 0) {
                isRequesting = true
                presenter.uploadAttachments()
            } else {
                isRequesting = true
                presenter.createTicket(null)
            }
        }
        // Sets the starting state for the empty form: disabled, with the muted colors.
        updateSendButton()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 17 and 19 are handled before resultCode is checked, and they call openCamera with
        // request 1 and openGallery with request 2. Results for those two requests come back here
        // and are processed only on RESULT_OK.
        when (requestCode) {
            17 ->
                DimenUtil.openCamera(this, 1)
            19 ->
                DimenUtil.openGallery(this, 2)
            else ->
                if (resultCode == Activity.RESULT_OK) {
                    when (requestCode) {
                        1 -> {
                            try {
                                if (data != null) {
                                    data.getStringExtra("type")
                                    val filePath = data.getStringExtra("path")
                                    val file = File(filePath)
                                    // The file is added only if it exists on disk, but the
                                    // media-scanner broadcast below is sent in either case.
                                    if (file.exists()) selectedFiles.add(file)
                                    // Asks the media scanner to index the captured file.
                                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                    intent.data = Uri.fromFile(file)
                                    sendBroadcast(intent)
                                    if (file.exists()) {
                                        //增加视图
                                        val item = LayoutInflater.from(this).inflate(R.layout.item_kf_add_item, flex_add_img, false)
                                        val imageView: ImageView = item.findViewById(R.id.iv_pic)
                                        val imageRemove: ImageView = item.findViewById(R.id.iv_pic_remove)
                                        Glide.with(this).load(file).into(imageView)

                                        // Removing a thumbnail drops that same File object from
                                        // selectedFiles and its view from the layout. It then
                                        // re-evaluates the picker's visibility and refreshes Send.
                                        imageRemove.setOnClickListener {
                                            selectedFiles.remove(file)
                                            flex_add_img.removeView(item)
                                            if (selectedFiles.size >= 6) {
                                                iv_choose_img.visibility = View.GONE
                                            } else {
                                                iv_choose_img.visibility = View.VISIBLE
                                            }
                                            updateSendButton()
                                        }



                                        // Inserting at childCount - 1 keeps the current last child
                                        // of flex_add_img at the end. For example, with childCount
                                        // 3 the thumbnail goes in at index 2.
                                        flex_add_img.addView(item, flex_add_img.childCount - 1)
                                        // At six or more files the picker is hidden, so no more
                                        // can be chosen through it.
                                        if (selectedFiles.size >= 6) {
                                            iv_choose_img.visibility = View.GONE
                                        } else {
                                            iv_choose_img.visibility = View.VISIBLE
                                        }

                                        updateSendButton()
                                    }
                                } else {
                                    // A missing result Intent is thrown and caught below, so it is
                                    // only logged.
                                    throw NullPointerException()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        2 -> if (data != null) {
                            try {
                                // The gallery returns a list of Uris under
                                // "extra_result_selection". Each Uri is resolved to a path, and
                                // Uris whose path comes back empty are skipped.
                                val list = data.getParcelableArrayListExtra<Uri>("extra_result_selection")
                                for (uri in list) {
                                    val path = DimenUtil.getPath(this, uri)
                                    if (!TextUtils.isEmpty(path)) {
                                        val file = File(path)
                                        val fileName = file.name
                                        // The extension is the text after the last dot, so
                                        // "photo.jpg" gives "jpg". A name with no dot gives the
                                        // whole name, because lastIndexOf returns -1.
                                        val imageType = fileName.substring(fileName.lastIndexOf('.') + 1, fileName.length)
                                        // Only existing files whose extension DimenUtil accepts as
                                        // an image are added and shown.
                                        if (DimenUtil.isImageType(imageType) && file.exists()) {
                                            selectedFiles.add(file)

                                            //增加视图
                                            val item = LayoutInflater.from(this).inflate(R.layout.item_kf_add_item, flex_add_img, false)
                                            val imageView: ImageView = item.findViewById(R.id.iv_pic)
                                            val imageRemove: ImageView = item.findViewById(R.id.iv_pic_remove)
                                            Glide.with(this).load(file).into(imageView)

                                            imageRemove.setOnClickListener {
                                                selectedFiles.remove(file)
                                                flex_add_img.removeView(item)
                                                if (selectedFiles.size >= 6) {
                                                    iv_choose_img.visibility = View.GONE
                                                } else {
                                                    iv_choose_img.visibility = View.VISIBLE
                                                }
                                                updateSendButton()
                                            }



                                            flex_add_img.addView(item, flex_add_img.childCount - 1)
                                            if (selectedFiles.size >= 6) {
                                                iv_choose_img.visibility = View.GONE
                                            } else {
                                                iv_choose_img.visibility = View.VISIBLE
                                            }

                                            updateSendButton()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
        }
    }


    /**
     * Makes the content field focusable in touch mode when it lacks focus. Returning false lets
     * the EditText still handle the touch itself. The contact field shares this listener but
     * matches no branch.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (v.id) {
            R.id.kf5_feed_back_content_et -> {
                if (!kf5_feed_back_content_et.hasFocus()) {
                    kf5_feed_back_content_et.isFocusableInTouchMode = true
                }
            }
        }
        return false

    }

    /**
     * The title comes from the shared-prefs key "ticket_title", falling back to the built-in
     * string. The content is the text as typed.
     */
    override fun getTicketFields(): MutableMap<String, String> {
        val map = ArrayMap<String, String>()
        var title = "来自示例应用-Android的工单反馈"

        map["title"] = SharedPrefsHolder.prefs.getString("ticket_title", title)
        map["content"] = kf5_feed_back_content_et.text.toString()

        // If FeedbackFormBuilder throws, the map is returned without custom_fields, and the title
        // and content are still sent.
        try {
            val feedBackInfo = kf5_feed_back_contact_et.text.toString()
            map["custom_fields"] = FeedbackFormBuilder.buildFeedbackInfo(feedBackInfo.trim().toString()).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }

    /**
     * Returns selectedFiles itself rather than a copy.
     */
    override fun getAttachmentFiles(): MutableList<File> = selectedFiles

    /**
     * Presenter callback after the attachments are uploaded. The map it carries is passed to
     * createTicket on the UI thread, and the TimerTask serves only as the Runnable.
     */
    override fun onAttachmentsUploaded(map: MutableMap<String, String>) {
        runOnUiThread(object : TimerTask() {
            override fun run() {
                presenter.createTicket(map)
            }
        })
    }

    /**
     * On the UI thread, broadcasts the refresh action, shows a success toast and finishes the
     * activity.
     */
    override fun onCreateTicketSuccess() {
        runOnUiThread(object : TimerTask() {
            override fun run() {

                val intent = Intent()
                intent.action = "com.kf5sdk.ticket.REFRESH"
                sendBroadcast(intent)

                showToast(getString(R.string.kf5_create_ticket_successfully))
                finish()
            }
        })

    }

    /**
     * 根据输入内容和附件更新发送按钮状态
     * */
    fun updateSendButton() {
        // isNullOrEmpty counts whitespace as content, unlike ContentTextWatcher's trimmed check.
        // So a field of spaces enables Send but not the title bar's right view.
        val isEmptyContent = kf5_feed_back_content_et.text.isNullOrEmpty()

        // Disabled only when there is neither text nor an attachment; either one alone enables
        // Send.
        if ( isEmptyContent && selectedFiles.isEmpty()) {
            btn_send.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_line_color))
            btn_send.setTextColor(ContextCompat.getColor(this, R.color.color_66white))
            btn_send.isEnabled =false
        } else {
            btn_send.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
            btn_send.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            btn_send.isEnabled =true
        }
    }


    /**
     * Builds an action sheet with camera and gallery entries, each backed by a PhotoPermission or
     * StoragePermission bound to this activity. The sheet can be dismissed by back or by an
     * outside tap.
     */
    private fun addItem() {
        val diaLog = ActionSheetDialog(activity)
        diaLog.builder()
        diaLog.dialog.setCancelable(true)
        diaLog.dialog.setCanceledOnTouchOutside(true)
        diaLog.addSheetItem(getString(R.string.kf5_from_camera),
                ActionSheetDialog.SheetItemColor.Blue, PhotoPermission(this))
        diaLog.addSheetItem(getString(R.string.kf5_from_gallery),
                ActionSheetDialog.SheetItemColor.Blue, StoragePermission(this))
        diaLog.show()
    }


    inner class ContentTextWatcher : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable) {
            // Trimming drops every character up to and including a space, so text made only of
            // spaces or control characters counts as blank. Send is refreshed on every change
            // either way.
            if (s.toString().trim { it <= ' ' }.length > 0) {
                if (!hasContent) {
                    hasContent = true
                    tvRightView.isEnabled = true
                }
            } else {
                hasContent = false
                tvRightView.isEnabled = false
            }
            updateSendButton()
        }
    }


    /**
     * Passed to PresenterLoader in onCreateLoader. Each create call builds a new presenter over a
     * fresh FeedBackRepository and FeedBackModel.
     */
    object PresenterFactory : PresenterFactoryInterface<FeedBackPresenter> {
        override fun create(): FeedBackPresenter {
            return FeedBackPresenter(FeedBackRepository(FeedBackModel()))
        }
    }


}
