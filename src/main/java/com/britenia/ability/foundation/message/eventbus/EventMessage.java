/*
 * Carries an action string and a Bundle of extras from a Publisher to subscribers, whose filters
 * look at the action alone. Setters and put methods return this so calls chain, and getters read
 * through BundleUtils with a caller default or null. getTag, getKey, getName, getType and action()
 * all read the same action, and setType writes it. The bundle is one live instance: getExtras and
 * getData return it, and because EventBus delivers the posted object itself, changes one listener
 * makes are seen by listeners that run after it.
 */
package com.britenia.ability.foundation.message.eventbus;

import android.os.Bundle;
import android.os.Parcelable;

import com.britenia.ability.utils.BundleUtils;
import com.britenia.ability.utils.StringUtils;

import java.io.Serializable;

/** * Messages. */
public class EventMessage {

    /**
     * Null until set; BaseSubscriber treats null or empty as matching no subscriber.
     */
    public String action;
    /**
     * Starts as an empty Bundle so the put methods work on a new message.
     */
    public Bundle bundle = new Bundle();

    /**
     * Leaves action null, so the message reaches no listener until setAction or setType is called.
     */
    public EventMessage() {
    }

    public EventMessage(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

    public EventMessage setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * The action is also read as the message's tag, key, name or type.
     */
    public String action() {
        return this.action;
    }

    public String getTag() {
        return this.action;
    }

    public String getKey() {
        return this.action;
    }

    public String getName() {
        return this.action;
    }

    public String getType() {
        return this.action;
    }

    /**
     * Writes the same field as setAction, so a message cannot keep a type and an action that
     * differ.
     */
    public EventMessage setType(String type) {
        return setAction(type);
    }

    /**
     * Replaces the whole extras Bundle, dropping earlier puts; the put methods write into this
     * field directly, so it must be non-null before any of them runs.
     */
    public EventMessage setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * Same as putString; putExtra(key, null) resolves to this overload, since the boolean one
     * cannot take null.
     */
    public EventMessage putExtra(String key, String value) {
        return putString(key, value);
    }

    /**
     * Stored as a boolean, so it is read back with getBoolean, not getString.
     */
    public EventMessage putExtra(String key, boolean value) {
        return putBoolean(key, value);
    }

    /**
     * As with every put, a later put under the same key replaces the earlier value whatever its
     * type.
     */
    public EventMessage putString(String key, String value) {
        this.bundle.putString(key, value);
        return this;
    }

    /**
     * Removing a key that is absent leaves the bundle unchanged.
     */
    public EventMessage remove(String key) {
        this.bundle.remove(key);
        return this;
    }

    /**
     * Passes null as the default to BundleUtils, whereas the getters of primitive values take
     * their default from the caller.
     */
    public String getString(String key) {
        return BundleUtils.getString(this.bundle, key, null);
    }

    public EventMessage putStringArray(String key, String[] value) {
        this.bundle.putStringArray(key, value);
        return this;
    }

    public String[] getStringArray(String key) {
        return BundleUtils.getStringArray(this.bundle, key);
    }

    public EventMessage putIntArray(String key, int[] value) {
        this.bundle.putIntArray(key, value);
        return this;
    }

    public int[] getIntArray(String key) {
        return BundleUtils.getIntArray(this.bundle, key);
    }

    public EventMessage putBoolean(String key, boolean value) {
        this.bundle.putBoolean(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return BundleUtils.getBoolean(this.bundle, key, defaultValue);
    }

    public EventMessage putBooleanArray(String key, boolean[] value) {
        this.bundle.putBooleanArray(key, value);
        return this;
    }

    public boolean[] getBooleanArray(String key) {
        return BundleUtils.getBooleanArray(this.bundle, key);
    }

    /**
     * Nests a Bundle under key inside the extras; this is separate from setBundle, which replaces
     * the extras themselves.
     */
    public EventMessage putBundle(String key, Bundle value) {
        this.bundle.putBundle(key, value);
        return this;
    }

    public Bundle getBundle(String key) {
        return BundleUtils.getBundle(this.bundle, key);
    }

    public EventMessage putByte(String key, byte value) {
        this.bundle.putByte(key, value);
        return this;
    }

    public byte getByte(String key, byte defaultValue) {
        return BundleUtils.getByte(this.bundle, key, defaultValue);
    }

    public EventMessage putByteArray(String key, byte[] value) {
        this.bundle.putByteArray(key, value);
        return this;
    }

    public byte[] getByteArray(String key) {
        return BundleUtils.getByteArray(this.bundle, key);
    }

    public EventMessage putChar(String key, char value) {
        this.bundle.putChar(key, value);
        return this;
    }

    public char getChar(String key, char defaultValue) {
        return BundleUtils.getChar(this.bundle, key, defaultValue);
    }

    public EventMessage putCharArray(String key, char[] value) {
        this.bundle.putCharArray(key, value);
        return this;
    }

    public char[] getCharArray(String key) {
        return BundleUtils.getCharArray(this.bundle, key);
    }

    public EventMessage putCharSequence(String key, CharSequence value) {
        this.bundle.putCharSequence(key, value);
        return this;
    }

    public CharSequence getCharSequence(String key) {
        return BundleUtils.getCharSequence(this.bundle, key);
    }

    public EventMessage putCharSequenceArray(String key, CharSequence[] value) {
        this.bundle.putCharSequenceArray(key, value);
        return this;
    }

    public CharSequence[] getCharSequenceArray(String key) {
        return BundleUtils.getCharSequenceArray(this.bundle, key);
    }

    public EventMessage putDouble(String key, double value) {
        this.bundle.putDouble(key, value);
        return this;
    }

    public double getDouble(String key, double defaultValue) {
        return BundleUtils.getDouble(this.bundle, key, defaultValue);
    }

    public EventMessage putDoubleArray(String key, double[] value) {
        this.bundle.putDoubleArray(key, value);
        return this;
    }

    public double[] getDoubleArray(String key) {
        return BundleUtils.getDoubleArray(this.bundle, key);
    }

    public EventMessage putFloat(String key, float value) {
        this.bundle.putFloat(key, value);
        return this;
    }

    public float getFloat(String key, float defaultValue) {
        return BundleUtils.getFloat(this.bundle, key, defaultValue);
    }

    public EventMessage putFloatArray(String key, float[] value) {
        this.bundle.putFloatArray(key, value);
        return this;
    }

    public float[] getFloatArray(String key) {
        return BundleUtils.getFloatArray(this.bundle, key);
    }

    public EventMessage putInt(String key, int value) {
        this.bundle.putInt(key, value);
        return this;
    }

    public int getInt(String key, int value) {
        return BundleUtils.getInt(this.bundle, key, value);
    }

    public EventMessage putLong(String key, long value) {
        this.bundle.putLong(key, value);
        return this;
    }

    public long getLong(String key, long value) {
        return BundleUtils.getLong(this.bundle, key, value);
    }

    public EventMessage putLongArray(String key, long[] value) {
        this.bundle.putLongArray(key, value);
        return this;
    }

    public long[] getLongArray(String key) {
        return BundleUtils.getLongArray(this.bundle, key);
    }

    public EventMessage putParcelable(String key, Parcelable value) {
        this.bundle.putParcelable(key, value);
        return this;
    }

    /**
     * T is inferred from the call's target type, so a caller writes no cast.
     */
    public <T extends Parcelable> T getParcelable(String key) {
        return BundleUtils.getParcelable(this.bundle, key);
    }

    public EventMessage putParcelableArray(String key, Parcelable[] value) {
        this.bundle.putParcelableArray(key, value);
        return this;
    }

    public Parcelable[] getParcelableArray(String key) {
        return BundleUtils.getParcelableArray(this.bundle, key);
    }

    public EventMessage putSerializable(String key, Serializable value) {
        this.bundle.putSerializable(key, value);
        return this;
    }

    public Serializable getSerializable(String key) {
        return BundleUtils.getSerializable(this.bundle, key);
    }

    public EventMessage putShort(String key, short value) {
        this.bundle.putShort(key, value);
        return this;
    }

    public short getShort(String key, short defaultValue) {
        return BundleUtils.getShort(this.bundle, key, defaultValue);
    }

    public EventMessage putShortArray(String key, short[] value) {
        this.bundle.putShortArray(key, value);
        return this;
    }

    public short[] getShortArray(String key) {
        return BundleUtils.getShortArray(this.bundle, key);
    }

    /**
     * Returns the live bundle, not a copy, so writes through it change this message; getData
     * returns the same object.
     */
    public Bundle getExtras() {
        return this.bundle;
    }

    public Bundle getData() {
        return this.bundle;
    }

    /**
     * Compares one string against the stored action, apart from any subscriber's action list; a
     * null argument always gives false, even when the stored action is null too.
     */
    public boolean matchesAction(String action) {
        if (null == action)
            return false;

        return StringUtils.equals(this.action, action);
    }
}
