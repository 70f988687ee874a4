package registry;

/**
 * Owns a registry.
 */
public interface RegistryOwner {
}
