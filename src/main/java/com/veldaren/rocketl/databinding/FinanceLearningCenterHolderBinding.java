package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for finance_learning_center_holder. Callers reach its views by id
 * (fragment_container), so it exposes none.
 */
public abstract class FinanceLearningCenterHolderBinding extends ViewDataBinding {
  protected FinanceLearningCenterHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
