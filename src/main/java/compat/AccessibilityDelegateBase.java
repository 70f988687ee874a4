/*
 * Routes the platform's accessibility callbacks through methods that subclasses can override. A
 * view installs bridge, and each of its three overrides calls the matching method of the enclosing
 * object. By default those methods hand the call to platformDelegate, so the platform's own
 * behavior runs unless a subclass changes it. Node info arrives wrapped in a NodeInfoWrapper, and
 * the default unwraps it before passing it on.
 */
package compat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeInfoWrapper;

/**
 * Base of the project's accessibility delegates; by default each call does what the platform does.
 */
public abstract class AccessibilityDelegateBase {
	/** Does the platform's default work. */
	public final View.AccessibilityDelegate platformDelegate = new View.AccessibilityDelegate();

	/** What a view installs: hands the platform's calls on to this delegate. */
	public final View.AccessibilityDelegate bridge = new View.AccessibilityDelegate() {
		@Override
		public void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
			AccessibilityDelegateBase.this.onInitializeAccessibilityEvent(host, event);
		}

		@Override
		public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
			// A new wrapper is made on each call, but it holds the same node, so changes made
			// through it reach the platform's node.
			AccessibilityDelegateBase.this.onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
		}

		@Override
		public boolean performAccessibilityAction(final View host, final int action, final Bundle args) {
			return AccessibilityDelegateBase.this.performAccessibilityAction(host, action, args);
		}
	};

	public void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
		// The default goes to platformDelegate, not bridge; calling bridge here would call back
		// into this method and recurse without end.
		platformDelegate.onInitializeAccessibilityEvent(host, event);
	}

	public void onInitializeAccessibilityNodeInfo(final View host, final NodeInfoWrapper info) {
		platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
	}

	public boolean performAccessibilityAction(final View host, final int action, final Bundle args) {
		return platformDelegate.performAccessibilityAction(host, action, args);
	}
}
