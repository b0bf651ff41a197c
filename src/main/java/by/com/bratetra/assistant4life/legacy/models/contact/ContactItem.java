/*
 * Parcelable contact record with name, phone and avatar text, so it can be passed between Android
 * components. getFormattedPhone() and getAvatar() derive cleaned and parsed forms on each call
 * without changing the stored values.
 */
package by.com.bratetra.assistant4life.legacy.models.contact;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ContactItem implements Parcelable {
    private String mFullName;
    private String mPhone;
    private String mAvatar;

    public ContactItem(String fullName, String phone, String avatar) {
        mFullName = fullName;
        mPhone = phone;
        mAvatar = avatar;
    }

    @Nullable
    public Uri getAvatar() {
        return mAvatar != null ? Uri.parse(mAvatar) : null;
    }

    /**
     * Strips spaces and hyphens, e.g. "12 34-56" gives "123456"; a null phone gives an empty
     * string.
     */
    public String getFormattedPhone() {
        return mPhone != null ? mPhone.replace(" ", "").replace("-", "") : "";
    }

    public String getFullName() {
        return mFullName;
    }

    public String getPhone() {
        return mPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFullName);
        dest.writeString(mPhone);
        dest.writeString(mAvatar);
    }

    protected ContactItem(Parcel in) {
        mFullName = in.readString();
        mPhone = in.readString();
        mAvatar = in.readString();
    }

    public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel source) {
            return new ContactItem(source);
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };
}
