package com.veldaren.rocketl.walkthrough;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veldaren.rocketl.walkthrough.newintro.IntroDialogFragment;
import com.veldaren.rocketl.walkthrough.newintro.IntroManager;

/**
 * One step of the walkthrough, shown inside the walkthrough dialog. A step calls stepDone() when
 * it is finished (or skipped), and its manager moves on to the next step.
 */
public abstract class WalkthroughPromptView extends FrameLayout {

    protected WalkthroughDialogFragment walkthroughDialogFragment;
    private WalkthroughManager walkthroughManager;
    private IntroManager introManager;

    public WalkthroughPromptView(@NonNull WalkthroughManager walkthroughManager, @NonNull WalkthroughDialogFragment walkthroughDialogFragment) {
        super(walkthroughDialogFragment.requireActivity());
        this.walkthroughManager = walkthroughManager;
        this.walkthroughDialogFragment = walkthroughDialogFragment;
    }

    public WalkthroughPromptView(@NonNull IntroManager introManager, @NonNull IntroDialogFragment introDialogFragment) {
        super(introDialogFragment.requireActivity());
        this.introManager = introManager;
    }

    protected void stepDone() {
        if (walkthroughManager != null) walkthroughManager.onStepFinished(this);
        else introManager.onStepFinished(this);
    }

    /** Every remaining step gets the results; each picks out its own request code. */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
