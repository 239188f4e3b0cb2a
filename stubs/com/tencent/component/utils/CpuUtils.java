// Stand-in for Tencent's component utilities (com.tencent.component, shipped inside the TCR SDK,
// not served): the number of CPU cores.
package com.tencent.component.utils;

public class CpuUtils {
    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
