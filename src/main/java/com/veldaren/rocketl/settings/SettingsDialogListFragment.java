/*
 * A single-choice list dialog for a settings row. The title passed to newInstance selects which of
 * the presenter's lists to load, and the texts of those models become the rows. A tap hands the
 * matching model to the listener, and the dialog then closes.
 */
package com.veldaren.rocketl.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.myhomescreen.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one value for a settings row. The row's text (its title here) names the list:
 * search engines, screen unlock types or weather animations, as SettingsItemPresenter gives them.
 */
public class SettingsDialogListFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";

    public interface OnItemClickListener {
        void onItemClick(SettingsItemModel model);
    }

    private OnItemClickListener itemClickListener;

    public static SettingsDialogListFragment newInstance(String title) {
        SettingsDialogListFragment fragment = new SettingsDialogListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Matches the search-engine label by prefix, the lock-screen label by exact text, and the
     * literal "Weather Animation" exactly; any other title gives an empty list and so a dialog
     * with no rows.
     */
    private List<SettingsItemModel> getItems(Context context, String title) {
        SettingsItemPresenter presenter = SettingsItemPresenter.getInstance(context);
        if (title.startsWith(context.getString(R.string.settings_pref_search_engine))) {
            return presenter.getSearchEngineSelections(context);
        } else if (title.equals(context.getString(R.string.settings_pref_lockscreen))) {
            return presenter.getUnlockSelections(context);
        } else if (title.equals("Weather Animation")) {
            return presenter.getWeatherAnimations(context);
        }
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(ARG_TITLE);
        // Final, so the click handler reads the same list the rows were built from.
        final List<SettingsItemModel> items = getItems(getActivity(), title);
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // texts[i] is the label of items.get(i), so a tapped index maps straight back; for
            // example a tap on the second row passes items.get(1).
            texts[i] = items.get(i).getText();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, a tap only closes the dialog; a recreated dialog
                        // has no listener, since none is kept in the arguments.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(items.get(which));
                        }
                    }
                })
                .create();
    }
}
