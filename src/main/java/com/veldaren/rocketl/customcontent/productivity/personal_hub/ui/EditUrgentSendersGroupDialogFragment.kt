/*
 * Shows a bottom-anchored, full-screen-styled dialog with one text field that either renames an
 * urgent senders group or adds a member email, chosen by the type argument set through create.
 * onCreate reads the arguments, onCreateView inflates the layout into rootView, and
 * onActivityCreated reveals the matching input section, focuses it, opens the keyboard and wires
 * its keyboard Done action and submit button to the listener. Input is trimmed and reported only
 * when not blank. In rename mode the dialog stays open after submitting, while adding a member
 * dismisses it; on dismissal with no name and no earlier name, the listener is told none was
 * entered.
 */
package com.veldaren.rocketl.customcontent.productivity.personal_hub.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.productivity.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_fragment_edit_urgent_senders_group.view.*
import timber.log.Timber

class EditUrgentSendersGroupDialogFragment : BaseDialogFragment() {

    /**
     * Set by the host through the public listener field; every callback is skipped while it is
     * null.
     */
    interface OnEditUrgentSendersGroupListener {
        fun onChangeUrgentSendersGroupName(name: String)
        fun onAddUrgentSendersGroupMember(email: String)
        fun onNoGroupNameEntered()
    }

    companion object {
        /**
         * type 0 opens rename mode and any other value opens add-member mode; oldName only matters
         * for type 0, where it prefills the name field.
         */
        fun create(type: Int, oldName: String? = null): EditUrgentSendersGroupDialogFragment {
            val fragment = EditUrgentSendersGroupDialogFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
                putString("oldName", oldName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    var listener: OnEditUrgentSendersGroupListener? = null

    /**
     * Stays -1 if no arguments were supplied, which falls into the add-member branch of
     * onActivityCreated.
     */
    private var type: Int = -1
    private var oldName: String? = null

    /**
     * lateinit: assigned in onCreateView and read by onActivityCreated and onDismiss, which both
     * rely on the view having been created first.
     */
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        arguments?.let { bundle ->
            type = bundle.getInt("type")
            // oldName is read only in rename mode, so it stays null for add-member dialogs.
            if (type == 0) {
                oldName = bundle.getString("oldName")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.dialog_fragment_edit_urgent_senders_group, container, false)
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        dialog.window?.let { window ->
            window.attributes = window.attributes
            window.setBackgroundDrawableResource(com.tenor.android.core.R.color.transparent)
        }
        dialog.setCanceledOnTouchOutside(true)
        // Clearing these flags lets the dialog window take focus and the input method, so the soft
        // keyboard can appear over it.
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        return dialog
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (type == 0) {
            rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.setText(oldName)
            rootView.cl_dialog_fragment_edit_urgent_senders_group_name_wrapper.visibility = View.VISIBLE
            rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.requestFocus()
            showKeyboard()
            rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.setOnEditorActionListener(
                object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        // Only the Done action is consumed; returning false for other actions
                        // leaves them to default handling. Done is consumed even when the text is
                        // blank, so nothing else acts on it.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            val text = rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.text
                            if (text != null && !text.isBlank()) {
                                listener?.onChangeUrgentSendersGroupName(
                                    rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.text.toString().trim()
                                )
                            }
                            return true
                        }
                        return false
                    }

                }
            )
            // The button mirrors the Done action but, unlike the add-member path, does not
            // dismiss, so the host decides when the rename dialog closes.
            rootView.iv_dialog_fragment_edit_urgent_senders_group_group_submit.setOnClickListener {
                val text = rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.text
                if (text != null && !text.isBlank()) {
                    listener?.onChangeUrgentSendersGroupName(
                        rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.text.toString().trim()
                    )
                }
            }
        } else {
            rootView.cl_dialog_fragment_edit_urgent_senders_group_member_wrapper.visibility = View.VISIBLE
            rootView.et_dialog_fragment_edit_urgent_senders_group_member_email.requestFocus()
            showKeyboard()
            rootView.et_dialog_fragment_edit_urgent_senders_group_member_email.setOnEditorActionListener(
                object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            val text = rootView.et_dialog_fragment_edit_urgent_senders_group_member_email.text
                            if (text != null && !text.isBlank()) {
                                listener?.onAddUrgentSendersGroupMember(
                                    rootView.et_dialog_fragment_edit_urgent_senders_group_member_email.text.toString().trim()
                                )
                                // Dismissing after a member is added closes the dialog; onDismiss
                                // then does nothing further, since type is not 0.
                                dismiss()
                            }
                            return true
                        }
                        return false

                    }
                }
            )
            rootView.iv_dialog_fragment_edit_urgent_senders_group_member_submit.setOnClickListener {
                val text = rootView.et_dialog_fragment_edit_urgent_senders_group_member_email.text
                if (text != null && !text.isBlank()) {
                    listener?.onAddUrgentSendersGroupMember(
                        rootView.et_dialog_fragment_edit_urgent_senders_group_member_email.text.toString().trim()
                    )
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        Timber.d("EditUrgent: called onDismiss")
        // Example: a new group (oldName null) dismissed with an empty or whitespace-only name
        // calls onNoGroupNameEntered; renaming an existing group (oldName set) never does, even if
        // the field was cleared.
        if (type == 0) {
            if ((rootView.et_dialog_fragment_edit_urgent_senders_group_group_name.text.isNullOrBlank()) && (oldName == null)) {
                listener?.onNoGroupNameEntered()
            }
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
