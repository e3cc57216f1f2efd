/*
 * Exposes six views of the reminder detail layout as final fields: two ImageViews, two TextViews,
 * a RecyclerView and a FloatingActionButton. A subclass resolves them from the inflated tree and
 * passes them to the protected constructor. The constructor first initializes ViewDataBinding with
 * the component, root and observed field count, then stores each view.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base type for activity_reminder_detail, with the 6 views its callers read.
 */
public abstract class ActivityReminderDetailBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabReminderDetail;

  @NonNull
  public final ImageView ivReminderDetailBack;

  @NonNull
  public final ImageView ivReminderDetailDelete;

  @NonNull
  public final RecyclerView rvReminderDetail;

  @NonNull
  public final TextView tvReminderDetailNoTasks;

  @NonNull
  public final TextView tvReminderDetailTitle;

  /**
   * Parameter order is alphabetical by field name and must match the casts a subclass passes in.
   */
  protected ActivityReminderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabReminderDetail,
      ImageView ivReminderDetailBack,
      ImageView ivReminderDetailDelete,
      RecyclerView rvReminderDetail,
      TextView tvReminderDetailNoTasks,
      TextView tvReminderDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabReminderDetail = fabReminderDetail;
    this.ivReminderDetailBack = ivReminderDetailBack;
    this.ivReminderDetailDelete = ivReminderDetailDelete;
    this.rvReminderDetail = rvReminderDetail;
    this.tvReminderDetailNoTasks = tvReminderDetailNoTasks;
    this.tvReminderDetailTitle = tvReminderDetailTitle;
  }
}
