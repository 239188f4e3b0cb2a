/* Stand-in for Google WebRTC's DataChannel (org.webrtc, native library that cannot be had here). It opens
 * when its peer connection connects; every message sent on it is recorded in sentMessages (UTF-8 text)
 * for tests to read, and receive() plays a message from the cloud side. */
package org.webrtc;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataChannel {
    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public final List<String> sentMessages = new CopyOnWriteArrayList<>();
    private final String label;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;

    public DataChannel(String label) {
        this.label = label;
    }

    public String label() { return label; }
    public State state() { return state; }

    public void registerObserver(Observer observer) { this.observer = observer; }
    public void unregisterObserver() { observer = null; }

    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        sentMessages.add(StandardCharsets.UTF_8.decode(buffer.data.duplicate()).toString());
        return true;
    }

    void setState(State state) {
        this.state = state;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }

    /** A message from the cloud side. */
    public void receive(String message) {
        Observer o = observer;
        if (o != null) o.onMessage(new Buffer(StandardCharsets.UTF_8.encode(message), false));
    }

    public void close() { setState(State.CLOSED); }

    public void dispose() { observer = null; }
}
