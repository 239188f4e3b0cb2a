// Stand-in for Tencent Monet (com.tencent.monet, the TCR SDK's video post-processing library, not
// served): keeps the loader the SDK gives it for Monet's native library. Nothing here loads that
// library (no native code on the JVM).
package com.tencent.monet.api;

public class MonetSDK {

    /** Loads one of Monet's native libraries by its short name. */
    public interface LibLoader {
        boolean loadLibrary(String libName);
    }

    private static volatile LibLoader externalLibLoader;

    public static void setExternalLibLoader(LibLoader loader) {
        externalLibLoader = loader;
    }
}
