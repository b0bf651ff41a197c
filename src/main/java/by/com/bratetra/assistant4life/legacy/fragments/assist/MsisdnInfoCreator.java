/*
 * Rebuilds AssistPaymentFragment.MsisdnInfo from a Parcel by handing it to MsisdnInfo's own
 * constructor; newArray returns a null-filled array of the requested size.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.os.Parcel;
import android.os.Parcelable;

final class MsisdnInfoCreator implements Parcelable.Creator<AssistPaymentFragment.MsisdnInfo> {
    @Override
    public AssistPaymentFragment.MsisdnInfo createFromParcel(Parcel in) {
        return new AssistPaymentFragment.MsisdnInfo(in);
    }

    @Override
    public AssistPaymentFragment.MsisdnInfo[] newArray(int size) {
        return new AssistPaymentFragment.MsisdnInfo[size];
    }
}
