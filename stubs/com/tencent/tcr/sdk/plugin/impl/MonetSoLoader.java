/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.monet.api.MonetSDK;
import java.io.File;

/** Loads Monet's native libraries from the plugin's library folder. */
public class MonetSoLoader implements MonetSDK.LibLoader {
    private final String libPath;

    public MonetSoLoader(String libPath) {
        this.libPath = libPath;
    }

    @Override
    public boolean loadLibrary(String libName) {
        File lib = new File(libPath, "lib" + libName + ".so");
        if (!lib.exists()) return false;
        try {
            System.load(lib.getAbsolutePath());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
