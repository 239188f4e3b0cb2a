/*
 * Handler that passes each received Message to a callback on the handler's Looper thread.
 */
package v;

import android.os.Looper;
import android.os.Message;

public final class CallbackHandler extends BaseHandler {
    public final v.Callback callback;

    public CallbackHandler(Looper looper, v.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Handler's default handleMessage does nothing; the callback must be non-null or delivery
        // throws NullPointerException.
        super.handleMessage(msg);
        if (msg != null)
            callback.accept(msg);
    }
}
