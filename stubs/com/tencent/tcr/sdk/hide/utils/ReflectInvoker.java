/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide.utils;

import com.tencent.component.utils.LogUtils;
import java.lang.reflect.Method;

/**
 * Calls the built-in plugin by name: on the given instance, or static on the plugin class when the
 * instance is null. Failures are logged and give null.
 */
public final class ReflectInvoker {
    private static final String PLUGIN = "com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin";

    private ReflectInvoker() {
    }

    public static Object invoke(String name, Class<?>[] types, Object instance, Object[] args, ClassLoader loader) {
        try {
            Class<?> cls = instance != null ? instance.getClass() : Class.forName(PLUGIN, true, loader);
            Method method = types != null ? cls.getMethod(name, types) : find(cls, name, args == null ? 0 : args.length);
            return method.invoke(instance, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            LogUtils.e("ReflectInvoker", "invoke " + name + " failed: " + e);
            return null;
        }
    }

    public static Object invokeWithArgs(String name, Object instance, Object[] args, ClassLoader loader) {
        return invoke(name, null, instance, args, loader);
    }

    private static Method find(Class<?> cls, String name, int count) throws NoSuchMethodException {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == count) return m;
        }
        throw new NoSuchMethodException(name);
    }
}
