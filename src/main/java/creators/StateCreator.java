package creators;

import android.os.Parcel;
import android.os.Parcelable;

import pager.ui.PagerSavedState;

/**
 * Reads saved view states back from a parcel; kind 1 is the pager's state, the only kind this app
 * writes.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (kind != 1) {
            throw new IllegalStateException("Unknown state kind " + kind);
        }
        return new PagerSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new PagerSavedState[size];
    }
}
