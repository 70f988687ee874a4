/*
 * Exercises the list's accessibility path under Robolectric. setUp builds a RecyclerView with ten
 * 200-pixel item views and 16 pixels of top and bottom padding, gives it a LayoutController and a
 * scroll listener, and places it, 800 pixels tall, inside a Parent that takes part in nested
 * scrolling. The tests read the node info and event the list reports, perform the scroll-forward
 * action, let the main looper run the fling, and check which delegate the item views get.
 */
package recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListAccessibilityTest {
	/** Nested-scrolling parent that consumes a third of each frame it is offered. */
	private static final class Parent extends FrameLayout {
		/**
		 * Per frame, the dy left for the list after the parent takes its share.
		 */
		final List<Integer> left = new ArrayList<>();
		int offered;
		boolean stopped;

		Parent(final Activity activity) {
			super(activity);
		}

		@Override
		public boolean onStartNestedScroll(final View child, final View target, final int axes) {
			return true;
		}

		@Override
		public void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed) {
			// Integer division: a 10-pixel frame has 3 consumed by the parent and leaves 7 for the
			// list.
			consumed[1] = dy / 3;
			offered += dy;
			left.add(dy - consumed[1]);
		}

		@Override
		public void onStopNestedScroll(final View child) {
			stopped = true;
		}
	}

	private Activity activity;
	private Parent parent;
	private RecyclerView list;
	private final List<Integer> heard = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		parent = new Parent(activity);
		list = new RecyclerView(activity);
		list.setPadding(0, 16, 0, 16);
		// Content height is 16 + 10 × 200 + 16 = 2032, the figure the end-of-list test scrolls
		// against.
		for (int i = 0; i < 10; i++) list.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		list.setLayoutManager(new LayoutController());
		list.scrollListener = (recyclerView, dx, dy) -> heard.add(dy);
		parent.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
		activity.setContentView(parent);
		// Idling runs the layout pass, so the children get positions and the list's content height
		// is set before any test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nodeInfoOffersScrollTowardWhereTheListCanMove() {
		AccessibilityNodeInfo node = list.createAccessibilityNodeInfo();
		assertEquals(RecyclerView.class.getName(), node.getClassName());
		assertTrue(node.getActionList().contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
		// At scroll 0 the list can only move down, so only forward is offered; after scrolling to
		// 400, both directions are offered.
		assertFalse(node.getActionList().contains(AccessibilityAction.ACTION_SCROLL_BACKWARD));
		// The list scrolls vertically, so LayoutController.getRowCount returns the child count,
		// 10, and getColumnCount returns 1.
		assertEquals(10, node.getCollectionInfo().getRowCount());
		assertEquals(1, node.getCollectionInfo().getColumnCount());
		list.scrollTo(0, 400);
		node = list.createAccessibilityNodeInfo();
		assertTrue(node.getActionList().contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
		assertTrue(node.getActionList().contains(AccessibilityAction.ACTION_SCROLL_BACKWARD));
	}

	@Test
	public void eventCarriesClassNameAndItemCount() {
		final AccessibilityEvent event = new AccessibilityEvent();
		list.onInitializeAccessibilityEvent(event);
		assertEquals(RecyclerView.class.getName(), event.getClassName());
		assertTrue(event.isScrollable());
		assertEquals(10, event.getItemCount());
	}

	@Test
	public void nothingIsOfferedAtTheEndWithoutControllerOrWithLayoutPending() {
		// 2032 − 800 = 1232 is the largest scroll, so scrolling forward has nowhere to go and the
		// action fails.
		list.scrollTo(0, 2032 - 800);
		assertFalse(list.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
		// While a requested layout has not yet run, the list reports no collection info and
		// refuses the action.
		list.requestLayout();
		assertNull(list.createAccessibilityNodeInfo().getCollectionInfo());
		assertFalse(list.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
		// A list with no controller reports no collection info, and it neither offers nor performs
		// a scroll.
		final RecyclerView bare = new RecyclerView(activity);
		final AccessibilityNodeInfo node = bare.createAccessibilityNodeInfo();
		assertNull(node.getCollectionInfo());
		assertFalse(node.getActionList().contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
		assertFalse(bare.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
	}

	@Test
	public void scrollForwardFlingsOnePageThroughTheNestedParent() {
		assertTrue(list.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// 768 = 800 − 16 − 16, one page of the list's height inside its padding; the parent is
		// offered the whole distance across the frames.
		assertEquals(768, parent.offered);
		// The listener hears what was left after the parent's share on every frame except the
		// last.
		assertEquals(parent.left.subList(0, parent.left.size() - 1), heard);
		assertTrue(parent.stopped);
		// smoothScrollBy sets the state to 2; it must be back at 0 once the fling ends.
		assertEquals(0, list.scrollState);
	}

	@Test
	public void itemViewsGetTheListsItemDelegate() {
		// onViewAdded installs the item delegate's bridge on each child.
		assertSame(list.accessibilityDelegate.itemDelegate.bridge, list.getChildAt(0).getAccessibilityDelegate());
	}
}
