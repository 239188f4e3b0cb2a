/*
 * Collects the string keys for camera SDK feature switches and zoom limits. The class holds only
 * public static final String constants and has no behaviour.
 */
package com.ss.android.ttvecamera;

/**
 * 相机SDK动态配置key
 */
public class CameraFeatureKeys {

    /**
     * Java copies compile-time constant strings into the classes that use them, so a changed value
     * takes effect in those callers only after they are recompiled. The value, not the field name,
     * is the key.
     */
    public static final String ENABLE_CAMERA_DEVICES_CACHE = "ve_enable_camera_devices_cache";
    public static final String ENABLE_FACE_DETECTION = "ve_enable_face_detection";
    public static final String ENABLE_CAMERA_CAPTURE_STREAM = "ve_enable_camera_capture_stream";
    public static final String ENABLE_REFACTOR_CAMERA_FOCUS = "ve_enable_refactor_camera_focus";
    /**
     * 是否使用 camera2 zsl 拍照
     */
    public static final String ENABLE_CAMERA2_ZSL_CAPTURE = "ve_enable_camera2_zsl_capture";
    /**
     * Like the keys above, this value is the field name in lower case with the ve_ prefix.
     */
    public static final String ENABLE_YUV_BUFFER_CAPTURE = "ve_enable_yuv_buffer_capture";
    /**
     * 是否使用 camera2 detection
     */
    public static final String ENABLE_CAMERA_API2_DETECT = "ve_enable_camera_api2_detect";

    /**
     * 是否支持多摄合一变焦
     */
    public static final String SUPPORT_CAMERA_MULTICAM_ZOOM = "ve_support_camera_multicam_zoom";
    /**
     * 最大zoom倍数
     */
    public static final String CAMERA_ZOOM_RATIO_MAX = "ve_camera_zoom_ratio_max";
    /**
     * 最小zoom倍数
     */
    public static final String CAMERA_ZOOM_RATIO_MIN = "ve_camera_zoom_ratio_min";

    /**
     * 是否使用 camera2 deferred surface
     */
    public static final String ENABLE_CAMERA2_DEFERRED_SURFACE = "ve_enable_camera2_deferred_surface";

    /**
     * 是否收集相机能力信息
     */
    public static final String ENABLE_COLLECT_CAMERA_CAPABILITIES = "ve_enable_collect_camera_capbilities";
    /**
     * 是否在 Camera2 中监听陀螺仪数据
     */
    public static final String ENABLE_CAMERA2_MONITOR_GYROSCOPE = "ve_enable_camera2_monitor_gyroscope";
}
