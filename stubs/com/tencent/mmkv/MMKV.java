// Stand-in for MMKV (com.tencent:mmkv is served, but its native code cannot load on the JVM): a
// key-value store per ID, kept in one file under the app's files/mmkv folder, so values survive a
// restart. Holds the members the app calls (SharedPreferences-style getters/putters and the
// typed encode/decode ones).
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final HashMap<String, Object> values;

    public static String initialize(Context context, MMKVLogLevel logLevel) {
        synchronized (instances) {
            rootDir = new File(context.getFilesDir(), "mmkv");
            rootDir.mkdirs();
            instances.clear();
            return rootDir.getAbsolutePath();
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> loaded = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                loaded = (HashMap<String, Object>) in.readObject();
            } catch (Exception e) {
                // An unreadable file starts empty, as MMKV does with a corrupt one.
            }
        }
        values = loaded;
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(values);
        } catch (Exception e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    private Number number(String key) {
        Object v = get(key);
        return v instanceof Number ? (Number) v : null;
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public int decodeInt(String key, int defaultValue) {
        Number n = number(key);
        return n != null ? n.intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Number n = number(key);
        return n != null ? n.longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Number n = number(key);
        return n != null ? n.floatValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Number n = number(key);
        return n != null ? n.doubleValue() : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue, Class<? extends Set> cls) {
        Object v = get(key);
        if (!(v instanceof Set)) {
            return defaultValue;
        }
        try {
            Set<String> set = cls.getDeclaredConstructor().newInstance();
            set.addAll((Set<String>) v);
            return set;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object v = get(key);
        if (!(v instanceof byte[]) || tClass == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = (byte[]) v;
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return decodeStringSet(key, defValues, HashSet.class);
    }

    public MMKV putInt(String key, int value) { encode(key, value); return this; }
    public MMKV putLong(String key, long value) { encode(key, value); return this; }
    public MMKV putFloat(String key, float value) { encode(key, value); return this; }
    public MMKV putBoolean(String key, boolean value) { encode(key, value); return this; }
    public MMKV putString(String key, String value) { encode(key, value); return this; }
    public MMKV putStringSet(String key, Set<String> values) { encode(key, values); return this; }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }
}
