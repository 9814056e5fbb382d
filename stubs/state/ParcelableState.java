// Stand-in for androidx.customview.view.AbsSavedState (not served by a registry): only the members this app calls.
package state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {
    // Stands for "no super state": a view whose parent saved nothing passes this.
    public static final ParcelableState EMPTY_STATE = new ParcelableState() {
    };

    public final Parcelable superState;

    private ParcelableState() {
        superState = null;
    }

    public ParcelableState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public ParcelableState(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        this.superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
