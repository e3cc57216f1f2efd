/*
 * Shows stickers as a grid of plain ImageViews built in code. A tap decodes the sticker's drawable
 * into a Bitmap, hands it to stickerListener, then asks dialogListener to dismiss the sheet.
 */
package com.veldaren.rocketl.customcontent.sports.ui.adapters

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veldaren.rocketl.customcontent.sports.data.vo.SportsStickers
import com.veldaren.rocketl.customcontent.sports.ui.fancam.photoedit.StickersBottomDialogFragment

/** The sticker grid: a tap hands the sticker's bitmap to the listener and closes the sheet. */
class StickersAdapter(
    private val context: Context?,
    private val stickers: ArrayList<SportsStickers>,
    private val stickerListener: StickersBottomDialogFragment.OnStickerListener,
    private val dialogListener: OnStickerDialogListener
) : RecyclerView.Adapter<StickersAdapter.StickerViewHolder>() {

    interface OnStickerDialogListener {
        fun stickerDialogDismiss()
    }

    class StickerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        /**
         * Converts 96 dp to pixels, truncated: density 2.75 gives 264.
         */
        val size = (parent.resources.displayMetrics.density * 96).toInt()
        return StickerViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
    }

    override fun getItemCount() = stickers.size

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val sticker = stickers[position]
        // The resource is shown directly; it is decoded to a Bitmap only on tap.
        holder.imageView.setImageResource(sticker.res)
        holder.imageView.contentDescription = sticker.name
        holder.imageView.setOnClickListener {
            // A null context falls back to the tapped view's. decodeResource can return null for a
            // resource it cannot decode, which onStickerClick accepts as Bitmap?.
            stickerListener.onStickerClick(BitmapFactory.decodeResource((context ?: it.context).resources, sticker.res))
            dialogListener.stickerDialogDismiss()
        }
    }
}
