package recyclerview;

import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out the item views of a {@link RecyclerView} in a vertical list.
 */
public class LayoutController {
	/** The list this controller lays out, set by {@link RecyclerView#setLayoutManager}. */
	public RecyclerView recyclerView;
	public int width;
	public int height;

	public boolean canScrollVertically() {
		return true;
	}

	public boolean canScrollHorizontally() {
		return false;
	}

	public int getPaddingTop() {
		return recyclerView.getPaddingTop();
	}

	public int getPaddingBottom() {
		return recyclerView.getPaddingBottom();
	}

	public int getPaddingLeft() {
		return recyclerView.getPaddingLeft();
	}

	public int getPaddingRight() {
		return recyclerView.getPaddingRight();
	}

	/** Rows: the item views when the list scrolls vertically, else 1. */
	public int getRowCount(final ViewRecycler recycler, final LayoutState state) {
		return canScrollVertically() ? recyclerView.getChildCount() : 1;
	}

	/** Columns: the item views when the list scrolls horizontally, else 1. */
	public int getColumnCount(final ViewRecycler recycler, final LayoutState state) {
		return canScrollHorizontally() ? recyclerView.getChildCount() : 1;
	}

	/** Adds whether the list can scroll and how many items it has. */
	public void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
		event.setScrollable(recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
						|| recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1));
		event.setItemCount(recyclerView.getChildCount());
	}
}
