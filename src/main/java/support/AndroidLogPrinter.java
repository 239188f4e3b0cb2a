/*
 * Sends log lines to android.util.Log at the matching level, but only while AnalysisManager
 * reports itself enabled.
 */
package support;

import android.util.Log;

import com.galtator.analysis.AnalysisManager;
import com.galtator.analysis.utils.LogPrinter;

public final class AndroidLogPrinter implements LogPrinter {
    @Override
    public void print(int level, String tag, String message, Throwable tr) {
        if (AnalysisManager.getInstance().isEnabled()) {
            // Levels other than DEBUG, INFO, WARN and ERROR, such as VERBOSE or ASSERT, are
            // dropped without output.
            switch (level) {
                case Log.DEBUG:
                    Log.d(tag, message, tr);
                    break;
                case Log.INFO:
                    Log.i(tag, message, tr);
                    break;
                case Log.WARN:
                    Log.w(tag, message, tr);
                    break;
                case Log.ERROR:
                    Log.e(tag, message, tr);
                    break;
            }
        }
    }
}
