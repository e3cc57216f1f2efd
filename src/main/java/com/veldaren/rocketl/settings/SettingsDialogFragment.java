/*
 * A confirm-or-cancel dialog for a settings row. newInstance stores the title in the arguments,
 * and the caller then sets one or both listeners. onCreateDialog builds an AlertDialog whose OK
 * button calls those listeners.
 */
package com.veldaren.rocketl.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm a setting: its title is the row's text (or the confirmation question); OK runs
 * the positive listener and then the confirmation listener, whichever are set; Cancel closes.
 */
public class SettingsDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";

    public interface DialogButtonClickListener {
        void clickPositive();
    }

    public interface ConfirmationButtonClickListener {
        void clickConfirmation();
    }

    private DialogButtonClickListener dialogButtonClickListener;
    /**
     * Both listeners live only in fields, not in the arguments, so an instance the system
     * recreates has neither until the setters run again, and OK then only closes the dialog.
     */
    private ConfirmationButtonClickListener confirmationButtonClickListener;

    public static SettingsDialogFragment newInstance(String title) {
        SettingsDialogFragment fragment = new SettingsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogButtonClickListener(DialogButtonClickListener listener) {
        dialogButtonClickListener = listener;
    }

    public void setConfirmationButtonClickListener(ConfirmationButtonClickListener listener) {
        confirmationButtonClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment came from newInstance. Cancel has no
        // handler and just closes, since AlertDialog buttons dismiss the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogButtonClickListener != null) {
                            dialogButtonClickListener.clickPositive();
                        }
                        if (confirmationButtonClickListener != null) {
                            confirmationButtonClickListener.clickConfirmation();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
