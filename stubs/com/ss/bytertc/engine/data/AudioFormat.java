/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

public class AudioFormat {
    public AudioSampleRate sampleRate;
    public AudioChannel channel;
    public int samplesPerCall;

    public AudioFormat(AudioSampleRate sampleRate, AudioChannel channel, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.samplesPerCall = samplesPerCall;
    }
}
