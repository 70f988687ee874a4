package support;

/**
 * Helper that a {@link wiring.ServiceHolder} hands to its callers.
 */
public class Helper {
}
