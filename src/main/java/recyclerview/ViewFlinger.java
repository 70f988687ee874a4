package recyclerview;

import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @see RecyclerView
 */
public final class ViewFlinger implements Runnable {
	public final RecyclerView recyclerView;
	public Interpolator interpolator;
	public boolean inRun;
	public boolean postponed;
	public OverScroller scroller;

	public ViewFlinger(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		this.interpolator = RecyclerView.o0;
		this.inRun = false;
		this.postponed = false;
		this.scroller = new OverScroller(recyclerView.getContext(), RecyclerView.o0);
	}

	/**
	 * While run() is executing, this only sets a flag. run() reschedules at its end, so at most
	 * one callback stays queued.
	 */
	public final void schedule() {
		if (inRun) postponed = true; else {
			RecyclerView recyclerView = this.recyclerView;
			// Removing first keeps only one pending callback.
			recyclerView.removeCallbacks(this);
			recyclerView.postOnAnimation(this);
		}
	}

	@Override
	public final void run() {
		RecyclerView recyclerView = this.recyclerView;
		// When m is null the fling is cancelled and nothing is rescheduled.
		if (recyclerView.m == null) {
			recyclerView.removeCallbacks(this);
			this.scroller.abortAnimation();
			return;
		}
		this.postponed = false;
		this.inRun = true;
		recyclerView.d();
		OverScroller scroller = this.scroller;
		recyclerView.m.getClass();
		if (scroller.computeScrollOffset()) {
			int[] consumed = recyclerView.h0;
			final int currX = scroller.getCurrX();
			final int currY = scroller.getCurrY();
			// Deltas are measured from the previous frame's position. For example, last 100 and
			// current 130 give dx 30.
			int dx = currX - lastFlingX;
			int dy = currY - lastFlingY;
			lastFlingX = currX;
			lastFlingY = currY;
			boolean stopped = false;
			int verticalStopped = 0;
			int horizontalStopped = 0;
			// Whatever f reports as consumed is subtracted, so dy 30 with 10 consumed leaves 20.
			if (recyclerView.f(dx, dy, 1, consumed, null)) {
				dx -= consumed[0];
				dy -= consumed[1];
			}
			if (!recyclerView.n.isEmpty()) recyclerView.invalidate();
			if (recyclerView.getOverScrollMode() != 2) recyclerView.c(dx, dy);
			recyclerView.g(null, 1);
			if (!RecyclerView.a(recyclerView)) recyclerView.invalidate();
			if (dy != 0 && recyclerView.m.canScrollVertically() && dy == 0) {
				verticalStopped = 1;
			}
			if (dx != 0 && recyclerView.m.canScrollHorizontally() && dx == 0) {
				horizontalStopped = 1;
			}
			if (dx == 0 && dy == 0 || horizontalStopped != 0 || verticalStopped != 0) stopped = true;
			if (scroller.isFinished() || !stopped && !recyclerView.k()) {
				recyclerView.setScrollState(0);
				ScrollTracker tracker = recyclerView.a0;
				tracker.getClass();
				tracker.count = 0;
				recyclerView.s(1);
			} else {
				schedule();
				ScrollListener onScrollListener = recyclerView.W;
				if (onScrollListener != null) onScrollListener.onScrolled(recyclerView, dx, dy);
			}
		}
		// Cleared before the postponed check, so schedule() posts a callback instead of setting
		// the flag again.
		this.inRun = false;
		if (this.postponed) schedule();
	}

	public int lastFlingX;
	public int lastFlingY;
}
