/*
 * Mutable record of one event: a key, a string-to-string parameter map, ids, a timestamp, app
 * version and channel data, and a debug flag. Setters return the same instance, so calls can be
 * chained while a record is built. It implements Parcelable so an instance can pass through an
 * Android Parcel. The Parcel constructor and writeToParcel must handle the fields in the same
 * order and with the same types, or every later field is read shifted.
 */
package m;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class StateListAnimator implements Parcelable {
    /**
     * Defaults to an empty string, but setKey and the Parcel constructor can still store null.
     */
    public String key = "";
    /**
     * Never null after construction: setParams copies into this map instead of replacing it, and
     * the Parcel constructor builds a fresh one.
     */
    public Map<String, String> params = new HashMap<>();

    public String eventId;
    public String eventUid;
    public long timestamp;
    public int versionCode;
    public String versionName;
    public String channel;
    public boolean isDebug;

    public StateListAnimator() {
    }

    public StateListAnimator setKey(String key) {
        this.key = key;
        return this;
    }


    public String getEventId() {
        return eventId;
    }

    public StateListAnimator setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * Null and an empty string both come back as "", so callers never receive null from this
     * getter.
     */
    public String getEventUid() {
        if (TextUtils.isEmpty(eventUid)) {
            return "";  // event_uid可以为空字符串
        }
        return eventUid;
    }

    public StateListAnimator setEventUid(String eventUid) {
        this.eventUid = eventUid;
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public StateListAnimator setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Follows the same null-to-"" rule as getEventUid, while the raw field may still hold null, as
     * toString shows.
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        return channel;
    }

    public StateListAnimator setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public StateListAnimator setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public StateListAnimator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Clears and refills the existing map instead of keeping the caller's reference, so later
     * changes to the argument map do not reach this record; a null argument leaves params empty.
     */
    public StateListAnimator setParams(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public StateListAnimator setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Labels itself EventData, and null strings print as the text null.
        return "EventData{" +
                "key='" + key + '\'' +
                ", params=" + params +
                ", eventId='" + eventId + '\'' +
                ", eventUid='" + eventUid + '\'' +
                ", timestamp=" + timestamp +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", channel='" + channel + '\'' +
                ", isDebug=" + isDebug +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the params block is a count
     * followed by that many key and value strings.
     */
    public StateListAnimator(Parcel in) {
        key = in.readString();
        int size = in.readInt();
        // Example: a size of 2 reads four strings, k1 v1 k2 v2, into a map presized for 2 entries.
        params = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String k = in.readString();
            String v = in.readString();
            params.put(k, v);
        }
        eventId = in.readString();
        eventUid = in.readString();
        timestamp = in.readLong();
        versionCode = in.readInt();
        versionName = in.readString();
        channel = in.readString();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        isDebug = in.readByte() != 0;
    }

    /**
     * Parcelable requires this so Android can rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<StateListAnimator> CREATOR = new Creator<StateListAnimator>() {
        @Override
        public StateListAnimator createFromParcel(Parcel in) {
            return new StateListAnimator(in);
        }

        @Override
        public StateListAnimator[] newArray(int size) {
            return new StateListAnimator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        // The entry count comes first so the reader knows how many pairs follow; iteration order
        // does not matter because the reader rebuilds a map.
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
        dest.writeByte((byte) (isDebug ? 1 : 0));
    }
}
