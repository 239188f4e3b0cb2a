package com.tencent.tcr.sdk.api;

import com.tencent.tcr.sdk.api.data.MultiUser;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * The TcrSession class is the interface class of the SDK instance.
 * <p>
 * \~chinese
 * TcrSession是SDK实例对象的接口类。接口的调用，需要在TcrSession创建之后，才可以调用使用。可以说，功能的使用接口是通过TcrSession对象来进行的。
 */
public interface TcrSession {
    /**
     * Observe the events of session.
     * \~chinese
     * SDK实例事件观察者
     */
    interface Observer {
        /**
         * arg is typed Object, so a receiver must check the event before casting it.
         */
        void onEvent(Event event, Object arg);
    }

    /**
     * The SDK event info.
     * \~chinese
     * SDK实例事件
     */
    enum Event {
        /** 实例初始化成功 */
        STATE_INITED,
        /** 实例连接成功 */
        STATE_CONNECTED,
        /** 实例正在重连 */
        STATE_RECONNECTING,
        /** 实例已关闭 */
        STATE_CLOSED,
        /** 连接统计信息 */
        CLIENT_STATS,
        /** 空闲触发 */
        CLIENT_IDLE,
        /** 低帧率触发 */
        CLIENT_LOW_FPS,
        /** 应用启动完成 */
        GAME_START_COMPLETE,
        /** 应用进程退出 */
        GAME_PROCESS_STOPPED,
        /** 存档加载状态变化 */
        ARCHIVE_LOAD_STATUS,
        /** 存档保存状态变化 */
        ARCHIVE_SAVE_STATUS,
        /** 可输入状态改变 */
        INPUT_STATUS_CHANGED,
        /** 相机状态发生变化 */
        CAMERA_STATUS_CHANGED,
        /** 麦克风状态发生变化 */
        MIC_STATUS_CHANGED,
        /** 远端桌面信息 */
        REMOTE_DESKTOP_INFO,
        /** 远端屏幕配置变化 */
        SCREEN_CONFIG_CHANGE,
        /** 视频流配置变化 */
        VIDEO_STREAM_CONFIG_CHANGED,
        /** 鼠标指针图像信息更新 */
        CURSOR_IMAGE_INFO,
        /** 鼠标指针状态变更 */
        CURSOR_STATE_CHANGE,
        /** 多人座位信息变化 */
        MULTI_USER_SEAT_INFO,
        /** 对方提出角色申请 */
        MULTI_USER_ROLE_APPLY,
        /** 输入状态变化 */
        INPUT_STATE_CHANGE,
        /** 启动自动登录 */
        START_AUTO_LOGIN,
        /** 输入法类型 */
        IME_TYPE,
        /** 打开网页 */
        OPEN_URL,
        /** 中转资源可用 */
        PROXY_RELAY_AVAILABLE,
        /** 分发状态变化 */
        DISTRIBUTE_STATUS_CHANGED,
        /** 透传消息 */
        CAI_TRANS_MESSAGE,
        /** 系统使用状态 */
        CAI_SYSTEM_USAGE,
        /** 剪切板信息 */
        CAI_CLIPBOARD,
        /** 通知信息 */
        CAI_NOTIFICATION,
        /** 系统状态 */
        CAI_SYSTEM_STATUS,
        /** 首帧到达事件 */
        FIRST_FRAME_RECEIVED,
        /** TOKEN失效事件 */
        TOKEN_EXPIRED,
        /** 服务端Session信息 */
        SERVER_SESSION_INFO,
    }

    /**
     * Play audio data from the remote peer manually.
     * \~chinese
     * 播放远端音频。
     * @param observer The sink of the audio.
     *                 音频播放回调。
     */
    void setAudioSink(AudioSink observer);

    /**
     * Play video data from the remote peer manually.
     * \~chinese
     * 播放远端视频。
     * @param observer The sink of the video.
     *                 视频播放回调。
     */
    void setVideoSink(VideoSink observer);

    /**
     * Start a cloud game, cloud app, or cloud phone.
     * \~chinese
     * 启动某款云端游戏或云应用或云手机。
     *
     * @param appid Specifies the appid, a unique identifier of the game, app, or phone.
     * appid ，游戏、应用、手机的唯一标识。
     */
    void start(String appid);

    /**
     * Synchronizes the room information.
     * \~chinese
     * 同步房间信息
     *
     */
    void syncRoomInfo();

    /**
     * Set whether to play audio automatically.
     * \~chinese
     * 设置是否自动播放音频
     *
     * @param enable True means that the remote audio is automatically played; false means that the remote audio is not automatically played.
     * True表示自动播放远端音频，false表示不自动播放远端音频。
     */
    void setEnableAudioPlaying(boolean enable);

    /**
     * Sets whether to send the local audio manually.
     * \~chinese
     * 设置是否手动发送本地的音频
     *
     * @param enable True means the local audio is to be sent; false means no audio is sent.
     * True表示启用发送本地音频，False表示禁用发送本地音频。
     */
    void setEnableLocalAudio(boolean enable);

