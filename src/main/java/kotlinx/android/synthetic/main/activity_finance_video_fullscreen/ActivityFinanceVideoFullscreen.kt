// The views of layout activity_finance_video_fullscreen, as the synthetic-import compiler plugin
// gave them (the plugin does not load with this Kotlin): a lookup by id.
package kotlinx.android.synthetic.main.activity_finance_video_fullscreen

import android.app.Activity
import com.myhomescreen.weather.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

val Activity.youtube_player_view: YouTubePlayerView
    get() = findViewById(R.id.youtube_player_view)
