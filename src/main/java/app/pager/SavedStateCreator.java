/*
 * A parcel creator for SavedState. It rebuilds a SavedState from a parcel using the given class
 * loader, and newArray makes a typed array of the requested length.
 */
package app.pager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    SavedStateCreator() {
    }

    @Override // android.support.v4.os.ParcelableCompatCreatorCallbacks
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override // android.support.v4.os.ParcelableCompatCreatorCallbacks
    public final Object[] newArray(int i) {
        return new SavedState[i];
    }
}
