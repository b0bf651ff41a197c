/*
 * Holds the first name of a support employee and carries it between Android components as a
 * Parcelable. writeToParcel writes that one string, and the Parcel constructor reads it back, so
 * the two must keep the same field order.
 */
package by.com.bratetra.assistant4life.legacy.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The support employee who wrote a history entry.
 */
public class Employee implements Parcelable {
    private String first_name;

    public String getFirst_name() {
        return first_name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.first_name);
    }

    protected Employee(Parcel in) {
        this.first_name = in.readString();
    }

    public static final Parcelable.Creator<Employee> CREATOR = new Parcelable.Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel source) {
            return new Employee(source);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };
}
