/*
 * Parcelable.Creator for FooterView.SavedState. createFromParcel passes the parcel to the
 * SavedState Parcel constructor, and newArray returns an array of the requested size with every
 * slot null.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FooterView's saved panel state through its Parcel constructor.
 */
final class SavedStateCreator implements Parcelable.Creator<FooterView.SavedState> {
    @Override
    public FooterView.SavedState createFromParcel(Parcel in) {
        return new FooterView.SavedState(in);
    }

    @Override
    public FooterView.SavedState[] newArray(int size) {
        return new FooterView.SavedState[size];
    }
}
