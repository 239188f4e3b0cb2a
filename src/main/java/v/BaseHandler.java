/*
 * Android Handler bound to a given Looper, with a factory that gives callers a handler running on
 * its own background thread.
 */
package v;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BaseHandler extends Handler {
    public BaseHandler(Looper looper) {
        super(looper);
    }

    /**
     * Each call starts a new HandlerThread, and messages sent to the returned handler reach the
     * callback on that thread.
     */
    public static BaseHandler createHandler(v.Callback callback) {
        HandlerThread handlerThread = new HandlerThread("VmosAnalysis");
        handlerThread.start();
        return new CallbackHandler(handlerThread.getLooper(), callback);
    }
}
