package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for fragment_finance_search. No caller reads its views or sets variables, so it has
 * only the constructor the generated subclass calls.
 */
public abstract class FragmentFinanceSearchBinding extends ViewDataBinding {
  protected FragmentFinanceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
