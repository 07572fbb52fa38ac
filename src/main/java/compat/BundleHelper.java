package compat;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/** Bundle reads of API 33 and later. */
public final class BundleHelper {
    private BundleHelper() {}

    /** The "selectedItems" list of the bundle, read with its element type. */
    public static ArrayList<Parcelable> getSelectedItems(Bundle bundle) {
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }
}
