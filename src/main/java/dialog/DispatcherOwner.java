package dialog;

/**
 * Owns the dispatcher of a dialog.
 */
public interface DispatcherOwner {
}
