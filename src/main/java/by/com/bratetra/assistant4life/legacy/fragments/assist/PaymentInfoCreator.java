/*
 * Rebuilds CheckPaymentInfoDialog.PaymentInfo from a Parcel through its Parcel constructor, which
 * reads fields in write order; newArray returns a null-filled array of the requested size.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentInfoCreator implements Parcelable.Creator<CheckPaymentInfoDialog.PaymentInfo> {
    @Override
    public CheckPaymentInfoDialog.PaymentInfo createFromParcel(Parcel in) {
        return new CheckPaymentInfoDialog.PaymentInfo(in);
    }

    @Override
    public CheckPaymentInfoDialog.PaymentInfo[] newArray(int size) {
        return new CheckPaymentInfoDialog.PaymentInfo[size];
    }
}
