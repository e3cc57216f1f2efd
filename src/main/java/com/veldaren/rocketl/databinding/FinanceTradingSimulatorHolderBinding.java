package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for finance_trading_simulator_holder. No caller reads its views or sets variables, so
 * it has only the constructor the generated subclass calls.
 */
public abstract class FinanceTradingSimulatorHolderBinding extends ViewDataBinding {
  protected FinanceTradingSimulatorHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
