// Stand-in for FreeReflection (me.weishu.reflection, not served): lifts Android's hidden-API
// restrictions on a device. The JVM has none, so unsealing succeeds at once (0, as the library
// answers on success).
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
