/* Stand-in for the device-info SDK's JNI binder probe (com.galnolix.reportinfo.jni, native code that cannot be had here). */
package com.galnolix.reportinfo.jni;

public final class NativeInfo {
    public static final NativeInfo INSTANCE = new NativeInfo();

    private NativeInfo() {
    }

    /** Binder protocol version; the JVM has no binder driver, so 0. */
    public int getBinderVersion() {
        return 0;
    }
}
