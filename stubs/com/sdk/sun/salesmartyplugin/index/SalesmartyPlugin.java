// Stand-in for the Salesmarty plugin (com.sdk.sun.salesmartyplugin, not served; a marketing
// attribution SDK): a plain stand-in that accepts init and keeps what it was given.
package com.sdk.sun.salesmartyplugin.index;

import android.app.Application;

public class SalesmartyPlugin {
    private static Application application;
    private static String appKey;

    public static void init(Application app, String key) {
        application = app;
        appKey = key;
    }
}
