/*
 * Defines the integer codes the SDK reports, such as the error codes TcrSdk.init passes to
 * AsyncCallback.onFailure. The codes are grouped into numeric ranges by area: common, data
 * channel, multi-player, SDK component and session stop reasons. Each code is a base constant plus
 * a small offset, so a code's range shows which area produced it.
 */
package com.tencent.tcr.sdk.api;

/**
 * The interface of the tcr's SDK code.
 */
public interface TcrCode {

    // common
    int ERR_COMMON_BASE_CODE = 100009;
    /**
     * SUCCESS is 0, which lies outside every error range below.
     */
    int SUCCESS = 0;
    /**
     * Common codes are offsets from 100009, so ERR_TIMEOUT is 100010 and ERR_NETWORK_VOLLEY is
     * 100017.
     */
    int ERR_TIMEOUT = ERR_COMMON_BASE_CODE + 1; // TimeoutException
    int ERR_INVALID_PARAMS = ERR_COMMON_BASE_CODE + 2; // SDK参数非法
    int ERR_UNKNOWN = ERR_COMMON_BASE_CODE + 3; // 未知错误
    int ERR_INTERNAL_ERROR = ERR_COMMON_BASE_CODE + 4;   // 内部逻辑错误
    int ERR_STATE_ILLEGAL = ERR_COMMON_BASE_CODE + 5;    // 状态非法
    int ERR_NETWORK_BUILD_REQ = ERR_COMMON_BASE_CODE + 6;   // 构建网络请求失败
    int ERR_NETWORK_PARSE_RESP = ERR_COMMON_BASE_CODE + 7;   // 网络解析失败
    int ERR_NETWORK_VOLLEY = ERR_COMMON_BASE_CODE + 8;   // 网络请求失败
    /**
     * This is a literal, not an offset, but 103006 equals ERR_TCRSDK_BASE_CODE + 6, the value
     * right after ERR_INSTALL_PLUGIN_FAILED (103005). TcrSdk.init returns it when init runs again
     * while the state is still INITING.
     */
    int ERR_SDK_STATE_INITIALIZING = 103006; // SDK正在初始化

    // 数据通道 102000~102999
    int ERR_DATA_CHANNEL_BASE_CODE = 102000;
    /**
     * These resolve to 102001 and 102002.
     */
    int ERR_CREATE_FAILURE = ERR_DATA_CHANNEL_BASE_CODE + 1;  // 创建失败
    int ERR_CLOSED = ERR_DATA_CHANNEL_BASE_CODE + 2;  // 已关闭

    // 多人 101000~101999
    int ERR_MULTI_PLAYER_BASE_CODE = 101000;
    /**
     * Multi-player codes resolve to 101001 through 101006, in declaration order.
     */
    int MULTI_PLAYER_INVALID_SEAT_INDEX = ERR_MULTI_PLAYER_BASE_CODE + 1;
    int MULTI_PLAYER_NO_AUTHORIZED = ERR_MULTI_PLAYER_BASE_CODE + 2;
    int MULTI_PLAYER_NO_SUCH_ROLE = ERR_MULTI_PLAYER_BASE_CODE + 3;
    int MULTI_PLAYER_NO_SUCH_USER = ERR_MULTI_PLAYER_BASE_CODE + 4;
    int MULTI_PLAYER_ASSIGN_SEAT_FAILED = ERR_MULTI_PLAYER_BASE_CODE + 5;
    int MULTI_PLAYER_IGNORED_HOST_SUBMIT = ERR_MULTI_PLAYER_BASE_CODE + 6;

    // TcrSdk组件 103000~103999
    int ERR_TCRSDK_BASE_CODE = 103000;
    /**
     * TcrSdk.init reports ERR_PLUGIN_DO_NOT_EXIST (103001) in two cases: when the built-in plugin
     * class cannot be found, and when a non-empty plugin path is given.
     */
    int ERR_PLUGIN_DO_NOT_EXIST = ERR_TCRSDK_BASE_CODE + 1; // plugin 不存在
    int ERR_PLUGIN_MD5_VERIFY_FAILED = ERR_TCRSDK_BASE_CODE + 2; // plugin 校验失败
    int ERR_CREATE_DIRECTORY_FAILED = ERR_TCRSDK_BASE_CODE + 3; // 创建目录失败
    int ERR_EXTRACT_PLUGIN_FAILED = ERR_TCRSDK_BASE_CODE + 4; // 解压plugin失败
    int ERR_INSTALL_PLUGIN_FAILED = ERR_TCRSDK_BASE_CODE + 5; // 安装plugin失败

    // ServerConnect 104000~104999
    int SESSION_STOP_BASE_CODE = 104000;
    /**
     * Offsets here are not in declaration order: SERVER_SESSION_PARSE_FAILED (104014) is listed
     * between 104008 and 104009. Check every entry before choosing an offset for a new code.
     */
    interface SessionStop {
        /**
         * 服务端未知退出
         */
        int SERVER_UNKNOWN = SESSION_STOP_BASE_CODE + 1;
        /**
         * 重复连接
         */
        int SERVER_DUPLICATE_CONNECT = SESSION_STOP_BASE_CODE + 2;
        /**
         * 服务端终止游戏
         */
        int SERVER_STOP_GAME = SESSION_STOP_BASE_CODE + 3;
        /**
         * 服务端退出
         */
        int SERVER_EXIT = SESSION_STOP_BASE_CODE + 4;
        /**
         * 客户端主动停止
         */
        int STOP_MANUALLY = SESSION_STOP_BASE_CODE + 5;
        /**
         * 重连失败
         */
        int RECONNECT_FAILED = SESSION_STOP_BASE_CODE + 6;
        /**
         * 连接会话失败（服务端告知）
         */
        int CONNECT_FAILED = SESSION_STOP_BASE_CODE + 7;
        /**
         * 连接会话失败：服务端session已失效
         */
        int SERVER_SESSION_INVALID = SESSION_STOP_BASE_CODE + 8;
        /**
         * 连接会话失败：服务端session解析失败
         */
        int SERVER_SESSION_PARSE_FAILED = SESSION_STOP_BASE_CODE + 14;
        /**
         * 连接会话失败：服务端拒绝
         */
        int CONNECT_FAILED_SERVER_REJECTED = SESSION_STOP_BASE_CODE + 9;
        /**
         * 连接会话失败：连接已断开
         */
        int CONNECT_FAILED_DISCONNECTED = SESSION_STOP_BASE_CODE + 11;
        /**
         * 连接会话失败：客户端请求失败
         */
        int CONNECT_FAILED_NETWORK = SESSION_STOP_BASE_CODE + 12;
        /**
         * 连接会话失败：服务端响应解析失败
         */
        int CONNECT_FAILED_RESPONSE_INVALID = SESSION_STOP_BASE_CODE + 13;
        /**
         * 连接会话失败：session状态异常
         */
        int CONNECT_FAILED_INVALID_STATE = SESSION_STOP_BASE_CODE + 15;
        /**
         * 连接会话失败：缺少访问信息
         */
        int CONNECT_FAILED_ACCESS_INFO_MISSING = SESSION_STOP_BASE_CODE + 16;
        /**
         * 连接会话失败：SDP设置失败
         */
        int SDP_SET_FAILED  = SESSION_STOP_BASE_CODE + 17;
    }
}
