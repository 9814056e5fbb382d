/*
 * Implementations report at runtime whether what they represent is available.
 */
package webkit.compat;

public interface FeatureProvider {
    boolean isSupported();
}
