// Stand-in for Glide's load failure (engine.LoadError, not served by a registry): only the members this app calls.
package engine;

public class LoadError extends Exception {
}
