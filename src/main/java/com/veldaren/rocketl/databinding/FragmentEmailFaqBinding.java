/*
 * Abstract binding for the FAQ layout with an app bar, toolbar, back button and a RecyclerView of
 * FAQ details. The constructor receives seven views but stores only the back button and the
 * RecyclerView as fields. Inflation goes through the two inflate methods, neither of which takes a
 * parent.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.myhomescreen.weather.R;

public abstract class FragmentEmailFaqBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackBtn;

    @NonNull
    public final RecyclerView rvFaqDetail;

    protected FragmentEmailFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout apbarReminderDetail, RelativeLayout clReminderDetailTbWrapper,
            Toolbar ctbReminderDetail, ImageView icFaq, ImageView ivBackBtn,
            RecyclerView rvFaqDetail, TextView tvFaq) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackBtn = ivBackBtn;
        this.rvFaqDetail = rvFaqDetail;
    }

    @NonNull
    public static FragmentEmailFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEmailFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the tree is returned detached. The
        // layout_ attributes on its root element are ignored, because LayoutInflater needs a
        // parent to build layout params from them.
        return (FragmentEmailFaqBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_email_faq, null, false, component);
    }
}
