/*
 * Supplies RecyclerView accessibility behaviour. It reports the RecyclerView class name, page
 * scroll actions and a row and column collection description, and it performs page-sized smooth
 * scrolls for those actions. Every method first checks that no layout is pending and a layout
 * manager is set, because the scroll checks and counts come from the layout manager. Item views
 * use the ItemDelegate created alongside, which reads this delegate's recyclerView.
 */
package recyclerview;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import accessibility.NodeInfoWrapper;
import compat.AccessibilityDelegateBase;

/**
 * Accessibility delegate for a {@link RecyclerView}.
 */
public final class AccessibilityDelegate extends AccessibilityDelegateBase {
	/**
	 * The list this delegate serves; ItemDelegate reads it through its back reference.
	 */
	public final RecyclerView recyclerView;
	/** Delegate of each item view of the list. */
	public final ItemDelegate itemDelegate;

	public AccessibilityDelegate(final RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// Passing this lets the item delegate reach the same RecyclerView.
		this.itemDelegate = new ItemDelegate(this);
	}

	@Override
	public void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(RecyclerView.class.getName());
		// The layout manager adds event details only when no layout is pending and one is set.
		if (host instanceof final RecyclerView rv && !recyclerView.isLayoutRequested() && rv.getLayoutManager() != null) rv.getLayoutManager().onInitializeAccessibilityEvent(event);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(final View host, final NodeInfoWrapper info) {
		final AccessibilityNodeInfo node = info.nodeInfo;
		// Platform defaults are filled first, so the class name and actions set below override or
		// extend them.
		platformDelegate.onInitializeAccessibilityNodeInfo(host, node);
		node.setClassName(RecyclerView.class.getName());
		if (!recyclerView.isLayoutRequested() && recyclerView.getLayoutManager() != null) {
			final LayoutController layoutManager = recyclerView.getLayoutManager();
			// This local shadows the field with the layout manager's own RecyclerView, which the
			// scroll checks below query.
			final RecyclerView recyclerView = layoutManager.recyclerView;
			final ViewRecycler recycler = recyclerView.recycler;
			final LayoutState state = recyclerView.state;
			// Backward means up or left. Either direction is enough to add the action and mark the
			// node scrollable.
			if (recyclerView.canScrollVertically(-1) || layoutManager.recyclerView.canScrollHorizontally(-1)) {
				node.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
				node.setScrollable(true);
			}
			if (recyclerView.canScrollVertically(1) || layoutManager.recyclerView.canScrollHorizontally(1)) {
				node.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
				node.setScrollable(true);
			}
			// Row and column counts come from the layout manager. The collection is marked
			// non-hierarchical with no selection.
			final AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(
							layoutManager.getRowCount(recycler, state), layoutManager.getColumnCount(recycler, state), false,
							AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE);
			node.setCollectionInfo(collectionInfo);
		}
	}

	@Override
	public boolean performAccessibilityAction(final View host, final int action, final Bundle args) {
		// Base handling wins; scrolling is tried only when it declines the action.
		if (super.performAccessibilityAction(host, action, args)) return true;
		if (!recyclerView.isLayoutRequested() && recyclerView.getLayoutManager() != null) {
			final LayoutController layoutManager = recyclerView.getLayoutManager();
			final RecyclerView recyclerView = layoutManager.recyclerView;
			int vScroll = 0;
			int hScroll = 0;
			switch (action) {
				case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> {
					if (recyclerView.canScrollVertically(1)) {
						// One page is the height minus vertical padding: height 1000 with 20 top
						// and 20 bottom padding scrolls 960.
						vScroll = layoutManager.height - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
					}
					if (layoutManager.recyclerView.canScrollHorizontally(1)) {
						hScroll = layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
					}
				}
				case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> {
					if (recyclerView.canScrollVertically(-1)) {
						// Backward scrolls reuse the page size negated, so the same example gives
						// -960.
						vScroll = -(layoutManager.height - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom());
					}
					if (layoutManager.recyclerView.canScrollHorizontally(-1)) {
						hScroll = -(layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight());
					}
				}
			}
			// True only when some axis could scroll; other actions, or no scroll room, fall
			// through to false.
			if (vScroll != 0 || hScroll != 0) {
				layoutManager.recyclerView.smoothScrollBy(hScroll, vScroll);
				return true;
			}
		}
		return false;
	}
}
