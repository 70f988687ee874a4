package recyclerview;

/**
 * Tracks the scroll of a list.
 */
public final class ScrollTracker {
	public int count;
}
