/*
 * Records microphone audio to a file through one reusable MediaRecorder and tracks whether a take
 * is running. It calls an optional stop listener when recording ends, hits the ten-minute cap or
 * fails. Set the format and encoder before startRecording, then call stopRecording. After destroy,
 * the next start builds a new recorder.
 */
package com.ralnedex.lingoskill.unity

import android.content.Context
import android.media.MediaRecorder

import java.io.IOException

class AudioRecorder(private var mPromptContext: Context) {

    /**
     * Set only after prepare and start both succeed; stopRecording checks it because calling stop
     * on an unstarted recorder throws.
     */
    var isRecordering = false
        private set
    private lateinit var mFilePath: String // 录音输出文件
    var recorder: MediaRecorder? = null // 录音的一些设置
        private set
    private var mOutputFormat = MediaRecorder.OutputFormat.MPEG_4 // 录音输出的格式，默认为MPEG_4
    private var mEncoder = MediaRecorder.AudioEncoder.AAC // 音频的编码器，默认为AAC
    private var mStopListener: OnStopListener?= null

    fun destroy() {
        if (recorder != null) {
            recorder?.reset()
            recorder?.release()
            recorder = null
        }
    }

    fun setAudioRecorderListener(listener: OnStopListener?) {
        mStopListener = listener
    }

    fun setAudioFormatEncoder(format: Int, encoder: Int) {
        mOutputFormat = format
        mEncoder = encoder
    }

    fun startRecording(filePath: String) {
        mFilePath = filePath

        // A reused recorder is reset to idle so it accepts a new source and format.
        if (recorder == null) {
            recorder = MediaRecorder()
        } else {
            recorder?.reset()
        }
        try {
            // MediaRecorder needs the source, then the format, then the file and encoder. Failures
            // here are only printed and surface again when prepare fails.
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC) // 麦克风做音源
            recorder?.setOutputFormat(mOutputFormat) // 输出格式
            recorder?.setOutputFile(mFilePath) // 输出文件路径
            recorder?.setAudioEncoder(mEncoder) // 音频的编码器
            recorder?.setMaxDuration((60 * 10 * 1000).toInt()) // 最长录制的时长为10分钟
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reaching the 600,000 ms cap clears the flag and notifies the listener, the same as a
        // manual stop.
        recorder?.setOnInfoListener { mr, what, extra ->
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                isRecordering = false
                mStopListener?.onStop()
            }
        }

        try {
            recorder?.prepare()
            recorder?.start()
            isRecordering = true
        } catch (e: IllegalStateException) {
            e.message
            mStopListener?.onStop()
            recorder?.reset()
            recorder?.release()
            recorder = MediaRecorder()
        } catch (e: IOException) {
            e.message
            mStopListener?.onStop()
        } catch (e: RuntimeException) {
            e.message
            mStopListener?.onStop()
            recorder?.reset()
            recorder?.release()
            recorder = MediaRecorder()
        }
    }

    fun stopRecording(){
        try {
            // stop throws RuntimeException when no audio was captured, for example when stopped
            // right after start. The catches then release and null the recorder, so the next start
            // makes a new one.
            if (recorder != null&&isRecordering) {
                recorder?.stop()
                recorder?.reset()
            }
            if (mStopListener == null) {
                isRecordering = false
                return
            } else {
                mStopListener?.onStop()
                isRecordering = false
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            mStopListener?.onStop()
            isRecordering = false
            if (recorder != null) {
                recorder?.reset()
                recorder?.release()
                recorder = null
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            mStopListener?.onStop()
            isRecordering = false
            if (recorder != null) {
                recorder?.reset()
                recorder?.release()
                recorder = null
            }
        }

    }

    interface OnStopListener {
        fun onStop()
    }

}
