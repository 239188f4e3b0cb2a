/*
 * Holds one analytics event: a key, string parameters, identifiers, a timestamp, app version,
 * channel and a debug flag. Setters return the same object so calls can be chained.
 * EventUploadRequest reads the getters to build each protobuf log entry. As a Parcelable, the
 * object is rebuilt by the Parcel constructor, which must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.galtator.analysis.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.blankj.utilcode.util.GsonUtils;

public class EventData implements Parcelable {

    public String key = "";
    /**
     * Initialised here and by the Parcel constructor. setParams copies into this same map instead
     * of replacing it.
     */
    public Map<String, String> params = new HashMap<>();
    public String eventId;
    public String eventUid;
    public long timestamp;
    public int versionCode;
    public String versionName;
    public String channel;
    public boolean debug;

    /**
     * Reads fields in the same order writeToParcel writes them. Params arrive as a count followed
     * by that many key/value string pairs, e.g. 2, then k1, v1, k2, v2.
     */
    public EventData(Parcel in) {
        key = in.readString();
        int size = in.readInt();
        params = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            params.put(in.readString(), in.readString());
        }
        eventId = in.readString();
        eventUid = in.readString();
        timestamp = in.readLong();
        versionCode = in.readInt();
        versionName = in.readString();
        channel = in.readString();
        // Any non-zero byte reads back as true; writeToParcel writes only 1 or 0.
        debug = in.readByte() != 0;
    }

    public static final Creator<EventData> CREATOR = new Creator<EventData>() {
        @Override
        public EventData createFromParcel(Parcel in) {
            return new EventData(in);
        }

        @Override
        public EventData[] newArray(int size) {
            return new EventData[size];
        }
    };

    public EventData() {
    }

    public EventData setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    /**
     * Returns "" for both null and empty, so callers such as the protobuf builder in
     * EventUploadRequest never get null from this getter.
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        return channel;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Same null-or-empty to "" handling as getChannel.
     */
    public String getEventUid() {
        if (TextUtils.isEmpty(eventUid)) {
            return "";
        }
        return eventUid;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDebug() {
        return debug;
    }

    public EventData setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public EventData setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public EventData setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public EventData setEventUid(String eventUid) {
        this.eventUid = eventUid;
        return this;
    }

    public EventData setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Clears and refills the existing map rather than keeping the caller's map, so later changes
     * to the argument don't reach this event. A null argument just empties it.
     */
    public EventData setParams(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public EventData setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public EventData setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    @Override
    public String toString() {
        // Prefers a JSON rendering through GsonUtils; the hand-built string below is used only
        // when that returns null.
        String json = GsonUtils.toJson(this);
        if (json != null) {
            return json;
        }
        return "EventData{" +
                "key='" + key + '\'' +
                ", params=" + params +
                ", eventId='" + eventId + '\'' +
                ", eventUid='" + eventUid + '\'' +
                ", timestamp=" + timestamp +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", channel='" + channel + '\'' +
                ", isDebug=" + debug +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        // The entry count goes first so the Parcel constructor knows how many key/value pairs to
        // read back.
        dest.writeInt(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(eventId);
        dest.writeString(eventUid);
        dest.writeLong(timestamp);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(channel);
        dest.writeByte((byte) (debug ? 1 : 0));
    }
}
