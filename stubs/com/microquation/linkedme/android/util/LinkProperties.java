// Stand-in for the LinkedME deep-link SDK (not served): the link data handed to an activity as the
// Parcelable extra "lmLinkProperties".
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {
    private final String channel;
    private final String lmLink;
    private final boolean lmNewUser;
    private final HashMap<String, String> controlParams;

    /** Built by whoever delivers the link (the SDK, or a test). */
    public LinkProperties(String channel, String lmLink, boolean lmNewUser, HashMap<String, String> controlParams) {
        this.channel = channel;
        this.lmLink = lmLink;
        this.lmNewUser = lmNewUser;
        this.controlParams = controlParams == null ? new HashMap<String, String>() : controlParams;
    }

    public String getChannel() {
        return channel;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public String getLMLink() {
        return lmLink;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(lmLink);
        dest.writeInt(lmNewUser ? 1 : 0);
        dest.writeMap(controlParams);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        @SuppressWarnings("unchecked")
        public LinkProperties createFromParcel(Parcel in) {
            String channel = in.readString();
            String link = in.readString();
            boolean newUser = in.readInt() == 1;
            HashMap<String, String> params = new HashMap<>();
            in.readMap(params, LinkProperties.class.getClassLoader());
            return new LinkProperties(channel, link, newUser, params);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
