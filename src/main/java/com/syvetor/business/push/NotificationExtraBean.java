/*
 * Holds a push notification's title and content and carries them across Android Parcel boundaries.
 * writeToParcel, readFromParcel and the Parcel constructor all use the same order, title then
 * content, and CREATOR rebuilds instances through the protected constructor. Two checks compare
 * the title against a decoded constant.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override

    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel dest, int flags) {
        // Readers pull the strings back by position, so any new field must be added at the same
        // place in all three methods.
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.content = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    /**
     * Returns false when title is null, since equals is called on the decoded string.
     */
    public boolean isDefaultTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(title);
    }

    public boolean isFallbackTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(title);
    }
}
