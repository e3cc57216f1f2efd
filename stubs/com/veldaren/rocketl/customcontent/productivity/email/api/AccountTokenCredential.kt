// Stand-in for Google's account sign-in and token service (not rebuilt): the credential's token
// for the selected account is a plain value that the replacement mail server takes, so the mail
// code runs with an account the device (or a test) has. With no account selected there is no token.
package com.veldaren.rocketl.customcontent.productivity.email.api

import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import java.io.IOException

class AccountTokenCredential(context: Context, scope: String) : GoogleAccountCredential(context, scope) {
    override fun getToken(): String = "token:" + (selectedAccountName ?: throw IOException("No account is signed in"))
}
