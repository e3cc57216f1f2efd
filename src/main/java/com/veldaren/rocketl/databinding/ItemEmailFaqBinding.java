/*
 * Typed binding for the email FAQ item, exposing the card container and its question and answer
 * text views; it has no bindable variables, and bind attaches it to a view already inflated from
 * that layout.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

public abstract class ItemEmailFaqBinding extends ViewDataBinding {
  @NonNull
  public final CardView customViewCvContainer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  protected ItemEmailFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView customViewCvContainer, TextView tvAnswer, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customViewCvContainer = customViewCvContainer;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Delegates with the default binding component; the two-argument form binds the view against the
   * item_email_faq layout and casts the result.
   */
  public static ItemEmailFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmailFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmailFaqBinding)bind(component, view, R.layout.item_email_faq);
  }
}
