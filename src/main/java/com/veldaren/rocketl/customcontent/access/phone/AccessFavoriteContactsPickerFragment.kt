/*
 * Shows a bottom sheet that opens fully expanded and lists the device contacts, lets the user mark
 * some, and hands the marked ones to the view model for saving. onCreate builds the view model
 * from a repository, dialog helper and preference manager, then observes its contacts LiveData.
 * onViewCreated sets up the list and an empty adapter. onActivityCreated then requests the
 * contacts, and each emitted list reaches the adapter through the observer. The add button
 * collects the selected items, passes them to saveFavoriteContacts and dismisses the sheet; on
 * dismiss, an AccessFavoriteContactsActivity host reloads its data.
 */
package com.veldaren.rocketl.customcontent.access.phone

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper
import com.veldaren.rocketl.customcontent.access.utils.ContactsHelper
import com.veldaren.rocketl.customcontent.access.utils.DialogHelper
import com.veldaren.rocketl.util.SpacingItemDecoration
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.util.setItemAnimation

class AccessFavoriteContactsPickerFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): AccessFavoriteContactsPickerFragment =
            AccessFavoriteContactsPickerFragment()
    }

    /**
     * Lazy, so requireContext is first called only after the fragment is attached, during
     * onCreate; it is built on the application context rather than the fragment's.
     */
    private val accessContactsRepository: AccessContactsRepository by lazy {
        AccessContactsRepository(ContactsHelper(requireContext().applicationContext))
    }

    private val accessPreferenceManager by lazy {
        AccessPreferenceHelper.getAccessPreferenceManager(requireContext().applicationContext)
    }

    private val dialogHelper: DialogHelper by lazy {
        DialogHelper(requireContext())
    }

    /**
     * Assigned in onCreate; onActivityCreated and onClick both depend on it being set by then.
     */
    private lateinit var contactsViewModel: AccessContactsViewModel

    private lateinit var rvContactsPicker: RecyclerView
    private lateinit var btnAddFavoriteContacts: Button
    private lateinit var accessFavoriteContactsPickerAdapter: AccessFavoriteContactsPickerAdapter

    /**
     * Each emitted list is handed to addItems. The fragment is the LiveData owner, so delivery
     * happens only once it is at least started, which comes after onViewCreated has assigned the
     * adapter.
     */
    private val favoriteContactsPickerResponseObserver =
        Observer<List<ContactDetail>> { contactDetailsList ->
            accessFavoriteContactsPickerAdapter.addItems(contactDetailsList)
        }

    /**
     * For a BottomSheetDialog, a show listener looks up the design_bottom_sheet frame and sets its
     * behaviour to expanded; any other dialog type is swapped for a fresh one from super.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // Open the bottom sheet fully expanded once it is shown
            dialog.setOnShowListener {
                (dialog.findViewById<View>(androidx.navigation.ui.R.id.design_bottom_sheet) as? FrameLayout)
                    ?.let {
                        BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                    } ?: run {
                    super.onCreateDialog(savedInstanceState)
                }
            }
        } else {
            return super.onCreateDialog(savedInstanceState)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.trackEvent("access_all_contacts_screen_open")
        // The provider is scoped to this fragment, so the factory's dependencies are used only
        // when no view model for this scope exists yet.
        contactsViewModel = ViewModelProvider(
            this, AccessContactsViewModelFactory(
                accessContactsRepository,
                dialogHelper,
                accessPreferenceManager
            )
        ).get(
            AccessContactsViewModel::class.java
        )

        contactsViewModel.contactsDetailsLiveData.observe(
            this,
            favoriteContactsPickerResponseObserver
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Runs after the observer is registered and the adapter exists, so the first emitted list
        // has somewhere to go.
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.access_fragment_favorite_contacts_picker, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvContactsPicker = view.findViewById(R.id.rv_favorite_contacts_picker)
        btnAddFavoriteContacts = view.findViewById(R.id.btn_add_favorite_contacts)
        btnAddFavoriteContacts.setOnClickListener(this)

        // A span count of 1 gives a single column of rows.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        rvContactsPicker.layoutManager = layoutManager
        rvContactsPicker.setItemAnimation(R.anim.layout_animation_from_bottom)
        rvContactsPicker.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                R.dimen.margin_16
            )
        )

        // Starts empty and is filled only by the LiveData observer.
        accessFavoriteContactsPickerAdapter = AccessFavoriteContactsPickerAdapter(ArrayList())
        rvContactsPicker.adapter = accessFavoriteContactsPickerAdapter
    }

    private fun loadData() {
        contactsViewModel.getContactsData(false)
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.btn_add_favorite_contacts -> {
                Utils.trackEvent("access_add_favorite_contacts_clicked")
                // With no items, takeIf yields null and null is passed on; otherwise the selected
                // items are copied into a new ArrayList, e.g. 5 rows with 2 selected gives a list
                // of 2, and it is empty if none are selected.
                val selectedItems = accessFavoriteContactsPickerAdapter.items.takeIf {
                    it.isNotEmpty()
                }?.filterTo(ArrayList()) { item ->
                    item.isSelected
                }
                contactsViewModel.saveFavoriteContacts(selectedItems)
                // Dismissing triggers onDismiss, which asks the host activity to reload.
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? AccessFavoriteContactsActivity)?.reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
