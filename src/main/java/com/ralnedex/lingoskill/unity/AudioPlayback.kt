/*
 * Plays audio on one MediaPlayer that is reused and replaced when it fails, from a raw resource,
 * an AssetFileDescriptor, a file path or a URL. Each play call records a descriptor or a path,
 * clearing the other, then calls playCore, which stops, resets, sets the source, prepares and
 * starts. The end of playback is reported to two listeners: AudioPlaybackListener gets a result
 * code, while CompletionListener hears only normal completion. After destroy, the next play builds
 * a new player.
 */
package com.ralnedex.lingoskill.unity

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

import java.io.IOException

class AudioPlayback public constructor(private var mPromptContext: Context? ) {
    
    fun interface AudioPlaybackListener {
        fun onCompletion (arg: Int): Unit
    }


    fun interface CompletionListener {
        fun onCompletion (): Unit
    }
    

    companion object {
        /**
         * These are the codes passed to AudioPlaybackListener.onCompletion.
         */
        const val RESULT_NORMAL: Int = 0
        const val RESULT_ERROR_OCCURS: Int = 1
    }

    @Suppress("DEPRECATION")
    private var mAssetSourceDesciptor: AssetFileDescriptor? = null
    private var mSourcePath: String? = null
    private var mediaPlayer: MediaPlayer? = null
    private var mListener: AudioPlayback.AudioPlaybackListener? = null
    private var mCompletionListener: AudioPlayback.CompletionListener? = null
    /**
     * This is true only after pause() has really paused a playing player. Every play and destroy
     * clears it, and resume depends on it.
     */
    private var mPauseState: Boolean = false
    
    private fun createNewMediaPlayer() {
        val mp = MediaPlayer()
        mediaPlayer = mp
        // The listeners are attached to each new player, because playCore and its error paths
        // replace the instance.
        mp.setOnCompletionListener {
            mListener?.onCompletion(RESULT_NORMAL)
            mCompletionListener?.onCompletion()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener, and CompletionListener is not told.
        mp.setOnErrorListener { _, _, _ ->
            mListener?.onCompletion(RESULT_ERROR_OCCURS)
            true
        }
    }

    @Suppress("DEPRECATION")
    private fun setDataSource() {
        // A descriptor takes precedence over a path. It stays open when setDataSource throws
        // IllegalStateException, so a retry still gets an open descriptor.
        if (mAssetSourceDesciptor != null) {
            try {
                mediaPlayer!!
                    .setDataSource(
                        mAssetSourceDesciptor!!.fileDescriptor,
                        mAssetSourceDesciptor!!.startOffset,
                        mAssetSourceDesciptor!!.length
                    )
            }
            catch (e: IOException) {
                mAssetSourceDesciptor!!.close()
                throw e
            }
            // After a successful setDataSource the descriptor is closed here. MediaPlayer allows
            // the caller to close it once that call returns.
            mAssetSourceDesciptor!!.close()
        }
        else if (mSourcePath != null) {
            mediaPlayer!!.setDataSource(mSourcePath!!)
        }
    }

    private fun playCore() {
        mPauseState = false
        if (mediaPlayer == null) {
            createNewMediaPlayer()
        }
        try {
            // stop only acts on a player that is playing; the reset that follows clears any other
            // state.
            stop()
            mediaPlayer!!.reset()
            try {
                setDataSource()
            }
            catch (e: IllegalStateException) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                createNewMediaPlayer()
                setDataSource()
            }
            // prepare is synchronous, so this call blocks until the source is ready, a URL source
            // included.
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        }
        catch (e: IOException) {
            // The player is kept after a load failure, and 1 equals RESULT_ERROR_OCCURS.
            e.printStackTrace()
            // Could not load audio
            mListener?.onCompletion(1)
        }
        catch (e: IllegalStateException) {
            e.printStackTrace()
            // MediaPlayer is not in a valid state
            mListener?.onCompletion(1)
            // The broken player is thrown away so the next play starts on a fresh instance.
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            createNewMediaPlayer()
        }
    }

    fun pause(): Boolean {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                mPauseState = true
                return true
            }
        }
        return false
    }

    fun resume(): Boolean {
        if (mPauseState) {
            mPauseState = false
            // The !! is covered because mPauseState only becomes true while a player exists, and
            // destroy clears it before dropping the player.
            mediaPlayer!!.start()
            return true
        }
        return false
    }

    fun play(resId: Int) {

        @Suppress("DEPRECATION")
        val fd: AssetFileDescriptor? = mPromptContext?.resources?.openRawResourceFd(resId)
        mAssetSourceDesciptor = fd
        mSourcePath = null
        playCore()
    }

    @Suppress("DEPRECATION")
    fun play(fd: AssetFileDescriptor) {
        mAssetSourceDesciptor = fd
        mSourcePath = null
        playCore()
    }

    /**
     * play(fileName) and playOnline store the string the same way; MediaPlayer itself tells a path
     * from a URL.
     */
    fun play(fileName: String) {
        mAssetSourceDesciptor = null
        mSourcePath = fileName
        playCore()
    }

    fun playOnline(url: String) {
        mAssetSourceDesciptor = null
        mSourcePath = url
        playCore()
    }

    fun isPlaying(): Boolean {
        mediaPlayer?.let {
            return it.isPlaying
        }
        return false
    }
    
    fun stop(): Boolean {
        mediaPlayer?.let {
            // A paused player is not playing, so this returns false for it and leaves mPauseState
            // set.
            if (it.isPlaying) {
                it.stop()
                return true
            }
        }
        return false
    }
    
    /**
     * The instance stays usable, because playCore creates a new player when the field is null.
     */
    fun destroy() {
        mPauseState = false
        mediaPlayer?.let {
            it.reset()
            it.release()
            mediaPlayer = null
        }
    }

    fun setAudioPlaybackListener(listener: AudioPlayback.AudioPlaybackListener?) {
        mListener = listener
    }

    fun setCompletionListener(listener: AudioPlayback.CompletionListener?) {
        mCompletionListener = listener
    }

    /**
     * Only the completion listener is removed; the AudioPlaybackListener stays attached.
     */
    fun clearCompletionListener() {
        mCompletionListener?.let { mCompletionListener = null }
    }
}
