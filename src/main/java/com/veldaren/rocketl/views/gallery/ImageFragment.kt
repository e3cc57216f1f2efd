/*
 * Displays one gallery image: the URL passed in the fragment arguments is loaded by Glide into the
 * layout's PhotoView, and enable is called on that view afterwards.
 */
package com.veldaren.rocketl.views.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.views.photoview.PhotoView

class ImageFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_image_gallery, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no URL nothing is loaded, but enable still runs on the view.
        arguments?.getString("extra_image_url")?.let {
            Glide.with(this)
                .load(it)
                .into(requireView().findViewById<PhotoView>(com.veldaren.rocketl.R.id.photoView))
        }

        requireView().findViewById<PhotoView>(com.veldaren.rocketl.R.id.photoView).enable()
    }
}
