/* Stand-in for Google WebRTC (org.webrtc, whose native library cannot be had here): only the members the cloud-phone SDK calls. */
package org.webrtc;

public class SessionDescription {
    public enum Type { OFFER, PRANSWER, ANSWER, ROLLBACK }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
