/*
 * Shows a list of image URLs full screen, one page each: the launching intent supplies the array
 * and an optional start page, the activity hands the array to a pager adapter, and the adapter
 * builds one ImageFragment per page carrying its URL.
 */
package com.veldaren.rocketl.views.gallery

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id

class FullScreenGalleryActivity : AppCompatActivity() {

    lateinit var images: Array<String>
    lateinit var imageAdapter: ImagePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_gallery)

        findViewById<Toolbar>(id.toolbar).setNavigationOnClickListener { finish() }

        // Without the image array the activity closes before the lateinit fields are set.
        if (!intent.hasExtra("extra_images")) {
            finish()
            return
        }

        images = intent.getStringArrayExtra("extra_images")!!
        imageAdapter = ImagePagerAdapter(images, supportFragmentManager)
        findViewById<ViewPager>(id.viewPager).adapter = imageAdapter

        // The start page is applied only after the adapter is attached.
        if (intent.hasExtra("extra_position")) {
            val position = intent.getIntExtra("extra_position", 0)
            findViewById<ViewPager>(id.viewPager).currentItem = position
        }
        imageAdapter.notifyDataSetChanged()
    }

    class ImagePagerAdapter(private val images: Array<String>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount() = images.size

        override fun getItem(position: Int): Fragment {
            val imageUrl = images[position]

            return ImageFragment().apply {
                // The key must match the one ImageFragment reads in onViewCreated.
                arguments = Bundle().apply { putString("extra_image_url", imageUrl) }
            }
        }
    }
}
