/*
 * Shows a remote RTC video stream inside a RelativeLayout and turns local input into JSON messages
 * for a remote device. Touches on the video view become "gesture" SimulationDto objects on a
 * static queue, which one background executor drains, pausing 8 ms per item, before passing each
 * as JSON to the callback from setMessageListener. Typed text, key events, keyboard-close and
 * clipboard messages skip the queue and call the callback directly. reDrawView posts setRemoteView
 * to the main thread, which waits for the next layout pass, sizes the video from renderMode and
 * rotationMode, and re-adds a 1x1 EditText and the video view. setActivity, setRtcVideo and
 * setUserAndRoom must run before a redraw, and the last RefreshUiMessageDto is kept so later mode
 * and configuration changes can redraw at the same size.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.belbelio.armcloudsdk.config.SdkConfig
import com.galnolix.sdk.utils.ArmLog
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.VideoCanvas
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoRotation
import java.lang.ref.WeakReference
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class VolcanoCloudControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    /**
     * Null until createEditView has run while an activity was set.
     */
    val et: AppCompatEditText?
        get() = editText

    /**
     * Runs once at the end of each layout-driven redraw and sends only the first item of the
     * primary clip. It returns without sending when clipboard sync is off in SdkConfig options,
     * when the activity is gone, when there is no clip, or when the text is null or blank.
     */
    private fun getClipBoard() {
        //剪切板
        if (!SdkConfig.Options.syncClipboard) {
            return
        }
        val cbm =
            activityRef?.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cbm.let {
            ArmLog.d(it.hasPrimaryClip())
            if (it.hasPrimaryClip()) {
                val item: ClipData.Item? = it.primaryClip?.getItemAt(0)
                if (item?.text.isNullOrBlank()) {
                    return
                }
                val clipContent = item?.text.toString()
                ArmLog.d("发送剪贴板")

                // Built positionally, with the clip text in the same slot that onTextChanged uses
                // for typed text but with type "clipboard".
                val simulationDto = SimulationDto(
                    0, arrayOf(), arrayOf(),
                    0, 0, 0, 0, "clipboard", clipContent, "", false
                )

                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            }
        }
    }

    /**
     * Creates the field at most once per view; later calls return at the null check. setRemoteView
     * calls this on every redraw and re-adds the same instance after removeAllViews. Nothing is
     * created while the activity reference is empty.
     */
    fun createEditView() {
        ArmLog.d("createEditView $editText")
        if (editText != null) {
            return
        }
        val activity = activityRef?.get() ?: return
        // 创建EditText
        editText = AppCompatEditText(activity)
        // The field takes up a single pixel, yet it can still take focus and receive IME text.
        val layoutParams = LayoutParams(1, 1)

        editText?.imeOptions = imeOptions
        editText?.layoutParams = layoutParams
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The whole non-empty content is sent as one "input" message and the field is then
            // cleared, so typing "a" sends "a" and leaves the field empty. The setText("") call
            // re-enters this listener with empty text, and the isEmpty check stops it from sending
            // a second message.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(editText!!.text.toString())) {

                    val arm = SimulationDto(
                        0, arrayOf(), arrayOf(),
                        0, 0, 1, 1, "input", editText!!.text.toString(), "", false
                    )
                    messageCallback?.invoke(GsonUtils.toJson(arm))
                    editText!!.setText("")

                }
            }

            override fun afterTextChanged(editable: Editable) {
            }

        })
        // Both down and up events are forwarded with their action and key code. Returning true
        // consumes the event, so the EditText never handles the key itself.
        editText?.setOnKeyListener { _, _, event ->
            val code: Int = event.keyCode

            val simulationDto = SimulationDto(
                action = event.action,
                codeUp = code,
                type = "input"
            )
            messageCallback?.invoke(GsonUtils.toJson(simulationDto))

            true
        }
        // If the keyboard was already reported open (height above 0), the new field gets focus and
        // an input restart at once.
        updateInputFocus(keyboardHeight > 0, imeOptions)
    }

    /**
     * Needs setActivity first. Each height change is stored for createEditView and drives
     * updateInputFocus.
     */
    fun registerKeyboardListener() {
        //软键盘
        val activity = activityRef?.get() ?: return
        KeyboardUtils.registerSoftInputChangedListener(activity.window) { height: Int ->
            ArmLog.i(
                TAG,
                "KeyboardUtils  $height "
            )
            keyboardHeight = height
            updateInputFocus(height > 0, imeOptions)
            ArmLog.i(TAG, "height   $height ")
            // Height 0 means the keyboard closed. A fixed "input" message with action 0 and codeUp
            // 9999 then goes straight to the callback, bypassing the queue.
            if (height == 0) {
                val simulationDto = SimulationDto(
                    action = 0,
                    codeUp = 9999,
                    type = "input"
                )
                ArmLog.i(
                    TAG,
                    "KeyboardUtils   ${GsonUtils.toJson(simulationDto)} "
                )
                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            }
        }
    }

    /**
     * 启用消息处理线程
     */
    fun startMessageProcessingThread() {
        ArmLog.i(TAG, "startMessageProcessingThread")
        // The executor lives in the companion object, so every instance shares it, and restarting
        // from any instance replaces the drain loop for all of them. shutdownNow interrupts a
        // worker blocked in take(), and the InterruptedException ends that loop. The surrounding
        // try only catches errors from creating and submitting the task.
        try {
            executor?.shutdownNow()
            executor = Executors.newSingleThreadScheduledExecutor()
            executor?.execute {
                while (true) {
                    // take() blocks while the queue is empty, so these flags are checked only
                    // between messages.
                    if (executor?.isTerminated == true) break
                    if (executor?.isShutdown == true) break
                    // 队列为空时，不会返回消息，因此不会进入这里
                    val simulationDto = messageQueue.take()
                    // An 8 ms pause per message caps forwarding at about 1000 / 8 = 125 gestures
                    // per second, plus the time the callback takes.
                    Thread.sleep(8)
                    ArmLog.i(TAG, "take simulationDto :$simulationDto")
                    // The callback runs on the executor thread, not the main thread.
                    simulationDto?.let { messageCallback?.invoke(GsonUtils.toJson(it)) }
                }
            }
        } catch (e: Exception) {
            ArmLog.e(TAG, "Error processing queued message: ${e.message}")
        }
    }

    /**
     * 重新绘制视图
     *
     * @param width  宽度
     * @param height 高度
     * @param isVertical 竖屏
     */
    fun reDrawView(width: Int, height: Int, isVertical: Boolean) {
        ArmLog.w(
            TAG,
            "reDrawView width: $width height:$height vertical:$isVertical"
        )

        // Posted because setRemoteView changes the view tree. The stream key reads roomId and
        // cloudUserId when the post runs, not when reDrawView is called.
        mainHandler.post {
            setRemoteView(
                RemoteStreamKey(roomId, cloudUserId, StreamIndex.STREAM_INDEX_MAIN),
                width.toInt(),
                height.toInt(),
                isVertical
            )
        }
    }

    /**
     * 设置屏幕方向
     *
     * @param screenMode 横竖屏模式
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setScreenOrientation(screenMode: Int) {
        // Mode 0 requests landscape and mode 1 requests portrait. Any other value changes nothing
        // but the rotationMode reset. The early returns, taken when the screen already matches,
        // also skip that reset.
        when (screenMode) {
            0 -> {
                if (ScreenUtils.isLandscape()) return
                activityRef?.get()
                    ?.let {
                        it.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
            }

            1 -> {
                if (ScreenUtils.isPortrait()) return
                activityRef?.get()
                    ?.let {
                        it.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

            }
        }
        // With rotationMode back at 0, the rotated branches in setRemoteView, which need
        // rotationMode == 1, stop applying on the next redraw.
        rotationMode = 0
    }

    fun setActivity(mActivity: Activity) {
        // Held weakly so the view does not keep the activity alive. Once it is collected, every
        // activity-dependent method here returns silently.
        activityRef = WeakReference(mActivity)
    }

    fun disposeScreenRefresh(refreshUiMessageDto: RefreshUiMessageDto) {
        // Stored before the switch so that onConfigurationChanged, setVideoRenderMode and
        // setVideoRotationMode can redraw with this size. Only "updateH5" and "rotate" redraw
        // right away; other types are just stored.
        refreshUiMessage = refreshUiMessageDto
        ArmLog.w(TAG, "disposeScreenRefresh: $refreshUiMessageDto")
        when (refreshUiMessageDto.refreshUiType) {
            "updateH5", "rotate" ->
                reDrawView(
                    refreshUiMessageDto.width,
                    refreshUiMessageDto.height,
                    refreshUiMessageDto.isVertical
                )

            "definition" -> {
            }
            "firstJoinUi" -> {
                // 暂无用处
            }
        }
    }

    fun setRtcVideo(rtcVideo: RTCVideo?) {
        this.rtcVideo = rtcVideo
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setRemoteView(
        remoteStreamKey: RemoteStreamKey,
        width: Int,
        height: Int,
        isVertical: Boolean
    ) {
        ArmLog.i(TAG, "setRemoteView")
        // The work waits for a global layout pass so that measuredWidth and measuredHeight are
        // valid. The removeAllViews call at the end of this method triggers that pass, and the
        // listener removes itself after one run. If the activity is gone, the listener returns
        // before that removal.
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val activity = activityRef?.get() ?: return
                // 获取当View的宽度
                val videoHeight = measuredHeight
                val videoWidth = measuredWidth

                val surfaceViewRender = VideoCanvas()
                surfaceViewRender.renderView = TextureView(activity)
                // The canvas render mode is always 3, whatever the renderMode field holds.
                surfaceViewRender.renderMode = 3
                surfaceViewRender.renderRotation = VideoRotation.VIDEO_ROTATION_0
                // renderMode 3 fills the parent and turns the video 90° only in portrait, for a
                // landscape stream with rotationMode 1. renderMode 2 scales by the stream's aspect
                // ratio: in landscape with container height 1000 and a 720x1280 stream, the width
                // is 720*1000/1280 = 562. Any other mode fills the parent without rotation.
                val rtmRemoteVideoSize: LayoutParams = when (renderMode) {
                    3 -> {
                        if (ScreenUtils.isPortrait() && !isVertical && rotationMode == 1) {
                            surfaceViewRender.renderRotation = VideoRotation.VIDEO_ROTATION_90
                        }

                        LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                    }
                    2 -> {
                        if (ScreenUtils.isLandscape()) {
                            if (!isVertical && rotationMode == 1) {
                                LayoutParams(
                                    (height.toDouble() * videoHeight / width).toInt(),
                                    LayoutParams.MATCH_PARENT
                                )
                            } else {
                                LayoutParams(
                                    (width.toDouble() * videoHeight / height).toInt(),
                                    LayoutParams.MATCH_PARENT
                                )
                            }
                        } else if (!isVertical && rotationMode == 1) {
                            surfaceViewRender.renderRotation = VideoRotation.VIDEO_ROTATION_90
                            LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                (videoWidth / height.toDouble() * width).toInt()
                            )
                        } else {
                            LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                (videoWidth / width.toDouble() * height).toInt()
                            )
                        }
                    }
                    else -> {
                        LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                    }
                }

                // The EditText is added before the video view, so the RelativeLayout draws the
                // video above it.
                removeAllViews()
                createEditView()
                editText?.let { addView(it) }
                addView(surfaceViewRender.renderView, rtmRemoteVideoSize)
                val streamKey = RemoteStreamKey(
                    remoteStreamKey.roomId,
                    remoteStreamKey.userId,
                    remoteStreamKey.streamIndex
                )
                ArmLog.i(TAG, "remoteStreamKey.getUserId()  ${remoteStreamKey.userId}")
                // The return code is only logged, and only after the view has been laid out, so
                // the logged sizes are measured ones.
                val renderReturnCode = rtcVideo?.setRemoteVideoCanvas(streamKey, surfaceViewRender)
                surfaceViewRender.renderView.post {
                    ArmLog.i(
                        TAG,
                        "setRemoteVideoCanvas: $renderReturnCode    ----   ${surfaceViewRender.renderView.measuredHeight}   ----- ${surfaceViewRender.renderView.measuredWidth}"
                    )
                }

                // 默认给的无效值，后面使用for循环覆盖这些值
                var pressure = 0f
                var size = 0f
                var touchMajor = 0f
                var touchMinor = 0f
                var toolMajor = 0f
                var toolMinor = 0f
                var orientation = 0f
                // If the view has been collected, touches are still consumed but nothing is
                // queued.
                val weakReferenceView = WeakReference(this@VolcanoCloudControlView)
                // 设置触摸监听
                surfaceViewRender.renderView.setOnTouchListener { _, motionEvent ->

                    val pointerCountPD = motionEvent.pointerCount
                    // Fresh PointerProperties and PointerCoords are built for every pointer, so
                    // queued messages hold no references into the MotionEvent. The placeholders
                    // are overwritten by index in the loop.
                    val pointerPropertiesArray =
                        Array<MotionEvent.PointerProperties>(pointerCountPD) {
                            MotionEvent.PointerProperties()
                        }
                    val pointerCoordsArray =
                        Array<MotionEvent.PointerCoords>(pointerCountPD) {
                            MotionEvent.PointerCoords()
                        }
                    for (i in 0 until pointerCountPD) {
                        val x = motionEvent.getX(i)
                        val y = motionEvent.getY(i)

                        val pointerProperties = MotionEvent.PointerProperties().apply {
                            // The id is the event's pointer id, and every pointer is reported
                            // as a finger.
                            id = motionEvent.getPointerId(i)
                            toolType = MotionEvent.TOOL_TYPE_FINGER
                        }
                        pointerPropertiesArray[i] = pointerProperties


                        // 获取每个指针的尺寸、方向、压力、触碰面积、
                        val pointerCoords = MotionEvent.PointerCoords().apply {
                            // Inside apply these names resolve to the local vars above, not to
                            // PointerCoords fields. The values are therefore copied out below and
                            // written back with an explicit this. The pressure here is the
                            // pointer's own at index i.
                            pressure = motionEvent.getPressure(i)

                            // 该值表示触摸点的最小尺寸。在某些设备上，这个值会比实际触摸点的尺寸小
                            // 同时也表示向用户报告的当前指针组的大小
                            val tmpCoords = MotionEvent.PointerCoords()
                            // All axes are copied into a temporary object, but only the seven
                            // listed values plus x and y reach the message.
                            motionEvent.getPointerCoords(i, tmpCoords)
                            size = tmpCoords.size
                            touchMajor = tmpCoords.touchMajor
                            touchMinor = tmpCoords.touchMinor
                            toolMajor = tmpCoords.toolMajor
                            toolMinor = tmpCoords.toolMinor
                            orientation = tmpCoords.orientation

                        }
                        val pressureTmp = pressure
                        val sizeTmp = size
                        val touchMajorTmp = touchMajor
                        val touchMinorTmp = touchMinor
                        val toolMajorTmp = toolMajor
                        val toolMinorTmp = toolMinor
                        val orientationTmp = orientation

                        // x and y are relative to the render view, whose measured size is sent in
                        // the same message.
                        pointerCoords.apply {
                            this.pressure = pressureTmp
                            this.size = sizeTmp
                            this.touchMajor = touchMajorTmp
                            this.touchMinor = touchMinorTmp
                            this.toolMajor = toolMajorTmp
                            this.toolMinor = toolMinorTmp
                            this.orientation = orientationTmp

                            this.x = x
                            this.y = y
                        }

                        pointerCoordsArray[i] = pointerCoords
                    }
                    val onCapturedPointerListener =
                        weakReferenceView.get() ?: return@setOnTouchListener true

                    // 给设备传递手势
                    val simulationDto = SimulationDto(
                        pointCount = pointerCountPD,
                        properties = pointerPropertiesArray,
                        coords = pointerCoordsArray,
                        width = surfaceViewRender.renderView.measuredWidth,
                        height = surfaceViewRender.renderView.measuredHeight,
                        action = motionEvent.action,
                        type = "gesture",
                        isVertical = (onCapturedPointerListener.rotationMode == 1),
                    )

                    // offer never fails on this unbounded queue. Because gestures pass through the
                    // queue and its pacing while text and keys go direct, their relative order at
                    // the callback is not fixed.
                    messageQueue.offer(simulationDto)
                    true
                }
                getClipBoard()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Clears the old views right away, and the layout pass this triggers fires the listener
        // registered above.
        removeAllViews()
    }

    fun setUserAndRoom(cloudUserId: String, roomId: String) {
        // Read only when a posted redraw runs, so this must be set before reDrawView.
        this.cloudUserId = cloudUserId
        this.roomId = roomId
    }

    /**
     * Single-line mode is on only when imeOptions equals exactly 33554435. The focused path adds
     * IME_FLAG_NO_FULLSCREEN and restarts input so the IME sees the new options. The unfocused
     * path leaves imeOptions as they were.
     */
    fun updateInputFocus(isFocus: Boolean, imeOptions: Int) {
        ArmLog.i(
            TAG,
            "input isFocus ==> $isFocus  imeOptions ==> $imeOptions"
        )
        val et = editText ?: return
        ArmLog.i(TAG, "input  $isFocus")
        if (isFocus) {
            et.setSingleLine(imeOptions == 33554435)
            et.imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.requestFocus()
            inputMethodManager?.restartInput(et)
        } else {
            et.setSingleLine(imeOptions == 33554435)
            et.isFocusable = false
            et.isFocusableInTouchMode = false
            et.clearFocus()
        }
    }

    /**
     * 释放资源。
     */
    fun release() {
        // This shuts down the executor shared by all instances. Forwarding stops until
        // startMessageProcessingThread runs again, for example from another view's init, and
        // queued gestures stay in the static queue.
        executor?.shutdownNow()
        executor = null
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        ArmLog.i(TAG, "onConfigurationChanged : ${newConfig?.orientation}")
        // Does nothing until disposeScreenRefresh has stored a size.
        refreshUiMessage?.let {
            reDrawView(
                it.width,
                it.height,
                it.isVertical
            )
        }
    }

    fun setImeOptions(imeOptions: Int) {
        // Takes effect only on the next createEditView or updateInputFocus call.
        this.imeOptions = imeOptions
    }

    fun setMessageListener(callBack: (String) -> Unit) {
        messageCallback = callBack
    }

    /**
     * 设置云机视频渲染模式
     */
    fun setVideoRenderMode(renderModeFlag: Int) {
        // Setting the same mode again does nothing. A new mode redraws only if a refresh message
        // has been stored.
        if (renderMode == renderModeFlag) return
        renderMode = renderModeFlag
        refreshUiMessage?.let {
            reDrawView(
                it.width,
                it.height,
                it.isVertical
            )
        }
    }

    /**
     * 设置云机横竖屏样式
     */
    fun setVideoRotationMode(rotationModeFlag: Int) {
        // Same rules as setVideoRenderMode, and values are not checked against 0 and 1.
        if (rotationMode == rotationModeFlag) return
        rotationMode = rotationModeFlag

        refreshUiMessage?.let {
            reDrawView(
                it.width,
                it.height,
                it.isVertical
            )
        }
    }


    /**
     * The queue and executor belong to the class, so all instances share them. The executor
     * created at class load is shut down and replaced by startMessageProcessingThread in every
     * init.
     */
    companion object {
        const val TAG = "VMosCloudControlView"

        private val messageQueue: BlockingQueue<SimulationDto> = LinkedBlockingQueue()

        /**
         * 定时提交事件给云机
         */
        private var executor: ExecutorService? = Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * 屏幕旋转模式 0：横屏 1：竖屏
     */
    private var rotationMode = 0

    /**
     * By default the first redraw sizes the video from the stream's aspect ratio.
     */
    private var renderMode = 2


    private var activityRef: WeakReference<Activity>? = null

    private var messageCallback: ((String) -> Unit)? = null

    /**
     * Last height reported by the keyboard listener; 0 means closed.
     */
    private var keyboardHeight: Int = 0

    private var cloudUserId: String = ""

    private var roomId: String = ""

    private var editText: AppCompatEditText? = null
    private var rtcVideo: RTCVideo? = null

    /**
     * 输入法管理器
     */
    private var inputMethodManager:InputMethodManager? = null

    private var refreshUiMessage:RefreshUiMessageDto? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This flag is also OR-ed in again whenever the field gains focus.
     */
    private var imeOptions: Int = EditorInfo.IME_FLAG_NO_FULLSCREEN

    /**
     * Each new view restarts the shared drain thread and looks up the InputMethodManager used by
     * updateInputFocus.
     */
    init {
        gravity = Gravity.CENTER
        inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        startMessageProcessingThread()
    }

}
