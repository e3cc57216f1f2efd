/*
 * Shows one settings row, an icon and a label, taken from a SettingsItemModel. inflate builds it
 * from a layout, onFinishInflate looks up the two child views, and bind stores a model and redraws
 * both, so bind works only after inflation has finished.
 */
package com.veldaren.rocketl.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myhomescreen.weather.R;

public class SettingsItemView extends RelativeLayout {

    private TextView itemTextView;
    private ImageView itemImageView;
    private SettingsItemModel item;

    public SettingsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null for a null parent. The layout is inflated unattached so the cast applies to its
     * root, which must be a SettingsItemView. If attachToRoot is true, the view is then added to
     * parent by hand.
     */
    public static SettingsItemView inflate(ViewGroup parent, boolean attachToRoot) {
        if (parent == null) { return null; }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SettingsItemView view = (SettingsItemView) inflater.inflate(R.layout.item_settings, parent, false);
        if (attachToRoot) { parent.addView(view); }
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Looked up once here, and before this runs both fields are null, so updating would throw.
        itemTextView = getView(R.id.textView_settings_item);
        itemImageView = getView(R.id.imageView_settings_item);
    }

    public SettingsItemModel getItem() {
        return item;
    }

    private void updateView() {
        SettingsItemModel member = getItem();
        // bind sets the item just before calling this, so the exception fires only when bind was
        // given null.
        if (member == null) {
            throw new IllegalStateException("member must be set before updating this view");
        }

        updateAvatar(member);
        updateName(member);
    }

    private void updateAvatar(SettingsItemModel model) {
        itemImageView.setImageResource(model.getDrawable());
        Integer tintColor = model.getDrawableTint();
        // Clearing the filter when there is no tint stops a reused view from keeping a previous
        // item's colour.
        if (tintColor != null) {
            itemImageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } else {
            itemImageView.setColorFilter(null);
        }
    }

    private void updateName(SettingsItemModel model) {
        itemTextView.setText(model.getText());
    }

    public void bind(@NonNull SettingsItemModel itemModel) {
        item = itemModel;
        updateView();
    }

    public <T extends View> T getView(@IdRes int viewId) {
        return findViewById(viewId);
    }
}
