// Stand-in for Glide's data source kinds (load.DataSourceType, not served by a registry): only the members this app calls.
package load;

/** Where a loaded resource came from. */
public enum DataSourceType {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
