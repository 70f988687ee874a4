// Stand-in for the recyclerview library's list view: a plain ViewGroup with only the members that
// this project's classes call, under the names they use.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import recyclerview.LayoutController;
import recyclerview.LayoutState;
import recyclerview.ScrollListener;
import recyclerview.ScrollTracker;
import recyclerview.ViewFlinger;
import recyclerview.ViewRecycler;

/**
 * List view that stacks its item views top to bottom and scrolls smoothly through a {@link ViewFlinger}.
 */
public class RecyclerView extends ViewGroup {
	/** Decelerating interpolator of smooth scrolls. */
	public static final Interpolator o0 = new DecelerateInterpolator();
	/** The layout controller. */
	public LayoutController m;
	public final ViewRecycler e = new ViewRecycler();
	public final LayoutState b0 = new LayoutState();
	/** Reusable int pair. */
	public final int[] h0 = new int[2];
	/** Item decorations. */
	public final ArrayList<Object> n = new ArrayList<>();
	public final ScrollTracker a0 = new ScrollTracker();
	/** Scroll listener, null until a caller sets it. */
	public ScrollListener W;
	public final recyclerview.AccessibilityDelegate accessibilityDelegate = new recyclerview.AccessibilityDelegate(this);
	public int scrollState;
	private final ViewFlinger flinger = new ViewFlinger(this);
	private int contentHeight;

	public RecyclerView(final Context context) {
		super(context);
		setNestedScrollingEnabled(true);
		setAccessibilityDelegate(accessibilityDelegate.bridge);
	}

	/** Joins this list and the controller both ways. */
	public void setLayoutManager(final LayoutController layoutManager) {
		m = layoutManager;
		layoutManager.recyclerView = this;
		requestLayout();
	}

	public LayoutController getLayoutManager() {
		return m;
	}

	public void setScrollState(final int state) {
		scrollState = state;
	}

	/** Whether a layout is pending. */
	public boolean l() {
		return isLayoutRequested();
	}

	/** Scrolls smoothly by dx, dy. */
	public void r(final int dx, final int dy) {
		flinger.lastFlingX = 0;
		flinger.lastFlingY = 0;
		flinger.scroller.startScroll(0, 0, dx, dy);
		startNestedScroll((dx != 0 ? SCROLL_AXIS_HORIZONTAL : 0) | (dy != 0 ? SCROLL_AXIS_VERTICAL : 0));
		setScrollState(2);
		flinger.schedule();
	}

	/** Offers a scroll to the nested-scrolling parent first. */
	public boolean f(final int dx, final int dy, final int type, final int[] consumed, final int[] offset) {
		return dispatchNestedPreScroll(dx, dy, consumed, offset);
	}

	public boolean k() {
		return hasNestedScrollingParent();
	}

	public void s(final int type) {
		stopNestedScroll();
	}

	public static boolean a(final RecyclerView recyclerView) {
		return recyclerView.awakenScrollBars();
	}

	/** Pending adapter updates: there are none here. */
	public void d() {
	}

	/** Edge glows: there are none here. */
	public void c(final int dx, final int dy) {
	}

	/** Nested post-scroll: the list moves no content, so there is nothing to hand on. */
	public void g(final int[] offset, final int type) {
	}

	/** The holder of an item view: its layout params. */
	public static ViewGroup.LayoutParams j(final View child) {
		return child.getLayoutParams();
	}

	@Override
	public void onViewAdded(final View child) {
		child.setAccessibilityDelegate(accessibilityDelegate.itemDelegate.bridge);
	}

	@Override
	protected void onMeasure(final int widthSpec, final int heightSpec) {
		measureChildren(widthSpec, MeasureSpec.UNSPECIFIED);
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		if (m != null) {
			m.width = right - left;
			m.height = bottom - top;
		}
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			child.layout(getPaddingLeft(), y, right - left - getPaddingRight(), y + child.getMeasuredHeight());
			y += child.getMeasuredHeight();
		}
		contentHeight = y + getPaddingBottom();
	}

	@Override
	protected int computeVerticalScrollRange() {
		return contentHeight;
	}
}
