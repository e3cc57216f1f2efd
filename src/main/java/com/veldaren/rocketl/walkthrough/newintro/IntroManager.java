package com.veldaren.rocketl.walkthrough.newintro;

import com.veldaren.rocketl.walkthrough.WalkthroughPromptView;

/** The step list of the newer intro flow; its steps report to it when they are done. */
public abstract class IntroManager {
    public abstract void onStepFinished(WalkthroughPromptView step);
}
