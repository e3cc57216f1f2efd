package com.veldaren.rocketl.customcontent.productivity.personal_hub.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.Utils

/**
 * The personal hub page of the mail panel: its sections (messages from urgent senders, reminders,
 * news, shopping mail) as tabs; a home-screen reminder opens the section it names.
 */
class PersonalHubFragment : Fragment() {

    interface OnShowInboxFromPersonalHubListener {
        fun onShowInboxFromPersonalHub()
    }

    private var listener: OnShowInboxFromPersonalHubListener? = null
    private var section = SECTIONS.indexOf(SOURCE_MESSAGES)

    fun setListener(listener: OnShowInboxFromPersonalHubListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_personal_hub, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = view.findViewById<TabLayout>(R.id.tl_personal_hub_categories)
        tabs.getTabAt(section)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                section = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        view.findViewById<View>(R.id.tv_personal_hub_inbox_no_emails).setOnClickListener { listener?.onShowInboxFromPersonalHub() }
    }

    /** Shows the section the source names ("reminder", "news", "shopping_inbox"); another source keeps the current one. */
    fun onPersonalHubShown(source: String?) {
        Utils.trackEvent("personal_hub_shown", source)
        SECTIONS.indexOf(source).takeIf { it >= 0 }?.let { section = it }
        view?.findViewById<TabLayout>(R.id.tl_personal_hub_categories)?.getTabAt(section)?.select()
    }

    fun isShowingMessages(): Boolean = SECTIONS[section] == SOURCE_MESSAGES

    fun isShowingReminders(): Boolean = SECTIONS[section] == SOURCE_REMINDER

    /** No row of the hub can be swiped. */
    fun swipeExists(): Boolean = false

    fun onPaging() {}

    fun onSwiping() {}

    companion object {
        const val SOURCE_MESSAGES = "messages"
        const val SOURCE_REMINDER = "reminder"
        const val SOURCE_NEWS = "news"
        const val SOURCE_SHOPPING = "shopping_inbox"
        private val SECTIONS = listOf(SOURCE_MESSAGES, SOURCE_REMINDER, SOURCE_NEWS, SOURCE_SHOPPING)

        fun create(): PersonalHubFragment = PersonalHubFragment()
    }
}
