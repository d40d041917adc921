/*
 * Writes a RealmList field into an Android Parcel and reads it back in the same shape: the size
 * first, then each element through Parceler.
 */
package com.zensadex.thehindu.model;

import android.os.Parcel;

import io.realm.RealmList;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * Lets Parceler carry the RealmList fields of a @Parcel model: the size (-1 for null), then each
 * element wrapped by Parceler.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RealmListParcelConverter implements ParcelConverter<RealmList> {

    @Override
    public void toParcel(RealmList input, Parcel parcel) {
        if (input == null) {
            parcel.writeInt(-1);
            return;
        }
        // A list of three writes 3 and then three parcelables. An empty list writes 0 and reads
        // back as an empty list, not as null.
        parcel.writeInt(input.size());
        for (Object item : input) {
            parcel.writeParcelable(Parcels.wrap(item), 0);
        }
    }

    @Override
    public RealmList fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        if (size < 0) {
            return null;
        }
        RealmList list = new RealmList();
        for (int i = 0; i < size; i++) {
            // Reads must mirror the order toParcel wrote. The converter's class loader resolves
            // the wrapped element types, and the result is a new, unmanaged RealmList.
            list.add(Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader())));
        }
        return list;
    }
}
