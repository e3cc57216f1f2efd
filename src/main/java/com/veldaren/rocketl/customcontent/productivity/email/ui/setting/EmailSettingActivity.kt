/*
 * Hosts EmailSettingFragment and finds out which Google account the email feature should use, then
 * hands that account name back to whoever started this activity. There are two routes to an
 * account. One is Google Sign-In under request 9001, started by signout or by a retry snackbar.
 * The other is the account chooser from GmailService credentials under request 1000, which is
 * reopened after Gmail authorization succeeds under 1003. Both routes end in onAccountPicked,
 * which sets the result and finishes. The sign-in options, client and intent are built in
 * onCreate, so signout and retry need onCreate to have run first.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.setting

import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.productivity.base.BaseActivity
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.util.Utils

import timber.log.Timber

class EmailSettingActivity : BaseActivity() {

    private lateinit var emailSettingFragment: EmailSettingFragment
    private lateinit var gso: GoogleSignInOptions
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Cached once so that the retry snackbar and signout both launch the same sign-in flow under
     * request 9001.
     */
    private lateinit var signInIntent: Intent


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_setting)
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        // The client is built from gso, so its sign-in intent requests the email address as well
        // as the default profile.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        signInIntent = mGoogleSignInClient.signInIntent
        emailSettingFragment = EmailSettingFragment.create()
        // State loss is allowed, so the fragment swap does not throw if it lands after the state
        // has been saved.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(androidx.preference.R.anim.fragment_fade_enter, androidx.preference.R.anim.fragment_fade_exit)
                .replace(R.id.email_setting_activity_layout, emailSettingFragment, "EmailSettingFragment")
                .commitAllowingStateLoss()

    }

    /**
     * Dispatches on request code; codes not listed here only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // account picker
            1000 -> if (resultCode == RESULT_OK) {
                Utils.trackEvent("account_picker_email_selectred", Placement.EMAIL_SETTING.location, null, false)

                // If the extra is missing, the activity stays open with no result set.
                val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                if (accountName != null) {
                    onAccountPicked(accountName)
                }
            } else {
                Utils.trackEvent("account_picker_dismiss", Placement.EMAIL_SETTING.location, null, false)
                Timber.d("fetchlabelserror request account picker not ok")
            }
            // Gmail authorization
            1003 -> if (resultCode == RESULT_OK) {
                // Authorization granted means the chooser can be shown again; a cancelled
                // authorization is ignored.
                showAccountChooser()
            }
            // Google Play Services
            1002 -> if (resultCode != RESULT_OK) {
                Timber.d("This app requires Google Play Services. Please install Google Play Services on your device and relaunch this app.")
            } else {
                Timber.d("initializeInbox: onActivityResult:GPS")
            }
            // Google sign-in
            9001 -> {
                val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(completedTask)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException for a failed task, which the catch below handles, and
            // the account itself can still be null.
            val accountName = completedTask.getResult(ApiException::class.java).account?.name
            accountName?.apply {
                onAccountPicked(accountName);
                Utils.trackEvent("google_account_signin_success", Placement.EMAIL_SETTING.location, null, false)
            }
            if (accountName == null)
                Utils.trackEvent("google_account_signin_fail", Placement.EMAIL_SETTING.location, mapOf("error_code" to "account is null"), false)
        } catch (e: ApiException) {
            Utils.trackEvent("google_account_signin_fail", Placement.EMAIL_SETTING.location, mapOf("error_code" to e.statusCode.toString()), false)

            // Only these four status codes offer a retry. Any other code, such as 12501 for a
            // cancelled sign-in, is tracked and then dropped silently.
            if (e.statusCode == CommonStatusCodes.INTERNAL_ERROR || //8
                    e.statusCode == CommonStatusCodes.DEVELOPER_ERROR || //10
                    e.statusCode == GoogleSignInStatusCodes.SIGN_IN_FAILED ||//12500
                    e.statusCode == CommonStatusCodes.NETWORK_ERROR) { //7

                val snackbar = Snackbar.make(findViewById(R.id.email_setting_activity_layout), "Sign In Failed, Please Retry", Snackbar.LENGTH_LONG)
                snackbar.setAction("Retry", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Relaunching under 9001 routes the new result back through
                        // handleSignInResult.
                        startActivityForResult(signInIntent, 9001)
                        snackbar.dismiss()
                    }
                })
                snackbar.setActionTextColor(ContextCompat.getColor(this, android.R.color.holo_red_dark))
                snackbar.show()
            }
        }
    }


    /**
     * The picked account comes back in onActivityResult as request 1000 with the name under
     * AccountManager.KEY_ACCOUNT_NAME.
     */
    fun showAccountChooser() {
        Utils.trackEvent("request_account_shown", Placement.EMAIL_SETTING.location, null, false)
        this.startActivityForResult(GmailService.getGmailCredentials().newChooseAccountIntent(), 1000)
    }

    /**
     * Callers must read the "new_account" extra together with result code 202. Finishing here ends
     * both the sign-in route and the chooser route.
     */
    fun onAccountPicked(accountName: String) {
        val intent = Intent()
        intent.putExtra("new_account", accountName)
        setResult(202, intent)
        finish()
    }

    /**
     * Sign-in restarts only after sign-out completes, and onComplete fires whether or not sign-out
     * succeeded.
     */
    fun signout() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(p0: Task<Void>) {
                        startActivityForResult(signInIntent, 9001)
                    }
                })
    }

}
