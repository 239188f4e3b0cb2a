/* Stand-in for Google WebRTC (org.webrtc, whose native library cannot be had here): only the members the cloud-phone SDK calls. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    public enum DegradationPreference { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED }

    public static class Encoding {
        public Integer maxFramerate;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public double bitratePriority = 1.0;
        public int networkPriority;
        public Integer numTemporalLayers;
    }

    public DegradationPreference degradationPreference;
    public final List<Encoding> encodings = new ArrayList<>();
}
