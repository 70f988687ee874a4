// Stand-in for the lifecycle library's owner type under the name the project uses; it declares nothing.
package androidx.lifecycle;

/**
 * Owner of a lifecycle.
 */
public interface q {
}
