/*
 * Forwards log calls from the analytics logging interface to android.util.Log, choosing the Log
 * method by the numeric level.
 */
package v;

import android.util.Log;

/**
 * Android日志实现类
 */
public final class AndroidLogPrinter implements analytics.LogPrinter {
    // 当level=3时，使用Log.d
    // 当level=4时，使用Log.i
    // 当level=5时，使用Log.w
    // 当level=6时，使用Log.e
    @Override
    public final void print(int level, String tag, String msg, Throwable tr) {
        // The levels match Log.DEBUG through Log.ERROR; any other level, such as 2 or 7, is
        // dropped without output.
        switch (level) {
            case 3:
                Log.d(tag, msg, tr);
                break;
            case 4:
                Log.i(tag, msg, tr);
                break;
            case 5:
                Log.w(tag, msg, tr);
                break;
            case 6:
                Log.e(tag, msg, tr);
                break;
        }
    }
}
