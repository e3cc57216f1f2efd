package com.veldaren.rocketl.customcontent.finance.ui.fragments.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.FinanceWatchlistBinding

/** The finance screen's watch list page; the screen tells it when it is shown and hidden. */
class FinanceWatchListFragment : Fragment() {

    /** Whether the finance screen is shown now. */
    var contentShown = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FinanceWatchlistBinding = DataBindingUtil.inflate(inflater, R.layout.finance_watchlist, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    fun onContentShown() {
        contentShown = true
    }

    fun onContentHidden() {
        contentShown = false
    }
}
