/*
 * Inflates fragment_finance_search through data binding. The fragment becomes the binding's
 * lifecycle owner so that bound LiveData values update the page.
 */
package com.veldaren.rocketl.customcontent.finance.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.FragmentFinanceSearchBinding

/** The finance screen's search and news page. */
class FinanceSearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentFinanceSearchBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_finance_search, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        return binding.root
    }
}
