/*
 * Abstract base for a camera implementation. It holds shared state (context, callback, handler,
 * settings, preview and target state, retry count, selectors, per-camera bundles and an optional
 * frame algorithm) and declares the operations a concrete camera must provide. State refresh is
 * lazy: setTargetState and onCameraApiInfo only raise needsUpdate, and the next getState call runs
 * updateState once before returning previewState. The retry count is loaded from settings by
 * startPreview or resetRetryCount, lowered by decreaseRetryCount and cleared by switchCamera. Many
 * optional features have empty or sentinel defaults here, and several getters read settings, which
 * the constructors never assign.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bytedance.bpea.basics.BpeaTask;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmInterface;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmParam;
import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector;
import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class TECameraBase {

    public static final String TAG = "TECameraBase";

    public static final int STATE_NONE = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSED = 2;

    public static final int FOCUS_AUTO = 1;
    public static final int FOCUS_MANUAL = 2;
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_MEDIUM = 1;
    public static final int QUALITY_HIGH = 2;
    public static final int QUALITY_ULTRA = 3;

    public Context context;    // 上下文
    public Callback callback;  // 相机回调

    public Handler handler;

    public TECameraSettings settings;
    public boolean previewStarted = false;
    public boolean frameCallbackEnabled = false;

    /**
     * Starts at -1, which matches none of the STATE_ constants, so it reads as unset until a state
     * is assigned.
     */
    public int previewState = -1;  // 相机当前状态
    public int targetState = -1;   // 相机目标状态
    public SurfaceTexture surfaceTexture;
    public int previewIndex;
    public com.ss.android.ttvecamera.provider.TECameraProvider provider;

    /**
     * Remaining start-preview retries: loaded from settings.startPreviewRetryCount by startPreview
     * and resetRetryCount, lowered by decreaseRetryCount and set to 0 by switchCamera.
     */
    public int retryCount = 0;
    public int fpsLimit;
    public float zoomValue;
    public ZoomListener zoomListener;

    public PreviewSizeSelector previewSizeSelector = null;
    public PictureSizeSelector pictureSizeSelector;
    public FpsRangeSelector fpsRangeSelector = null;
    // 置位后在下一次 getState 时刷新状态
    public AtomicBoolean needsUpdate = new AtomicBoolean(false);

    /**
     * Per-camera bundles keyed by the settings camera id. getCameraBundle fills this map lazily,
     * and getBundles hands out this same map, so changes made through either are shared.
     */
    public Map<String, Bundle> bundles = new HashMap<>();
    public Map<Integer, Bundle> bundlesByKey = new HashMap<>();
    public BpeaTask bpeaTask = null;
    /**
     * Each constructor adds one TECameraCapabilityItem, so a new camera starts with that item
     * already in the collector.
     */
    public TECameraCapabilityCollector collector = new TECameraCapabilityCollector();

    public JSONObject extraInfo = new JSONObject();
    /**
     * While true, isPreviewEnabled reports false even if settings enable preview.
     */
    public boolean isBusy = false;

    /**
     * Optional frame processor. When it is null, processAlgorithm returns null and
     * releaseAlgorithm does nothing.
     */
    public TECameraAlgorithmInterface algorithm = null;

    public interface Callback {
        void onOpened(int index, int cameraState, TECameraBase camera, Object userdata);

        void onStateChanged(int state, TECameraBase camera, Object userdata);

        void onFailure(int index, int error, String msg, Object userdata);

        void onNotice(int cameraState, int messageid, int ext, String msg, Object userdata);

        void onStatus(int cameraState, int messageid, int ext, String msg, Object userdata);

        void onWarning(int cameraState, int messageid, int ext, String msg, Object userdata);

        void onDebug(int cameraState, int messageid, String msg, Object userdata);

        void onLog(int level, int messageid, String msg, Object userdata);

        void onTrace(int cameraState, int messageid, int ext, String msg, Object userdata);
    }

    public interface LifecycleListener {
        void onResume();

        void onPause();

        void onStart();

        void onStop();
    }

    public interface PictureSizeSelector {
        TEFrameSizei select(List<TEFrameSizei> pictureSizes,
                           List<TEFrameSizei> previewSizes);
    }

    public interface PreviewSizeSelector {
        TEFrameSizei getPreviewSize(List<TEFrameSizei> questSizes);
    }

    public interface FpsRangeSelector {
        int[] select(List<int[]> fpsRanges);
    }

    public interface ZoomListener {
        void onZoomChanged(int supportedLevels, float ratioValue);
    }

    /**
     * Zoom limits as integer levels with a float step. All fields start at zero.
     */
    public static class ZoomInfo {
        public int value = 0;
        public int maxValue = 0;
        public int minValue = 0;
        public float step = 0;

        /**
         * The default fields are all zero, which gives false. Zoom needs a maxValue above minValue
         * and a step over 0.001.
         */
        public boolean isZoomable() {
            return maxValue > minValue && step > 0.001f;
        }
    }

    /**
     * Neither constructor assigns settings. It must be set before calling methods that read it,
     * such as resetRetryCount, getCameraBundle, getFrameSize, isPreviewEnabled or the focus area
     * getters; otherwise they throw NullPointerException.
     */
    public TECameraBase(Context context, Callback callback, Handler handler) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        this.collector.add(new TECameraCapabilityItem());
    }

    /**
     * Same as the other constructor, but it also stores the picture size selector, which otherwise
     * stays null.
     */
    public TECameraBase(Context context, Callback callback, Handler handler, PictureSizeSelector selector) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        this.pictureSizeSelector = selector;
        this.collector.add(new TECameraCapabilityItem());
    }

    public abstract void setCollecting(boolean enabled);

    public abstract boolean canCollect(int checkInterval);

    public abstract void onInfoUpdated(TECameraSettings.CameraInfo newInfo);

    public abstract void onParamsUpdated(TECameraSettings.ControlParams newParams, boolean changed);

    public abstract int updateState();

    public abstract boolean isFocusSupported();

    public abstract boolean isZoomSupported();

    public abstract boolean isExposureSupported();

    public abstract int openCamera(int lastOpenResult, int requestedCameraId, int frameIndex, int startPreview,
                                   int retryCount, boolean logging, BpeaTask task);

    public abstract void release();

    public abstract void reset();

    public abstract void setCameraConfig(TECameraConfig cameraInfo);

    public abstract TEFrameSizei getClosestSize(float renderWidth, TEFrameSizei requestedSize);

    public abstract int getCameraType();

    public abstract float[] getFocusRange();

    public abstract void setImageQuality(boolean preferHighQuality, String storePath);

    public abstract void stopPreview();

    public abstract void setZoom(float ratio, TECameraSettings.ControlParams params);

    public abstract void resetZoom();

    public abstract void setFocusArea(TECameraSettings.ControlParams params);

    public abstract void setFocusMode(int focusType);

    public abstract void setFlashMode(@TECameraSettings.FlashMode int flashMode);

    public abstract void setTargetSize(int previewWidth, int previewHeight,
            TECameraSettings.StateCallback stateCallback);

    public abstract void setRecordCallback(TECameraSettings.StateCallback callback);

    public abstract void setFaceDetection(boolean faceDetection);

    public abstract void setExposure(float ratio, TECameraSettings.ControlParams params);

    public void setZoomListener(ZoomListener listener) {

    }

    public void enableCollect(boolean collecting) {

    }

    /**
     * The base reports the lack of burst support through cb.onError instead of throwing, and the
     * message names the camera type from getCameraType. cb must not be null.
     */
    public void captureBurst(com.ss.android.ttvecamera.model.TECaptureBurstRequest request,
                       TECameraSettings.CaptureCallback cb) {
        cb.onError(new UnsupportedOperationException("unsupport capture burst, camera type:" + getCameraType()));
    }

    public void setStateListener(int state, LifecycleListener listener) {

    }

    /**
     * Only records the target and raises needsUpdate. The state itself is refreshed by updateState
     * on the next getState call.
     */
    public void setTargetState(int state) {
        this.targetState = state;
        this.needsUpdate.set(true);
    }

    public void closeCamera(BpeaTask task) {
        TECLog.i(TAG, "close...");
    }

    public void onRelease() {

    }

    public void setCollectBundle(Bundle cameraList) {

    }

    public void onClosed() {

    }

    public void onCameraApiInfo(TECameraSettings.CameraApiInfo info) {
        if (info == null) {
            return;
        }

        // Only API type 2 requests a state refresh. Other types and null info change nothing.
        if (info.getApiType() == 2) {
            needsUpdate.set(true);
        }
    }

    /**
     * Callers must handle a null result, which is what they get when no algorithm is set.
     */
    public TECameraFrame processAlgorithm(TECameraFrame param) {
        if (algorithm != null) {
            return algorithm.processAlgorithm(param);
        }

        return null;
    }

    public void onAlgorithmParam(TECameraAlgorithmParam newParam) {

    }

    /**
     * Builds a new Exception whose message is the original one, or a placeholder when that is
     * null, followed by the code. For example, message "timeout" with code 3 gives "timeout,
     * errorCode=3". The original exception type and stack trace are not carried over.
     */
    public Exception withErrorCode(Exception e, int errorCode) {
        String orig = e.getMessage();
        if (orig == null) {
            orig = "Exception message";
        }
        orig += ", errorCode=" + errorCode;
        return new Exception(orig);
    }

    public void releaseAlgorithm() {
        if (algorithm != null) {
            algorithm.destroy();
        }
    }

    public void setFpsRangeSelector(FpsRangeSelector cb) {
        this.fpsRangeSelector = cb;
    }

    public void setPreviewSizeSelector(PreviewSizeSelector cb) {
        this.previewSizeSelector = cb;
    }

    public void setDetectInterval(int interval) {

    }

    @SuppressWarnings("unused")
    public void updateCameraState(int cameraState) {

    }

    @SuppressWarnings("unused")
    public void setExposureValue(float ev) {

    }

    public void setCaptureSize(int captureWidth, int captureHeight) {

    }

    public void update() {

    }

    public void setProvider(@NonNull com.ss.android.ttvecamera.provider.TECameraProvider provider) {
        this.provider = provider;
    }

    /**
     * Restores the full retry budget from settings, unlike switchCamera, which sets it to 0.
     * settings must not be null.
     */
    public void resetRetryCount() {
        this.retryCount = this.settings.startPreviewRetryCount;
    }

    public void decreaseRetryCount() {
        // Stops at zero: a count of 1 becomes 0, and further calls leave it at 0.
        if (this.retryCount > 0) {
            this.retryCount--;
        }
    }

    public void setRotation(int degrees) {

    }

    public void setPreviewEnabled(boolean startPreview) {

    }

    public void setZoomFactor(float factor) {

    }

    public void applyAlgorithmParam(TECameraAlgorithmParam param) {

    }

    /**
     * Base default of -1 when not overridden. getCameraId, getMaxFps and getPreviewIndex use the
     * same -1 default.
     */
    public int getPreviewFormat() {
        return -1;
    }

    /**
     * Returns null when no bundle is stored under key.
     */
    public Bundle getBundle(String key) {
        return this.bundles.get(key);
    }

    /**
     * Returns the live map, not a copy, so callers see the stored bundles and can change them.
     */
    public Map<String, Bundle> getBundles() {
        return this.bundles;
    }

    /**
     * Looks up the bundle for settings.cameraId, creating and storing an empty one the first time.
     * It then writes the current settings.facing into that bundle on every call, so the stored
     * bundle carries the facing from the latest call. The null check covers a null value already
     * stored under that id, which is possible because the map is public.
     */
    public Bundle getCameraBundle() {
        Bundle bundle;

        if (this.bundles.containsKey(this.settings.cameraId)) {
            bundle = this.bundles.get(this.settings.cameraId);
        } else {
            bundle = new Bundle();
            this.bundles.put(settings.cameraId, bundle);
        }

        if (bundle != null) {
            bundle.putInt("facing", this.settings.facing);
        }
        return bundle;
    }

    public int getState() {
        // getAndSet clears the flag in the same atomic step, so one raised flag triggers exactly
        // one updateState even when several threads call getState. The return value of updateState
        // is ignored, and previewState is returned as it stands afterwards.
        if (this.needsUpdate.getAndSet(false)) {
            updateState();
        }
        return this.previewState;
    }

    public void onCameraOpened(BpeaTask task) {

    }

    public int startPreview(TECameraSettings cameraSettings, BpeaTask task) {
        // The base only loads the retry budget from the given settings and returns 0. It does not
        // store cameraSettings.
        this.retryCount = cameraSettings.startPreviewRetryCount;
        TECLog.d(TAG, "set start preview retry count: " + this.retryCount);
        return 0;
    }

    public int getPreviewOffset() {
        // Returns the previewIndex field, whereas getPreviewIndex returns a fixed -1 in the base.
        return this.previewIndex;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public int getCameraId() {
        return -1;
    }

    /**
     * Base defaults for unavailable ranges are pairs of -1, and the supported-list getters below
     * return null; callers must handle both.
     */
    public float[] getExposureRange() {
        return new float[]{-1.0f, -1.0f};
    }

    public float getZoomStep() {
        return -1;
    }

    public int[] getFrameSize() {
        // Copies settings.previewSize into a new two-element array; for example, a 1280x720 size
        // gives [1280, 720]. settings and its previewSize must be non-null.
        int[] ret = new int[2];
        TEFrameSizei s = this.settings.previewSize;
        ret[0] = s.width;
        ret[1] = s.height;
        return ret;
    }

    public JSONObject getDebugInfo() {
        return null;
    }

    public int[] getFpsRange() {
        return new int[]{-1, -1};
    }

    public int[] getSupportedFpsRanges() {
        return null;
    }

    public int[] getSupportedFrameRates() {
        return null;
    }

    public long[] getFrameDurations() {
        return new long[]{-1, -1};
    }

    public List<TEFrameSizei> getSupportedPictureSizes() {
        // Logs an error and returns null unless a subclass overrides it; the preview-size variant
        // below behaves the same way.
        TECLog.e(TAG, "getSupportedPictureSizes error");
        return null;
    }

    public List<TEFrameSizei> getSupportedPreviewSizes() {
        TECLog.e(TAG, "getSupportedPreviewSizes error");
        return null;
    }

    public String getDeviceId() {
        return null;
    }

    public boolean isExtensionSupported() {
        return false;
    }

    public boolean isPreviewEnabled() {
        // True only when settings enable preview and the camera is not busy.
        return (this.settings.previewEnabled && !isBusy);
    }

    public TECameraSettings.FocusArea getFocusArea() {
        return this.settings.focusArea;
    }

    public int getFocusAreaCount() {
        // Unlike hasFocusArea, this does not consult isValid. It returns 0 when there is no focus
        // area.
        return (this.settings.focusArea != null) ? this.settings.focusArea.count : 0;
    }

    public boolean hasFocusArea() {
        return (this.settings.focusArea != null && this.settings.focusArea.isValid());
    }

    public Callback getCallback() {
        return this.callback;
    }

    public com.ss.android.ttvecamera.provider.TECameraProvider getDataProvider() {
        return this.provider;
    }

    public TECameraSettings getSettings() {
        return this.settings;
    }

    public Context getContext() {
        return this.context;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    @SuppressWarnings("unused")
    public void setSceneMode(int sceneMode) {
        TECLog.d(TAG, "scene mode: " + sceneMode);
    }

    @SuppressWarnings("unused")
    public void setFrameDuration(long minFrameDuration) {
    }

    public int getMaxFps() {
        return -1;
    }

    public void onCameraIdle() {

    }

    public int getPreviewIndex() {
        return -1;
    }

    public void switchCamera() {
        // Clears the retry budget to 0 rather than reloading it from settings as resetRetryCount
        // does.
        this.retryCount = 0;
    }
}
