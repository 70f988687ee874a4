// Stand-in for the recyclerview library's list view: a plain ViewGroup with only the members that
// this project's classes call.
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
	public static final Interpolator SCROLL_INTERPOLATOR = new DecelerateInterpolator();
	/** The layout controller. */
	public LayoutController layoutManager;
	public final ViewRecycler recycler = new ViewRecycler();
	public final LayoutState state = new LayoutState();
	/** Reusable int pair. */
	public final int[] reusableIntPair = new int[2];
	/** Item decorations. */
	public final ArrayList<Object> itemDecorations = new ArrayList<>();
	public final ScrollTracker scrollTracker = new ScrollTracker();
	/** Scroll listener, null until a caller sets it. */
	public ScrollListener scrollListener;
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
		this.layoutManager = layoutManager;
		layoutManager.recyclerView = this;
		requestLayout();
	}

	public LayoutController getLayoutManager() {
		return layoutManager;
	}

	public void setScrollState(final int state) {
		scrollState = state;
	}

	/** Scrolls smoothly by dx, dy. */
	public void smoothScrollBy(final int dx, final int dy) {
		flinger.lastFlingX = 0;
		flinger.lastFlingY = 0;
		flinger.scroller.startScroll(0, 0, dx, dy);
		startNestedScroll((dx != 0 ? SCROLL_AXIS_HORIZONTAL : 0) | (dy != 0 ? SCROLL_AXIS_VERTICAL : 0));
		setScrollState(2);
		flinger.schedule();
	}

	/** Offers a scroll to the nested-scrolling parent first. */
	public boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offset, final int type) {
		return dispatchNestedPreScroll(dx, dy, consumed, offset);
	}

	public void stopNestedScroll(final int type) {
		stopNestedScroll();
	}

	public static boolean awakenScrollBars(final RecyclerView recyclerView) {
		return recyclerView.awakenScrollBars();
	}

	/** Pending adapter updates: there are none here. */
	public void consumePendingUpdateOperations() {
	}

	/** Edge glows: there are none here. */
	public void considerReleasingGlowsOnScroll(final int dx, final int dy) {
	}

	/** Nested post-scroll: the list moves no content, so there is nothing to hand on. */
	public void dispatchNestedScroll(final int[] offset, final int type) {
	}

	/** The holder of an item view: its layout params. */
	public static ViewGroup.LayoutParams getChildViewHolderInt(final View child) {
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
		if (layoutManager != null) {
			layoutManager.width = right - left;
			layoutManager.height = bottom - top;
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
