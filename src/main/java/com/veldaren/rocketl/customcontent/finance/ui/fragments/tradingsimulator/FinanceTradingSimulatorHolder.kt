/*
 * Inflates finance_trading_simulator_holder through data binding. The fragment becomes the
 * binding's lifecycle owner so that bound LiveData values update.
 */
package com.veldaren.rocketl.customcontent.finance.ui.fragments.tradingsimulator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.FinanceTradingSimulatorHolderBinding

/** The finance screen's first page: the trading simulator's holder. */
class FinanceTradingSimulatorHolder : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FinanceTradingSimulatorHolderBinding =
            DataBindingUtil.inflate(inflater, R.layout.finance_trading_simulator_holder, container, false)
        // Without this, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        return binding.root
    }
}
