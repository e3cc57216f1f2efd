/*
 * Runs the reply bar of an SMS/MMS thread. It takes typed text plus a set of attached files, and
 * keeps the send button enabled only while either is present. The host activity must implement
 * OnSMSReplyFragmentActionListener, which is checked in onAttach. The host supplies the thread id
 * and the recipients, and it is told about text changes, attachment and emoji toggles, and the
 * local Message entries created for each send. Sending is refused unless this app is the default
 * SMS package and SEND_SMS and READ_PHONE_STATE are granted. With no attachments the text goes
 * through sendSms; otherwise sendMms sends it and then clears the attachments.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.klinker.android.send_message.Settings
import com.myhomescreen.inputmethod.keyboard.emoji.EmojiPalettesView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id as appId
import com.veldaren.rocketl.customcontent.productivity.email.vo.Recipient
import com.veldaren.rocketl.customcontent.sms.Transaction
import com.veldaren.rocketl.customcontent.sms.model.Message
import com.veldaren.rocketl.customcontent.sms.model.MmsAttachment
import com.veldaren.rocketl.customcontent.sms.model.MmsMessage
import com.veldaren.rocketl.customcontent.sms.model.SmsMessage
import com.veldaren.rocketl.iap.BillingViewModel
import com.veldaren.rocketl.iap.localdb.CoinsStatus
import com.veldaren.rocketl.util.Utils

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.LinkedHashMap

import me.drakeet.support.toast.ToastCompat

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

class SMSReplyFragment : Fragment(), TextWatcher, View.OnClickListener,
    OnAttachmentListener {
    /**
     * Set in onAttach and cleared in onDetach, so every call goes through a null check and is
     * silently skipped while detached.
     */
    private var mListener: OnSMSReplyFragmentActionListener? = null
    private var billingViewModel: BillingViewModel? = null
    private var coins: CoinsStatus? = null
    /**
     * Supplies the MMSC, proxy and port used only by sendMms; it stays null until initSettings
     * runs at the end of onViewCreated, and those settings are then null too.
     */
    private var settingsUtil: SettingsUtil? = null

    /**
     * Keyed by file name and kept in insertion order, so parts are added to the outgoing MMS in
     * the order they were picked; emptiness both enables the send button and chooses sendSms over
     * sendMms.
     */
    val attachments = LinkedHashMap<String, MmsAttachment>()
    var attachmentAdapter: MmsAttachmentAdapter? = null
        private set
    /**
     * Tracks which icon the emoji button shows; closeEmojiButton resets only this flag, not the
     * icon.
     */
    var emojiOpened = false
    /**
     * True means the attachment panel is closed and the add icon is shown; the click handler
     * passes this value to the host before flipping it.
     */
    var isChecked = true



    /**
     * Only inflates the layout; every view lookup and listener is wired in onViewCreated, once the
     * view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onViewCreated")
        return inflater.inflate(R.layout.fragment_smsreply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // Scoped to the activity, so fragments of the same activity share one BillingViewModel;
        // activity!! throws if this runs while detached.
        billingViewModel =
            ViewModelProviders.of(activity!!).get(BillingViewModel::class.java)


        billingViewModel!!.getCoinsStatusLiveData().observe(this, Observer { coinsStatus ->

            coins = coinsStatus

        })

        requireView().findViewById<EditText>(appId.smsReplyEditText).addTextChangedListener(this)

        requireView().findViewById<ImageButton>(appId.smsReplySendButton).setOnClickListener(this)
        // Starts disabled because the field is empty and no attachment exists yet;
        // afterTextChanged, onAttachmentSelected and onClear re-evaluate it.
        requireView().findViewById<ImageButton>(appId.smsReplySendButton).isEnabled = false
        requireView().findViewById<ImageButton>(appId.smsReplyAttachmentButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mListener != null) {
                        // The host gets the state before the toggle, so true means the panel is
                        // being opened.
                        mListener!!.onAttachmentButtonClick(
                            requireView().findViewById<ImageButton>(appId.smsReplyAttachmentButton),
                            isChecked
                        )
                        // First click: passes true, shows the close icon, sets false. Second
                        // click: passes false, restores the add icon, sets true.
                        if (isChecked) {
                            requireView().findViewById<ImageButton>(appId.smsReplyAttachmentButton)
                                .setImageResource(R.drawable.ic_close_white_24dp)
                            isChecked = false
                        } else {
                            requireView().findViewById<ImageButton>(appId.smsReplyAttachmentButton)
                                .setImageResource(R.drawable.ic_add_black_24dp)
                            isChecked = true
                        }
                    }
                }
            }
        )

        // Hidden here, so this click handler only runs if other code makes the button visible.
        requireView().findViewById<ImageButton>(appId.smsEmojiButton).visibility = View.GONE
        requireView().findViewById<ImageButton>(appId.smsEmojiButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (emojiOpened) {
                        requireView().findViewById<ImageButton>(appId.smsEmojiButton).setImageResource(R.drawable.ic_emoji_icon)
                        emojiOpened = false
                        if (mListener != null) {
                            // The reply bar height goes along so the host can offset its content
                            // by that amount.
                            mListener?.onEmojiButtonClick(false,
                                requireView().findViewById<ConstraintLayout>(appId.reply_bar).height )
                        }
                    } else {

                        // The same event name is logged both through Utils.trackEvent and directly
                        // to FirebaseAnalytics, the latter only while a context exists.
                        Utils.trackEvent("sms_emoji_kb_opened")
                        context?.let {
                            val mFireBaseAnalytics = FirebaseAnalytics.getInstance(it)
                            mFireBaseAnalytics.logEvent(
                                "sms_emoji_kb_opened",
                                null
                            )
                        }

                        requireView().findViewById<ImageButton>(appId.smsEmojiButton).setImageResource(R.drawable.ic_insert_emoji_icon_lookup)
                        emojiOpened = true
                        if (mListener != null) {
                            mListener?.onEmojiButtonClick(true,
                                requireView().findViewById<ConstraintLayout>(appId.reply_bar).height )
                        }
                    }
                }
            }
        )

        requireView().findViewById<EditText>(appId.smsReplyEditText).setOnTouchListener(object :
            View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Timber.d("This button was supposedly clicked.")
                // Only ACTION_UP notifies the host; returning false lets the EditText still handle
                // the touch for focus and cursor placement.
                if (event!!.action == MotionEvent.ACTION_UP) mListener?.onEditTextSelected()
                return false
            }
        })
        // The adapter must exist before onAttachmentSelected or a clear can refresh it, so it is
        // built here with the view.
        initAttachmentRecyclerView()
        initSettings()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach")
        // Throwing makes the host contract mandatory instead of failing later on a null listener.
        if (context is OnSMSReplyFragmentActionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnSMSReplyFragmentActionListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        mListener = null

        // Clears the emoji selection listener stored on EmojiPalettesView itself rather than on an
        // instance.
        EmojiPalettesView.emojiSelectionListener = null
    }

    private fun initSettings() {
        // Called only from onViewCreated, so sendMms sees null MMS settings if it somehow runs
        // earlier.
        settingsUtil = SettingsUtil.get(activity)
    }

    private fun initAttachmentRecyclerView() {
        attachmentAdapter = MmsAttachmentAdapter(this)
        // A cleared attachment is removed by file name, then send is re-enabled only if text or
        // another attachment remains, and the strip is redrawn.
        attachmentAdapter!!.onAttachmentListener = (object : MmsAttachmentAdapter.OnAttachmentListener {
            override fun onClear(attachment: MmsAttachment, position: Int) {
                attachments.remove(attachment.fileName)
                requireView().findViewById<ImageButton>(appId.smsReplySendButton).isEnabled =
                    requireView().findViewById<EditText>(appId.smsReplyEditText).text.toString().isNotEmpty() || attachments.isNotEmpty()
                attachmentAdapter?.notifyDataSetChanged()
            }
        })
        // A horizontal strip holds the attachment previews.
        requireView().findViewById<RecyclerView>(appId.smsReplyAttachmentsRecyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(appId.smsReplyAttachmentsRecyclerView).adapter = attachmentAdapter
        attachmentAdapter?.notifyDataSetChanged()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}


    /**
     * Reads the EditText rather than s and forwards the text to the host. Example: deleting the
     * last character while one attachment is present still leaves send enabled.
     */
    override fun afterTextChanged(s: Editable) {
        requireView().findViewById<EditText>(appId.smsReplyEditText)?.let {
            val messageString = it.text.toString()
            mListener?.onTextChanged(messageString)
            requireView().findViewById<ImageButton>(appId.smsReplySendButton).isEnabled =
                !TextUtils.isEmpty(messageString) || attachments.isNotEmpty()
        }
    }

    /**
     * Only the send button arrives here by id; the attachment and emoji buttons have their own
     * listeners.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.smsReplySendButton -> {
                //Make sure app is the default application before attempting to send any messages.
                if (isDefaultMessagingApp()) {
                    // A null list, or no listener, sends nothing and leaves the typed text in
                    // place.
                    val recipientList = mListener?.onSendClick()
                    recipientList?.let {
                        // With no attachments the SMS path is taken even for group or long text;
                        // sendSms may still switch to MMS through checkMMS.
                        if (attachments.isEmpty()) {
                            sendSms(requireView().findViewById<EditText>(appId.smsReplyEditText).text.toString(), it)
                        } else {
                            sendMms(requireView().findViewById<EditText>(appId.smsReplyEditText).text.toString(), it)
                        }
                    }
                } else {
                    // Shows both a toast and a snackbar; the snackbar's CHANGE action asks to
                    // become the default SMS app.
                    val toast = ToastCompat.makeText(requireContext().applicationContext, getString(R.string.msg_sms_make_default), Toast.LENGTH_SHORT)
                    toast.show()
                    val snackbar = requireView().let {
                        Snackbar.make(it, getString(R.string.msg_sms_make_default),
                            Snackbar.LENGTH_SHORT)
                    }

                    snackbar.setAction("CHANGE") { requestDefault() }
                    snackbar.setActionTextColor(ContextCompat.getColor(requireContext().applicationContext,
                        com.tenor.android.core.R.color.white))
                    snackbar.show()
                }
            }
        }
    }

    /**
     * On Q and later it asks for ROLE_SMS through RoleManager and does nothing if that role is
     * unavailable; earlier versions use ACTION_CHANGE_DEFAULT with this package name. Both start
     * from the host activity, so the result goes to the activity, not to this fragment.
     */
    private fun requestDefault() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = requireContext().getSystemService(RoleManager::class.java)!!
            if(roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
                val roleIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
                (context as Activity).startActivityForResult( roleIntent, 14278)
            }
        }
        else
        {
            val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, requireContext().packageName)
            (context as Activity).startActivityForResult(intent, 14278)
        }
    }

    private fun isDefaultMessagingApp(): Boolean {
        // Sending is allowed only when the system's default SMS package is this app's own package.
        return Telephony.Sms.getDefaultSmsPackage(requireContext().applicationContext) == requireContext().packageName
    }

    /**
     * Implemented by the host activity; onSendClick returns the recipients, and onSending receives
     * the locally created entries for display.
     */
    interface OnSMSReplyFragmentActionListener {
        fun getThreadId(): Long
        fun onAttachmentButtonClick(view: View, checked: Boolean)
        fun onEditTextSelected()
        fun onEmojiButtonClick(translation: Boolean, height: Int)
        fun onSendClick(): List<Recipient>?
        fun onSending(messages: List<Message>)
        fun onTextChanged(s: String?)
    }

    /**
     * Resets only the flag, so the next attachment click opens the panel; the icon is not changed
     * here.
     */
    fun closeAttachmentButton() {
        isChecked = true
    }

    fun closeEmojiButton() {
        emojiOpened = false

    }

    private fun sendSms(message: String, recipients: List<Recipient>) {
        Timber.d("sendSms")

        // When permission is missing it requests it and returns without sending; the text stays,
        // and onRequestPermissionsResult re-clicks send once everything is granted.
        if (context != null && !EasyPermissions.hasPermissions(requireContext(), Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)) {
            EasyPermissions.requestPermissions(
                this, "In order to be able send an SMS, you must grant us permission to do so.",
                REQUEST_CODE_PERM, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
            return
        }

        // divideMessage splits the body into SMS-sized parts, for example 200 GSM characters into
        // 153 + 47. The transaction still sends the whole message once; the parts only become
        // local SmsMessage entries (a text sent as MMS gets one local MmsMessage).
        val divideMessage = SmsManager.getDefault().divideMessage(message)
        val messageList = ArrayList<Message>()

        val settings = Settings()
        // Sending is handed to the system rather than to separate MMS network settings.
        settings.setUseSystemSending(true)

        var myNumber: String? = null
        // Parentheses, hyphens and whitespace are stripped, e.g. "(555) 123-4567" becomes
        // "5551234567"; a null line number leaves the address as an empty string.
        val tMgr = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tMgr.line1Number?.let {
            myNumber = it.replace("[()\\-\\s]".toRegex(), "")
        }


        // The array keeps the list's size and positions; recipients with an empty value stay null,
        // and all stay null when divideMessage is empty.
        val recipientArray: Array<String?> = arrayOfNulls(recipients.size)

        for (i in recipients.indices){
            if(!TextUtils.isEmpty(recipients[i].value) && divideMessage.isNotEmpty()){
                recipientArray[i] = recipients[i].value
            }

        }

        // A new Transaction is built for each send with the settings above.
        val transaction = Transaction(requireActivity(), settings)
        val android_msg = com.klinker.android.send_message.Message(message, recipientArray)


        // A group or long text goes as one MMS, whose sent report is asked for as sendMms asks.
        val isMms = transaction.checkMMS(android_msg)
        transaction.setExplicitBroadcastForSentMms(Intent("com.myhomescreen.weather.action.MMS_SENT"))
        // A thread id of 0 is used when no listener is attached.
        transaction.sendNewMessage(android_msg, mListener?.getThreadId() ?: 0)
        // Example: a 200-character plain SMS yields two SmsMessage entries of 153 and 47
        // characters, while the same text sent as MMS yields one MmsMessage with the full body.
        val pieces = if (isMms) arrayListOf(message) else divideMessage
        for(i in pieces.indices) {
            val msg = if (isMms) MmsMessage() else SmsMessage()
            msg.address = myNumber ?: ""
            msg.sentState = false
            msg.body = pieces[i]
            msg.folderName = "sent"
            msg.time = System.currentTimeMillis()
            msg.sentState = false
            messageList.add(msg)
        }


        // The host gets entries marked unsent in folder "sent"; clearing the field then fires
        // afterTextChanged, which disables send when no attachments exist.
        mListener?.onSending(messageList)
        requireView().findViewById<EditText>(appId.smsReplyEditText).setText("")

    }



    private fun sendMms(message: String, recipients: List<Recipient>) {
        if (context != null && !EasyPermissions.hasPermissions(requireContext(), Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)) {
            EasyPermissions.requestPermissions(
                this, "In order to be able send an SMS, you must grant us permission to do so.",
                REQUEST_CODE_PERM, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
            return
        }
        val messageList = ArrayList<Message>()

        // Unlike sendSms, the MMSC, proxy and port come from settingsUtil, with system sending
        // still on.
        val settings = Settings().apply {
            mmsc = settingsUtil?.mmsc
            proxy = settingsUtil?.mmsProxy
            port = settingsUtil?.mmsPort
            useSystemSending = true
        }

        var myNumber: String? = null
        val tMgr = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tMgr.line1Number?.let {
            myNumber = it.replace("[()\\-\\s]".toRegex(), "")
        }


        // Empty recipient values are left null at their positions, as in sendSms, but without the
        // divideMessage check.
        val recipientArray: Array<String?> = arrayOfNulls(recipients.size)

        for (i in recipients.indices){
            if(!TextUtils.isEmpty(recipients[i].value)){
                recipientArray[i] = recipients[i].value
            }
        }

        val transaction = Transaction(requireActivity(), settings)

        val android_msg = com.klinker.android.send_message.Message(message, recipientArray)


        val contentList = mutableListOf<MmsMessage.Part>()
        // Each attachment becomes a Part for the local MmsMessage and is also attached to the
        // outgoing message according to its type.
        attachments.keys.forEach {
            val attachment = attachments[it]
            attachment?.let {
                val type = MmsMessage.Part.Type.fromMime(it.mediaType)
                val part = MmsMessage.Part(it.file, type)
                // Integer division in whole KB, e.g. 1500 bytes gives 1; the value is only logged.
                val sizeInKb = (it.file.length() / 1024)
                // The name comes from the current time and the MIME subtype, e.g. "image/gif"
                // gives "attachment_<millis>.gif".
                val fileName = "attachment_${System.currentTimeMillis()}.${type.mime.split("/").last()}"
                Timber.d("Create a klinker message to send and add file name %s , file size %d KB", fileName, sizeInKb)
                contentList.add(part)

                // Images are decoded into an ARGB_8888 bitmap and added with addImage; GIFs and
                // every other type are passed as raw bytes with their MIME type.
                if(type == MmsMessage.Part.Type.IMAGE) {
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(it.file.absolutePath, options)
                    android_msg.addImage(bitmap)

                } else if (type == MmsMessage.Part.Type.GIF) {
                    // The buffer is sized to the file length. A read failure is only logged, and
                    // that file is left out of the outgoing message, though its Part is still in
                    // contentList.
                    val bytes = ByteArray(it.file.length().toInt())
                    try {
                        FileInputStream(it.file).read(bytes)
                        android_msg.addMedia(bytes, type.mime, fileName)
                    } catch (e: Exception) {
                        Timber.d("Error: %s", e.localizedMessage)
                    }
                } else {
                    val bytes = ByteArray(it.file.length().toInt())
                    try {
                        FileInputStream(it.file).read(bytes)
                        android_msg.addMedia(bytes, type.mime, fileName)
                    } catch (e: Exception) {
                        Timber.d("Error: %s", e.localizedMessage)
                    }
                }
            }
        }
        // One local MmsMessage carries the full text and every Part, whatever number of
        // attachments was sent.
        val msg = MmsMessage()
        msg.address = myNumber ?: ""
        msg.sentState = false
        msg.body = message
        msg.folderName = "sent"
        msg.time = System.currentTimeMillis()
        msg.sentState = false
        msg.setContent(contentList)
        messageList.add(msg)
        transaction.setExplicitBroadcastForSentMms(Intent("com.myhomescreen.weather.action.MMS_SENT"))
        transaction.sendNewMessage(
            android_msg,
            mListener?.getThreadId() ?: 0
        )
        mListener?.onSending(messageList)
        requireView().findViewById<EditText>(appId.smsReplyEditText).setText("")

        // Once sent, the attachments are cleared. With the text also emptied, the recomputed send
        // state ends up disabled.
        attachments.clear()
        attachmentAdapter?.notifyDataSetChanged()
        requireView().findViewById<ImageButton>(appId.smsReplySendButton).isEnabled =
            requireView().findViewById<EditText>(appId.smsReplyEditText).text.toString().isNotEmpty() || attachments.isNotEmpty()
    }

    /**
     * Duplicates are detected by file name only; a second file with the same name is rejected with
     * a toast.
     */
    override fun onAttachmentSelected(fileName: String, mediaType: String?, file: File) {
        Timber.d("onAttachmentSelected")
            if (!attachments.containsKey(fileName)) {
            val attachment = MmsAttachment(fileName, mediaType, file)
            attachments[fileName] = attachment
            attachmentAdapter?.notifyDataSetChanged()
            requireView().findViewById<ImageButton>(appId.smsReplySendButton).isEnabled =
                requireView().findViewById<EditText>(appId.smsReplyEditText).text.toString().isNotEmpty() || attachments.isNotEmpty()
        } else{
            ToastCompat.makeText(activity, "This file has already been attached", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Re-clicking send runs the whole path again, rechecking the default app and permissions and
     * sending the text currently in the field.
     */
    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<String>, grantResults : IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Success needs this request code, a non-empty result, and every entry granted; anything
        // else shows a toast and sends nothing.
        if (grantResults.isEmpty() || requestCode != REQUEST_CODE_PERM || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            val toast = ToastCompat.makeText(activity, "Your permission to send threads is required to continue",
                Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        requireView().findViewById<ImageButton>(appId.smsReplySendButton).callOnClick()
    }
    companion object {
        /**
         * The same code is passed to requestPermissions and checked in onRequestPermissionsResult;
         * any other code counts as a failure.
         */
        private const val REQUEST_CODE_PERM = 113
    }
}
