/*
 * Binds settings models to rows of a RecyclerView and forwards taps to a single listener. The
 * caller passes the whole list through setSettingsRecyclerItems, which redraws every row. Each
 * bind gives the row a click listener tied to the model bound at that moment, so a recycled row
 * reports its current model.
 */
package com.veldaren.rocketl.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings list: one SettingsItemView row per SettingsItemModel; a tap on a row hands the row
 * view and its model to the OnItemEventListener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    public interface OnItemEventListener {
        void onClick(View view, SettingsItemModel model);
    }

    private List<SettingsItemModel> items = new ArrayList<>();
    private OnItemEventListener onItemEventListener;

    public void setSettingsRecyclerItems(List<SettingsItemModel> items) {
        // The list is kept as passed, not copied, so changes the caller makes to it later appear
        // only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SettingsItemView.inflate(parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SettingsItemModel model = items.get(position);
        holder.itemView.bind(model);
        // The listener field is read on each tap, so a listener set after binding still gets
        // clicks; with none set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemEventListener != null) {
                    onItemEventListener.onClick(view, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SettingsItemView itemView;

        ViewHolder(SettingsItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
