package recyclerview;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import accessibility.NodeInfoWrapper;
import compat.AccessibilityDelegateBase;

/**
 * @see RecyclerView
 */
public final class ItemDelegate extends AccessibilityDelegateBase {
	/**
	 * Owner whose recyclerView holds the item views this delegate describes.
	 */
	public final AccessibilityDelegate delegate;

	/**
	 * Initializes an {@link ItemDelegate} instance.
	 *
	 * @param delegate The {@link AccessibilityDelegate} that owns this instance.
	 */
	public ItemDelegate(AccessibilityDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Fills in the node info of an item view.
	 *
	 * @param host The item view.
	 * @param info The node info to fill in.
	 */
	@Override
	public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
		// Platform defaults are filled in first. Extra handling happens only when no layout is pending and
		// a layout manager is set.
		platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
		final RecyclerView recyclerView = delegate.recyclerView;
		if (!recyclerView.isLayoutRequested() && recyclerView.getLayoutManager() != null) {
			RecyclerView.getChildViewHolderInt(host);
		}
	}

	/**
	 * Performs an accessibility action on an item view.
	 *
	 * @param action The accessibility action to perform.
	 * @param args Optional action arguments.
	 * @return {@code true} if the action was performed.
	 */
	@Override
	public boolean performAccessibilityAction(View host, int action, Bundle args) {
		// Base delegate handling takes precedence.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}
		final RecyclerView rv = delegate.recyclerView;
		if (!rv.isLayoutRequested()) {
			final LayoutController layoutManager = rv.getLayoutManager();
			if (layoutManager != null) {
				return false;
			}
		}
		return false;
	}

}
