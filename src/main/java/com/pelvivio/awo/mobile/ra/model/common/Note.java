/*
 * A note with a type, headline, content and a list of messages that can travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order, or values land in the wrong fields when read back. CREATOR is the hook
 * Android uses to rebuild Note objects and arrays.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Note implements Parcelable {
    private String content;
    private String headline;
    private List<String> messages;
    private String type;

    /**
     * Reads type, headline, content, then messages, mirroring the write order below.
     */
    protected Note(Parcel in) {
        type = in.readString();
        headline = in.readString();
        content = in.readString();
        messages = in.createStringArrayList();
    }

    public String getContent() {
        return content;
    }

    public String getHeadline() {
        return headline;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getType() {
        return type;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(headline);
        dest.writeString(content);
        dest.writeStringList(messages);
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return new Note(in);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
