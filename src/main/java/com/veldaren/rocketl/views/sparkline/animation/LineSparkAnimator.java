/*
 * Animates a spark line being drawn from start to end by reusing one 0-to-1 ValueAnimator that
 * rebuilds the view's line path on each frame; the timing setters forward to that inner animator,
 * which is the object callers receive and run.
 */
package com.veldaren.rocketl.views.sparkline.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.veldaren.rocketl.views.sparkline.SparkView;

public class LineSparkAnimator extends Animator implements SparkAnimator {

	/**
	 * One animator is reused by every getAnimation call.
	 */
	private final ValueAnimator animator;

	@SuppressWarnings("WeakerAccess")
	public LineSparkAnimator() {
		animator = ValueAnimator.ofFloat(0f, 1f);
	}

	/**
	 * Returns null for a zero-length line, so nothing is animated. Old listeners are cleared
	 * because the same animator serves each call. Example: an animated value of 0.25 on a 200 px
	 * line gives frac 50, so the path is reset and refilled with its first 50 px, starting with a
	 * move-to.
	 */
	@Nullable
	@Override
	public Animator getAnimation(final SparkView view) {
		final Path linePath = view.getSparkLinePath();
		final PathMeasure pathMeasure = new PathMeasure(linePath, false);
		final float endLength = pathMeasure.getLength();

		if (endLength <= 0)
			return null;

		animator.removeAllUpdateListeners();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				final float frac = (float) valueAnimator.getAnimatedValue() * endLength;

				linePath.reset();
				pathMeasure.getSegment(0, frac, linePath, true);

				view.setAnimationPath(linePath);
			}
		});

		return animator;
	}

	@Override
	public long getStartDelay() {
		return animator.getStartDelay();
	}

	@Override
	public void setStartDelay(@IntRange(from = 0) long delay) {
		animator.setStartDelay(delay);
	}

	@Override
	public Animator setDuration(@IntRange(from = 0) long duration) {
		return animator.setDuration(duration);
	}

	@Override
	public long getDuration() {
		return animator.getDuration();
	}

	@Override
	public void setInterpolator(@Nullable TimeInterpolator value) {
		animator.setInterpolator(value);
	}

	@Override
	public boolean isRunning() {
		return animator.isRunning();
	}
}
