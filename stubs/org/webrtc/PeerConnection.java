/* Stand-in for Google WebRTC's PeerConnection (org.webrtc, native library that cannot be had here), with
 * a plain remote peer: once the local answer to a remote offer is set (or a remote answer to a local
 * offer), ICE "connects" on the main thread, the data channels open and the remote stream (one video
 * and one audio track) is added. Stats report a 20 ms round trip. */
package org.webrtc;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            Builder(String uri) { this.uri = uri; }

            public Builder setUsername(String username) { this.username = username; return this; }
            public Builder setPassword(String password) { this.password = password; return this; }

            public IceServer createIceServer() {
                List<String> urls = new ArrayList<>();
                urls.add(uri);
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<DataChannel> channels = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<RtpSender> senders = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private volatile boolean connected;
    private volatile boolean closed;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public RTCConfiguration getConfiguration() { return configuration; }
    public SessionDescription getLocalDescription() { return localDescription; }
    public SessionDescription getRemoteDescription() { return remoteDescription; }
    public List<IceCandidate> getRemoteCandidates() { return remoteCandidates; }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        channels.add(channel);
        if (connected) main.post(() -> channel.setState(DataChannel.State.OPEN));
        return channel;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        main.post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp("offer"))));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        main.post(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("no remote offer");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp("answer")));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        main.post(sdpObserver::onSetSuccess);
        if (sdp.type == SessionDescription.Type.ANSWER) connect();
        if (sdp.type == SessionDescription.Type.OFFER) {
            main.post(() -> {
                if (!closed) observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
            });
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        main.post(sdpObserver::onSetSuccess);
        if (sdp.type == SessionDescription.Type.ANSWER) connect();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        return true;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public boolean removeTrack(RtpSender sender) { return senders.remove(sender); }

    public List<RtpSender> getSenders() { return senders; }

    public void getStats(RTCStatsCollectorCallback callback) {
        Map<String, Object> members = new HashMap<>();
        members.put("currentRoundTripTime", 0.02);
        members.put("state", connected ? "succeeded" : "in-progress");
        Map<String, RTCStats> stats = new HashMap<>();
        long now = System.currentTimeMillis() * 1000;
        stats.put("pair", new RTCStats(now, "candidate-pair", "pair", members));
        callback.onStatsDelivered(new RTCStatsReport(now, stats));
    }

    private void connect() {
        if (connected || closed) return;
        connected = true;
        main.post(() -> {
            if (closed) return;
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            for (DataChannel c : channels) c.setState(DataChannel.State.OPEN);
            DataChannel remote = new DataChannel("message");
            remote.setState(DataChannel.State.OPEN);
            observer.onDataChannel(remote);
            MediaStream stream = new MediaStream("cloud");
            stream.videoTracks.add(new VideoTrack("cloud-video", true));
            stream.audioTracks.add(new AudioTrack("cloud-audio"));
            observer.onAddStream(stream);
            observer.onAddTrack(new RtpReceiver(stream.videoTracks.get(0)), new MediaStream[]{stream});
        });
    }

    private static String sdp(String kind) {
        return "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=" + kind + "\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=rtpmap:96 H264/90000\r\n";
    }

    public void close() {
        closed = true;
        for (DataChannel c : channels) c.setState(DataChannel.State.CLOSED);
        main.post(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED));
    }

    public void dispose() {
        closed = true;
    }
}
