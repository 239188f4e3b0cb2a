/*
 * Shows the remote RTC video inside this layout and turns local input into JSON SimulationDto
 * strings for the message callback: touches, typed text, key events, clipboard text and keyboard
 * closing. A "rotate" refresh message, a configuration change or a render or rotation mode change
 * posts setRemoteView to the main thread. setRemoteView waits for the next global layout, then
 * computes the video size and rotation and attaches the video. It then installs the touch listener
 * on the video canvas, adds a hidden edit text and sends the clipboard. The activity, IVideo and
 * callback must be set first, because each step quietly does nothing when its reference is
 * missing.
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
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.belbelio.armcloudsdk.config.SdkConfig
import com.galnolix.sdk.utils.ArmLog
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.galnolix.lib_rtc.external.IVideo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import java.lang.ref.WeakReference

/**
 * Every outgoing message goes through messageCallback, and each send path skips sending while the
 * callback is null.
 */
class GalnoLixArmRtcControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Held weakly so the view does not keep the activity alive; the edit text, clipboard,
     * orientation and keyboard code all stop early once it is cleared.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var rtcVideo: IVideo? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The last refresh message of any type, replayed to lay the video out again after a
     * configuration change or a render or rotation mode change.
     */
    private var lastMessage: RefreshUiMessageDto? = null
    /**
     * Created once per view; each setRemoteView pass removes it and adds it back.
     */
    private var editText: AppCompatEditText? = null
    private var roomId: String = ""
    private var cloudUserId: String = ""
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Default options used when the edit text is created and when the keyboard listener changes
     * focus; setImeOptions replaces them.
     */
    private var imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
    private var touchListener: View.OnTouchListener? = null
    /**
     * Last soft keyboard height; a value above zero means the edit text should hold focus.
     */
    private var keyboardHeight = 0
    /**
     * Picks the sizing branch in setRemoteView, where 2 and 3 have their own branches and any
     * other value fills the view without rotation.
     */
    private var videoRenderMode = 2
    /**
     * Value 1 marks touches as flipped and changes the layout in setRemoteView;
     * setScreenOrientation resets it to 0.
     */
    private var videoRotationMode = 0

    private var messageCallback: ((String) -> Unit)? = null

    init {
        // Initialize view - center content
        gravity = Gravity.CENTER
        val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        inputMethodManager = systemService as InputMethodManager
    }


    /**
     * Sends only the first clip item, only when clipboard sync is on and the activity is still
     * alive, and skips blank text; it runs once per setRemoteView layout pass.
     */
    private fun getClipBoard() {
        if (!SdkConfig.Options.syncClipboard) return
        val systemService = activityRef?.get()?.getSystemService(Context.CLIPBOARD_SERVICE)
        val clipboardManager = systemService as? ClipboardManager ?: return
        ArmLog.d(clipboardManager.hasPrimaryClip())
        if (clipboardManager.hasPrimaryClip()) {
            val primaryClip = clipboardManager.primaryClip?.getItemAt(0)
            if (primaryClip?.text != null && !primaryClip.text.isBlank()) {
                val text = primaryClip.text.toString()
                ArmLog.d("发送剪贴板")
                val simulationDto = SimulationDto(
                    type = "clipboard",
                    inputText = text
                )
                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        // Without a video or canvas nothing is installed; the listener goes on the canvas, not on
        // this layout, so touches are measured in canvas space.
        val canvasView = rtcVideo?.getCanvasView() ?: return
        var pressure = 0f
        var size = 0f
        var touchMajor = 0f
        var touchMinor = 0f
        var toolMajor = 0f
        var toolMinor = 0f
        var orientation = 0f
        // The listener reads this view through a weak reference and does not hold it.
        val reference = WeakReference<View>(this)
        touchListener = object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v != null && event != null) {
                    val pointerCount = event.pointerCount
                    // One slot per pointer; the loop fills every index, so requireNoNulls below
                    // cannot fail.
                    val pointerProperties = arrayOfNulls<MotionEvent.PointerProperties>(pointerCount)
                    val pointerCoords = arrayOfNulls<MotionEvent.PointerCoords>(pointerCount)

                    for (i in 0 until pointerCount) {
                        // Coordinates are relative to the canvas, and the canvas size goes with
                        // them so the receiver can scale, e.g. x=540 on a 1080-wide canvas is the
                        // horizontal middle.
                        val x = event.getX(i)
                        val y = event.getY(i)
                        val properties = MotionEvent.PointerProperties()
                        // Pointer ids follow the event's pointer ids and every pointer is reported
                        // as a finger, whatever the original event carried.
                        properties.id = event.getPointerId(i)
                        properties.toolType = MotionEvent.TOOL_TYPE_FINGER
                        pointerProperties[i] = properties
                        val coords = MotionEvent.PointerCoords()
                        pressure = event.getPressure(i)
                        // Copy the pointer's touch geometry from the original event
                        val rawCoords = MotionEvent.PointerCoords()
                        event.getPointerCoords(i, rawCoords)
                        size = rawCoords.size
                        touchMajor = rawCoords.touchMajor
                        touchMinor = rawCoords.touchMinor
                        toolMajor = rawCoords.toolMajor
                        toolMinor = rawCoords.toolMinor
                        orientation = rawCoords.orientation
                        coords.pressure = pressure
                        coords.size = size
                        coords.touchMajor = touchMajor
                        coords.touchMinor = touchMinor
                        coords.toolMajor = toolMajor
                        coords.toolMinor = toolMinor
                        coords.orientation = orientation
                        coords.x = x
                        coords.y = y
                        pointerCoords[i] = coords
                    }

                    // If the view is gone, the touch is still consumed but nothing is sent.
                    val currentView = reference.get() as? GalnoLixArmRtcControlView ?: return true

                    val simulationDto = SimulationDto(
                        pointCount = pointerCount,
                        properties = pointerProperties.requireNoNulls(),
                        coords = pointerCoords.requireNoNulls(),
                        width = canvasView.measuredWidth,
                        height = canvasView.measuredHeight,
                        action = event.action,
                        type = "gesture",
                        isFlipped = currentView.videoRotationMode == 1
                    )

                    val callback = currentView.messageCallback
                    if (callback != null) {
                        // A failure in serialization or in the callback is logged, so a failing
                        // callback cannot break touch handling.
                        runCatching {
                            callback.invoke(GsonUtils.toJson(simulationDto))
                        }.onFailure {
                            ArmLog.e(TAG, "error: ${it.message}")
                        }
                    }
                }
                // Always consumes the event, so the canvas keeps receiving the rest of each
                // gesture.
                return true
            }
        }

        canvasView.setOnTouchListener(touchListener)
    }

    /**
     * Safe to call repeatedly: only the first call with a live activity creates the view and
     * attaches the text listener. The 1x1 size keeps the view almost invisible while it can still
     * take IME focus.
     */
    fun createEditView() {
        ArmLog.d("createEditView $editText")
        if (editText != null) return
        val activity = activityRef?.get() ?: return
        editText = AppCompatEditText(activity)
        editText?.let {
            it.imeOptions = imeOptions
            it.layoutParams = LayoutParams(1, 1)
            addTextChangeListener()
            // Applies the focus state that matches the keyboard height already seen.
            updateInputFocus(keyboardHeight > 0, imeOptions)
        }
    }

    /**
     * With the callback cleared, every send path, touch included, sends nothing.
     */
    fun clearListeners() {
        messageCallback = null
        touchListener = null
    }

    /**
     * Called once, from createEditView, so the watcher and key listener are never stacked.
     */
    fun addTextChangeListener() {
        if (editText == null) return
        ArmLog.d("addTextChangeListener $editText")

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ArmLog.d(TAG, "onTextChanged $s")
                if (editText == null) return
                // Each non-empty change sends the whole field and then empties it; the setText("")
                // below calls back with empty text, which this check skips. Example: a commit of
                // "ab" sends one input message with "ab".
                if (!TextUtils.isEmpty(editText?.text.toString())) {
                    val simulationDto = SimulationDto(
                        action = 1,
                        inputKeyCode = 1,
                        type = "input",
                        inputText = editText?.text.toString()
                    )

                    messageCallback?.invoke(GsonUtils.toJson(simulationDto))

                    editText?.setText("")
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Forwards every key event, both down and up, and consumes it, so keys such as delete
        // never edit the local field.
        editText?.setOnKeyListener { v, keyCode, event ->
            val simulationDto = SimulationDto(
                action = event.action,
                inputKeyCode = event.keyCode,
                type = "input"
            )
            messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            true
        }
    }

    /**
     * Callers may be off the main thread; the layout work is queued there.
     */
    fun postRemoteView(videoWidth: Int, videoHeight: Int, isFlipped: Boolean) {
        // Layout changes must run on the main thread.
        mainHandler.post {
            setRemoteView(videoWidth.toInt(), videoHeight.toInt(), isFlipped)
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    fun setScreenOrientation(orientation: Int) {
        // Value 0 requests landscape and 1 requests portrait. If the screen is already in that
        // orientation it returns before resetting the rotation mode; any other value changes
        // nothing but still resets it.
        when (orientation) {
            0 -> {
                if (ScreenUtils.isLandscape()) return
                activityRef?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            1 -> {
                if (ScreenUtils.isPortrait()) return
                activityRef?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        videoRotationMode = 0
    }


    @SuppressLint("ClickableViewAccessibility")
    fun setRemoteView(videoWidth: Int, videoHeight: Int, isFlipped: Boolean) {
        ArmLog.d(TAG, "setRemoteView")
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = this@GalnoLixArmRtcControlView.measuredWidth
                val height = this@GalnoLixArmRtcControlView.measuredHeight
                // Starts at 90; only the branches that leave it unchanged attach the video
                // rotated.
                var rotation = 90
                // The dimensions of the layout parameters
                val layoutParams = when (videoRenderMode) {
                    // 自适应屏幕
                    2 -> {
                        // Landscape fills the height and scales the width by aspect, e.g. a
                        // 720x1280 video in a 1080-high view gives 720*1080/1280 = 607 wide. With
                        // rotation mode 1 and no flip the ratio is inverted. A zero video
                        // dimension makes the double division produce Infinity or NaN, which toInt
                        // turns into Int.MAX_VALUE or 0.
                        if (ScreenUtils.isLandscape()) {
                            rotation = 0
                            RelativeLayout.LayoutParams(
                                if (!isFlipped && videoRotationMode == 1) {
                                    (videoHeight.toDouble() * height / videoWidth).toInt()
                                } else {
                                    (videoWidth.toDouble() * height / videoHeight).toInt()
                                }, height
                            )
                        } else {
                            // Portrait with rotation mode 1 and no flip keeps rotation 90 and
                            // swaps the aspect, e.g. width 1080 for a 1280x720 video gives
                            // 1080/720*1280 = 1920 high.
                            if (!isFlipped && videoRotationMode == 1) {
                                RelativeLayout.LayoutParams(
                                    width, (width.toDouble() / videoHeight * videoWidth).toInt()
                                )
                            } else {
                                rotation = 0
                                RelativeLayout.LayoutParams(
                                    width, (width.toDouble() / videoWidth * videoHeight).toInt()
                                )
                            }
                        }
                    }

                    // Rotated by 90 degrees only in portrait with rotation mode 1 and no flip
                    3 -> {
                        // Fills the view, and rotates only in portrait with rotation mode 1 and no
                        // flip.
                        if (!ScreenUtils.isPortrait() || isFlipped || videoRotationMode != 1) {
                            rotation = 0
                        }
                        RelativeLayout.LayoutParams(width, height)
                    }

                    else -> {
                        rotation = 0
                        RelativeLayout.LayoutParams(width, height)
                    }
                }

                // Drops the old video surface and the edit text before attaching, so repeated
                // passes do not stack views.
                this@GalnoLixArmRtcControlView.removeAllViews()
                rtcVideo?.attachRemoteVideo(
                    this@GalnoLixArmRtcControlView,
                    layoutParams.width,
                    layoutParams.height,
                    rotation
                )


                // Must follow attachRemoteVideo, because the touch listener needs the newly
                // attached canvas.
                setupTouchListener()
                createEditView()
                ArmLog.i(TAG, "addView ===> $editText")
                // Added back because removeAllViews above detached it.
                editText?.let { this@GalnoLixArmRtcControlView.addView(it) }
                getClipBoard()
                // Unregisters itself so each setRemoteView call lays the video out once.
                this@GalnoLixArmRtcControlView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Clears the layout now, which also makes the pending layout pass happen.
        this@GalnoLixArmRtcControlView.removeAllViews()
    }

    // 设置Activity
    fun setActivity(mActivity: Activity) {
        activityRef = WeakReference(mActivity)
    }


    /**
     * The message is stored whatever its type; only "rotate" triggers a layout, with isFlipped set
     * to the inverse of isVertical.
     */
    fun handleRefreshUiMessage(refreshUiMessageDto: RefreshUiMessageDto) {
        lastMessage = refreshUiMessageDto
        when (refreshUiMessageDto.refreshUiType) {
            "rotate" -> {
                postRemoteView(
                    refreshUiMessageDto.width,
                    refreshUiMessageDto.height,
                    !refreshUiMessageDto.isVertical
                )
            }

            "definition" -> {
            }
        }
    }

    fun setRoomInfo(cloudUserId: String, roomId: String) {
        this.cloudUserId = cloudUserId
        this.roomId = roomId
    }

    /**
     * Single-line mode is chosen only when the options equal exactly NO_FULLSCREEN|ACTION_GO, so
     * the default options give a multi-line field.
     */
    fun updateInputFocus(isFocus: Boolean, imeOptions: Int) {
        ArmLog.d(TAG, "input isFocus ==> $isFocus  imeOptions ==> $imeOptions")
        val editText = editText ?: return
        ArmLog.d(TAG, "input  $isFocus")
        if (isFocus) {
            val isSingleLine =
                imeOptions == (EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_GO)
            editText.setSingleLine(isSingleLine)
            // The new options are applied only when gaining focus; restartInput makes the IME
            // reload them.
            editText.imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            inputMethodManager?.restartInput(editText)
        } else {
            val isSingleLine = imeOptions == (EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_GO)
            editText.setSingleLine(isSingleLine)
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.clearFocus()
        }
    }

    /**
     * Needs a live activity. Each keyboard height change refocuses or unfocuses the edit text, and
     * a height of 0 also sends the input message below.
     */
    fun listenKeyboard() {
        val activity = activityRef?.get() ?: return
        KeyboardUtils.registerSoftInputChangedListener(activity.window) { height ->
            ArmLog.d(TAG, "KeyboardUtils  $height ")
            // 保存键盘高度
            keyboardHeight = height
            updateInputFocus(height > 0, imeOptions)
            ArmLog.d(TAG, "height   $height ")
            if (height == 0) {
                val simulationDto = SimulationDto(
                    action = 0,
                    inputKeyCode = 9999,
                    type = "input"
                )
                ArmLog.d(
                    TAG,
                    "KeyboardUtils   ${GsonUtils.toJson(simulationDto)} "
                )
                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            }
        }
    }


    /**
     * Does nothing before the first refresh message arrives; after that it lays the video out
     * again for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        ArmLog.d(TAG, "onConfigurationChanged : ${newConfig?.orientation}")
        // 重新设置远程视频视图
        lastMessage?.let {
            postRemoteView(
                it.width,
                it.height,
                !it.isVertical
            )
        }
    }

    /**
     * Takes effect on the next focus change or edit text creation, not on the current field at
     * once.
     */
    fun setImeOptions(imeOptions: Int) {
        this.imeOptions = imeOptions
    }

    // 设置消息回调
    fun setMessageListener(callBack: (String) -> Unit) {
        this.messageCallback = callBack
    }

    /**
     * Unchanged values are ignored; a new mode lays the video out again only once a refresh
     * message has been seen.
     */
    fun setVideoRenderMode(videoRenderMode: Int) {
        if (this.videoRenderMode == videoRenderMode) return
        this.videoRenderMode = videoRenderMode
        lastMessage?.let { postRemoteView(it.width, it.height, !it.isVertical) }
    }

    /**
     * Same rule as the render mode: nothing happens for the same value or before the first
     * message.
     */
    fun setVideoRotationMode(videoRotationMode: Int) {
        if (this.videoRotationMode == videoRotationMode) return
        this.videoRotationMode = videoRotationMode
        lastMessage?.let { postRemoteView(it.width, it.height, !it.isVertical) }
    }

    fun setRtcVideo(iVideo: IVideo?) {
        rtcVideo = iVideo
    }

    /**
     * Null until createEditView has run with a live activity.
     */
    fun getEt(): AppCompatEditText? {
        return editText
    }

    companion object {
        const val TAG = "GalnoLixArmRtcControlView"
    }
}
