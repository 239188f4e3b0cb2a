/*
 * Hosts the remote video render from an IVideo player and turns local input into JSON strings
 * passed to a single message callback: touches become "gesture" messages, typed text and key
 * events become "input" messages, and clipboard text becomes a "clipboard" message. Layout is
 * driven by refresh messages: handleRefreshMessage stores the latest one, and postRemoteView hops
 * to the main thread into setRemoteView. On the next layout pass, setRemoteView sizes and rotates
 * the video, then re-adds the touch listener, a hidden EditText and a clipboard sync. setActivity
 * must come before createEditView, attachKeyboardListener or any clipboard sync, because each of
 * them reads the activity reference.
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

@SuppressLint("ViewConstructor")
class ArmRtcControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * A hidden input field created once by createEditView; it collects local keyboard input so
     * that it can be forwarded.
     */
    private var editText: AppCompatEditText? = null

    /**
     * The single sink for every outgoing JSON message; while it is null, events are consumed but
     * nothing is sent.
     */
    private var messageCallback: ((String) -> Unit)? = null
    private var videoPlayer: IVideo? = null
    private var touchListener: View.OnTouchListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The default options used when the edit view is created; numerically it equals the 0x2000000
     * flag that updateInputFocus ORs in.
     */
    private var imeOptions: Int = 33554432
    private var imm: InputMethodManager? = null
    /**
     * A value of 1 sets the gesture mirror flag and, when the refresh message is vertical, selects
     * the 90-degree layout branches in setRemoteView.
     */
    private var videoRotationMode = 0
    /**
     * The last soft keyboard height reported to attachKeyboardListener; a value above zero means
     * the edit view should hold focus.
     */
    private var keyboardHeight = 0
    private var roomId: String = ""
    private var cloudUserId: String = ""
    /**
     * Selects the setRemoteView branch: 2 fits the video's aspect ratio, 3 fills the view, and any
     * other value also fills it without rotation.
     */
    private var videoRenderMode: Int = 2

    // Store the last video dimensions for re-layout
    private var lastRefreshMessage: RefreshUiMessageDto? = null


    init {
        this.gravity = Gravity.CENTER
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Replays the stored refresh message so that the video is re-laid out for the new orientation;
     * nothing happens until a refresh message has arrived.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        ArmLog.d(
            TAG, "onConfigurationChanged : ${newConfig?.orientation}"
        )
        lastRefreshMessage?.let {
            postRemoteView(it.width, it.height, !it.isVertical)
        }
    }

    fun getEt(): AppCompatEditText? = editText

    fun setImeOptions(imeOptions: Int) {
        this.imeOptions = imeOptions
    }

    fun setVideoPlayer(videoPlayer: IVideo?) {
        this.videoPlayer = videoPlayer
    }

    /**
     * Unchanged values return early; a changed value re-runs the layout from the last refresh
     * message, if there is one.
     */
    fun setVideoRenderMode(videoRenderMode: Int) {
        if (this.videoRenderMode == videoRenderMode) return
        this.videoRenderMode = videoRenderMode
        lastRefreshMessage?.let {
            postRemoteView(it.width, it.height, !it.isVertical)
        }
    }

    /**
     * Works like setVideoRenderMode: a changed mode triggers a relayout from the stored refresh
     * message.
     */
    fun setVideoRotationMode(videoRotationMode: Int) {
        if (this.videoRotationMode == videoRotationMode) return
        this.videoRotationMode = videoRotationMode
        lastRefreshMessage?.let {
            postRemoteView(it.width, it.height, !it.isVertical)
        }
    }

    /**
     * Sends only the first clip item's text, and only when clipboard sync is enabled, an activity
     * is set and the text is not blank.
     */
    private fun getClipBoard() {
        if (!SdkConfig.Options.syncClipboard) {
            return
        }

        val armActivity = activityRef?.get()
        val clipboard = armActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        ArmLog.d(clipboard.hasPrimaryClip())
        if (!clipboard.hasPrimaryClip()) {
            return
        }

        val primaryClip = clipboard.primaryClip
        val clipItem = primaryClip?.getItemAt(0)
        if (clipItem?.text.isNullOrBlank()) {
            return
        }

        val content = clipItem?.text.toString()
        ArmLog.d("发送剪贴板")
        val simulationDto = SimulationDto(
            type = "clipboard", text = content
        )

        this.messageCallback?.invoke(GsonUtils.toJson(simulationDto))
    }

    // 添加触摸监听器到 canvasView
    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchListener() {
        // Does nothing unless both a player and its canvas view exist; each call replaces the
        // canvas's touch listener.
        videoPlayer?.let {
            it.getCanvasView()?.let { canvasView ->
                var pressure = 0.0f
                var size = 0.0f
                var touchMajor = 0.0f
                var touchMinor = 0.0f
                var toolMajor = 0.0f
                var toolMinor = 0.0f
                var orientation = 0.0f
                // The listener holds this view only weakly; once the view is collected, events are
                // consumed and nothing is sent.
                val weakRef = WeakReference<View>(this)
                touchListener = View.OnTouchListener { v, event ->
                    if (v == null || event == null) return@OnTouchListener true

                    // For a two-finger event, pointerCount is 2, so two property and coord entries
                    // are built, indexed like the event's pointers.
                    val pointerCount = event.pointerCount
                    val pointerProperties =
                        Array(pointerCount) { MotionEvent.PointerProperties() }
                    val pointerCoords = Array(pointerCount) { MotionEvent.PointerCoords() }

                    for (i in 0 until pointerCount) {
                        val x = event.getX(i)
                        val y = event.getY(i)

                        pointerProperties[i] =
                            MotionEvent.PointerProperties().apply {
                                // Ids follow the event's pointer ids and the tool is always
                                // reported as a finger, whatever the real source.
                                id = event.getPointerId(i)
                                toolType = MotionEvent.TOOL_TYPE_FINGER
                            }

                        pointerCoords[i] =
                            MotionEvent.PointerCoords().apply {
                                // Inside this apply block the captured locals take precedence over
                                // PointerCoords members, so bare names write the locals and
                                // "this." writes the coords.
                                pressure = event.getPressure(i)
                                // A temporary that shadows the outer array and is filled from the
                                // event; it supplies the size and axis values for pointer i.
                                val pointerCoords = MotionEvent.PointerCoords()
                                event.getPointerCoords(i, pointerCoords)
                                size = pointerCoords.size
                                touchMajor = pointerCoords.touchMajor
                                touchMinor = pointerCoords.touchMinor
                                toolMajor = pointerCoords.toolMajor
                                toolMinor = pointerCoords.toolMinor
                                orientation = pointerCoords.orientation
                                this.pressure = pressure
                                this.size = size
                                this.touchMajor = touchMajor
                                this.touchMinor = touchMinor
                                this.toolMajor = toolMajor
                                this.toolMinor = toolMinor
                                this.orientation = orientation
                                this.x = x
                                this.y = y
                            }
                    }

                    val currentView = weakRef.get() as? ArmRtcControlView ?: return@OnTouchListener true

                    // The rotate field carries the MotionEvent action, and width and height are
                    // the canvas's measured size, not the video's.
                    val simulationDto =
                        SimulationDto(
                            pointCount = pointerCount,
                            properties = pointerProperties,
                            coords = pointerCoords,
                            width = canvasView.measuredWidth,
                            height = canvasView.measuredHeight,
                            rotate = event.action,
                            type = "gesture",
                            mirror = currentView.videoRotationMode == 1
                        )

                    // Serialization or callback failures are logged and swallowed, so a bad event
                    // never escapes the touch dispatch.
                    currentView.messageCallback?.let { callback ->
                        runCatching {
                            val json = GsonUtils.toJson(simulationDto)
                            callback.invoke(json)
                        }.onFailure { error ->
                            ArmLog.e(TAG, "error: ${error.message}")
                        }
                    }

                    // Returning true consumes every event, so the canvas does no touch handling of
                    // its own.
                    true
                }

                canvasView.setOnTouchListener(touchListener)
            }
        }
    }

    fun setActivity(mActivity: Activity) {
        this.activityRef = WeakReference(mActivity)
    }

    /**
     * Every message is stored, whatever its type, and is replayed later by configuration or mode
     * changes; only "rotate" triggers an immediate relayout.
     */
    fun handleRefreshMessage(refreshUiMessageDto: RefreshUiMessageDto) {
        this.lastRefreshMessage = refreshUiMessageDto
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
     * Does nothing until createEditView has made the field; the imeOptions argument, not the
     * field, decides the single-line setting and the IME options.
     */
    fun updateInputFocus(isFocus: Boolean, imeOptions: Int) {
        ArmLog.d(TAG, "input isFocus ==> $isFocus  imeOptions ==> $imeOptions")
        if (null == editText) {
            return
        }

        ArmLog.d(TAG, "input  $isFocus")
        if (isFocus) {
            // 单行输入
            editText!!.isSingleLine = imeOptions == 33554435
            // The 0x2000000 bit is always added to the caller's options when focus is gained.
            editText!!.imeOptions = imeOptions or 0x2000000
            editText!!.isFocusable = true
            editText!!.isFocusableInTouchMode = true
            editText!!.requestFocus()
            // Restarting input makes the IME reread the options and the single-line setting that
            // were just changed.
            imm?.restartInput(editText)
        } else {
            // Losing focus updates the single-line setting but leaves the IME options as they
            // were.
            editText!!.isSingleLine = imeOptions == 33554435
            editText!!.isFocusable = false
            editText!!.isFocusableInTouchMode = false
            editText!!.clearFocus()
        }
    }

    /**
     * Orientation 0 requests landscape and 1 requests portrait; if the screen is already in that
     * orientation the method returns early and videoRotationMode keeps its value.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setScreenOrientation(orientation: Int) {
        when (orientation) {
            0 -> {
                if (ScreenUtils.isLandscape()) {
                    return
                }
                activityRef?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            1 -> {
                if (ScreenUtils.isPortrait()) {
                    return
                }
                activityRef?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // Reset directly, not through the setter, so no relayout is triggered here.
        videoRotationMode = 0
    }

    /**
     * Runs at most once per view, and only when an activity is set; later calls keep the same
     * field, which setRemoteView re-adds after clearing children.
     */
    fun createEditView() {
        ArmLog.d("createEditView $editText")
        if (editText != null) {
            return
        }

        activityRef?.get()?.let { activity ->
            editText = AppCompatEditText(activity)
            // A 1x1 size keeps the field practically invisible while it can still take focus and
            // receive IME input.
            val layoutParams = LayoutParams(1, 1)
            editText!!.imeOptions = imeOptions
            editText!!.layoutParams = layoutParams
            addTextChangeListener()
            updateInputFocus(keyboardHeight > 0, imeOptions)
        }
    }

    /**
     * The canvas keeps its listener, but that listener reads messageCallback at each event, so it
     * sends nothing after this call.
     */
    fun clearListeners() {
        messageCallback = null
        touchListener = null
    }

    /**
     * Held weakly, so this view does not keep the activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Each call adds another watcher and replaces the key listener; createEditView calls it once
     * per field.
     */
    fun addTextChangeListener() {
        if (editText == null) {
            return
        }

        ArmLog.d("addTextChangeListener $editText")
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                ArmLog.d(TAG, "onTextChanged $charSequence")
                if (editText == null) {
                    return
                }

                // Clearing the text below fires onTextChanged again with empty text, and this
                // check makes that second call send nothing.
                if (!TextUtils.isEmpty(editText!!.text.toString())) {
                    val text = editText!!.text.toString()
                    val simulationDto = SimulationDto(
                        rotate = 1,
                        keyCode = 1,
                        type = "input",
                        text = text
                    )

                    messageCallback?.invoke(GsonUtils.toJson(simulationDto))
                    // Emptying the field after each send makes every message carry only the newly
                    // typed text; typing "a" then "b" sends "a" and then "b".
                    editText!!.setText("")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // 添加按键监听
        editText!!.setOnKeyListener { _, _, keyEvent ->
            val keyCode = keyEvent.keyCode
            val action = keyEvent.action

            // Both down and up events are forwarded, with the action in the rotate field;
            // returning true stops the EditText from handling keys locally.
            val simulationDto = SimulationDto(
                rotate = action,
                keyCode = keyCode,
                type = "input"
            )

            messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            true
        }
    }

    fun postRemoteView(videoWidth: Int, videoHeight: Int, mirror: Boolean) {
        // Posted to the main looper so callers on any thread can trigger a relayout; the sizes are
        // passed on as given.
        mainHandler.post {
            setRemoteView(videoWidth, videoHeight, mirror)
        }
    }

    /**
     * Works in two steps: the children are removed now, and the sizing runs inside a one-shot
     * global layout listener, when this view's measured size is known.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setRemoteView(videoWidth: Int, videoHeight: Int, mirror: Boolean) {
        ArmLog.d(TAG, "setRemoteView")
        this@ArmRtcControlView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewWidth = this@ArmRtcControlView.measuredWidth
                val viewHeight = this@ArmRtcControlView.measuredHeight
                val videoRotation: Int
                val layoutParams: LayoutParams
                when (videoRenderMode) {
                    // The fill mode rotates the video by 90 only in portrait, with
                    // videoRotationMode 1 and mirror false.
                    3 -> {
                        videoRotation =
                            if (ScreenUtils.isPortrait() && !mirror && videoRotationMode == 1) 90 else 0
                        layoutParams = LayoutParams(viewWidth, viewHeight)
                    }

                    // Aspect-fit mode keeps the view's height in landscape or its width in
                    // portrait and scales the other side from the video's aspect ratio.
                    2 -> {
                        if (ScreenUtils.isLandscape()) {
                            if (!mirror && videoRotationMode == 1) {
                                // Here the video's sides are swapped: a 1280x720 video in a view
                                // 1080 tall gives a width of 720*1080/1280 = 607.
                                layoutParams = LayoutParams((videoHeight.toDouble() * viewHeight / videoWidth).toInt(), viewHeight)
                            } else {
                                // For example, a 1280x720 video in a view 1080 tall gives a width
                                // of 1280*1080/720 = 1920.
                                layoutParams = LayoutParams((videoWidth.toDouble() * viewHeight / videoHeight).toInt(), viewHeight)
                            }
                            videoRotation = 0
                        } else {
                            if (!mirror && videoRotationMode == 1) {
                                // Sides swapped with a 90-degree rotation: a view 1080 wide and a
                                // 720x1280 video give a height of 1080/1280*720 = 607.
                                layoutParams =
                                    LayoutParams(viewWidth, (viewWidth.toDouble() / videoHeight * videoWidth).toInt())
                                videoRotation = 90
                            } else {
                                // For example, a view 1080 wide and a 720x1280 video give a height
                                // of 1080/720*1280 = 1920.
                                layoutParams =
                                    LayoutParams(viewWidth, (viewWidth.toDouble() / videoWidth * videoHeight).toInt())
                                videoRotation = 0
                            }
                        }
                    }
                    else -> {
                        videoRotation = 0
                        layoutParams = LayoutParams(viewWidth, viewHeight)
                    }
                }

                // The player attaches its render into this now-empty view, so every relayout
                // rebuilds the children from scratch.
                removeAllViews()
                videoPlayer?.attachRemoteVideo(this@ArmRtcControlView, layoutParams.width, layoutParams.height, videoRotation)
                attachTouchListener()
                createEditView()
                ArmLog.i(TAG, "addView ===> $editText")
                // The also block runs even when editText is null, so the clipboard is synced after
                // each relayout.
                editText?.let { addView(it) }.also { getClipBoard() }
                // The listener removes itself after one run; each setRemoteView call registers a
                // fresh one.
                this@ArmRtcControlView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Removing the children requests a layout, and that layout pass is what fires the listener
        // above.
        this@ArmRtcControlView.removeAllViews()
    }

    // 注册软键盘监听
    fun attachKeyboardListener() {
        // Needs setActivity first; without an activity no listener is registered.
        activityRef?.get()?.let { activityRef ->
            KeyboardUtils.registerSoftInputChangedListener(activityRef.window) { height ->
                ArmLog.d(TAG, "KeyboardUtils  $height ")
                this.keyboardHeight = height
                updateInputFocus(keyboardHeight > 0, imeOptions)
                ArmLog.d(TAG, "height   $height ")
                // When the keyboard hides, an input message with keyCode 9999 and rotate 0 is
                // sent, after focus has already been cleared.
                if (height == 0) {
                    val simulationDto = SimulationDto(
                        rotate = 0,
                        keyCode = 9999,
                        type = "input"
                    )
                    ArmLog.d(TAG, "KeyboardUtils   ${GsonUtils.toJson(simulationDto)} ")
                    messageCallback?.invoke(GsonUtils.toJson(simulationDto))
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; the touch, text, key, keyboard and clipboard paths all read
     * this one field.
     */
    fun setMessageListener(callBack: ((String) -> Unit)) {
        this.messageCallback = callBack
    }

    companion object {
        const val TAG = "GalnoLixArmRtcControlView"
    }


}
