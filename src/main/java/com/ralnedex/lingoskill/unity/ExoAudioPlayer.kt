/*
 * Plays a clip from a url or an asset file descriptor, choosing the route by speed. At normal
 * speed the source goes to AudioPlayback; at any other speed a progressive media source is built
 * and handed to the lazily built player together with the requested rate. Both routes report to
 * the same two optional listeners. The player and the AudioPlayback object are each created once
 * and reused across calls; stop halts both, and destroy also releases them.
 */
package com.ralnedex.lingoskill.unity

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri

import c.k.a.a.b1.a
import c.k.a.a.b1.c_2
import c.k.a.a.b1.h
import c.k.a.a.c1.l
import c.k.a.a.c1.n
import c.k.a.a.c1.q_2
import c.k.a.a.d1.e
import c.k.a.a.d1.x_2
import c.k.a.a.g0
import c.k.a.a.i0
import c.k.a.a.j
import c.k.a.a.p0
import c.k.a.a.q0
import c.k.a.a.s_2
import c.k.a.a.u_2
import c.k.a.a.w0.f
import c.k.a.a.z0.c0
import c.k.a.a.z0.p_2

import com.google.android.exoplayer2.ExoPlaybackException

import java.io.IOException

import q.y.t_2

class ExoAudioPlayer(private val context: Context) {

    /**
     * Null until the first play at a speed other than 1, then kept and reused by later plays.
     */
    private var player: p0? = null
    /**
     * Created on the first play at speed 1 and reused by every later one.
     */
    private var audioPlayback2: AudioPlayback? = null

    private var mListener: AudioPlayBackListener? = null
    private var mCompletionListener: CompletionListener? = null

    fun play(url: String) {
        playCore(1f, url, null)
    }

    fun play(url: String, speed: Float) {
        playCore(speed, url, null)
    }

