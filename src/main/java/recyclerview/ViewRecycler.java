package recyclerview;

/**
 * Recycles the item views of a list; it keeps nothing yet.
 */
public final class ViewRecycler {
}
