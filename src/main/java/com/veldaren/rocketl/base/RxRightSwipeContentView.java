/*
 * Lets right-swipe content views hand Rx disposables to the activity that hosts them, which holds
 * them; the three constructors only forward to the parent view's constructors.
 */
package com.veldaren.rocketl.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldaren.rocketl.customcontent.RightSwipeContentView;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public abstract class RxRightSwipeContentView extends RightSwipeContentView {

    public RxRightSwipeContentView(@NonNull final Context ctx) {
        super(ctx);
    }

    public RxRightSwipeContentView(@NonNull final Context ctx, @Nullable final AttributeSet attrs) {
        super(ctx, attrs);
    }

    public RxRightSwipeContentView(@NonNull final Context ctx, @Nullable final AttributeSet attrs,
                         final int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    /**
     * Adds the specified {@code disposable} to the {@link RxActivity} that contains this view.
     * @param disposable the disposable to hand to the activity
     */
    public void addDisposable(final Disposable disposable) {
        final Context ctx = getContext();
        // Only a context that is itself an RxActivity receives the disposable; this view keeps no
        // reference to it.
        if (ctx instanceof RxActivity) {
            ((RxActivity) ctx).addDisposable(disposable);
        } else {
            // In this case the disposable is stored nowhere by this class and only a debug log
            // line is written.
            Timber.d("RxRightSwipeContentView should be children of a RxActivity's view tree");
        }
    }
}
