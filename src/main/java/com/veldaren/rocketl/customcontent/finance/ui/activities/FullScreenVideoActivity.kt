/*
 * Shows one video full screen with a custom overlay and hands the playback position back to the
 * calling activity when it closes. onCreate prepares the window and player view and registers the
 * activity as a player listener. The real setup waits for onReady, which reads the video id, start
 * time and length from the intent, attaches a CustomPlayerUiController and a tracker to the
 * player, and loads the video. Back press, the close button, turning to portrait and the
 * controller reporting the end all go through closeActivity, which returns the tracker's current
 * second and finishes.
 */
package com.veldaren.rocketl.customcontent.finance.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.myhomescreen.weather.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.veldaren.rocketl.customcontent.finance.data.learningcenter.FinanceVideo
import com.veldaren.rocketl.customcontent.finance.interfaces.PlayerListener
import com.veldaren.rocketl.customcontent.finance.utils.FullScreenHelper
import kotlinx.android.synthetic.main.activity_finance_video_fullscreen.*
import kotlinx.android.synthetic.main.finance_videoplayer_ui.view.*

class FullScreenVideoActivity : AppCompatActivity(), YouTubePlayerListener,
    View.OnClickListener, PlayerListener {

    private lateinit var tracker: YouTubePlayerTracker

    private lateinit var customPlayerUi: View
    private lateinit var fullScreenHelper: FullScreenHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_finance_video_fullscreen)


        // The player view observes the lifecycle, so it receives this activity's lifecycle events.
        lifecycle.addObserver(youtube_player_view)


        fullScreenHelper = FullScreenHelper(this)
        fullScreenHelper.enterFullScreen()
        youtube_player_view.enterFullScreen()

        // This replaces the default player controls with the finance overlay; fab_close and the
        // controller's views are looked up in this inflated view.
        customPlayerUi =
            youtube_player_view.inflateCustomPlayerUi(R.layout.finance_videoplayer_ui)

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        customPlayerUi.apply {
            fab_close.setOnClickListener(this@FullScreenVideoActivity)
        }

        youtube_player_view.addYouTubePlayerListener(this)


    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Turning back to portrait counts as a close, so the caller still gets the current
        // position.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeActivity(false)
        }
    }

    // Only onReady does work; the other listener callbacks stay empty because the controller
    // handles playback events.
    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {


    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {

    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {

    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate
    ) {

    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // A missing videoId extra throws here; a missing timestamp starts playback at 0, and a
        // length such as 95.7 is cut to 95.
        val videoId = intent.getStringExtra("videoId")!!
        val currentTimeStamp = intent.getFloatExtra("currentTimestamp", 0f)
        val videoLength = intent.getFloatExtra("videoLength", 0f).toInt()

        val video = FinanceVideo(videoId, videoLength)

        val customPlayerController =
            CustomPlayerUiController(
                this,
                video,
                customPlayerUi,
                youTubePlayer,
                youtube_player_view,
                this
            )


        // tracker is created only here, so it exists only after the player is ready; closeActivity
        // depends on that.
        tracker = YouTubePlayerTracker()
        youTubePlayer.addListener(tracker)
        youTubePlayer.addListener(customPlayerController)
        youtube_player_view.addFullScreenListener(customPlayerController)

        youTubePlayer.loadVideo(video.videoId, currentTimeStamp)


    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
    }

    override fun finish() {
        super.finish()
    }

    override fun onBackPressed() {
        closeActivity(false)

    }

    override fun onClick(v: View) {

        closeActivity(false)
    }


    private fun closeActivity(isSatisfied: Boolean) {

        // If the activity closes before onReady, reading the uninitialized tracker throws. The
        // catch absorbs the error, and finish still runs with no result set, which Android reports
        // to the caller as RESULT_CANCELED.
        try {
            if (isSatisfied) {
                val resultIntent = Intent()
                resultIntent.putExtra("currentSecond", tracker.currentSecond)
                setResult(Activity.RESULT_OK, resultIntent)
            } else {
                val resultIntent = Intent()
                resultIntent.putExtra("currentSecond", tracker.currentSecond)
                setResult(Activity.RESULT_OK, resultIntent)
            }
        } catch (e: Exception) {
        }

        finish()

    }

    // CustomPlayerUiController calls this when the player reports ENDED or passes the video's
    // endTime.
    override fun onVideoEnded() {
        closeActivity(true)
    }

}
