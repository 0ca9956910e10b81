/*
 * Rebuilds FlyInMenu.SavedState objects from a Parcel and allocates typed arrays of them for
 * Android's state restoration.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new FlyInMenu.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlyInMenu.SavedState[size];
    }
}
