/*
 * Lists learning-center lessons read from a string array and opens each one full screen for a
 * result. The lesson being played is kept in playing. The second it returns is stored in
 * watchedUntil, which is passed as the start the next time that lesson plays.
 */
package com.veldaren.rocketl.customcontent.finance.ui.fragments.learningcenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.finance.data.learningcenter.FinanceVideo
import com.veldaren.rocketl.customcontent.finance.ui.activities.FullScreenVideoActivity

/**
 * The learning center's lessons (res array finance_learning_videos, "videoId|seconds|title"). A tap
 * plays the lesson full screen from where it was left; the player hands back the second reached.
 */
class FinanceLearningCenterFragment : Fragment() {

    /**
     * The array is parsed on first access, so the fragment must be attached. limit = 3 keeps any
     * later "|" in the title: "a|120|Save|more" gives "a", 120 and "Save|more". Fewer than three
     * parts, or non-numeric seconds, throws.
     */
    val videos: List<FinanceVideo> by lazy {
        resources.getStringArray(R.array.finance_learning_videos).map {
            val (id, seconds, title) = it.split("|", limit = 3)
            FinanceVideo(id, seconds.toInt(), title)
        }
    }
    /** The second each video was left at, by video id. */
    val watchedUntil = HashMap<String, Float>()
    /**
     * The result intent does not name the video, so this is what ties a result to its lesson.
     */
    private var playing: FinanceVideo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = VideoAdapter()
        }

    private fun play(video: FinanceVideo) {
        playing = video
        startActivityForResult(Intent(requireContext(), FullScreenVideoActivity::class.java).apply {
            putExtra("videoId", video.videoId)
            // A lesson that has not been watched starts at 0.
            putExtra("currentTimestamp", watchedUntil[video.videoId] ?: 0f)
            putExtra("videoLength", video.endTime.toFloat())
        }, REQUEST_PLAY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives while playing is null, such as after recreation, is dropped.
        val video = playing ?: return
        // A cancelled or data-less result leaves the stored position as it was.
        if (requestCode == REQUEST_PLAY && resultCode == Activity.RESULT_OK && data != null) {
            watchedUntil[video.videoId] = data.getFloatExtra("currentSecond", 0f)
        }
    }

    private inner class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) }) {}

        override fun getItemCount() = videos.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val video = videos[position]
            (holder.itemView as TextView).text = video.title
            holder.itemView.setOnClickListener { play(video) }
        }
    }

    companion object {
        /**
         * This value only matches the result to this request.
         */
        const val REQUEST_PLAY = 4711
    }
}
