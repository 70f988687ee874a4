/*
 * Drives a fling one animation frame at a time. schedule posts this runnable on the RecyclerView's
 * animation queue. run advances the OverScroller, turns its position change since the last frame
 * into a delta, and offers it to nested scrolling parents first. It then either ends the scroll
 * state or schedules another frame and reports the delta. inRun and postponed together keep a
 * schedule request made during run from posting twice. It is deferred until run finishes.
 */
package recyclerview;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @see RecyclerView
 */
public final class ViewFlinger implements Runnable {
	public final RecyclerView recyclerView;
	public Interpolator interpolator;
	/**
	 * True only while run is executing; schedule reads it to defer posting.
	 */
	public boolean inRun;
	public boolean postponed;
	public OverScroller scroller;

	public ViewFlinger(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		this.interpolator = RecyclerView.SCROLL_INTERPOLATOR;
		this.inRun = false;
		this.postponed = false;
		this.scroller = new OverScroller(recyclerView.getContext(), RecyclerView.SCROLL_INTERPOLATOR);
	}

	public final void schedule() {
		// Removing before posting leaves at most one pending frame.
		if (inRun) postponed = true; else {
			recyclerView.removeCallbacks(this);
			recyclerView.postOnAnimation(this);
		}
	}

	@Override
	public final void run() {
		// When layoutManager is null the fling is cancelled and nothing is rescheduled.
		if (recyclerView.layoutManager == null) {
			recyclerView.removeCallbacks(this);
			this.scroller.abortAnimation();
			return;
		}
		this.postponed = false;
		this.inRun = true;
		recyclerView.consumePendingUpdateOperations();
		if (scroller.computeScrollOffset()) {
			int[] consumed = recyclerView.reusableIntPair;
			final int currX = scroller.getCurrX();
			final int currY = scroller.getCurrY();
			// Deltas are the scroller's movement since the previous frame. lastFlingX and
			// lastFlingY must hold the start position when a fling begins, or the first delta is
			// wrong.
			int dx = currX - lastFlingX;
			int dy = currY - lastFlingY;
			lastFlingX = currX;
			lastFlingY = currY;
			boolean stopped = false;
			int verticalStopped = 0;
			int horizontalStopped = 0;
			// Whatever dispatchNestedPreScroll reports as consumed is subtracted, so dy 30 with 10
			// consumed leaves 20.
			if (recyclerView.dispatchNestedPreScroll(dx, dy, consumed, null, 1)) {
				dx -= consumed[0];
				dy -= consumed[1];
			}
			// Decorations are redrawn each frame because they may depend on scroll position.
			if (!recyclerView.itemDecorations.isEmpty()) recyclerView.invalidate();
			if (recyclerView.getOverScrollMode() != View.OVER_SCROLL_NEVER) recyclerView.considerReleasingGlowsOnScroll(dx, dy);
			recyclerView.dispatchNestedScroll(null, 1);
			if (!RecyclerView.awakenScrollBars(recyclerView)) recyclerView.invalidate();
			if (dy != 0 && recyclerView.layoutManager.canScrollVertically() && dy == 0) {
				verticalStopped = 1;
			}
			if (dx != 0 && recyclerView.layoutManager.canScrollHorizontally() && dx == 0) {
				horizontalStopped = 1;
			}
			// A frame with no movement on either axis counts as stopped.
			if (dx == 0 && dy == 0 || horizontalStopped != 0 || verticalStopped != 0) stopped = true;
			if (scroller.isFinished() || !stopped && !recyclerView.hasNestedScrollingParent()) {
				// Ending resets the scroll state to 0, clears the tracker count and stops the
				// type-1 nested scroll started for this fling.
				recyclerView.setScrollState(0);
				recyclerView.scrollTracker.count = 0;
				recyclerView.stopNestedScroll(1);
			} else {
				// Otherwise the next frame is queued and the listener receives this frame's
				// remaining delta.
				schedule();
				ScrollListener onScrollListener = recyclerView.scrollListener;
				if (onScrollListener != null) onScrollListener.onScrolled(recyclerView, dx, dy);
			}
		}
		// inRun is cleared before the postponed check so that schedule posts instead of deferring
		// again.
		this.inRun = false;
		if (this.postponed) schedule();
	}

	/**
	 * Last scroller position seen by run, used to compute the next frame's delta.
	 */
	public int lastFlingX;
	public int lastFlingY;
}
