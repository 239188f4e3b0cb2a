/* Stand-in for Google WebRTC's RtpParameters (org.webrtc, native library that cannot be had here): the degradation preferences. */
package org.webrtc;

public class RtpParameters {
    public enum DegradationPreference { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED }
}
