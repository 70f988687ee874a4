package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the platform's node info for the project's accessibility delegates.
 */
public final class NodeInfoWrapper {
	public final AccessibilityNodeInfo nodeInfo;

	public NodeInfoWrapper(final AccessibilityNodeInfo nodeInfo) {
		this.nodeInfo = nodeInfo;
	}
}
