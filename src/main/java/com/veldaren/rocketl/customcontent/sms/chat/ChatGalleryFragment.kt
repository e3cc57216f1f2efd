/*
 * Hosts the chat gallery by pairing a horizontal RecyclerView with a ChatGalleryAdapter that
 * shares this fragment's imagePaths list. onAttach stores the host activity as the callback, which
 * the host must implement. onCreateView builds the adapter over the list, and onViewCreated then
 * fills the list with image file paths from MediaStore and refreshes the adapter. If read-storage
 * permission is missing, it requests the permission instead. Thumbnail taps and captured photos
 * reach the host through notifyGalleryItemClicked, except while isImageLoading is true.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.myhomescreen.weather.R

import java.io.File
import java.util.ArrayList

import timber.log.Timber

class ChatGalleryFragment : Fragment(), OnAttachmentListener {

    lateinit var galleryRecyler: RecyclerView
    lateinit var galleryAdapter: ChatGalleryAdapter

    /**
     * The adapter holds this same list instance, so paths added here show up after
     * notifyDataSetChanged. Paths are appended, and earlier entries are never replaced.
     */
    private val imagePaths: MutableList<String> = ArrayList()

    var callback: ChatGalleryFragmentListener? = null
        private set

    /**
     * Settable only inside this class; while it is true, gallery taps are dropped instead of
     * forwarded.
     */
    var isImageLoading = false
        private set

    companion object {
        /**
         * Passed as the request code when asking for read-storage permission.
         */
        var READ_REQUEST_CODE = 0
            private set
        var WRITE_REQUEST_CODE = 1
            private set
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        val view: View = inflater.inflate(R.layout.fragment_chat_gallery, container, false)
        val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
        galleryRecyler = view.findViewById(R.id.gallery_rv)
        galleryAdapter = ChatGalleryAdapter(view.context, imagePaths)
        galleryRecyler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A pool size of zero keeps camera-row holders out of the recycled pool, working with
        // setIsRecyclable(false) in the adapter.
        galleryRecyler.recycledViewPool.setMaxRecycledViews(ChatGalleryAdapter.ViewType.CAMERA.ordinal, 0)
        galleryRecyler.adapter = galleryAdapter

        galleryAdapter.setGalleryListener(object : ChatGalleryAdapter.GalleryClickListener {
            override fun onImageClicked(path: String) {
                // Dropped while loading; otherwise the path goes to the host set in onAttach.
                if (!isImageLoading) {
                    callback!!.notifyGalleryItemClicked(path)
                }
            }

        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        getGallery(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach")
        // Any host that does not implement the listener fails here with a message that names the
        // context.
        try {
            callback = context as ChatGalleryFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement FragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult")
        READ_REQUEST_CODE = requestCode
    }

    interface ChatGalleryFragmentListener {
        fun notifyGalleryItemClicked(uri: String)
    }

    override fun onAttachmentSelected(fileName: String, mimeType: String?, file: File) {
        if (mimeType != null) {
            file.length()
        }
    }

    fun getGallery(view: View) {
        Timber.d("getGallery")
        if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested only when no rationale should be shown; otherwise the
            // list stays empty and nothing is requested.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), READ_REQUEST_CODE);
            }

        } else {
            val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID)
            // The limit rides on the sort string, so the query returns at most 20 rows, highest
            // _ID first.
            val orderBy = "${MediaStore.Images.Media._ID} DESC LIMIT 20"

            val cursor = activity?.contentResolver?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy)
            // A null cursor counts as zero rows, so nothing is added and no refresh is sent.
            if ((cursor?.count ?: 0) > 0) {
                while (cursor != null && cursor.moveToNext()) {
                    // DATA holds the image's file path, and that path is what the adapter loads
                    // and reports.
                    val absolutePathOrginal = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    imagePaths.add(absolutePathOrginal)
                }
                galleryAdapter.notifyDataSetChanged()
            }
            // Closed whether or not any rows were read.
            cursor?.close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
