/*
 * Full-screen dialog listing everyone in one SMS thread. The thread comes in through the fragment
 * arguments in onCreate, and onViewCreated hands its chatRecipients to a ChatRecipientAdapter in a
 * vertical list. onStart stretches the dialog window to full size with a transparent background.
 * The back button dismisses the dialog, and analytics events mark when it is shown and when it is
 * closed.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R as RocketlR
import com.veldaren.rocketl.customcontent.sms.model.SMSThread
import com.veldaren.rocketl.util.Utils

class ChatRecipientsFragment : DialogFragment() {
    /**
     * Null when the "thread" argument is missing. In that case no adapter is created and the list
     * stays empty.
     */
    private var smsThread: SMSThread? = null
    private var adapter: ChatRecipientAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.trackEvent("sms_chat_details_shown")
        // Callers must put a Parcelable SMSThread under the key "thread" before the fragment is
        // shown.
        smsThread = arguments?.getParcelable("thread")
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is started, so the size and background are set
        // here rather than in onCreateDialog.
        dialog?.apply {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A transparent window background lets the inflated layout's own background and edges
            // show.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context!!, R.style.MessengerDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_recipients, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(RocketlR.id.chat_recipient_rv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // An adapter is built only when both the thread and its recipient list are non-null;
        // otherwise the RecyclerView gets a null adapter and draws nothing.
        adapter = smsThread?.chatRecipients?.let { ChatRecipientAdapter(context!!, it) }
        view.findViewById<RecyclerView>(RocketlR.id.chat_recipient_rv).adapter = adapter

        view.findViewById<ImageView>(RocketlR.id.chat_recipients_back_btn).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs for every way the dialog closes, including the back button's dismiss() and the system
     * back key, so "closed" is logged once per close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Utils.trackEvent("sms_chat_details_closed")
    }
}
