/*
 * Shows FinanceMainFragment inside the inflated layout while the screen is shown. The fragment is
 * added on show and removed on hide, and it is told of each change. The fragment instance is
 * reused across shows.
 */
package com.veldaren.rocketl.customcontent.finance.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.RightSwipeContentView
import com.veldaren.rocketl.customcontent.finance.ui.fragments.FinanceMainFragment
import com.veldaren.rocketl.databinding.LayoutFinanceMainViewBinding

/**
 * The finance launcher's content screen: layout_finance_main_view holding FinanceMainFragment,
 * which it tells when the screen is shown and hidden.
 */
@SuppressLint("ViewConstructor")
class FinanceMainView(private val launcher: MainLauncher) : RightSwipeContentView(launcher) {

    private val binding: LayoutFinanceMainViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(launcher), R.layout.layout_finance_main_view, this, true)
    val fragment = FinanceMainFragment()

    init {
        // The fragment transaction finds its container by this generated id.
        binding.root.id = View.generateViewId()
    }

    override fun getType() = "finance"

    /**
     * This differs from CouponsMainView's -313.
     */
    override fun getCustomScreenId() = -312L

    override fun onContentShown(alreadyShown: Boolean): Boolean {
        // The fragment is added only once. commitNow attaches it before onContentShown is called
        // on it.
        if (!fragment.isAdded) launcher.supportFragmentManager.beginTransaction().add(binding.root.id, fragment).commitNow()
        fragment.onContentShown()
        return true
    }

    override fun onContentHidden(): Boolean {
        // The fragment is told it is hidden before it is removed.
        fragment.onContentHidden()
        // Allowing state loss lets the removal run after the activity has saved its state.
        launcher.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        return true
    }
}
