/*
 * Drives a custom overlay on a YouTube player for one FinanceVideo: tapping the overlay panel
 * toggles play and pause, playback seconds are shown on a progress bar, and the loading indicator
 * is hidden once a video id arrives. The owner must register it both as a player listener and as a
 * full-screen listener, because its callbacks come from those two sources. A private tracker, fed
 * by the same player, supplies the state the tap toggle reads. When the player reports ENDED, or
 * playback passes the video's endTime, it notifies the PlayerListener.
 */
package com.veldaren.rocketl.customcontent.finance.ui.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.myhomescreen.weather.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.veldaren.rocketl.customcontent.finance.data.learningcenter.FinanceVideo
import com.veldaren.rocketl.customcontent.finance.interfaces.PlayerListener

class CustomPlayerUiController constructor(
    context: Context,
    video: FinanceVideo,
    playerUi: View,
    youTubePlayer: YouTubePlayer,
    youTubePlayerView: YouTubePlayerView,
    listener: PlayerListener
) : AbstractYouTubePlayerListener(), YouTubePlayerFullScreenListener,
    View.OnClickListener {

    /**
     * Registered on the player in init so that onClick can read the latest PlayerState without
     * keeping its own copy.
     */
    private val playerTracker: YouTubePlayerTracker = YouTubePlayerTracker()
    private var panel: View? = null
    private var loadingPgs: View? = null
    private var workoutPgs: ProgressBar? = null
    private val youTubePlayerView = youTubePlayerView
    private val youTubePlayer = youTubePlayer
    private val playerUi = playerUi
    private val context = context
    private val video = video
    private var playerListener: PlayerListener = listener

    init {

        val listener = playerTracker
        youTubePlayer.addListener(listener)
        // The views must be looked up before any player callback arrives, because onVideoId and
        // onStateChange dereference them with !!.
        initViews(playerUi)
    }

    private fun initViews(playerUi: View) {
        panel = playerUi.findViewById(R.id.panel)
        loadingPgs = playerUi.findViewById(R.id.pgs_loading)
        // workoutPgs may be missing from the layout, so the progress callbacks check it for null
        // instead of using !!.
        workoutPgs = playerUi.findViewById(R.id.pgs_workout)
        this.panel?.setOnClickListener(this)

    }


    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        super.onVideoId(youTubePlayer, videoId)
        loadingPgs!!.visibility = View.GONE
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        if (state === PlayerState.PLAYING || state === PlayerState.PAUSED || state === PlayerState.VIDEO_CUED) {
            // clear the panel background when playing, paused or video cued
            panel!!.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        } else if (state === PlayerState.BUFFERING) {
            // clear the panel background while buffering
            panel!!.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        } else if (state === PlayerState.ENDED) {
            // notify the listener when the video has ended
            playerListener.onVideoEnded()
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        if (workoutPgs != null) {
            workoutPgs!!.progress = second.toInt()
        }
        // Only whole seconds are compared: with an endTime of 120, any reported second from 121.0
        // up to just under 122.0 ends the video, even if the clip runs longer.
        if (second.toInt() == video.endTime + 1) {
            playerListener.onVideoEnded()
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

        if (workoutPgs != null) {
            workoutPgs!!.max = duration.toInt()
        }
        // Entering full screen notifies the full-screen listeners, which runs
        // onYouTubePlayerEnterFullScreen to stretch the overlay.
        youTubePlayerView.enterFullScreen()


    }


    override fun onYouTubePlayerEnterFullScreen() {
        val layoutParams = playerUi.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        playerUi.layoutParams = layoutParams
    }

    override fun onYouTubePlayerExitFullScreen() {
        //Back to normal state
        val layoutParams = playerUi.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        playerUi.layoutParams = layoutParams
    }


    override fun onClick(v: View) {
        // Every state other than PLAYING, including PAUSED, BUFFERING, ENDED or no state reported
        // yet, leads to play().
        if (playerTracker.state === PlayerState.PLAYING) {
            youTubePlayer.pause()
        } else {
            youTubePlayer.play()
        }
    }

}