    /**
     * Always plays at speed 1. If opening the descriptor throws IOException, the trace is printed
     * and nothing plays.
     */
    fun play(context: Context, url: String) {
        try {
            val fd = AssetCompatUtil.getFd(context, url)
            playCore(1f, null, fd)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds only when player is null, so the arguments passed here hold for every later play.
     */
    private fun initPlayer() {
        if (player == null) {
            val trackSelector = c_2(a.d())
            player = p0(
                context,
                u_2(context),
                trackSelector,
                s_2(),
                null,
                l.a(context),
                c.k.a.a.s0.a(e.a),
                e.a,
                x_2.a())
        }
    }

    // speed 1 plays through AudioPlayback, any other speed through the ExoPlayer instance
    private fun playCore(speed: Float, url: String?, fd: AssetFileDescriptor?) {
        // An exact float comparison: only 1f takes the AudioPlayback route, so even 0.999f goes to
        // the player branch, which requires a url.
        if (speed == 1f) {
            if (audioPlayback2 == null) {
                audioPlayback2 = AudioPlayback(context)
            }

            // A descriptor takes precedence over a url. With neither, the method returns before
            // any completion listener is attached.
            if (fd != null) {
                audioPlayback2!!.play(fd)
            } else if (url != null) {
                audioPlayback2!!.play(url)
            } else {
                return
            }

            // Reattached on every play. Both listeners hear completion here, mListener first.
            audioPlayback2!!.setCompletionListener(object : AudioPlayback.CompletionListener {
                override fun onCompletion() {
                    mListener?.onCompletion()
                    mCompletionListener?.onCompletion()
                }
            })
        } else {
            // Only urls can play at a custom speed; a null url returns before the player is built
            // or touched.
            if (url == null) {
                return
            }

            // factories for the progressive media source
            val dataSourceFactory = n(context, x_2.a(context, "com.wordcub.app"))
            val extractorsFactory = f()
            val loadErrorPolicy = q_2()

            // Captured before initPlayer so that the event listener further down is registered
            // only on the call that creates the player, not again on each later play.
            val isNewPlayer = player == null
            initPlayer()
            //play url
            t_2.b(true)
            val mediaSource: c.k.a.a.z0.s_2 = p_2(Uri.parse(url),
                dataSourceFactory, extractorsFactory, loadErrorPolicy, null, 1048576, null)

            // swap the previous media source for the new one
            val preparedPlayer = player!!
            // Any source left from an earlier play is detached before the new one is installed, so
            // only the newest url is prepared.
            preparedPlayer.l()
            val oldSource = preparedPlayer.C
            if (oldSource != null) {
                oldSource.a(preparedPlayer.m)
                preparedPlayer.m.i()
            }
            preparedPlayer.C = mediaSource
            mediaSource.a(preparedPlayer.d, preparedPlayer.m)
            val audioFocus = preparedPlayer.o
            val command = if (preparedPlayer.c()) {
                if (audioFocus.d != 0) {
                    audioFocus.a(true)
                }
                1
            } else {
                -1
            }
            preparedPlayer.a(preparedPlayer.c(), command)
            val playerImpl = preparedPlayer.c_4
            val resetInfo = playerImpl.a(true, true, true, 2)
            playerImpl.o = true
            playerImpl.n++
            playerImpl.e.g.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget()
            playerImpl.a(resetInfo, false, 4, 1, false)

            // apply the playback speed
            val speedPlayer = player
            // The speed is applied after the source is set. Parameters are resent only when they
            // differ from the current ones, so repeating the same speed changes nothing.
            if (speedPlayer != null) {
                val parameters = g0(speed, 1f, false)
                speedPlayer.l()
                val speedImpl = speedPlayer.c_4
                if (speedImpl.r != parameters) {
                    speedImpl.q_3++
                    speedImpl.r = parameters
                    speedImpl.e.g.a(4, parameters).sendToTarget()
                    speedImpl.a(j(parameters))
                }
            }

            player!!.b(true)
            val listenerPlayer = player!!
            val eventListener = object : i0.a {
                override fun onPlaybackParametersChanged(playbackParameters: g0?) {

                }

                override fun onSeekProcessed() {

                }

                override fun onTracksChanged(trackGroups: c0?, trackSelections: h?) {

                }

                // State 3 reaches mListener.start, and state 4 reaches both listeners as
                // completion, mCompletionListener first. Every other state is ignored.
                override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                    if (state == 3) {
                        mListener?.start()
                    } else if (state == 4) {
                        mCompletionListener?.onCompletion()
                        mListener?.onCompletion()
                    }
                }

                fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                }

                override fun onTimelineChanged(timeline: q0?, manifest: Any?, reason: Int) {

                }

                fun onRepeatModeChanged(repeatMode: Int) {
                }

                // There is no separate error callback; an error reaches both listeners as
                // completion.
                override fun onPlayerError(error: ExoPlaybackException?) {
                    super.onPlayerError(error)
                    mCompletionListener?.onCompletion()
                    mListener?.onCompletion()
                }

                override fun onLoadingChanged(isLoading: Boolean) {

                }

                override fun onPositionDiscontinuity(reason: Int) {

                }
            }
            // register the event listener once, when the player is first built
            if (isNewPlayer) {
                listenerPlayer.l()
                listenerPlayer.c_4.g.addIfAbsent(c.k.a.a.p_2.a(eventListener))
            }
        }
    }

    /**
     * Both objects stay allocated, so a later play reuses them. An exception from the player is
     * printed and swallowed.
     */
    fun stop() {
        if (audioPlayback2 != null) {
            audioPlayback2!!.stop()
        }
        if (player != null) {
            try {
                player!!.a(false)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Stops and then releases AudioPlayback, and calls k() on the player, printing and swallowing
     * any exception it throws.
     */
    fun destroy() {
        if (audioPlayback2 != null) {
            audioPlayback2!!.stop()
            audioPlayback2!!.destroy()
        }
        if (player != null) {
            try {
                player!!.k()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Only one listener of each kind is kept, and a new one replaces the old. Callbacks read these
     * fields when they fire, so setting a listener after play still takes effect.
     */
    fun setAudioPlaybackListener(listener: AudioPlayBackListener) {
        mListener = listener
    }

    fun setCompletionListener(completionListener: CompletionListener) {
        mCompletionListener = completionListener
    }

    interface AudioPlayBackListener {
        fun start()

        fun onCompletion()
    }

    interface CompletionListener {
        fun onCompletion()
    }
}
