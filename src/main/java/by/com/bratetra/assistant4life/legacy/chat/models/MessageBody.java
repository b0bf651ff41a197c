/*
 * Request body for sending one chat message, either text or a file reference, that can also travel
 * between Android components as a Parcel. The two public constructors pick the kind: (user_id,
 * text) for text and (user_id, url, file_name) for a file. In both, size and comment stay 0 and
 * null unless set. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, and CREATOR is how Android rebuilds instances.
 */
package by.com.bratetra.assistant4life.legacy.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBody implements Parcelable {
    private String user_id;
    private String text;
    private String url;
    private String file_name;
    private long size;
    private String comment;

    public MessageBody(String user_id, String text) {
        this.user_id = user_id;
        this.text = text;
    }

    public String getComment() {
        return comment;
    }

    public String getFile_name() {
        return file_name;
    }

    public long getSize() {
        return size;
    }

    public String getText() {
        return text;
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

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.file_name);
        dest.writeLong(this.size);
        dest.writeString(this.comment);
    }

    public MessageBody(String user_id, String url, String file_name) {
        this.user_id = user_id;
        this.url = url;
        this.file_name = file_name;
    }

    protected MessageBody(Parcel in) {
        this.user_id = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.file_name = in.readString();
        this.size = in.readLong();
        this.comment = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel MessageBody, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<MessageBody> CREATOR = new Parcelable.Creator<MessageBody>() {
        @Override
        public MessageBody createFromParcel(Parcel source) {
            return new MessageBody(source);
        }

        @Override
        public MessageBody[] newArray(int size) {
            return new MessageBody[size];
        }
    };
}
