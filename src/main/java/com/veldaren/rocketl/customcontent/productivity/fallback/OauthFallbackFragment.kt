package com.veldaren.rocketl.customcontent.productivity.fallback

import androidx.fragment.app.Fragment

/**
 * The feed shown in place of the inbox after the account's authorisation failed. The panel keeps
 * a field of this type but never creates one, so there is nothing to refresh when it is shown.
 */
class OauthFallbackFragment : Fragment() {
    fun onProductivityCustomContentViewShown() {}
}
