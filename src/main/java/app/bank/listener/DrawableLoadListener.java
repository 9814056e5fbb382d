/*
 * Image-load listener whose callbacks return false for every mode, so the mode value changes
 * nothing about the result.
 */
package app.bank.listener;

import android.graphics.drawable.Drawable;

import engine.LoadError;
import load.DataSourceType;
import request.RequestListener;
import targets.DataSource;

public final class DrawableLoadListener implements RequestListener {
    public final int mode;
    public DrawableLoadListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLoadFailed(LoadError error, Object model, DataSource target, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, DataSource target, DataSourceType source, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                // The only effect in each branch is the cast of resource to Drawable, which throws
                // ClassCastException when the loaded resource is of another type.
                Drawable drawable = (Drawable) resource;
                return false;
            case 1:
                Drawable drawable2 = (Drawable) resource;
                return false;
            case 2:
                Drawable drawable3 = (Drawable) resource;
                return false;
            case 3:
                Drawable drawable4 = (Drawable) resource;
                return false;
            default:
                Drawable drawable5 = (Drawable) resource;
                return false;
        }
    }
}
