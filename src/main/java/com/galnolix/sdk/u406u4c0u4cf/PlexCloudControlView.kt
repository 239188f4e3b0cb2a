/*
 * Shows a remote screen stream in a WebRTC SurfaceViewRenderer, sizes and centres it inside this
 * RelativeLayout, and turns local touches, typed text, key events and clipboard text into JSON
 * messages for a single message listener. Screen-refresh messages and decoded frame sizes update
 * the stored sizes and rotation, then scheduleRefresh posts setRemoteView to the main thread.
 * setRemoteView waits for the next layout pass and then rebuilds the children: the renderer, the
 * touch listener, a 1x1 edit text and a clipboard push. Touch points pass through
 * computeFrameRegion and mapTouchPoint to become remote pixel coordinates. setActivity must be
 * called first, or the edit text, clipboard and keyboard observation return without doing
 * anything.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.annotation.SuppressLint
import android.app.Activity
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
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.MotionEvent.PointerProperties
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import net.galnolix.plexrtc.EglProvider
import com.galnolix.sdk.utils.ArmLog
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

/**
 * frameWidth and frameHeight are the only fields marked volatile, so their writes are visible to
 * any thread that reads them. Layout work runs on the main looper through handler posts and layout
 * callbacks.
 */
class PlexCloudControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : RelativeLayout(context, attrs) {

    companion object {
        const val TAG = "PlexCloudControlView"
    }

    // 1: SCALE_ASPECT_BALANCED, 3: SCALE_ASPECT_FILL（画面铺满，可能会裁剪）, 其他: SCALE_ASPECT_FIT
    private var renderMode: Int = 2

    /**
     * The activity is held weakly so the view does not keep it alive. Every use reads it through
     * get() and stops quietly once it has been cleared.
     */
    private var mActivity: WeakReference<Activity>? = null// activity
    private var editText: AppCompatEditText? = null
    private var surfaceViewRenderer: SurfaceViewRenderer? = null
    private var touchListener: OnTouchListener? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var cloudUserId: String = ""
    private var roomId: String = ""
    private var messageListener: ((text: String) -> Unit)? = null
    /**
     * This is the last height from the soft-input listener. initEditText reads it so that an edit
     * text created while the keyboard is open starts focused.
     */
    private var keyBoardHeight: Int = 0
    /**
     * This is the last refresh message. While it is set, its width, height and isVertical take
     * precedence over the frame size in scheduleRefresh.
     */
    private var baseStuff: RefreshUiMessageDto? = null
    /**
     * A value of 1 marks gesture messages as horizontal. setScreenOrientation resets it to 0.
     */
    private var videoRotationMode: Int = 0
    /**
     * This is the remote screen size in pixels. Mapped touch coordinates are scaled to it, and it
     * is sent as the width and height of each gesture.
     */
    private var videoRealWidth: Int = 0
    private var videoRealHeight: Int = 0
    /**
     * disposeScreenRefresh sets this to 0 when the message is vertical and to 270 otherwise. It
     * decides the width/height swap and how a touch is rotated back.
     */
    private var videoRotation: Int = 0

    /**
     * This is the decoded frame size, and 0 means not yet known. computeFrameRegion prefers it
     * over the natural size.
     */
    @Volatile
    private var frameWidth: Int = 0

    @Volatile
    private var frameHeight: Int = 0

    private var imeOptions: Int = EditorInfo.IME_FLAG_NO_FULLSCREEN
    private var inputMethodManager: InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


    val et: AppCompatEditText? get() = this.editText

    /**
     * The renderer is created on first access with the shared EGL context and reused after that.
     * release() clears the cache, so a later access creates and initialises a new renderer.
     */
    val renderer: SurfaceViewRenderer
        get() {
            val cached = this.surfaceViewRenderer
            if (cached != null) {
                return cached
            }
            val newRenderer = SurfaceViewRenderer(context)
            newRenderer.init(EglProvider.eglBase.eglBaseContext, null)
            newRenderer.setEnableHardwareScaler(true)
            this.surfaceViewRenderer = newRenderer
            return newRenderer
        }


    /**
     * A configuration change such as a rotation changes the measured size, so the renderer layout
     * is rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        scheduleRefresh()
    }

    /**
     * [EditorInfo.IME_FLAG_NO_ENTER_ACTION], [EditorInfo.IME_ACTION_GO].[EditorInfo.IME_ACTION_SEND],[EditorInfo.IME_ACTION_SEARCH]
     */
    fun setImeOptions(option: Int) {
        imeOptions = option
    }