    /**
     * Send the local video manually.
     * \~chinese
     * 是否手动发送本地视频
     * @param enable True means the local video is to be sent; false means no video is sent.
     * True表示启用发送本地视频，False表示禁用发送本地视频。
     */
    void setEnableLocalVideo(boolean enable);

    /**
     * Sets the local video configuration.
     * \~chinese
     * 设置本地视频流配置。
     *
     * @param width Width supported by the configuration of the video stream sent to the remote peer.
     * 发送给远端 Peer 的视频流配置支持的宽度。
     * @param height Height supported by the configuration of the video stream sent to the remote peer.
     * 发送给远端 Peer 的视频流配置支持的高度。
     * @param frameRate Frame rate supported by the configuration of the video stream sent to the remote peer.
     * 发送给远端 Peer 的视频流配置支持的帧率。
     * @param minBitrate Minimum bit rate supported by the configuration of the video stream sent to the remote peer.
     * 发送给远端 Peer 的视频流配置支持的最小码率。
     * @param maxBitrate Maximum bit rate supported by the configuration of the video stream sent to the remote peer.
     * 发送给远端 Peer 的视频流配置支持的最大码率。
     * @param adjustment The bit rate adaptation type of the video stream, true means that the bit rate is adaptive, false means that the bit rate is not adaptive.
     * 视频流码率自适应。
     */
    void setLocalVideoProfile(int width,
                              int height,
                              int frameRate,
                              int minBitrate,
                              int maxBitrate,
                              boolean adjustment);

    /**
     * Set the requested remote desktop resolution.
     * \~chinese
     * 设置请求的远程桌面分辨率。
     *
     * @param width Width supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的宽度。
     * @param height Height supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的高度。
     */
    void setRemoteDesktopResolution(int width, int height);

    /**
     * Sets the video configuration of the receiving stream of the remote peer.
     * This API is invoked to set the video configuration of the stream to be received.
     * \~chinese
     * 设置远端 Peer 的接收流的视频配置。
     * 通过调用该接口来设置希望接收的流的视频配置。
     *
     * @param width Width supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的宽度。
     * @param height Height supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的高度。
     * @param frameRate Frame rate supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的帧率。
     * @param bitrate Bit rate supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的码率。
     * @param gop The interval of the I-frame.
     * I 帧间隔
     * @param callback - The callback executed in case of a failure or success.
     * 执行失败或成功情况下的回调。
     */
    void setRemoteVideoProfile(int width,
                               int height,
                               int frameRate,
                               int bitrate,
                               int gop,
                               AsyncCallback<String> callback);

    /**
     * Set the video profile of the remote peer's receiving stream.
     * Currently only the resolution and frame rate are supported. The technology will automatically adjust the code rate to a more reasonable value.
     * You use this API to set the video configuration of the preferred stream. The audio bit rate depends on the bit rate recommended by SDP negotiation.
     * \~chinese
     * 设置远端的接收流的视频配置。目前只支持设置分辨率和帧率。码率会由技术侧自动调整到一个较为合理的值。
     * 通过调用该接口来设置希望接收的流的视频配置。音频码率由 SDP 协商推荐的码率决定。
     *
     * @param width Width supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的宽度。
     * @param height Height supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的高度。
     * @param frameRate Frame rate supported by the configuration of the video stream to be received.
     * 希望接收的视频流配置支持的帧率。
     * @param callback - The callback executed in case of a failure or success.
     * 执行失败或成功情况下的回调。
     */
    void setRemoteVideoProfile(int width,
                               int height,
                               int frameRate,
                               AsyncCallback<String> callback);

    /**
     * Sets the playing volume of the remote audio.
     * \~chinese
     * 设置远端音频的播放音量。
     *
     * @param volume Playing volume of remote audio. Value range: [0.0,1.0].
     * 远端音频的播放音量。取值范围：[0.0,1.0]。
     */
    void setRemoteAudioPlayProfile(float volume);

    /**
     * Set whether to disable the input in the cloud.
     * \~chinese
     * 设置是否禁止使用云端输入法。
     */
    void setDisableCloudInput(boolean disable);

    /**
     * Returns keyboard instance object.
     * \~chinese
     * 获取键盘实例对象。
     */
    Keyboard getKeyboard();

    /**
     * Returns mouse instance object.
     * \~chinese
     * 获取鼠标实例对象。
     */
    Mouse getMouse();

    /**
     * Returns touch screen instance object.
     * \~chinese
     * 获取触屏实例对象。
     */
    TouchScreen getTouchScreen();

    /**
     * Returns login helper instance object.
     * \~chinese
     * 获取登录辅助实例对象。
     */
    @Deprecated
    LoginHelper getLoginHelper();

