// Stand-in for Glide's load target (targets.DataSource, not served by a registry): only the members this app calls.
package targets;

/** What a loaded resource is handed to. */
public interface DataSource {
}
