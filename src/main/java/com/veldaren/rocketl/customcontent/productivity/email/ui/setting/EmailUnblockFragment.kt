/*
 * Shows the blocked-sender list and handles unblocking. It asks InboxViewModel to load blocked
 * senders, then observes blockedSenderList. On the first emission it lazily builds the
 * RecyclerView's adapter and swipe helper. Each emission either shows the list or shows the
 * empty-state text. Tapping a row's delete icon or swiping it right both call unBlockSender, and
 * the row leaves the list only when the ViewModel emits a new list. The back button swaps this
 * screen for EmailSettingFragment.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.productivity.base.BaseFragment
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxViewModel
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxViewModelFactory
import com.veldaren.rocketl.databinding.FragmentBlockedEmailDetailBinding
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils

class EmailUnblockFragment : BaseFragment() {

    private lateinit var viewModel: InboxViewModel
    private lateinit var binding: FragmentBlockedEmailDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val application = LauncherApp.application
        val mFactory = InboxViewModelFactory(application)
        // The ViewModel is scoped to this fragment, so the adapter and SwipeToDeleteCallback use
        // the same instance that feeds the observer.
        viewModel = ViewModelProvider(this, mFactory).get(InboxViewModel::class.java)
        binding = FragmentBlockedEmailDetailBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The returned presenter is not stored.
        SettingsItemPresenter.getInstance(context!!)

        // Back does not pop the back stack. It replaces the container with a new
        // EmailSettingFragment, and commitAllowingStateLoss lets the commit proceed even after the
        // activity has saved its state.
        binding.ivBackBtn.setOnClickListener {
            val fragment = EmailSettingFragment.create()
            requireActivity().supportFragmentManager.run {
                this.beginTransaction()
                    .setCustomAnimations(
                        androidx.preference.R.anim.fragment_fade_enter,
                        androidx.preference.R.anim.fragment_fade_exit
                    )
                    .replace(R.id.email_setting_activity_layout, fragment, "EmailSettingFragment")
                    .commitAllowingStateLoss()
            }
        }

        // This call only starts the load. Results arrive through blockedSenderList, observed
        // below.
        viewModel.getblockedSender()

        viewModel.blockedSenderList.observe(viewLifecycleOwner, {

            // The adapter is built only when none exists, so later emissions reuse it and the
            // ItemTouchHelper is attached just once.
            with(binding.rvBlockedEmailDetail) {
                if (adapter == null) {
                    this.layoutManager = LinearLayoutManager (context)
                    this.adapter = EmailUnblockAdapter(viewModel)
                    val itemTouchHelper = ItemTouchHelper(SwipeToDeleteCallback(adapter as EmailUnblockAdapter))
                    itemTouchHelper.attachToRecyclerView(this)
                }
            }

            // A null or empty list is not submitted; the RecyclerView is hidden and keeps its
            // previous rows. For example, unblocking the last sender yields an empty list, which
            // hides the RecyclerView and shows the empty text.
            if (it == null || it.isEmpty()) {
                binding.rvBlockedEmailDetail.visibility = View.INVISIBLE
                binding.tvBlockedEmailNoEmail.visibility = View.VISIBLE

            } else {
                binding.tvBlockedEmailNoEmail.visibility = View.INVISIBLE
                binding.rvBlockedEmailDetail.visibility = View.VISIBLE
                (binding.rvBlockedEmailDetail.adapter as EmailUnblockAdapter).submitList(it)
            }
        })

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The drag directions are 0 and only RIGHT swipes are enabled, so onMove is never reached and
     * a right swipe is the only gesture handled.
     */
    inner class SwipeToDeleteCallback(private val adapter: EmailUnblockAdapter) :
        ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.RIGHT
        ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            // The item comes from the adapter's currentList at the holder's position. The
            // adapter's list changes only through the observer's submitList, which takes the row
            // away once the ViewModel emits a list without it.
            val item = adapter.currentList[viewHolder.adapterPosition]
            viewModel.unBlockSender(item)
            Utils.trackEvent("unblock_email_account_clicked", null, hashMapOf("source" to "Swip"), false)
        }

    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun create(): EmailUnblockFragment {
            return EmailUnblockFragment()
        }
    }
}
