// Stand-in for the mail premium offer page (billing is not rebuilt): an empty page that sells nothing.
package com.veldaren.rocketl.iap.walkthrough

import androidx.fragment.app.Fragment

class EmailIapPremiumFragment : Fragment()
