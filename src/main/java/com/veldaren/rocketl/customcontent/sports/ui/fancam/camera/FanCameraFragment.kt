/*
 * Runs a one-screen photo flow built in code: a live preview, then a snapped photo that stickers
 * and text are painted onto. takePicture copies the preview into a mutable bitmap, names a new
 * JPEG file and saves it. onStickerClick and onDone draw onto that same bitmap and call savePhoto,
 * which rewrites the same file and refreshes the image. photo and photoFile are set together on
 * each snap and stay null before the first one, so edits before a snap do nothing; onContentShown
 * returns to the preview without clearing them.
 */
package com.veldaren.rocketl.customcontent.sports.ui.fancam.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sports.ui.fancam.photoedit.StickersBottomDialogFragment
import com.veldaren.rocketl.customcontent.sports.ui.fancam.photoedit.TextEditorDialogFragment
import io.fotoapparat.view.CameraView
import java.io.File
import java.io.FileOutputStream

/**
 * The fan camera: a preview and a shutter. A snap is saved as a JPEG in
 * [FanCameraActivity.getOutputDirectory]; stickers and text are then drawn onto it and saved again.
 */
class FanCameraFragment : Fragment(), StickersBottomDialogFragment.OnStickerListener,
    TextEditorDialogFragment.TextEditor {

    private lateinit var cameraView: CameraView
    private lateinit var photoView: ImageView
    private lateinit var editButtons: View
    var photo: Bitmap? = null
        private set
    var photoFile: File? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        cameraView = CameraView(ctx)
        photoView = ImageView(ctx).apply { visibility = View.GONE }
        fun button(text: Int, onClick: () -> Unit) = Button(ctx).apply {
            setText(text)
            setOnClickListener { onClick() }
        }
        // Hidden until a snap, since both handlers draw on photo.
        editButtons = LinearLayout(ctx).apply {
            visibility = View.GONE
            addView(button(R.string.fancam_sticker) { StickersBottomDialogFragment.show(this@FanCameraFragment, this@FanCameraFragment) })
            addView(button(R.string.fancam_text) {
                // The text dialog's result comes back through onDone as text and color.
                TextEditorDialogFragment.show(this@FanCameraFragment).onTextEditor = this@FanCameraFragment
            })
        }
        val bar = LinearLayout(ctx).apply {
            gravity = Gravity.CENTER
            addView(button(R.string.fancam_snap) { takePicture() })
            addView(editButtons)
        }
        return FrameLayout(ctx).apply {
            addView(cameraView)
            addView(photoView)
            addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
    }

    /** Called when the camera page comes into view: back to the live preview. */
    fun onContentShown() {
        // Before onCreateView the lateinit views are unset and would throw, and after
        // onDestroyView there is no view to change.
        if (view == null) return
        photoView.visibility = View.GONE
        editButtons.visibility = View.GONE
        cameraView.visibility = View.VISIBLE
    }

    private fun takePicture() {
        // createBitmap throws for a zero side, so a preview not yet laid out (0×0) gives a 1×1
        // bitmap.
        val width = cameraView.width.coerceAtLeast(1)
        val height = cameraView.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        cameraView.draw(Canvas(bitmap))
        photo = bitmap
        // Each snap gets a new file named by the current milliseconds; later edits overwrite that
        // file.
        photoFile = File(FanCameraActivity.getOutputDirectory(requireContext()), "fancam_${System.currentTimeMillis()}.jpg")
        savePhoto()
        cameraView.visibility = View.GONE
        photoView.visibility = View.VISIBLE
        editButtons.visibility = View.VISIBLE
    }

    private fun savePhoto() {
        val bitmap = photo ?: return
        // photoFile is set alongside photo in takePicture, so it is non-null here; quality is 90
        // of 100.
        FileOutputStream(photoFile!!).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        photoView.setImageBitmap(bitmap)
    }

    override fun onStickerClick(bitmap: Bitmap?) {
        val target = photo ?: return
        bitmap ?: return
        // Centred at native size: a 200×200 sticker on 1080×1920 lands at left 440, top 860.
        Canvas(target).drawBitmap(bitmap, (target.width - bitmap.width) / 2f, (target.height - bitmap.height) / 2f, null)
        savePhoto()
    }

    override fun onDone(inputText: String?, colorCode: Int) {
        val target = photo ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = colorCode
            textSize = target.height / 10f
            textAlign = Paint.Align.CENTER
        }
        // CENTER alignment makes x the text's middle; on a 1920-high photo the text size is 192 px
        // and the baseline sits at 1632.
        Canvas(target).drawText(inputText ?: "", target.width / 2f, target.height * 0.85f, paint)
        savePhoto()
    }

    companion object {
        /**
         * The placement rides in the arguments Bundle, which the system keeps when it recreates
         * the fragment.
         */
        fun create(placement: String) = FanCameraFragment().apply {
            arguments = Bundle().apply { putString("launch_placement", placement) }
        }
    }
}
