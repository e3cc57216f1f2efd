/*
 * Shows the attachments pending in an SMSReplyFragment as image thumbnails, each with a close
 * button. The adapter keeps no copy of its own: count, binding and clicks all read
 * replyFragment.attachments, and a row position is an index into that map's values in iteration
 * order. A close tap hands the attachment and its position to onAttachmentListener. After the map
 * changes, the owner must notify the adapter so that positions match again.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.customcontent.sms.model.MmsAttachment
import java.io.File

class MmsAttachmentAdapter(val replyFragment: SMSReplyFragment) :
    RecyclerView.Adapter<MmsAttachmentAdapter.AttachmentHolder>() {

    /**
     * Uses the fragment's activity, so the adapter must be built while the fragment is attached.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(replyFragment.activity)

    /**
     * Optional. When it is null, tapping the close button has no effect.
     */
    var onAttachmentListener: OnAttachmentListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder {
        val view = inflater.inflate(R.layout.item_mms_attachment, parent, false)
        return AttachmentHolder(view).apply {
            itemView.findViewById<ImageView>(id.imageView).setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION || position >= replyFragment.attachments.size) return@setOnClickListener
                val attachment = replyFragment.attachments.values.toTypedArray()[position]
            }
            itemView.findViewById<ImageButton>(id.closeButton).setOnClickListener {
                val position = adapterPosition
                // Skips clicks on a holder that is being removed (NO_POSITION) or whose position
                // is past the end of a map that has already shrunk.
                if (position == RecyclerView.NO_POSITION || position >= replyFragment.attachments.size) return@setOnClickListener
                val attachment = replyFragment.attachments.values.toTypedArray()[position]
                onAttachmentListener?.onClear(attachment, position)
            }
        }
    }

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        val attachment = replyFragment.attachments.values.toTypedArray()[position]

        if (attachment.mediaType == "image/gif") {
            // Glide.with(replyFragment) ties the load to the fragment's lifecycle.
            Glide.with(replyFragment)
                .load(attachment.file)
                .into(holder.itemView.findViewById<ImageView>(id.imageView))
        } else {
            Glide.with(replyFragment)
                .load(Uri.fromFile(File(attachment.fileName)))
                .into(holder.itemView.findViewById<ImageView>(id.imageView))
        }
    }

    /**
     * Reads the map's live size, so the count changes as soon as the map does.
     */
    override fun getItemCount(): Int = replyFragment.attachments.size

    class AttachmentHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by the owner to act on a close-button tap. It receives the attachment and its
     * list position.
     */
    interface OnAttachmentListener {
        fun onClear(attachment: MmsAttachment, position: Int)
    }
}
