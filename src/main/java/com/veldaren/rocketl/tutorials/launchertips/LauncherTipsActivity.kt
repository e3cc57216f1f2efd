package com.veldaren.rocketl.tutorials.launchertips

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager.widget.ViewPager
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.databinding.ActivityLauncherTipsBinding

/**
 * The launcher tips: one LauncherTipItemFragment a page, with the tab strip as page indicator.
 * The first page's animation plays at once; another page's plays when it is selected.
 */
class LauncherTipsActivity : AppCompatActivity() {

    private val pages = arrayOfNulls<LauncherTipItemFragment>(TIP_COUNT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLauncherTipsBinding = DataBindingUtil.setContentView(this, R.layout.activity_launcher_tips)
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = TIP_COUNT

            override fun getItem(position: Int) =
                LauncherTipItemFragment.create(position).apply { setStartAnimation(position == 0) }

            override fun instantiateItem(container: ViewGroup, position: Int) =
                super.instantiateItem(container, position).also { pages[position] = it as LauncherTipItemFragment }
        }
        binding.tlLauncherTips.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pages[position]?.startAnimation()
            }
        })
    }

    private companion object {
        const val TIP_COUNT = 5
    }
}

/**
 * Opens the launcher tips when the rate-us prompt, closed on the email launcher, asks for the
 * tutorial with its "showTutorial" broadcast; the launcher listens while it lives.
 */
fun MainLauncher.showTipsOnTutorialBroadcast() {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            startActivity(Intent(this@showTipsOnTutorialBroadcast, LauncherTipsActivity::class.java))
        }
    }
    registerReceiver(receiver, IntentFilter("showTutorial"))
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) unregisterReceiver(receiver)
    })
}
