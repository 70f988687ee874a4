package recyclerview;

/**
 * State of the list's current layout; it keeps nothing yet.
 */
public final class LayoutState {
}