    /**
     * Returns game pad instance object.
     * \~chinese
     * 获取游戏手柄实例对象。
     */
    Gamepad getGamepad();

    /**
     * Returns motion sensor instance object.
     * \~chinese
     * 获取运动传感输入实例对象。
     */
    MotionSensor getMotionSensor();

    /**
     * Creates a custom data channel.
     * \~chinese
     * 创建自定义数据通道
     *
     * @param channelId The identifier of the custom data channel.
     * 自定义数据通道的唯一标识
     * @param observer The observer of the data channel.
     * 数据通道状态的观察者
     */
    CustomDataChannel createCustomDataChannel(int channelId, CustomDataChannel.Observer observer);

    /**
     * Creates a custom data channel.
     * \~chinese
     * 创建自定义数据通道
     *
     * @param channelId The identifier of the custom data channel.
     * 自定义数据通道的唯一标识
     * @param label The label of the channel.
     * 通道的标签
     * @param observer The observer of the data channel.
     * 数据通道状态的观察者
     */
    CustomDataChannel createCustomDataChannel(int channelId,
                                              String label,
                                              CustomDataChannel.Observer observer);

    /**
     * Inputs text.
     * \~chinese
     * 输入文字
     *
     * @param text the input text.
     * @param isFinal Whether the input is finished.
     * @param selectionIndex The selection index of the text.
     */
    void inputText(String text, boolean isFinal, int selectionIndex);

    /**
     * Copy the text to remote peer
     *
     * @param text Input text
     */
    void pasteText(String text);

    /**
     * Sets whether to access the external relay at the PaaS layer.
     * \~chinese
     * 设置是否接入 PaaS 层的外部中继
     *
     * @param isAccess True means that it is connected to the external relay of the PaaS layer; false means that it is not connected to the external relay of the PaaS layer.
     * true 表示接入 PaaS 层的外部中继，false 表示不接入 PaaS 层的外部中继
     */
    boolean access(final List<String> traceIds, boolean isAccess);

    /**
     * 切换用户的角色和座位
     */
    void changeSeat(String targetUserId, MultiUser.Role role,
                    int seatIndex, AsyncCallback<Void> callback);

    /**
     * 请求排位、向房主申请切换角色. @see {@link #changeSeat}
     */
    void requestChangeSeat(String targetUserId, MultiUser.Role role,
                           int seatIndex, AsyncCallback<Void> callback);

    /**
     * Returns the request ID.
     * \~chinese
     * 请求ID。
     */
    String getRequestId();

    /**
     * 设置麦克风是否开启或者进行音量调节
     * \~chinese
     * Sets whether to turn on the microphone or adjust the volume.
     */
    void setMicMute(String userId, int state, AsyncCallback<Void> callback);

    /**
     * Distributes the app.
     * \~chinese
     * 分发应用
     *
     * @param appid Appid.
     */
    void distributeApp(String appid);

    /**
     * Keeps the given app in the foreground.
     * \~chinese
     * 保持应用在前台。
     */
    void keepAppInForeground(String appid);

    /**
     * Disables keeping an app in the foreground.
     * \~chinese
     * 取消应用前台保持。
     */
    void disableForegroundApp();

    /**
     * Sets the apps to preserve.
     * \~chinese
     * 设置需要保留的应用列表。
     */
    void preserveApps(List<String> appBundles);

    /**
     * Sends a custom video frame.
     * \~chinese
     * 发送自定义视频帧。
     *
     * @param frame The video frame.
     */
    void sendCustomVideo(VideoFrame frame);

    /**
     * Uploads the custom audio data in the PCM format to the cloud.
     * \~chinese
     * 上传 PCM 格式的自定义音频数据到云端。
     *
     * @param data Audio data to be uploaded.
     * 要上传的音频数据。
     * @param timestamp Timestamp, in milliseconds, of the audio data to be uploaded.
     * 自定义音频数据时间戳，单位为毫秒。
     */
    void sendCustomAudioData(ByteBuffer data, long timestamp);

    /**
     * Pauses audio and video streams.
     * \~chinese
     * 暂停音视频流。
     */
    void pauseStreaming();

    /**
     * Pauses audio and video streams.
     * \~chinese
     * 暂停音视频流。
     * @param reason String
     */
    void pauseStreaming(String reason);

    /**
     * Resumes audio and video streams.
     * \~chinese
     * 恢复音视频流
     */
    void resumeStreaming();

    /**
     * Resumes audio and video streams.
     * \~chinese
     * 恢复音视频流
     * @param reason String
     */
    void resumeStreaming(String reason);

    /**
     * Restarts the cloud app.
     * \~chinese
     * 重启云端应用。
     */
    void restartCloudApp();

    /**
     * Stops the current session.
     * If TcrSession is released, it cannot respond to any further activities.
     * \~chinese
     * 停止当前会话。
     * 释放TcrSession，将不能再响应任何操作。
     */
    void release();
}
