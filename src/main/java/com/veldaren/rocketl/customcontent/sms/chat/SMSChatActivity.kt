/*
 * Activity showing one SMS/MMS conversation from a paged provider query, with local copies of
 * messages still being sent merged in. The reply fragment asks this activity for recipients and
 * reports sends; a send adds copies to pending and reloads, and each reload drops the copies the
 * provider now holds. While started it binds the MMS observer service and listens for MMS received
 * and sent broadcasts, each of which reloads the list.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.klinker.android.send_message.MmsSentReceiver
import com.myhomescreen.inputmethod.keyboard.emoji.EmojiPalettesView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.productivity.email.vo.Recipient
import com.veldaren.rocketl.customcontent.sms.MmsObserverService
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility
import com.veldaren.rocketl.customcontent.sms.inbox.SMSInboxDataImpl
import com.veldaren.rocketl.customcontent.sms.model.ChatRecipient
import com.veldaren.rocketl.customcontent.sms.model.Message
import com.veldaren.rocketl.customcontent.sms.model.MmsMessage
import com.veldaren.rocketl.customcontent.sms.model.SMSThread
import java.io.File

/**
 * One conversation (the "thread" extra): its messages in the chat theme, the reply bar, and the
 * gallery and emoji sheets that feed the reply. The title opens the recipients.
 */
