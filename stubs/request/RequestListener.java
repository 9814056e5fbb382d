// Stand-in for Glide's request listener (request.RequestListener, not served by a registry): only the members this app calls.
package request;

import engine.LoadError;

import load.DataSourceType;

import targets.DataSource;

/** Hears how a load ends; true from a method means the listener dealt with the target itself. */
public interface RequestListener {
    boolean onLoadFailed(LoadError error, Object model, DataSource target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, DataSource target, DataSourceType source, boolean isFirstResource);
}