    fun setMessageListener(callBack: (String) -> Unit) {
        messageListener = callBack
    }


    /**
     * A value equal to the current one is ignored, which avoids a needless rebuild.
     */
    fun setVideoRenderMode(mode: Int) {
        if (renderMode == mode) return
        this.renderMode = mode
        scheduleRefresh()
    }

    fun setVideoRotationMode(commandRotation: Int) {
        if (videoRotationMode == commandRotation) return
        videoRotationMode = commandRotation
        scheduleRefresh()
    }

    /**
     * Sends the text of the first primary clip item as a "clipboard" message. It stops early when
     * clipboard use is turned off in the config, when there is no activity or clip, or when the
     * text is null.
     */
    private fun getClipBoard() {
        if(!GalnoLixConfig.clipboardEnabled) return
        val clipboard = mActivity?.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val androidCp = clipboard?.takeIf { it.hasPrimaryClip() }?.primaryClip
        val text = androidCp?.getItemAt(0)?.text ?: return
        if (text.isNotBlank() && text.isNotEmpty()) {
            val ipcMessage = SimulationDto(
                type = "clipboard",
                data = text.toString()
            )
            messageListener?.invoke(GsonUtils.toJson(ipcMessage))
        }
    }

    /**
     * Each call replaces the view's touch listener. The listener holds this view only weakly.
     */
    fun setupTouchListener() {
        val weakReference = WeakReference<View>(this)
        val listener = object : OnTouchListener {
            override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
                // Returns true on every path, so the touch is consumed even when nothing is
                // forwarded.
                if (v == null || ev == null) return true
                val renderer = weakReference.get() as? PlexCloudControlView ?: return true
                // This uses the size of this outer view, the same size setRemoteView passes to
                // computeFrameRegion, so touch mapping matches the laid-out region.
                val viewWidth = measuredWidth
                val viewHeight = measuredHeight
                val pointerCount = ev.pointerCount
                // Each slot is filled inside the loop, so requireNoNulls below does not throw.
                val touchArray = arrayOfNulls<PointerProperties>(pointerCount)
                val pointerArray = arrayOfNulls<PointerCoords>(pointerCount)
                for (index in 0 until pointerCount) {
                    val pointerProperty = PointerProperties()
                    // Pointer ids follow the event's pointer ids and every pointer is reported as a
                    // finger.
                    pointerProperty.id = ev.getPointerId(index)
                    pointerProperty.toolType = MotionEvent.TOOL_TYPE_FINGER
                    touchArray[index] = pointerProperty

                    val originCoords = PointerCoords()
                    ev.getPointerCoords(index, originCoords)
                    val pointerCoords = PointerCoords()
                    // Pressure and the size and orientation axes are copied from the event. Only x
                    // and y are replaced by the mapped point.
                    pointerCoords.pressure = ev.getPressure(index)
                    pointerCoords.size = originCoords.size
                    pointerCoords.touchMajor = originCoords.touchMajor
                    pointerCoords.touchMinor = originCoords.touchMinor
                    pointerCoords.toolMajor = originCoords.toolMajor
                    pointerCoords.toolMinor = originCoords.toolMinor
                    pointerCoords.orientation = originCoords.orientation

                    val mappedPoint = mapTouchPoint(ev.getX(index), ev.getY(index), viewWidth, viewHeight)
                    pointerCoords.x = mappedPoint[0]
                    pointerCoords.y = mappedPoint[1]
                    pointerArray[index] = pointerCoords
                }
                // action is the raw ev.action. For pointer-down and pointer-up events, its upper
                // bits carry the pointer index, and they are sent unchanged.
                val messageDto = SimulationDto(
                    pointCount = pointerCount,
                    properties = touchArray.requireNoNulls(),
                    coords = pointerArray.requireNoNulls(),
                    width =  videoRealWidth,
                    height =  videoRealHeight,
                    action = ev.action,
                    type = "gesture",
                    isHorizontal = renderer.videoRotationMode == 1
                )
                renderer.messageListener?.let {
                    // A failure in the listener is logged and swallowed, so touch handling
                    // continues.
                    runCatching {
                        it.invoke(GsonUtils.toJson(messageDto))
                    }.onFailure { ArmLog.e(TAG,"error: ${it.message}") }

                }
                return true
            }
        }
        touchListener = listener
        this.setOnTouchListener(listener)
    }

    /**
     * Non-positive sizes are ignored. A refresh is scheduled only when the size changes, so a
     * stream of frames of the same size triggers only one layout rebuild.
     */
    fun updateFrameSize(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        val changed = width != frameWidth || height != frameHeight
        frameWidth = width
        frameHeight = height
        if (changed) {
            ArmLog.d(
                TAG,
                "onFrameSize ${width}x$height (natural ${videoRealWidth}x$videoRealHeight)"
            )
            scheduleRefresh()
        }
    }

    /**
     * The edit text is created at most once. Its 1x1 size keeps it almost invisible while it can
     * still take focus and receive IME input.
     */
    private fun initEditText() {
        if (editText != null) return
        val activity = mActivity?.get() ?: return
        val basicEditView = AppCompatEditText(activity)
        editText = basicEditView
        val layoutParams = RelativeLayout.LayoutParams(1, 1)
        basicEditView.imeOptions = imeOptions
        basicEditView.layoutParams = layoutParams
        bindEditText()
        updateEditTextFocus(keyBoardHeight > 0, imeOptions)
    }


    fun cachedRenderer() = surfaceViewRenderer


    /**
     * Posting lets any thread call this, and setRemoteView still runs on the main thread. The
     * values are read when the post runs, not when it is queued. isVertical defaults to true when
     * there is no refresh message.
     */
    fun scheduleRefresh() {
        handler.post {
            val payload = baseStuff
            setRemoteView(
                width = payload?.width ?: frameWidth,
                height = payload?.height ?: frameHeight,
                isVertical = payload?.isVertical ?: true
            )
        }
    }

    /**
     * Pending posted refreshes are dropped and the listener is cleared, so later touches or text
     * send nothing. The renderer is detached and released.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        messageListener = null
        touchListener = null
        val renderer = surfaceViewRenderer
        if (renderer != null) {
            val parent = renderer.parent as? RelativeLayout
            parent?.removeView(renderer)
            renderer.release()
        }
        surfaceViewRenderer = null
    }

    /**
     * Returns 0 or 270 from the last refresh message, or 0 if no refresh message has arrived.
     */
    fun currentRotation() = videoRotation

    fun setUserInfo(cloudUserId: String, roomId: String) {
        this.cloudUserId = cloudUserId
        this.roomId = roomId
    }

    /**
     * Registers on the activity window. Each keyboard change stores the new height and updates the
     * edit text focus. Only a height of 0, meaning the keyboard is hidden, sends the extra input
     * message.
     */
    fun observeKeyboard() {
        val activityRep = mActivity?.get() ?: return
        KeyboardUtils.registerSoftInputChangedListener(
            activityRep.window,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    keyBoardHeight = height
                    updateEditTextFocus(height > 0, imeOptions)
                    if (height == 0) {
                        val keyBoardMsg = SimulationDto(
                            action = 0,
                            keyCode = 9999,
                            type = "input"
                        )
                        messageListener?.invoke(GsonUtils.toJson(keyBoardMsg))
                    }
                }
            })
    }

    /**
     * Each non-empty text change is sent whole as an input message and then cleared, so the field
     * never builds up text. The setText("") call fires onTextChanged again with empty text, and
     * the isEmpty check skips it.
     */
    fun bindEditText() {
        val et = editText ?: return
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(et.text.toString())) {
                    val ipcMessage = SimulationDto(
                        action = 1,
                        keyCode = 1,
                        type = "input",
                        data = et.text.toString()
                    )
                    messageListener?.invoke(GsonUtils.toJson(ipcMessage))
                    et.setText("")
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Returning true consumes every key event, so the edit text never acts on keys locally.
        // Both down and up events are forwarded.
        et.setOnKeyListener { _, _, event ->
            val ipcMessage = SimulationDto(
                action = event.action,
                keyCode = event.keyCode,
                type = "input"
            )
            messageListener?.invoke(GsonUtils.toJson(ipcMessage))
            true
        }
    }

    /**
     * set screen orientation
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setScreenOrientation(orientation: Int) {
        // 0 asks for landscape and 1 for portrait. When the screen is already in the requested
        // orientation, the method returns before videoRotationMode is reset. Any other value still
        // resets it.
        when (orientation) {
            0 -> {
                if (ScreenUtils.isLandscape()) return
                mActivity?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            1 -> {
                if (ScreenUtils.isPortrait()) return
                mActivity?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        videoRotationMode = 0
    }

    /**
     * 设置视频显示模式
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setRemoteView(width: Int, height: Int, isVertical: Boolean) {
        ArmLog.d(TAG, "setRemoteView ${width} x ${height} isVertical:${isVertical}")
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewWidth = measuredWidth
                val viewHeight = measuredHeight
                val renderLayout = computeFrameRegion(viewWidth, viewHeight)
                // A null region, meaning a size is unknown, makes the renderer fill the view. Mode
                // 3 also fills the view and lets FILL crop. Otherwise the renderer takes the
                // fitted size and is centred, for example 607.5x1080 becomes 607x1080, because
                // toInt truncates.
                val remoteViewParams = if (renderLayout == null) {
                    LayoutParams(viewWidth, viewHeight)
                } else if (renderMode == 3) {
                    LayoutParams(viewWidth, viewHeight)
                } else {
                    LayoutParams(renderLayout[0].toInt(), renderLayout[1].toInt())
                }
                remoteViewParams.addRule(CENTER_IN_PARENT, TRUE)
                removeAllViews()
                val renderer = this@PlexCloudControlView.renderer
                // A view can have only one parent, so the renderer is detached from any parent it
                // still has before addView. Otherwise addView would throw.
                val parent = renderer.parent as? RelativeLayout
                parent?.removeView(renderer)
                renderer.layoutParams = remoteViewParams

                when (renderMode) {
                    1 -> renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
                    3 -> renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                    else -> renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                }
                addView(renderer, remoteViewParams)
                // The touch listener and edit text are installed again on each rebuild, because
                // removeAllViews took the edit text out.
                setupTouchListener()
                //init edit text
                initEditText()
                editText?.let { addView(it) }
                getClipBoard()
                // The listener removes itself, so each setRemoteView call rebuilds only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        removeAllViews()
    }

    fun setActivity(mActivity: Activity) {
        this.mActivity = WeakReference(mActivity)
    }

    /**
     * A non-positive natural size falls back to the message size. For example, naturalWidth 0 with
     * width 720 gives 720. "definition" and unknown types store the values but schedule no
     * refresh.
     */
    fun disposeScreenRefresh(refreshUiMessageDto: RefreshUiMessageDto) {
        baseStuff = refreshUiMessageDto
        videoRealWidth = refreshUiMessageDto.naturalWidth.takeIf { it > 0 } ?: refreshUiMessageDto.width
        videoRealHeight = refreshUiMessageDto.naturalHeight.takeIf { it > 0 } ?: refreshUiMessageDto.height
        videoRotation = if (refreshUiMessageDto.isVertical) 0 else 270
        ArmLog.d(
            TAG,
            "disposeScreenRefresh ${refreshUiMessageDto.width}x${refreshUiMessageDto.height} natural=${videoRealWidth}x${videoRealHeight} rotation=$videoRotation"
        )

        when (refreshUiMessageDto.refreshUiType) {
            "firstJoinUi" -> {
                scheduleRefresh()
            }

            "rotate" -> {
                scheduleRefresh()
            }

            "updateH5" -> {
                scheduleRefresh()
            }

            "definition" -> {
            }
        }
    }

    /**
     * The field is single-line only when the options are exactly NO_FULLSCREEN plus ACTION_SEARCH.
     * Gaining focus always adds NO_FULLSCREEN and restarts input so the IME picks up the new
     * options. Losing focus leaves the options unchanged.
     */
    fun updateEditTextFocus(isFocus: Boolean, imeOptions: Int) {
        val edit = editText ?: return
        if (isFocus) {
            edit.setSingleLine(imeOptions == (EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEARCH))
            edit.imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
            edit.isFocusable = true
            edit.isFocusableInTouchMode = true
            edit.requestFocus()
            inputMethodManager?.restartInput(edit)
        } else {
            edit.setSingleLine(imeOptions == (EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEARCH))
            edit.isFocusable = false
            edit.isFocusableInTouchMode = false
            edit.clearFocus()
        }
    }

    /**
     * Returns [renderWidth, renderHeight, offsetX, offsetY] for the frame fitted (filled and
     * cropped in render mode 3) and centred inside the view, or null if any size is not positive. The decoded frame size is preferred,
     * falling back to the natural size. Width and height swap for 90/270. For a 1280x720 frame at
     * 270 in a 1080x1080 view, the media is 720x1280, the scale is min(1.5, 0.84375), the result
     * is 607.5x1080 and offsetX is 236.25.
     */
    private fun computeFrameRegion(viewWidth: Int, viewHeight: Int): DoubleArray? {
        val frameWidth = if (this.frameWidth > 0) this.frameWidth else this.videoRealWidth
        val frameHeight = if (this.frameHeight > 0) this.frameHeight else this.videoRealHeight
        if (frameWidth <= 0 || frameHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return null
        val rotate = videoRotation == 90 || videoRotation == 270
        val mediaWidth = (if (rotate) frameHeight else frameWidth).toDouble()
        val mediaHeight = (if (rotate) frameWidth else frameHeight).toDouble()
        val scaleX = viewWidth / mediaWidth
        val scaleY = viewHeight / mediaHeight
        // In fill mode the larger scale makes the result overflow the view, which gives negative
        // offsets. For a 720x1280 media size in a 1080x1080 view, the scale is 1.5, giving
        // 1080x1920 with offsetY -420.
        val scale = if (renderMode == 3) max(scaleX, scaleY) else min(scaleX, scaleY)
        val renderWidth = mediaWidth * scale
        val renderHeight = mediaHeight * scale
        val offsetX = (viewWidth - renderWidth) / 2.0
        val offsetY = (viewHeight - renderHeight) / 2.0
        return doubleArrayOf(renderWidth, renderHeight, offsetX, offsetY)
    }

    /**
     * Maps a view touch to pixel coordinates of the remote screen. The point is made relative to
     * the displayed frame region, clamped to 0..1, rotated back to the unrotated frame, then scaled
     * to videoRealWidth x videoRealHeight. If either size is unknown or no region can be found,
     * the raw view coordinates are returned.
     */
    private fun mapTouchPoint(
        touchX: Float,
        touchY: Float,
        viewWidth: Int,
        viewHeight: Int
    ): FloatArray {
        val resolutionWidth = videoRealWidth
        val resolutionHeight = videoRealHeight
        val region = computeFrameRegion(viewWidth, viewHeight)
        if (resolutionWidth > 0 && resolutionHeight > 0 && region != null) {
            val renderWidth = region[0]
            val renderHeight = region[1]
            val offsetX = region[2]
            val offsetY = region[3]
            // Touches in the letterbox bars fall outside 0..1 and are clamped to the nearest edge.
            // In the KDoc example, a touch at x 100 gives a negative normalizedX, which becomes 0.
            val normalizedY = if (renderHeight > 0) (touchY - offsetY) / renderHeight else 0.0
            val normalizedX = if (renderWidth > 0) (touchX - offsetX) / renderWidth else 0.0
            val clampedX = normalizedX.coerceIn(0.0, 1.0)
            val clampedY = normalizedY.coerceIn(0.0, 1.0)

            // With rotation 270, clampedX 0.25 and clampedY 0.5 become (0.5, 0.25). On a 1280x720
            // screen that maps to (640, 180).
            val (unrotatedX, unrotatedY) = when (videoRotation) {
                90 -> Pair(clampedY, 1.0 - clampedX)
                270 -> Pair(1.0 - clampedY, clampedX)
                180 -> Pair(1.0 - clampedX, 1.0 - clampedY)
                else -> Pair(clampedX, clampedY)
            }

            // Clamping to size minus one keeps an edge touch on the last pixel. For example, 1.0 x
            // 1280 = 1280 becomes 1279.
            val finalX = (unrotatedX * resolutionWidth).toFloat().coerceIn(0f, (resolutionWidth - 1).toFloat())
            val finalY = (unrotatedY * resolutionHeight).toFloat().coerceIn(0f, (resolutionHeight - 1).toFloat())
            return floatArrayOf(finalX, finalY)
        }
        // The unmapped view coordinates are used until both the screen size and a frame region are
        // known.
        return floatArrayOf(touchX, touchY)
    }

}
