/* Stand-in for Google WebRTC (org.webrtc, whose native library cannot be had here): only the members the cloud-phone SDK calls. */
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) { this.track = track; }

    public MediaStreamTrack track() { return track; }
}
