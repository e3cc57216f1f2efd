package com.veldaren.rocketl.walkthrough.newintro;

import androidx.fragment.app.DialogFragment;

/** The dialog that hosts the newer intro flow's steps. */
public abstract class IntroDialogFragment extends DialogFragment {
}
