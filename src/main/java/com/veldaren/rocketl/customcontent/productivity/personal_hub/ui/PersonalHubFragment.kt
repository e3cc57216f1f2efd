/*
 * Shows one section of the hub at a time, chosen by tab or by onPersonalHubShown through the
 * shared section index. Reminders come from RemindersViewModel as LiveData into RemindersAdapter,
 * and new ones come back through the add-reminder dialog's callback. Urgent-senders groups come
 * from UrgentSendersRepository as Flows, are joined with each group's member flow and are
 * collected in groupsJob, which onResume restarts. Group edits go through
 * EditUrgentSendersGroupDialogFragment and are written on Dispatchers.IO. The list changes only
 * when the repository's flows emit again.
 */
package com.veldaren.rocketl.customcontent.productivity.personal_hub.ui

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxFragment
import com.veldaren.rocketl.customcontent.productivity.personal_hub.UrgentSendersResult
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersGroup
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersGroupMember
import com.veldaren.rocketl.customcontent.productivity.personal_hub.repository.UrgentSendersRepository
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.AddReminderDialogFragment
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.RemindersViewHolder
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.RemindersViewModel
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail.ReminderDetailActivity
import com.veldaren.rocketl.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The personal hub page of the mail panel: its sections (messages from urgent senders, reminders,
 * news, shopping mail) as tabs; a home-screen reminder opens the section it names. The messages
 * section lists the account's urgent-senders groups, the reminders section the stored reminders.
 */
class PersonalHubFragment : Fragment(), AddReminderDialogFragment.OnAddRecurringReminderListener {

    /**
     * Lets the host open the inbox when the empty-inbox message is tapped.
     */
    interface OnShowInboxFromPersonalHubListener {
        fun onShowInboxFromPersonalHub()
    }

    /**
     * Null until setListener is called; until then, that tap does nothing.
     */
    private var listener: OnShowInboxFromPersonalHubListener? = null
    /**
     * Index into SECTIONS and so into the tabs. It starts at 0 (messages) and is held only in this
     * field, so a new fragment instance starts on messages again.
     */
    private var section = SECTIONS.indexOf(SOURCE_MESSAGES)
    /**
     * Set in onViewCreated. onAddReminder needs it, which holds because the add-reminder dialog is
     * only opened from the view.
     */
    private lateinit var remindersViewModel: RemindersViewModel
    /**
     * Made once per fragment, so both adapters outlive a destroyed and re-created view, and each
     * new RecyclerView is given the same adapter.
     */
    private val remindersAdapter = RemindersAdapter()
    private val groupsAdapter = UrgentSendersGroupsAdapter()
    /**
     * The collection of the current groups list. It is cancelled before a new one starts, so only
     * one collection feeds groupsAdapter.
     */
    private var groupsJob: Job? = null
    /**
     * Looked up again through getRepository on each use.
     */
    private val urgentSenders get() = UrgentSendersRepository.getRepository(LauncherApp.application)

    fun setListener(listener: OnShowInboxFromPersonalHubListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_personal_hub, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = view.findViewById<TabLayout>(R.id.tl_personal_hub_categories)
        // The stored tab is selected before the listener is added, so this selection never reaches
        // onTabSelected. That is why showSection is called directly.
        tabs.getTabAt(section)?.select()
        showSection()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                section = tab.position
                showSection()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        view.findViewById<View>(R.id.tv_personal_hub_inbox_no_emails).setOnClickListener { listener?.onShowInboxFromPersonalHub() }

        // Scoped to this fragment, so the model and its reminders LiveData are kept across view
        // re-creation.
        remindersViewModel = ViewModelProvider(this).get(RemindersViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.rv_personal_hub_reminders).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = remindersAdapter
        }
        // Observed with the view's lifecycle, so the observer goes away with the view, and a
        // re-created view adds a fresh one without doubling it.
        remindersViewModel.getReminders().observe(viewLifecycleOwner) { remindersAdapter.submitList(it) }
        view.findViewById<View>(R.id.tv_personal_hub_reminders).setOnClickListener {
            // The dialog reports back to onAddReminder, with this fragment as its listener.
            AddReminderDialogFragment.create().also { it.onAddReccurentRemindersListener = this }.show(childFragmentManager, "add_reminder")
        }

