/*
 * Bottom-anchored dialog where the user types a task, which is passed to a listener. onCreate sets
 * the style, onCreateView inflates and stores rootView, onCreateDialog sets up the window, and
 * onActivityCreated, which relies on rootView already being set, adds focus, click handlers and
 * the layout fix-up. The host must assign listener itself; while it is null, submitting text only
 * closes the dialog.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.customcontent.productivity.base.BaseDialogFragment

class AddReminderTaskDialogFragment: BaseDialogFragment() {

    /**
     * Set in onCreateView. Reading it before then throws, and onActivityCreated depends on that
     * ordering.
     */
    lateinit var rootView: View

    /**
     * Called just before the dialog dismisses itself, either from a tap on the root view or from a
     * submit with non-empty text.
     */
    var listener: OnAddReminderTaskListener? = null

    companion object {
        fun create(): AddReminderTaskDialogFragment = AddReminderTaskDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_tasks_add_dialog, container, false)
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This runs before the fragment's view is set as the dialog's content, which is when
        // window features have to be requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val attributes = dialog.window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = attributes
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setCanceledOnTouchOutside(true)
        // Clearing these flags lets the window take focus and bring up the soft keyboard, and the
        // input mode below shows the keyboard when the dialog opens.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView.findViewById<EditText>(R.id.et_fragment_tasks_add_dialog_task).requestFocus()

        // A tap on the root view that no child handles closes the dialog and passes the text field
        // to onDismiss. Nothing is submitted in this case.
        rootView.setOnClickListener {
            listener?.onDismiss(rootView.findViewById<EditText>(R.id.et_fragment_tasks_add_dialog_task))
            dismiss()
        }

        rootView.findViewById<ImageView>(R.id.iv_fragment_tasks_add_dialog_submit).setOnClickListener {
            // If the text is empty, nothing happens and the dialog stays open. Text made only of
            // spaces is not empty, so it is submitted.
            rootView.findViewById<EditText>(R.id.et_fragment_tasks_add_dialog_task).text.toString().let {
                if (it.isNotEmpty()) {
                    listener?.onAddTask(it)
                    listener?.onDismiss(rootView.findViewById<EditText>(R.id.et_fragment_tasks_add_dialog_task))
                    dismiss()
                }
            }
        }

        // Once laid out, offset the submit button so it sits vertically centred in the wrapper
        rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_tasks_add_wrapper).post(object : Runnable {
            override fun run() {
                val layoutParams = rootView.findViewById<ImageView>(R.id.iv_fragment_tasks_add_dialog_submit).layoutParams as ConstraintLayout.LayoutParams
                // Integer maths. For a wrapper of 120, a button of 48 and paddingTop of 10, the
                // margin is (120-48)/2 - 20 = 16. A large padding makes it negative.
                val margin = (rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_tasks_add_wrapper).height - rootView.findViewById<ImageView>(
                    R.id.iv_fragment_tasks_add_dialog_submit
                ).height) / 2 - rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_tasks_add_wrapper).paddingTop * 2
                layoutParams.bottomMargin = margin
                rootView.findViewById<ImageView>(R.id.iv_fragment_tasks_add_dialog_submit).layoutParams = layoutParams
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onAddTask is only ever given non-empty text, and onDismiss always runs before the fragment
     * dismisses.
     */
    interface OnAddReminderTaskListener {
        fun onAddTask(task: String)
        fun onDismiss(view: View)
    }
}
