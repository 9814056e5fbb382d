/*
 * Carries a pager's current position and its adapter's saved state through a Parcel. writeToParcel
 * writes the parent state, then the position, then the adapter state. The Parcel constructor reads
 * them back in that same order, so the two must change together. The other constructor wraps a
 * superstate, leaving position at 0 and adapterState null.
 */
package pager.ui;

import android.os.Parcel;
import android.os.Parcelable;

import creators.StateCreator;
import format.BuilderFormat;
import state.ParcelableState;

public final class PagerSavedState extends ParcelableState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new StateCreator(1);

    public int position;

    public Parcelable adapterState;

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Falls back to this class's loader so the adapter state can still be unparcelled when
        // none is given.
        if (classLoader == null) {
            classLoader = PagerSavedState.class.getClassLoader();
        }
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    @Override
    public final String toString() {
        return BuilderFormat.appendAndBuild(new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position="), this.position, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
