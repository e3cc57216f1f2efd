/*
 * Shows the mail panel's inbox. A RecyclerView concatenates an optional sponsored row above a
 * paged list of INBOX messages from InboxViewModel, and a status text covers a missing account, an
 * empty inbox or a failed load. onViewCreated copies the saved account name onto the shared Gmail
 * credential, wires the observers and calls load. load then either shows the set-up prompt or
 * starts viewModel.refresh, whose apiResult hides the spinner and picks the message. A chosen
 * account is saved, the background mail check is scheduled and the list reloads.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.inbox

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.AdpAdManager
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.productivity.email.data.epoxy.models.AdUnitModel_
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.customcontent.productivity.email.api.InboxApiResult
import com.veldaren.rocketl.customcontent.productivity.email.ui.setting.EmailSettingActivity
import com.veldaren.rocketl.customcontent.productivity.email.utils.EmailService
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailWithInfo
import com.veldaren.rocketl.util.Utils

/**
 * The inbox page of the mail panel: the account's INBOX messages (newest first, paged), or the
 * prompt to set up an account. The account chosen on the settings screen is kept (pref
 * "email_account") and selected on the mail credential.
 */
class InboxFragment : Fragment() {

    /**
     * An ancestor view implements this listener; it is found by oAuthFailedListener and told when
     * account access must be granted again.
     */
    interface OnOAuthFailedListener {
        fun onOAuthFailed()
    }

