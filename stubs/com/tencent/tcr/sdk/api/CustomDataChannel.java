/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api;

import java.nio.ByteBuffer;

/** A data channel to the cloud side; the stand-in session records what is sent over it. */
public interface CustomDataChannel {
    interface Observer {
        void onConnected(int port);

        void onError(int port, String msg);

        void onMessage(int port, ByteBuffer data);
    }

    boolean send(ByteBuffer buffer);

    void close();
}
