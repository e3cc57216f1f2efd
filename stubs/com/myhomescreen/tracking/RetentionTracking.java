/* Stand-in for the maker's tracking SDK (not served): retention milestone callbacks. */
package com.myhomescreen.tracking;

public class RetentionTracking {
    public interface RetentionMilestoneListener {
        void onRetentionMilestoneReached(int milestone, String milestoneValue);
    }
}
