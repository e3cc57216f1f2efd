/*
 * Shows a paged list of SMS and MMS messages as chat bubbles, with the hosting screen receiving
 * long-press events and delete requests passed on to Transaction. The paging library feeds pages
 * of Message through a diff callback, and onBindViewHolder hands each row to bindMessage.
 * bindMessage picks the contact details, adds MMS attachments, styles the bubble from the current
 * theme and decides whether a date divider appears. onViewRecycled clears the attachment views and
 * body text that binding adds, so a reused row starts empty. The context must implement
 * ChatAdapterListener, because every bind casts it.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sms.Transaction
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility
import com.veldaren.rocketl.customcontent.sms.model.Message
import com.veldaren.rocketl.customcontent.sms.model.MmsMessage
import com.veldaren.rocketl.customcontent.sms.model.SMSThread
import com.veldaren.rocketl.customcontent.sms.model.SmsMessage
import com.veldaren.rocketl.views.RoundCornersImageView
import com.veldaren.rocketl.views.gallery.FullScreenGalleryActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Messages whose folderName is "sent" are aligned to the end without avatar or name. All other
 * messages are aligned to the start and show the sender's name and avatar.
 */
class ChatAdapter(val context: Context) :
    PagedListAdapter<Message, ChatAdapter.SMSHolder>(messageDifferentiator) {

    /**
     * Round text avatars with no border. They are built once in init and reused for every row that
     * has a contact name.
     */
    private val builder: TextDrawable.IBuilder
    /**
     * Gives a 12-hour time followed by the month, day and year, such as "03:05 PM on" and then the
     * date. It is used for sent messages from any day other than today.
     */
    private val datetimeSdf = SimpleDateFormat("hh:mm aa 'on' MMM dd, yyyy", Locale.US)
    private val dateSdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
    private val timeSdf = SimpleDateFormat("hh:mm aa", Locale.US)
    private val hoursMinutesSdf = SimpleDateFormat("HH:mm", Locale.US)
    private val colorGenerator = ColorGenerator.MATERIAL
    private val glide = Glide.with(context)
    private val transaction = Transaction(context)
    /**
     * Created the first time a row needs a remote avatar, then shared by every later Glide
     * request.
     */
    private var transformation: CircleCrop? = null
    /**
     * Built once, together with the transformation. Each avatar bind replaces its error and
     * fallback drawables with that row's placeholder.
     */
    private var options: RequestOptions? = null
    private val selectedPos = -1
    /**
     * Set again from the context on every bind. Long presses on a bubble or an image attachment
     * report the message through it.
     */
    var mListener: ChatAdapterListener? = null
        private set
    /**
     * When non-null, its contact name, address and photo take the place of each message's own
     * fields in every row.
     */
    private var thread: SMSThread? = null

    companion object {
        /**
         * Rows count as the same item when their ids match, and their contents count as unchanged
         * when the Message objects are equal. A changed message with the same id is rebound in
         * place rather than inserted as a new row.
         */
        private val  messageDifferentiator = object : DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Message, newItem: Message) = oldItem == newItem
        }
    }

    init {
        builder = TextDrawable.builder()
            .beginConfig()
            .withBorder(0)
            .endConfig()
            .round()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SMSHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_sms_thread_message, parent, false)
        // Starts the video overlay hidden. It becomes visible only when bindAttachments meets a
        // video part.
        v.findViewById<ImageView>(R.id.sms_thread_video_overlay).visibility = View.GONE

        // The new instance is not kept. Binding reads font, size and colours through
        // CustomThemeUtility's static members.
        CustomThemeUtility(context)

        return SMSHolder(v)
    }

    override fun onBindViewHolder(holder: SMSHolder, i: Int) {

        bindMessage(holder, i)

    }

    private fun bindMessage(holder: SMSHolder, i: Int) {
        holder.mediaPlay.visibility = View.GONE
        // Throws ClassCastException if the hosting context does not implement ChatAdapterListener.
        mListener = context as ChatAdapterListener
        getItem(i)?.let { item ->
            var name: String?
            val address: String?
            var avatar: String?
            if (thread != null) {
                name = thread?.contactName
                address = thread?.address
                avatar = thread?.contactPhotoUri
            } else {
                name = item.contactName
                address = item.address
                avatar = item.contactPhotoUri
            }

            // Attachments are bound before the body. A non-null item.body then overwrites any text
            // taken from an MMS text part.
            if (item is MmsMessage)
                bindAttachments(item, holder)

            item.body?.let {
                holder.bodyTv.text = it
            }

            // The body bubble is hidden when neither the body nor a text part left any text.
            holder.bodyTv.visibility = if (holder.bodyTv.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // Tapping the bubble toggles the timestamp and fades it in or out.
            holder.bodyTv.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    if(holder.tsTv.visibility == View.GONE) {
                        holder.tsTv.visibility = View.VISIBLE
                        val animation = AnimationUtils.loadAnimation(context, R.anim.fadein)
                        holder.tsTv.startAnimation(animation)
                    } else {
                        holder.tsTv.visibility = View.GONE
                        val animation = AnimationUtils.loadAnimation(context, R.anim.fadeout)
                        holder.tsTv.startAnimation(animation)
                    }
                }
            })

            holder.bodyTv.isSelected = selectedPos == i
            holder.bodyTv.setOnLongClickListener(object: View.OnLongClickListener {

                override fun onLongClick(view: View?): Boolean {
                    // The listener must be set by this point. It always is, because the cast above
                    // runs before the listener is attached.
                    mListener!!.onLongPressedMsg(item)
                    notifyItemChanged(selectedPos)
                    return true
                }
            })

            // Example: a message sent 30 000 ms ago passes the check of 60 000 ms or less, so it
            // shows the "now" string and its timestamp is forced visible. A message sent earlier
            // today shows only the time. A message from another day, or from the same day of year
            // in another year, shows the time and the date. Outside the "now" case the timestamp's
            // visibility is left to the tap toggle.
            if (item.isSentState) {
                val calendar = Calendar.getInstance()
                val now = calendar.timeInMillis
                val today = calendar.get(Calendar.DAY_OF_YEAR)
                val currentYear = calendar.get(Calendar.YEAR)
                item.time?.let { ts ->
                    val tsDate = Date(ts)

                    calendar.time = tsDate
                    val day = calendar.get(Calendar.DAY_OF_YEAR)
                    val year = calendar.get(Calendar.YEAR)

                    if (now - ts <= 60000) {
                        holder.tsTv.setText(R.string.now)
                        holder.tsTv.visibility = View.VISIBLE
                    } else {
                        if (today == day && currentYear == year) {
                            holder.tsTv.text = timeSdf.format(tsDate)
                        } else {
                            holder.tsTv.text = datetimeSdf.format(tsDate)
                        }
                    }
                    holder.progressBar.visibility = View.GONE
                }
            } else {
                holder.tsTv.visibility = View.GONE
                holder.progressBar.visibility = View.VISIBLE
            }

            val isInbox = item.folderName == "sent"
            val currentFont = CustomThemeUtility.currentFont.fontId
            val font = ResourcesCompat.getFont(context, currentFont)
            val textSize = CustomThemeUtility.currentSize.fontSize

            if (isInbox) {
                // The container's own params object is changed and reused. In the sent branch, the
                // body and the timestamp receive the same gravity through it.
                val params = holder.container.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.END
                holder.container.layoutParams = params
                holder.bodyTv.setBackgroundResource(R.drawable.sms_msg_sent)

                val textColor = ColorStateList.valueOf(ContextCompat.getColor(context, CustomThemeUtility.currentSentTextColor.colorId))
                holder.bodyTv.setTextColor(textColor)
                holder.bodyTv.setLinkTextColor(textColor)
                holder.bodyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                holder.bodyTv.setTypeface(font)
                holder.bodyTv.layoutParams = params
                holder.tsTv.setTextColor(Color.BLACK)
                holder.tsTv.layoutParams = params
                holder.avatarIv.visibility = View.GONE
                holder.nameTv.visibility = View.GONE
            } else {
                val params = holder.container.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.START
                holder.container.layoutParams = params
                holder.bodyTv.setBackgroundResource(R.drawable.sms_msg_received)

                val textColor = ColorStateList.valueOf(ContextCompat.getColor(context, CustomThemeUtility.currentReceivedTextColor.colorId))
                holder.bodyTv.setTextColor(textColor)
                holder.bodyTv.setLinkTextColor(textColor)
                holder.bodyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                holder.bodyTv.setTypeface(font)
                holder.bodyTv.layoutParams = params
                holder.tsTv.setTextColor(Color.BLACK)
                holder.nameTv.text = item.contactName ?: item.address
                holder.nameTv.visibility = View.VISIBLE
                // For a name such as "ann", the placeholder is a round "A" tinted by a colour that
                // ColorGenerator derives from the name. With no name, the person drawable is
                // mutated, so the tint does not spread to other users of the resource, and tinted
                // by a colour derived from the address, or from "" when the address is null.
                val placeholder = if (name != null) {
                    val shortName = name.substring(0, 1).toUpperCase()
                    builder.build(shortName, colorGenerator?.getColor(name) ?: 0x333333)
                } else {
                    var d = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_sms_person)!!.mutate()
                    DrawableCompat.setTintMode(d, PorterDuff.Mode.MULTIPLY)
                    DrawableCompat.setTint(d, (colorGenerator?.getColor(address.orEmpty()) ?: 0x333333))
                    d
                }

                // A null or empty photo URI shows the placeholder directly. Otherwise Glide loads
                // the URI with a circle crop and falls back to the placeholder on error or a null
                // model.
                if (avatar.isNullOrEmpty()) {
                    holder.avatarIv.setImageDrawable(placeholder)
                } else {
                    if (transformation == null) {
                        transformation = CircleCrop()
                    }

                    if (options == null) {
                        options = RequestOptions().centerCrop().transform(transformation!!)
                    }
                    options = options!!.error(placeholder).fallback(placeholder)

                    glide.load(Uri.parse(avatar)).apply(options!!).into(holder.avatarIv)
                }
                holder.avatarIv.visibility = View.VISIBLE
            }

            // Show a date divider when this message and the next one fall on different days
            if (i < itemCount - 1 && item.time != null && getItem(i + 1)?.time != null) {
                val previous = getItem(i)
                val previousDate = previous?.time?.let { Date(it) }

                val previousCalendar = Calendar.getInstance()
                previousCalendar.time = previousDate
                val previousDay = previousCalendar.get(Calendar.DAY_OF_YEAR)
                val previousYear = previousCalendar.get(Calendar.YEAR)

                val next = getItem(i + 1)
                val nextDate = next?.time?.let { Date(it) }

                val nextCalendar = Calendar.getInstance()
                nextCalendar.time = nextDate
                val nextDay = nextCalendar.get(Calendar.DAY_OF_YEAR)
                val nextYear = nextCalendar.get(Calendar.YEAR)

                val todayCalendar = Calendar.getInstance()
                val today = todayCalendar.get(Calendar.DAY_OF_YEAR)
                val year = todayCalendar.get(Calendar.YEAR)

                val yesterdayCalendar = Calendar.getInstance()
                // Stepping back one day through Calendar keeps the year right. On the first day of
                // a year, yesterday becomes the last day of the previous year.
                yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)
                val yesterday = yesterdayCalendar.get(Calendar.DAY_OF_YEAR)
                val yesterdayYear = yesterdayCalendar.get(Calendar.YEAR)

                if (previousDay == nextDay && previousYear == nextYear) {
                    holder.divisorContainer.visibility = View.GONE
                } else {
                    holder.divisorContainer.visibility = View.VISIBLE
                    when {
                        previousDay == today && previousYear == year -> holder.divisorTv.text = "Today"
                        previousDay == yesterday && previousYear == yesterdayYear -> holder.divisorTv.text = "Yesterday"
                        else ->
                            holder.divisorTv.text = dateSdf.format(previousDate)
                    }
                }
            } else {
                // The last position has no next item to compare with, so it never shows a divider.
                holder.divisorContainer.visibility = View.GONE
            }
        }
    }

    override fun onViewRecycled(holder: SMSHolder) {
        super.onViewRecycled(holder)
        // Binding only adds attachment views and sets the body when it is non-null. Without this
        // clearing, a recycled row would keep the previous message's images and text.
        holder.container.findViewById<LinearLayout>(R.id.smsChatAttachmentContainer).removeAllViews()
        holder.bodyTv.setText("")
        holder.mediaPlay.visibility = View.GONE
    }

    private fun bindAttachments(item: MmsMessage, holder: SMSHolder) {
        // Marks the container as transient while views are added, then clears the mark once all
        // parts are done.
        holder.container.setHasTransientState(true)
        item.content.forEach { part ->
            val imageView = RoundCornersImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                val height = context.resources.getDimensionPixelSize(R.dimen.message_attachment_height)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                ).apply {
                    // The margin is in raw pixels, not dp.
                    bottomMargin = 8
                }
            }

            when {
                part.type.isText -> {
                    // Only String data is shown. Text parts with other data types are skipped.
                    if (part.data is String) {
                        holder.bodyTv.text = part.data
                    }
                }
                part.type.isImage -> {
                    // Dropping the bubble background lets image and video attachments appear
                    // without the bubble drawn behind them.
                    holder.textContainer.background = null

                    holder.itemView.findViewById<LinearLayout>(R.id.smsChatAttachmentContainer).addView(imageView)

                    glide.load(part.data).into(imageView)
                    imageView.setOnClickListener {
                        val intent = Intent(context, FullScreenGalleryActivity::class.java)
                        // The gallery receives a single-item array holding the part's data as a
                        // string.
                        intent.putExtra("extra_images", arrayOf(part.data.toString()))
                        context.startActivity(intent)
                    }

                    imageView.setOnLongClickListener {
                        mListener!!.onLongPressedMsg(item)
                        true
                    }
                }
                part.type.isVideo -> {
                    holder.textContainer.background = null

                    holder.itemView.findViewById<LinearLayout>(R.id.smsChatAttachmentContainer).addView(imageView)

                    glide.load(part.data).into(imageView)

                    holder.mediaPlay.visibility = View.VISIBLE

                    imageView.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // The viewer gets the part's MIME type and temporary read permission
                            // on the URI, so another app can open content this app owns.
                            setDataAndType(Uri.parse("${part.data}"), part.type.mime)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        context.startActivity(intent)
                    }
                }
            }
        }
        holder.container.setHasTransientState(false)
    }

    /**
     * Looks up every child view once when the row is inflated, so binding never searches the view
     * tree for them again. The attachment container is the exception: it is still found by id when
     * needed.
     */
    inner class SMSHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById(R.id.sms_thread_msg_container_tv)
        val textContainer: LinearLayout = itemView.findViewById(R.id.sms_thread_text_container)
        val nameTv: TextView = itemView.findViewById(R.id.sms_thread_msg_name_tv)
        val bodyTv: TextView = itemView.findViewById(R.id.sms_thread_msg_body_tv)
        val tsTv: TextView = itemView.findViewById(R.id.sms_thread_msg_ts_tv)
        val progressBar: ProgressBar = itemView.findViewById(R.id.sms_thread_progress)
        val avatarIv: ImageView = itemView.findViewById(R.id.sms_thread_avatar_riv)
        val mediaPlay: ImageView = itemView.findViewById(R.id.sms_thread_video_overlay)
        val divisorTv: TextView = itemView.findViewById(R.id.sms_thread_divisor_tv)
        val divisorContainer: RelativeLayout = itemView.findViewById(R.id.sms_thread_divisor_container)

        init {
            mediaPlay.visibility = View.GONE
        }
    }

    interface ChatAdapterListener {
        fun onLongPressedMsg(message: Message)
    }

    /**
     * SmsMessage instances are deleted as SMS by id. Every other Message type goes to the MMS
     * delete.
     */
    fun deleteMsg(message: Message) {
        if (message is SmsMessage) {
            transaction.deleteSMS(message.id)
        } else {
            transaction.deleteMMS(message.id)
        }
    }
}
