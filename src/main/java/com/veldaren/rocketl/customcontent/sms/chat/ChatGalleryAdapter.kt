/*
 * Shows a live camera preview as the first list item, followed by one thumbnail per image path,
 * and reports a chosen path through GalleryClickListener. Creating the camera holder builds the
 * CameraController, so that holder must be created before the camera row is bound or detached.
 * Binding that row starts the camera and detaching it stops it. Image rows are offset by one to
 * index into images. A tapped thumbnail and a captured photo's path both go to the same listener.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.myhomescreen.weather.R

import io.fotoapparat.view.CameraView

import timber.log.Timber

class ChatGalleryAdapter(private val context: Context, private val images: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned only in initCamera, which runs when a camera holder is created; the camera branches
     * of onBindViewHolder, onViewDetachedFromWindow and changeCamera depend on that having
     * happened first.
     */
    private lateinit var cameraController: CameraController
    /**
     * Starts on the back lens, is flipped by changeCamera, and supplies the starting lens whenever
     * a new controller is built.
     */
    private var activeCamera: Camera = Camera.Back

    var listener: GalleryClickListener? = null
        private set

    enum class ViewType {
        CAMERA, IMAGE
    }

    interface GalleryClickListener {
        fun onImageClicked(path: String)
    }

    fun setGalleryListener(listener: GalleryClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val holder: RecyclerView.ViewHolder
        if (viewType == ViewType.CAMERA.ordinal) {
            val view = inflater.inflate(R.layout.item_camera_preview, parent, false)
            holder = CameraHolder(view)
            // Kept out of recycling because the controller is built around this holder's
            // CameraView and must not end up on another row.
            holder.setIsRecyclable(false)

            initCamera(holder)
        } else {
            val view = inflater.inflate(R.layout.item_gallery, parent, false)
            holder = GalleryHolder(view)
        }

        return holder
    }

    // Position 0 holds the camera preview, the images follow it
    override fun getItemCount(): Int = images.size + 1

    /**
     * With three images the count is 4, so position 0 is CAMERA and positions 1 to 3 are IMAGE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ViewType.CAMERA.ordinal
        } else {
            ViewType.IMAGE.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == ViewType.CAMERA.ordinal) {
            cameraController.startCamera()
        } else if (type == ViewType.IMAGE.ordinal) {
            holder as GalleryHolder
            // Subtracting one skips the camera row, so position 1 shows images[0].
            val image = images[position - 1]
            Glide.with(holder.galleryIv).load(image).into(holder.galleryIv)
            // The click handler captures this row's path, and rebinding the holder to another row
            // replaces it.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener!!.onImageClicked(image)
                }
            })
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == ViewType.CAMERA.ordinal) {
            // Stops the preview when the camera row leaves the window; the next bind of position 0
            // starts it again.
            cameraController.stopCamera()
        }

        super.onViewDetachedFromWindow(holder)
    }

    private fun changeCamera() {
        // Toggles the lens, and the controller is told the new value right after.
        activeCamera = when (activeCamera) {
            Camera.Front -> {
                Camera.Back
            }
            Camera.Back -> {
                Camera.Front
            }
        }

        cameraController.switchCamera(activeCamera)
        Timber.d("New camera position: ${if (activeCamera is Camera.Back) "back" else "front"}")
    }

    private class CameraHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cameraView: CameraView = itemView.findViewById(R.id.camera_view)
        val shutterRelease: ImageView = itemView.findViewById(R.id.imageView_shutter_release)
        val cameraSwap: ImageView = itemView.findViewById(R.id.imageView_camera_swap)
    }

    private class GalleryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val galleryIv: ImageView = itemView.findViewById(R.id.gallery_iv)
    }

    private fun initCamera(holder: CameraHolder) {
        // Uses the current activeCamera, so a newly created camera holder opens on the lens chosen
        // last; a captured photo's path is sent through the same listener as a gallery tap.
        cameraController = CameraController(context, holder.cameraView, activeCamera.lensPosition, object : CameraController.CameraEventListener {
            override fun onPhotoCaptured(path: String) {
                Timber.d("Photo Captured")
                listener?.onImageClicked(path)
            }
        })

        holder.shutterRelease.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Timber.d("Shutter Release Button Pressed")
                cameraController.takeAPhoto()
            }
        })

        holder.cameraSwap.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Timber.d("Camera Swap Button Pressed")
                changeCamera()
            }
        })
    }
}
