/*
 * An immutable set of session options, built through a mutable Builder and passed by
 * TcrSdk.createTcrSession to the plugin. The Builder starts with defaults: a 300000 ms idle
 * threshold, a stats interval of 1, low-fps values of -1 and the session mode "SharedSession".
 * Each setter returns the Builder for chaining. build copies the Builder's current values into
 * final fields through its static getters. The codec list is not copied, so it is the same object
 * the caller passed in.
 */
package com.tencent.tcr.sdk.api;

import com.tencent.tcr.sdk.api.data.StreamProfile;

import java.util.ArrayList;

public class TcrSessionConfig {

    /**
     * Equivalent to new Builder(). It is the usual way to start a configuration.
     */
    public static Builder builder() {
        return new Builder();
    }

    public final long idleThreshold;
    public final int statsInterval;
    public final int lowFpsThresholdCount;
    public final int lowFpsThresholdDuration;
    public final boolean enableCustomAudioCapture;
    public final boolean enableCustomVideoCapture;
    public final int inputSampleRate;
    public final boolean useStereoInput;
    /**
     * final fixes only the reference. Changes the caller later makes to the passed list are still
     * visible through this field.
     */
    public final ArrayList<VideoCodecType> preferredCodecList;
    public final TcrSession.Observer observer;
    public final boolean enableLowLegacyRendering;
    public final VideoFrameBufferCallback videoFrameBufferCallback;
    /**
     * Holds a "WIDTHxHEIGHT" string, or null if remoteDesktopResolution was never called.
     */
    public final String remoteDesktopResolution;
    public final boolean optimizeStreamEfficiency;
    public final StreamProfile streamProfile;
    public final String userId;
    public final String sessionMode;

    /**
     * Private, so build is the only way to get an instance, and every field comes from the Builder
     * at that moment.
     */
    private TcrSessionConfig(Builder builder) {
        idleThreshold = Builder.getIdleThreshold(builder);
        statsInterval = Builder.getStatsInterval(builder);
        lowFpsThresholdCount = Builder.getLowFpsThresholdCount(builder);
        lowFpsThresholdDuration = Builder.getLowFpsThresholdDuration(builder);
        videoFrameBufferCallback = Builder.getVideoFrameBufferCallback(builder);
        enableLowLegacyRendering = Builder.getEnableLowLegacyRendering(builder);
        preferredCodecList = Builder.getPreferredCodecList(builder);
        observer = Builder.getObserver(builder);
        enableCustomAudioCapture = Builder.getEnableCustomAudioCapture(builder);
        enableCustomVideoCapture = Builder.getEnableCustomVideoCapture(builder);
        inputSampleRate = Builder.getInputSampleRate(builder);
        useStereoInput = Builder.getUseStereoInput(builder);
        remoteDesktopResolution = Builder.getRemoteDesktopResolution(builder);
        optimizeStreamEfficiency = Builder.getOptimizeStreamEfficiency(builder);
        streamProfile = Builder.getStreamProfile(builder);
        userId = Builder.getUserId(builder);
        sessionMode = Builder.getSessionMode(builder);
    }

    public static class Builder {

        /**
         * 300 * 1000L is 300000 ms, or five minutes. The L suffix makes the multiplication use
         * long.
         */
        private long idleThreshold = 300 * 1000L;
        private int statsInterval = 1;
        /**
         * Both values stay -1 until lowFpsThreshold sets them together.
         */
        private int lowFpsThresholdCount = -1;
        private int lowFpsThresholdDuration = -1;
        private boolean enableCustomAudioCapture;
        private boolean enableCustomVideoCapture;
        /**
         * Stays 0 and false unless enableCustomAudioCapture is called.
         */
        private int inputSampleRate;
        private boolean useStereoInput;
        private boolean enableLowLegacyRendering;
        private ArrayList<VideoCodecType> preferredCodecList;
        private TcrSession.Observer observer;
        private VideoFrameBufferCallback videoFrameBufferCallback;
        private String remoteDesktopResolution;
        private boolean optimizeStreamEfficiency;
        private StreamProfile streamProfile;
        private String userId;
        /**
         * "SharedSession" is used unless sessionMode is called. Passing null stores null.
         */
        private String sessionMode = "SharedSession";

        public Builder() {
        }

        public Builder idleThreshold(long ms) {
            idleThreshold = ms;
            return this;
        }

        public Builder statsInterval(int second) {
            statsInterval = second;
            return this;
        }

        public Builder lowFpsThreshold(int count, int duration) {
            lowFpsThresholdCount = count;
            lowFpsThresholdDuration = duration;
            return this;
        }

        /**
         * All three fields are set together. Calling with enabled=false still overwrites the
         * sample rate and the stereo flag.
         */
        public Builder enableCustomAudioCapture(boolean enabled, int sampleRate, boolean stereo) {
            enableCustomAudioCapture = enabled;
            inputSampleRate = sampleRate;
            useStereoInput = stereo;
            return this;
        }

