package com.veldaren.rocketl.customcontent.productivity

import android.content.Intent
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.productivity.email.ui.widget.HomesScreenReminderUtils

/** The mail panel the launcher shows, made on first use. */
private fun MainLauncher.productivityView(): ProductivityCustomContentView =
    (contentView as? ProductivityCustomContentView) ?: ProductivityCustomContentView(this, null).also { showContentView(it) }

/** VIEW_INBOX: the panel on its inbox tab; the prompt extras open the colour palette or the account setup. */
fun MainLauncher.showEmailInbox(intent: Intent) {
    productivityView().showInbox(showColorPalette = intent.getBooleanExtra(HomesScreenReminderUtils.SHOW_COLOR_PALETTE_PROMPT_EXTRA, false),
        signIn = intent.getBooleanExtra(HomesScreenReminderUtils.SETUP_EMAIL_ACCOUNT_EXTRA, false))
}

/** VIEW_PERSONALHUB_*: the panel on the personal hub, at the section the action names. */
fun MainLauncher.showEmailPersonalHub(source: String) {
    productivityView().showPersonalHub(source)
}