        view.findViewById<RecyclerView>(R.id.rv_personal_hub_urgent_senders).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = groupsAdapter
        }
    }

    /** The account may have been chosen since the page was made, so its groups are looked up again. */
    override fun onResume() {
        super.onResume()
        showUrgentSendersGroups()
    }

    /**
     * Hands the new reminder to the ViewModel, which stores it and then sets its weekly alarms.
     */
    override fun onAddReminder(reminder: Reminder, daysOfWeek: List<Int>) {
        remindersViewModel.addReminder(reminder, daysOfWeek)
    }

    /** Shows the section the source names ("reminder", "news", "shopping_inbox"); another source keeps the current one. */
    fun onPersonalHubShown(source: String?) {
        // Tracked with the raw source, even when it is null or names no section.
        Utils.trackEvent("personal_hub_shown", source)
        // indexOf gives -1 for null or an unknown source, and the filter drops it. "messages" also
        // matches, at index 0. Example: "news" sets section to 2.
        SECTIONS.indexOf(source).takeIf { it >= 0 }?.let { section = it }
        view?.findViewById<TabLayout>(R.id.tl_personal_hub_categories)?.getTabAt(section)?.select()
    }

    /**
     * Only the messages and reminders sections have frames here, so section 2 or 3 hides both.
     */
    private fun showSection() {
        view?.findViewById<View>(R.id.fl_personal_hub_inbox)?.visibility = if (isShowingMessages()) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.fl_personal_hub_reminders)?.visibility = if (isShowingReminders()) View.VISIBLE else View.GONE
    }

    /** The groups of the chosen account, each with its members; with no account none are listed or added. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun showUrgentSendersGroups() {
        // Null when no account has been chosen, which leads to the empty path below.
        val account = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).getString(InboxFragment.PREF_ACCOUNT, null)
        view?.findViewById<View>(R.id.tv_personal_hub_urgent_senders_add)?.apply {
            visibility = if (account == null) View.GONE else View.VISIBLE
            // The account is read on resume and kept by this click handler. The return only guards
            // the null case, in which the control is hidden anyway.
            setOnClickListener { editUrgentSendersGroup(0, null, account ?: return@setOnClickListener) }
        }
        // Stops the previous collection, so an older account's groups can't overwrite the new
        // list.
        groupsJob?.cancel()
        // A null account, an Error result or any other non-Success result all leave groups null,
        // which is shown as no groups.
        val groups = (account?.let { urgentSenders.getUrgentSendersGroups(it) } as? UrgentSendersResult.Success)?.data
        // Bound to the view's lifecycle, which exists during onResume. flatMapLatest drops the
        // member flows of the previous groups list whenever a new list arrives. combine waits for
        // every member flow to emit once, then yields the pairs in group order: groups A and B
        // give [(A, membersA), (B, membersB)]. Over no flows, combine emits nothing, so an empty
        // list is sent explicitly to clear the rows.
        groupsJob = viewLifecycleOwner.lifecycleScope.launch {
            (groups ?: flowOf(emptyList())).flatMapLatest { list ->
                if (list.isEmpty()) flowOf(emptyList()) else combine(list.map { group -> members(group).map { group to it } }) { it.toList() }
            }.collect { groupsAdapter.submitList(it) }
        }
    }

    /**
     * An Error result gives an empty member list, so the group still shows, with its no-members
     * text.
     */
    private fun members(group: UrgentSendersGroup): Flow<List<UrgentSendersGroupMember>> =
        (urgentSenders.getUrgentSendersGroupMembers(group.id) as? UrgentSendersResult.Success)?.data ?: flowOf(emptyList())

    /** Type 0 names a new group (group null) or renames one; type 1 gives the group a member. */
    private fun editUrgentSendersGroup(type: Int, group: UrgentSendersGroup?, account: String) {
        // The dialog gets the current name to edit, or null for a new group.
        val dialog = EditUrgentSendersGroupDialogFragment.create(type, group?.name)
        dialog.listener = object : EditUrgentSendersGroupDialogFragment.OnEditUrgentSendersGroupListener {
            // A new group belongs to the account passed in. A rename keeps the group's id, so the
            // update matches the same row.
            override fun onChangeUrgentSendersGroupName(name: String) {
                // The write runs off the main thread, and the dialog is dismissed at once without
                // waiting for it.
                inBackground {
                    if (group == null) urgentSenders.insertUrgentSendersGroup(UrgentSendersGroup(name = name, email = account))
                    else urgentSenders.updateUrgentSendersGroup(group.copy(name = name))
                }
                // The dialog leaves closing to its host once a name is given.
                dialog.dismiss()
            }

            override fun onAddUrgentSendersGroupMember(email: String) {
                // The type 1 dialog is opened only from a row, which passes its group, so group is
                // non-null there. The new member is keyed to that group's id.
                inBackground { urgentSenders.insertUrgentSendersGroupMember(UrgentSendersGroupMember(parentGroupId = group!!.id, email = email)) }
            }

            /** A new group is stored only once it is named, so there is nothing to take back. */
            override fun onNoGroupNameEntered() {}
        }
        // Shown through the child manager, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager, "edit_urgent_senders_group")
    }

    private fun inBackground(write: () -> Unit) {
        // Launched in the fragment's scope rather than the view's, so a write outlives the view
        // but is cancelled with the fragment.
        lifecycleScope.launch(Dispatchers.IO) { write() }
    }

    /**
     * Read by showSection to decide whether the urgent-senders frame is visible.
     */
    fun isShowingMessages(): Boolean = SECTIONS[section] == SOURCE_MESSAGES

    fun isShowingReminders(): Boolean = SECTIONS[section] == SOURCE_REMINDER

    /** No row of the hub can be swiped. */
    fun swipeExists(): Boolean = false

    fun onPaging() {}

    fun onSwiping() {}

    /** The stored reminders; a row opens the reminder's detail screen. */
    private inner class RemindersAdapter : ListAdapter<Reminder, RemindersViewHolder>(object : DiffUtil.ItemCallback<Reminder>() {
        /**
         * Rows are the same when ids match. Contents compare by data-class equality, so any
         * changed field rebinds the row.
         */
        override fun areItemsTheSame(a: Reminder, b: Reminder) = a.id == b.id
        override fun areContentsTheSame(a: Reminder, b: Reminder) = a == b
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RemindersViewHolder.from(parent)

        override fun onBindViewHolder(holder: RemindersViewHolder, position: Int) {
            val reminder = getItem(position)
            holder.bind(reminder)
            holder.itemView.setOnClickListener {
                // Uses the same extra key as the alarm receiver, so the detail screen is opened
                // the same way from both places.
                startActivity(Intent(requireContext(), ReminderDetailActivity::class.java).putExtra("reminder_id_extra", reminder.id))
            }
        }
    }

    /** One row per group: its name (tap to rename), its members, and the add-member control. */
    private inner class UrgentSendersGroupsAdapter : ListAdapter<Pair<UrgentSendersGroup, List<UrgentSendersGroupMember>>, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Pair<UrgentSendersGroup, List<UrgentSendersGroupMember>>>() {
            /**
             * Rows are matched by group id. Contents compare the whole pair, so a changed name or
             * member list redraws the row.
             */
            override fun areItemsTheSame(a: Pair<UrgentSendersGroup, List<UrgentSendersGroupMember>>, b: Pair<UrgentSendersGroup, List<UrgentSendersGroupMember>>) = a.first.id == b.first.id
            override fun areContentsTheSame(a: Pair<UrgentSendersGroup, List<UrgentSendersGroupMember>>, b: Pair<UrgentSendersGroup, List<UrgentSendersGroupMember>>) = a == b
        }) {
        // A plain holder, whose views are looked up again on each bind.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_urgent_senders_group, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (group, members) = getItem(position)
            holder.itemView.findViewById<TextView>(R.id.tv_item_urgent_senders_group_name).apply {
                text = group.name
                // A rename passes the group's own account, not the account currently chosen.
                setOnClickListener { editUrgentSendersGroup(0, group, group.email) }
            }
            // joinToString separates members with a comma and a space.
            holder.itemView.findViewById<TextView>(R.id.tv_item_urgent_senders_group_members).text =
                if (members.isEmpty()) getString(R.string.personal_hub_no_members) else members.joinToString { it.email }
            // Type 1 opens the dialog to add a member to this group.
            holder.itemView.findViewById<View>(R.id.tv_item_urgent_senders_group_add_member).setOnClickListener { editUrgentSendersGroup(1, group, group.email) }
        }
    }

    companion object {
        const val SOURCE_MESSAGES = "messages"
        const val SOURCE_REMINDER = "reminder"
        const val SOURCE_NEWS = "news"
        const val SOURCE_SHOPPING = "shopping_inbox"
        /**
         * The order must match the tabs in the layout, since a tab's position indexes this list.
         */
        private val SECTIONS = listOf(SOURCE_MESSAGES, SOURCE_REMINDER, SOURCE_NEWS, SOURCE_SHOPPING)

        fun create(): PersonalHubFragment = PersonalHubFragment()
    }
}