        public Builder enableCustomVideoCapture(boolean enabled) {
            enableCustomVideoCapture = enabled;
            return this;
        }

        public Builder enableLowLegacyRendering(boolean enabled) {
            enableLowLegacyRendering = enabled;
            return this;
        }

        @Deprecated
        public Builder preferredCodec(VideoCodecType codec) {
            // Replaces any earlier list with a new one-element list. preferredCodecList, by
            // contrast, stores the caller's list itself.
            preferredCodecList = new ArrayList<>();
            preferredCodecList.add(codec);
            return this;
        }

        /**
         * The list is kept by reference, not copied, and null is accepted.
         */
        public Builder preferredCodecList(ArrayList<VideoCodecType> codecs) {
            preferredCodecList = codecs;
            return this;
        }

        public Builder observer(TcrSession.Observer observer) {
            this.observer = observer;
            return this;
        }

        public Builder videoFrameCallback(VideoFrameBufferCallback callback) {
            this.videoFrameBufferCallback = callback;
            return this;
        }

        public Builder remoteDesktopResolution(int width, int height) {
            // Round the width up to an even number.
            width = (width + 1) / 2 * 2;
            // Examples: 1919x1080 is stored as 1920x1080, while 1280x1080 stays unchanged. Height
            // is not rounded, so 1280x721 keeps 721.
            this.remoteDesktopResolution = width + "x" + height;
            return this;
        }

        public Builder optimizeStreamEfficiency(boolean enabled) {
            this.optimizeStreamEfficiency = enabled;
            return this;
        }

        public Builder streamProfile(StreamProfile streamProfile) {
            this.streamProfile = streamProfile;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder sessionMode(String sessionMode) {
            this.sessionMode = sessionMode;
            return this;
        }

        /**
         * build reads the values current at call time. The same Builder can be changed and built
         * again for a different config.
         */
        public TcrSessionConfig build() {
            return new TcrSessionConfig(this);
        }

        /**
         * These public static getters exist for the TcrSessionConfig constructor. Each returns one
         * Builder field unchanged.
         */
        public static boolean getUseStereoInput(Builder builder) {
            return builder.useStereoInput;
        }

        public static int getLowFpsThresholdDuration(Builder builder) {
            return builder.lowFpsThresholdDuration;
        }

        public static int getLowFpsThresholdCount(Builder builder) {
            return builder.lowFpsThresholdCount;
        }

        public static long getIdleThreshold(Builder builder) {
            return builder.idleThreshold;
        }

        public static int getInputSampleRate(Builder builder) {
            return builder.inputSampleRate;
        }

        public static boolean getEnableLowLegacyRendering(Builder builder) {
            return builder.enableLowLegacyRendering;
        }

        public static int getStatsInterval(Builder builder) {
            return builder.statsInterval;
        }

        public static TcrSession.Observer getObserver(Builder builder) {
            return builder.observer;
        }

        public static VideoFrameBufferCallback getVideoFrameBufferCallback(Builder builder) {
            return builder.videoFrameBufferCallback;
        }

        public static String getRemoteDesktopResolution(Builder builder) {
            return builder.remoteDesktopResolution;
        }

        public static boolean getOptimizeStreamEfficiency(Builder builder) {
            return builder.optimizeStreamEfficiency;
        }

        public static StreamProfile getStreamProfile(Builder builder) {
            return builder.streamProfile;
        }

        public static ArrayList getPreferredCodecList(Builder builder) {
            return builder.preferredCodecList;
        }

        public static boolean getEnableCustomAudioCapture(Builder builder) {
            return builder.enableCustomAudioCapture;
        }

        public static boolean getEnableCustomVideoCapture(Builder builder) {
            return builder.enableCustomVideoCapture;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static String getSessionMode(Builder builder) {
            return builder.sessionMode;
        }
    }

    public enum VideoCodecType {
        H265,
        H264,
        VP8,
        VP9
    }

    @Override
    public String toString() {
        return "TcrSessionConfig{" +
                "idleThreshold=" + idleThreshold +
                ", statsInterval=" + statsInterval +
                ", lowFpsThresholdCount=" + lowFpsThresholdCount +
                ", lowFpsThresholdDuration=" + lowFpsThresholdDuration +
                ", preferredCodecList=" + preferredCodecList +
                ", enableCustomAudioCapture=" + enableCustomAudioCapture +
                ", enableCustomVideoCapture=" + enableCustomVideoCapture +
                ", inputSampleRate=" + inputSampleRate +
                ", useStereoInput=" + useStereoInput +
                ", observer=" + observer +
                ", videoFrameBufferCallback=" + videoFrameBufferCallback +
                ", enableLowLegacyRendering=" + enableLowLegacyRendering +
                ", remoteDesktopResolution='" + remoteDesktopResolution + '\'' +
                ", optimizeStreamEfficiency=" + optimizeStreamEfficiency +
                ", streamProfile=" + streamProfile +
                ", userId=" + userId +
                ", sessionMode='" + sessionMode + '\'' +
                '}';
    }
}
