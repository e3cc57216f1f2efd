// The view properties the Kotlin synthetic plugin gave for layout dialog_fragment_edit_urgent_senders_group.
package kotlinx.android.synthetic.main.dialog_fragment_edit_urgent_senders_group.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.myhomescreen.weather.R

/**
 * Each of these properties calls findViewById on the receiver every time it is read, searching its
 * subtree anew, so keep the result in a local when it is used repeatedly.
 */
val View.et_dialog_fragment_edit_urgent_senders_group_group_name: EditText
    get() = findViewById(R.id.et_dialog_fragment_edit_urgent_senders_group_group_name)
/**
 * The found view is cast to the declared type, so the view with this id must be a ConstraintLayout
 * or the read fails with a ClassCastException.
 */
val View.cl_dialog_fragment_edit_urgent_senders_group_name_wrapper: ConstraintLayout
    get() = findViewById(R.id.cl_dialog_fragment_edit_urgent_senders_group_name_wrapper)
val View.iv_dialog_fragment_edit_urgent_senders_group_group_submit: ImageView
    get() = findViewById(R.id.iv_dialog_fragment_edit_urgent_senders_group_group_submit)
val View.cl_dialog_fragment_edit_urgent_senders_group_member_wrapper: ConstraintLayout
    get() = findViewById(R.id.cl_dialog_fragment_edit_urgent_senders_group_member_wrapper)
/**
 * Only the receiver's own subtree is searched, so the receiver must be this layout's inflated view
 * or an ancestor of this field.
 */
val View.et_dialog_fragment_edit_urgent_senders_group_member_email: EditText
    get() = findViewById(R.id.et_dialog_fragment_edit_urgent_senders_group_member_email)
val View.iv_dialog_fragment_edit_urgent_senders_group_member_submit: ImageView
    get() = findViewById(R.id.iv_dialog_fragment_edit_urgent_senders_group_member_submit)