    /** True while a message row is being swiped (the panel then keeps the gesture). */
    var swipeExists = false
    private lateinit var viewModel: InboxViewModel
    private val adController = SimpleEpoxyController()
    /**
     * Created on the first refreshAds call and kept for later calls.
     */
    private var adManager: AdpAdManager? = null
    /**
     * Looked up on every access from the app-wide default preferences.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model and its cache id outlive view recreation
        // within the fragment.
        viewModel = ViewModelProvider(this, InboxViewModelFactory(LauncherApp.application)).get(InboxViewModel::class.java)
        // The saved account goes onto the shared credential before load runs, so load's null check
        // sees it.
        prefs.getString(PREF_ACCOUNT, null)?.let { GmailService.getGmailCredentials().selectedAccountName = it }
        val adapter = EmailAdapter()
        view.findViewById<RecyclerView>(R.id.rv_fragment_inbox).apply {
            layoutManager = LinearLayoutManager(context)
            // ConcatAdapter lists the ad controller's rows first, so the sponsored row sits above
            // the mail.
            this.adapter = ConcatAdapter(adController.adapter, adapter)
        }
        view.findViewById<View>(R.id.tv_fragment_inbox_no_emails).setOnClickListener {
            // The tap starts sign-in only while no account is selected; with an account it does
            // nothing.
            if (GmailService.getGmailCredentials().selectedAccountName == null) signInViaGoogle()
        }
        // submitList lets the PagedListAdapter diff the new list against the old one using the
        // callback in EmailAdapter.
        viewModel.emails.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.apiResult.observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(R.id.pb_fragment_inbox).visibility = View.GONE
            // The message shows on any non-success result, or on a success that brought no
            // messages while the list is also empty. For example, an empty page while 20 rows are
            // already listed keeps the message hidden.
            val empty = result !is InboxApiResult.Success || (result.data.isNullOrEmpty() && adapter.itemCount == 0)
            showMessage(if (result is InboxApiResult.Success) R.string.inbox_no_emails else R.string.inbox_load_failed, empty)
            // A recoverable auth error means the user must grant access again, so the nearest
            // listening ancestor is told.
            if (result is InboxApiResult.NetworkError && result.exception is UserRecoverableAuthIOException) oAuthFailedListener()?.onOAuthFailed()
        }
        load()
        refreshAds()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad manager is released together with the view.
        adManager?.destroy()
    }

    private fun load() {
        // Hooks can call this while the fragment has no view, so it returns early then.
        val view = view ?: return
        if (GmailService.getGmailCredentials().selectedAccountName == null) {
            view.findViewById<View>(R.id.pb_fragment_inbox).visibility = View.GONE
            showMessage(R.string.inbox_setup_account, true)
        } else {
            // The spinner stays visible until the apiResult observer receives the refresh outcome.
            view.findViewById<View>(R.id.pb_fragment_inbox).visibility = View.VISIBLE
            viewModel.refresh()
        }
    }

    private fun showMessage(text: Int, show: Boolean) {
        view?.findViewById<TextView>(R.id.tv_fragment_inbox_no_emails)?.apply {
            setText(text)
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun oAuthFailedListener(): OnOAuthFailedListener? {
        var parent = view?.parent
        // Walks up the parent chain from the fragment's root view to the first parent implementing
        // the listener. It returns null if there is none or the view is gone.
        while (parent != null && parent !is OnOAuthFailedListener) parent = parent.parent
        return parent as? OnOAuthFailedListener
    }

    /** Opens the mail settings, where an account is signed in or picked; the answer comes back to MainLauncher. */
    fun signInViaGoogle() {
        Utils.trackEvent("inbox_setup_account_clicked")
        // The activity starts the request with code REQUEST_ACCOUNT, so the result reaches the
        // activity first.
        requireActivity().startActivityForResult(Intent(requireContext(), EmailSettingActivity::class.java), REQUEST_ACCOUNT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val account = data?.getStringExtra("new_account")
        // Only result code 202 carrying a "new_account" extra is accepted; anything else is
        // ignored.
        if (requestCode == REQUEST_ACCOUNT && resultCode == 202 && account != null) {
            // The account is saved before scheduling because EmailService.schedule returns without
            // scheduling while PREF_ACCOUNT is absent.
            prefs.edit().putString(PREF_ACCOUNT, account).apply()
            GmailService.getGmailCredentials().selectedAccountName = account
            EmailService.schedule(LauncherApp.application)
            load()
        }
    }

    /**
     * Every showing reloads the inbox, whatever the arguments.
     */
    fun onContentShown(animate: Boolean = false, fromSwipe: Boolean = false) = load()

    fun onContentHidden() {
        swipeExists = false
    }

    /** Asks the ad server for a sponsored message and shows it above the mail; on an error the row stays as it was. */
    fun refreshAds() {
        // Returns without asking for an ad if the fragment has no context.
        val manager = adManager ?: AdpAdManager(context ?: return, Placement.EMAIL_INBOX).also { adManager = it }
        manager.getAd(object : AdManager.AdCallback {
            // Replaces the controller's models with a single ad row, whose id is the ad id or "ad"
            // when the ad has none.
            override fun onAdFetched(adUnit: AdUnit) = adController.setModels(listOf(
                AdUnitModel_().id_4(adUnit.adId ?: "ad").adUnit(adUnit).adManager(manager).placement(Placement.EMAIL_INBOX.location)))

            override fun onAdError(error: Throwable) {}
        })
    }

    /** The colour palette chooser is not part of this inbox yet. */
    fun showColorPalettePrompt() {}

    /**
     * Any granted request reloads the inbox.
     */
    fun onPermissionsGranted(requestCode: Int) = load()

    fun onPaging() {
        swipeExists = false
    }

    fun onSwiping() {}

    /** This inbox has no label drawer. */
    fun drawerOpen(): Boolean = false

    /**
     * Rows match by message id. Contents compare the whole EmailWithInfo, so a change in read
     * state rebinds the row.
     */
    private class EmailAdapter : PagedListAdapter<EmailWithInfo, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<EmailWithInfo>() {
        override fun areItemsTheSame(a: EmailWithInfo, b: EmailWithInfo) = a.email.emailId == b.email.emailId
        override fun areContentsTheSame(a: EmailWithInfo, b: EmailWithInfo) = a == b
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null item is one not loaded yet, and it leaves the row as previously bound.
            val email = getItem(position)?.email ?: return
            // A row is unread only if local info exists and says read is false; with no info it
            // counts as read.
            val unread = getItem(position)?.info?.read == false
            holder.itemView.findViewById<TextView>(android.R.id.text1).text =
                HtmlCompat.fromHtml((if (unread) "<b>%s</b>" else "%s").format(email.from.orEmpty().replace("<", "&lt;")), 0)
            // Missing subject or snippet become empty text around the " - ".
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = "${email.subject.orEmpty()} - ${email.snippet.orEmpty()}"
        }
    }

    companion object {
        const val PREF_ACCOUNT = "email_account"
        /**
         * Also the request code of pendingIntent below.
         */
        const val REQUEST_ACCOUNT = 1001

        /** Opens the inbox in the launcher (from a mail notification). */
        val pendingIntent: PendingIntent?
            get() = PendingIntent.getActivity(LauncherApp.application, REQUEST_ACCOUNT,
                Intent(LauncherApp.application, MainLauncher::class.java).setAction("com.myhomescreen.weather.action.VIEW_INBOX"),
                PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