class SMSChatActivity : AppCompatActivity(), ChatAdapter.ChatAdapterListener,
    ChatGalleryFragment.ChatGalleryFragmentListener, SMSReplyFragment.OnSMSReplyFragmentActionListener {

    private lateinit var thread: SMSThread
    private lateinit var chatAdapter: ChatAdapter
    private lateinit var messages: LiveData<PagedList<Message>>
    private lateinit var replyFragment: SMSReplyFragment
    private lateinit var emojiFragment: ChatEmojiContainerFragment

    /** Local copies of messages being sent, shown until the provider holds them. */
    private val pending = ArrayList<Message>()

    /** Bound while the chat shows: the MMS observer, whose MMS_RECEIVED tells of a new MMS. */
    private val mmsObserver = object : ServiceConnection {
        // Left empty: the binding only keeps the service created while the chat is started, and
        // the binder is not used.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    private val mmsReceived = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refresh()
    }

    /** The MMS_SENT that the reply asks for: the library marks the MMS sent, then the chat reloads. */
    private val mmsSent = object : MmsSentReceiver() {
        override fun updateInInternalDatabase(context: Context, intent: Intent, resultCode: Int) {
            super.updateInInternalDatabase(context, intent, resultCode)
            // Posted to the UI thread, so the reload runs on the main thread whichever thread
            // calls this.
            runOnUiThread { refresh() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish returns Unit, so return finish() ends onCreate before any view is set when the
        // extra is missing.
        thread = intent.getParcelableExtra("thread") ?: return finish()
        setContentView(R.layout.activity_sms_chat)
        // Built only to load the saved theme into CustomThemeUtility's shared fields, which
        // showBackground reads just below.
        CustomThemeUtility(this)

        findViewById<TextView>(R.id.sms_chat_title).apply {
            text = thread.contactName ?: thread.address
            setOnClickListener {
                ChatRecipientsFragment().apply { arguments = Bundle().apply { putParcelable("thread", thread) } }
                    .show(supportFragmentManager, "recipients")
            }
        }
        chatAdapter = ChatAdapter(this)
        val list = findViewById<RecyclerView>(R.id.sms_chat_rv)
        // Reverse layout draws item 0 at the bottom and stacks later items above it.
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        list.adapter = chatAdapter
        showBackground(list)
        // Pages of 30; the callback gets the rows the provider holds, drops every pending copy one
        // of them matches per isSentRowOf, and returns a snapshot of the copies still waiting.
        messages = LivePagedListBuilder(SMSInboxDataImpl(this).messages(thread) { held ->
            synchronized(pending) {
                // E.g. a copy "hi" stamped 100000 ms is matched by a sent "hi" row stamped 40000
                // ms or later, not by one at 39999 ms.
                pending.removeAll { copy -> held.any { it.isSentRowOf(copy) } }
                pending.toList()
            }
        }, 30).build()
        messages.observe(this, Observer { chatAdapter.submitList(it) })

        replyFragment = SMSReplyFragment()
        emojiFragment = ChatEmojiContainerFragment(supportFragmentManager, this)
        // commitNow attaches the three fragments at once, so replyFragment and emojiFragment are
        // in place before any listener callback reaches them.
        supportFragmentManager.beginTransaction()
            .replace(R.id.sms_chat_reply_container, replyFragment)
            .replace(R.id.sms_chat_gallery_container, ChatGalleryFragment())
            .replace(R.id.sms_chat_emoji_container, emojiFragment)
            .commitNow()
        // Set on the class, not this view: the chat that ran onCreate last receives every emoji,
        // appended at the end of the reply text.
        EmojiPalettesView.emojiSelectionListener = EmojiPalettesView.EmojiSelectionListener { emoji ->
            findViewById<EditText>(R.id.smsReplyEditText).text.append(emoji)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired one for one with onStop, so the service and both receivers are held only while
        // the chat is visible.
        bindService(Intent(this, MmsObserverService::class.java), mmsObserver, Context.BIND_AUTO_CREATE)
        registerReceiver(mmsReceived, IntentFilter("com.myhomescreen.weather.action.MMS_RECEIVED"))
        registerReceiver(mmsSent, IntentFilter("com.myhomescreen.weather.action.MMS_SENT"))
    }

    override fun onStop() {
        unbindService(mmsObserver)
        unregisterReceiver(mmsReceived)
        unregisterReceiver(mmsSent)
        super.onStop()
    }

    /**
     * Whether this provider row is the one the library saved for [copy], the local copy made just
     * after it: a sent row of the same kind and text, no older than a minute before the copy (the
     * MMS provider keeps seconds, and an MMS is saved before its parts are sent).
     */
    private fun Message.isSentRowOf(copy: Message) = javaClass == copy.javaClass && folderName == "sent" &&
        (this is MmsMessage || body == copy.body) && (time ?: 0L) >= (copy.time ?: 0L) - 60_000

    private fun showBackground(view: View) {
        val background = CustomThemeUtility.currentBackground
        when {
            // A saved gallery image wins over the grid background; color_type entries set their
            // colour resource on the list directly, others are loaded by Glide into the background
            // view.
            CustomThemeUtility.currentLocalBackground != "unknown" ->
                Glide.with(this).load(File(CustomThemeUtility.lastLocalBackgroundResource)).into(findViewById(R.id.sms_chat_background))
            background.backgroundType == "color_type" -> view.setBackgroundResource(background.background as Int)
            else -> Glide.with(this).load(background.background).into(findViewById(R.id.sms_chat_background))
        }
    }

    private fun refresh() {
        // Invalidating the current data source makes the paged list rebuild from a new one, which
        // reloads from the provider.
        messages.value?.dataSource?.invalidate()
    }

    override fun onLongPressedMsg(message: Message) {
        AlertDialog.Builder(this)
            .setMessage("Delete this message?")
            .setPositiveButton("Delete") { _, _ ->
                pending.remove(message)
                // Dropping the local copy as well keeps it from reappearing after the reload.
                chatAdapter.deleteMsg(message)
                refresh()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun notifyGalleryItemClicked(uri: String) {
        // The MIME type comes only from the lowercased extension: "IMG_1.JPG" is looked up as
        // "jpg", and an unknown extension gives null.
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(uri).extension.lowercase())
        replyFragment.onAttachmentSelected(uri, mime, File(uri))
    }

    override fun getThreadId() = thread.threadId

    override fun onAttachmentButtonClick(view: View, checked: Boolean) {
        findViewById<View>(R.id.sms_chat_gallery_container).visibility = if (checked) View.VISIBLE else View.GONE
    }

    override fun onEditTextSelected() {
        findViewById<View>(R.id.sms_chat_emoji_container).visibility = View.GONE
        // Focusing the text field hides the emoji sheet and resets its button to match.
        replyFragment.closeEmojiButton()
    }

    override fun onEmojiButtonClick(translation: Boolean, height: Int) {
        findViewById<View>(R.id.sms_chat_emoji_container).visibility = if (translation) View.VISIBLE else View.GONE
        emojiFragment.setEmojiIconClick(translation, height)
    }

    override fun onSendClick(): List<Recipient>? {
        // Contacts give their stored address and SMS recipients their raw one; the thread's own
        // address is used only when it has no chat recipients.
        val addresses = thread.chatRecipients.orEmpty().map {
            when (it) {
                is ChatRecipient.RecipientContact -> it.contact.contactAddress
                is ChatRecipient.SmsRecipient -> it.address
            }
        }.ifEmpty { listOf(thread.address) }
        // Null addresses are dropped, and null is returned instead of an empty list when none
        // remain.
        return addresses.filterNotNull().map { Recipient(it) }.ifEmpty { null }
    }

    override fun onSending(messages: List<Message>) {
        // Added under the lock the paging callback takes, then the reload shows them until
        // matching sent rows arrive.
        synchronized(pending) { pending.addAll(messages) }
        refresh()
    }

    override fun onTextChanged(s: String?) {}
}
