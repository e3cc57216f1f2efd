// Stand-in for the video vendor's player screen (its video service and player are not rebuilt):
// it shows the player layout labelled with the video id it was asked to play (extra
// args_video_id) and plays nothing.
package com.veldaren.rocketl.video

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.ActivityVerizonVideoPlayerBinding

class VerizonVideoPlayerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityVerizonVideoPlayerBinding = DataBindingUtil.setContentView(this, R.layout.activity_verizon_video_player)
        (binding.root as ViewGroup).addView(TextView(this).apply { text = intent.getStringExtra("args_video_id") })
    }
}
