/*
 * Data holder for one chat history entry, with a type string, ids, an optional Employee, a
 * timestamp, text, sender, and file and destination fields, all set through setters or rebuilt
 * from a Parcel. Entries sort by timestamp through compareTo, so sorting a list of them puts it in
 * ascending timestamp order. Parceling writes the sixteen fields in a fixed order that the Parcel
 * constructor reads back, nesting Employee as its own Parcelable.
 */
package by.com.bratetra.assistant4life.legacy.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MessageHistoryEntry implements Comparable<MessageHistoryEntry>, Parcelable {
    /**
     * Fixed strings, the first five for entry kinds and the last two for sender kinds; this class
     * never compares against them itself.
     */
    public static final String TEXT_MESSAGE = "TextMessage";
    public static final String FILE_MESSAGE = "FileMessage";
    public static final String DESTINATION_SELECTED = "DestinationSelected";
    public static final String CLOSED = "Closed";
    public static final String MESSAGE_DELIVERED = "MessageDelivered";
    public static final String FROM_USER = "User";
    public static final String FROM_EMPLOYEE = "Employee";


    private String type;
    private String id;
    private String message_id;
    private String user_id;
    /**
     * Parceled through writeParcelable, so Employee has to implement Parcelable.
     */
    private Employee employee;
    private long timestamp;
    private String text;
    private String from;
    private String name;
    private String url;
    private String file_name;
    private long size;
    private String touch_point_id;
    private String comment;
    private String destination_type;
    private String destination_id;


    public MessageHistoryEntry() {

    }

    public String getComment() {
        return comment;
    }

    public String getDestination_id() {
        return destination_id;
    }

    public String getDestination_type() {
        return destination_type;
    }

    public Employee getEmployee() {
        return employee;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTouch_point_id() {
        return touch_point_id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDestination_id(String destination_id) {
        this.destination_id = destination_id;
    }

    public void setDestination_type(String destination_type) {
        this.destination_type = destination_type;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTouch_point_id(String touch_point_id) {
        this.touch_point_id = touch_point_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    //orders entries by ascending timestamp
    @Override
    public int compareTo(@NonNull MessageHistoryEntry another) {
        // Compares explicitly rather than returning the difference, because subtracting two longs
        // and casting to int could overflow and flip the sign. Example: 1000 against 2000 returns
        // -1, and 2000 against 1000 returns 1.
        if(this.timestamp < another.timestamp) {
            return -1;
        }

        // Equal timestamps compare as 0 whatever the other fields hold, so a stable sort such as
        // Collections.sort keeps those entries in their incoming order.
        if(this.timestamp == another.timestamp) {
            return 0;
        }

        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout: the Parcel constructor reads the same sixteen values
        // in the same order, so a new field must go at the same position in both.
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.message_id);
        dest.writeString(this.user_id);
        // flags is passed through so the nested Employee is parceled under the same conditions as
        // this entry; a null employee is written as a null marker and reads back as null.
        dest.writeParcelable(this.employee, flags);
        dest.writeLong(this.timestamp);
        dest.writeString(this.text);
        dest.writeString(this.from);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.file_name);
        dest.writeLong(this.size);
        dest.writeString(this.touch_point_id);
        dest.writeString(this.comment);
        dest.writeString(this.destination_type);
        dest.writeString(this.destination_id);
    }

    protected MessageHistoryEntry(Parcel in) {
        this.type = in.readString();
        this.id = in.readString();
        this.message_id = in.readString();
        this.user_id = in.readString();
        // Employee's class loader lets the Parcel instantiate the nested app class, which the
        // default loader may not find.
        this.employee = in.readParcelable(Employee.class.getClassLoader());
        this.timestamp = in.readLong();
        this.text = in.readString();
        this.from = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.file_name = in.readString();
        this.size = in.readLong();
        this.touch_point_id = in.readString();
        this.comment = in.readString();
        this.destination_type = in.readString();
        this.destination_id = in.readString();
    }

    /**
     * Android finds this field by name when unparceling entries or arrays of them.
     */
    public static final Parcelable.Creator<MessageHistoryEntry> CREATOR = new Parcelable.Creator<MessageHistoryEntry>() {
        @Override
        public MessageHistoryEntry createFromParcel(Parcel source) {
            return new MessageHistoryEntry(source);
        }

        @Override
        public MessageHistoryEntry[] newArray(int size) {
            return new MessageHistoryEntry[size];
        }
    };
}
