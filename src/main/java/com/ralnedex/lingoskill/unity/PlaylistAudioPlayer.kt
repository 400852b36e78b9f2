/*
 * Plays a queue of audio sources one after another through a single AudioPlayback, moving on each
 * time the completion callback fires. Paths and their source kinds sit in two parallel lists that
 * the add methods keep the same length and that are cleared together, and mCurPlayAudioPos indexes
 * both. At the end of the queue the player either reports completion to the registered listener
 * or, in repeat mode, starts again from the first entry.
 */
package com.ralnedex.lingoskill.unity

import android.content.Context
import java.io.IOException

/**
 * 音频播放列表
 */
class PlaylistAudioPlayer(private val mContext: Context) {
    private val mPlaybackListener: AudioPlayback.AudioPlaybackListener by lazy { AudioPlayback.AudioPlaybackListener()
    {
        // Type 0 means a track ended: the position advances, and once it passes the end it either
        // wraps to 0 under repeatMode or reports completion and stops.
        type ->
        if (type == 0)
        {
            //结束
            mCurPlayAudioPos ++
            if(mCurPlayAudioPos >= mPlayList.size)
            {
                if (!repeatMode) {
                    mListener?.onCompletion()
                    return@AudioPlaybackListener
                }
                mCurPlayAudioPos = 0
            }
            playNext()
        } else if (type == 1)
        {
            //错误
            if (mListener?.onError() == true)
            {
                mPlaybackListener.onCompletion(0)
            }
        }

    }
    }
    private val mAudioPlayer = AudioPlayback(mContext)
    private val mPlayListAttr = ArrayList<Int>() //0:本地文件，1:assets短语音资源
    private val mPlayList = ArrayList<String>()
    var repeatMode: Boolean = false
    private var mCurPlayAudioPos = 0
    private var mListener: OnPlaylistAuidioPlayerListener? = null
        set(value) {
            field = value
        }

    fun addAssetToPlayList(filePath: String) {
        mPlayList.add(filePath)
        mPlayListAttr.add(1)
    }

    /**
     * 已媒体文件路径形式添加
     */
    fun addToPlayList(filePath: String) {
        mPlayList.add(filePath)
        mPlayListAttr.add(0)
    }

    fun clearPlayList() {
        mPlayList.clear()
        mPlayListAttr.clear()
        repeatMode = false
        mCurPlayAudioPos = 0
    }

    fun destroy() {
        mAudioPlayer.destroy()
    }

    val isPlaying: Boolean
        get() = mAudioPlayer.isPlaying()

    fun pause() {
        mAudioPlayer.pause()
    }

    fun play() {
        if (isPlaying) {
            mAudioPlayer.stop()
        }
        // Playback starts from the current position, which is not rewound here, so the current
        // entry plays again rather than the first one unless the list was cleared.
        playNext()
    }

    fun reset() {
        stop()
        repeatMode = false
        clearPlayList()
    }

    /**
     * 继续播放
     * success true 失败 false
     */
    fun resume(): Boolean {
        return mAudioPlayer.resume()
    }

    fun setListener(listener: OnPlaylistAuidioPlayerListener?) {
        mListener = listener
    }

    fun stop() {
        if (isPlaying) {
            // The list is cleared only when something was playing; reset calls clearPlayList
            // itself, so it empties the queue either way.
            mAudioPlayer.stop()
            clearPlayList()
        }
    }

    private fun playNext(): Boolean {
        if (mPlayList.size == 0 || mCurPlayAudioPos >= mPlayList.size) {
            return false
        }
        var audioPath = mPlayList[mCurPlayAudioPos]
        if (mPlayListAttr[mCurPlayAudioPos] == 0)
        {
            mAudioPlayer.play(audioPath!!)
        } else
        {
            try {
                mAudioPlayer.play(mContext.assets.openFd(audioPath))
            } catch (e: IOException) {
                e.printStackTrace()
                // A missing or unreadable asset goes through the error path, the same as a
                // playback failure.
                mPlaybackListener.onCompletion(1)
            }

        }
        return true
    }

    interface OnPlaylistAuidioPlayerListener {
        fun onCompletion()

        fun onError(): Boolean //是否已处理
    }

    init {
        // The listener is registered here, after mAudioPlayer is constructed; this first access
        // creates the lazy listener.
        mAudioPlayer.setAudioPlaybackListener(mPlaybackListener)

    }
}
