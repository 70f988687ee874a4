package storage;

/**
 * Storage that a {@link wiring.ServiceHolder} hands to its callers.
 */
public class Store {
}
