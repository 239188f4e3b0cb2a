/*
 * Formats a signed byte count into a short string with a localized unit suffix taken from app
 * resources.
 */
package com.galtator.utils;

import com.galtator.MainApplication;
import com.galtator.R;

public class FileSizeUtils {

    /**
     * Divides by 1024 while the value exceeds 900, up to PB. Bytes and values of 100 or more print
     * without decimals, others with two, in the default locale. For example, 950 gives 0.93 KB,
     * and 1,500,000 gives 1464.84 KB and then 1.43 MB.
     */
    public static String formatFileSize(long fileS) {
        boolean negative = fileS < 0;
        // The sign is held apart so negative sizes scale like positive ones.
        float size = negative ? -fileS : fileS;
        int stringRes = R.string.size_unit_b;

        long base = 1;
        if (size > 900) {
            stringRes = R.string.size_unit_kb;
            size = size / 1024;
            base = 1024;
        }
        if (size > 900) {
            stringRes = R.string.size_unit_mb;
            size = size / 1024;
            base *= 1024;
        }
        if (size > 900) {
            stringRes = R.string.size_unit_gb;
            size = size / 1024;
            base *= 1024;
        }
        if (size > 900) {
            stringRes = R.string.size_unit_tb;
            size = size / 1024;
            base *= 1024;
        }
        if (size > 900) {
            stringRes = R.string.size_unit_pb;
            size = size / 1024;
            base *= 1024;
        }

        String format = (base == 1 || size >= 100) ? "%.0f" : "%.2f";
        return String.format(format, negative ? -size : size) + MainApplication.application.getString(stringRes);
    }


}
