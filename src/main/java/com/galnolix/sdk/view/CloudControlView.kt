/*
 * Shows a remote RTC video stream inside a RelativeLayout and turns local touches, typing, key
 * presses, keyboard hiding and clipboard text into SimulationDto messages. Each message is
 * serialized with Gson and passed to the callback set by setMessageListener. Screen refresh
 * messages lead to reDrawView, which posts to the main thread; setRemoteView then waits for the
 * next layout pass to size a TextureView canvas against the measured view and bind it through
 * rtcVideo. Gestures go through the companion's shared queue and single-thread executor, while
 * text, key and clipboard messages go straight to the callback. setActivity and setMessageListener
 * must come first, since most paths stop or send nothing without the activity or the callback.
 */
package com.galnolix.sdk.view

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
import android.view.TextureView
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.blankj.utilcode.util.GsonUtils
import com.galnolix.sdk.utils.ArmLog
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

class CloudControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    /**
     * Held weakly so the view does not keep a finished activity alive; createEditView,
     * registerKeyboardListener, getClipBoard and the layout listener all return early when it is
     * unset or cleared.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var messageCallback: ((String) -> Unit)? = null

    /**
     * Read-only access to the hidden input field, which stays null until createEditView runs with
     * an activity.
     */
    val et: AppCompatEditText? get() = editText  // 提供getter方法来访问editText，
    var rtcVideo: RTCVideo? = null
    /**
     * Last soft keyboard height reported to registerKeyboardListener; createEditView reads it so a
     * field created while the keyboard is up gets focus at once.
     */
    var keyboardHeight: Int = 0
    private var editText: AppCompatEditText? = null
    /**
     * Latest screen refresh message, kept so that configuration, render mode and rotation mode
     * changes can redraw with its width, height and orientation.
     */
    private var lastRefreshMessage: RefreshUiMessageDto? = null
    /**
     * Only compared with 1. When it is 1 and the stream is not vertical, portrait drawing adds a
     * 90 degree rotation, landscape sizing swaps the stream sides, and gestures carry isLandscape
     * true.
     */
    private var videoRotationMode = 0

    //    内容模式
    private var videoRenderMode = 2

    companion object {
        /**
         * Shared by every instance: touch listeners offer gesture messages here and the executor
         * loop takes them. The queue is unbounded, so offer never blocks or fails.
         */
        val messageQueue: BlockingQueue<SimulationDto> = LinkedBlockingQueue()
        /**
         * Static like the queue, so when release or a new view's init shuts it down, the loop
         * started by any other instance stops too.
         */
        var executor: ExecutorService? = Executors.newSingleThreadScheduledExecutor()
        const val TAG = "VMosCloudControlView"
    }

    private var roomId = ""
    private var cloudUserId = ""
    /**
     * setInputFocus ORs the no-fullscreen flag into whatever value is stored here.
     */
    private var imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
    /**
     * Assigned in init, since it has no initializer.
     */
    private var inputMethodManager: InputMethodManager
    /**
     * Sends only the first clip item's text, and only when that text is non-blank and
     * GalnoLixConfig.clipboardEnabled is set.
     */
    private fun getClipBoard() {
        if (!GalnoLixConfig.clipboardEnabled) return
        val clipboard = activityRef?.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        ArmLog.d(clipboard.hasPrimaryClip())
        if (clipboard.hasPrimaryClip()) {
            val item = clipboard.primaryClip?.getItemAt(0)
            if (item != null && item.text?.isNotBlank() == true) {
                val text = item.text.toString()
                ArmLog.d("发送剪贴板")
                val simulationDto = SimulationDto(tType = "clipboard", text = text)
                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            }
        }

    }


    /**
     * Creates the field at most once; later calls return at once. That lets setRemoteView call it
     * on every rebuild and re-add the same field after removeAllViews.
     */
    fun createEditView() {
        ArmLog.d("createEditView $editText")
        if (editText != null) {
            return
        }

        val mActivity = activityRef?.get() ?: return

        editText = AppCompatEditText(
            mActivity
        )
        // A one pixel square, so the field can hold focus and receive IME text while staying
        // practically invisible.
        val optionsEditViews = RelativeLayout.LayoutParams(
            1, 1
        )

        editText?.setImeOptions(imeOptions)
        editText?.layoutParams = optionsEditViews

        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Each change sends the whole current text as one input message and then clears
                // the field. Clearing fires this callback again with empty text, which this check
                // skips, so each typed chunk is sent once.
                if (!TextUtils.isEmpty(editText?.text.toString())) {
                    val text = editText?.text.toString()
                    val simulationDto =
                        SimulationDto(tType = "input", text = text, code = 1, action = 1)
                    messageCallback?.invoke(GsonUtils.toJson(simulationDto))
                    editText?.setText("")
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        })

        // Every key event is forwarded with its key code and action, and returning true consumes
        // it, so the field itself never handles the key.
        editText?.setOnKeyListener { _, _, event ->
            val action = event.action
            val simulationDto = SimulationDto(tType = "input", code = event.keyCode, action = action)

            messageCallback?.invoke(GsonUtils.toJson(simulationDto))

            true
        }


        // Matches focus to the keyboard state known when the field is created.
        setInputFocus(keyboardHeight > 0, imeOptions)
    }


    fun registerKeyboardListener() {
        val mActivity = activityRef?.get() ?: return

        // Stores the reported height and lets focus follow it: above zero focuses the field and
        // restarts input, zero clears focus.
        KeyboardUtils.registerSoftInputChangedListener(mActivity.window) { height: Int ->
            ArmLog.d(TAG, "KeyboardUtils  $height ")
            keyboardHeight = height
            setInputFocus(height > 0, imeOptions)
            ArmLog.d(TAG, "height   $height ")
            // When the keyboard hides, an input message with code 9999 and action 0 is sent.
            if (height == 0) {
                val simulationDto = SimulationDto(tType = "input", code = 9999, action = 0)

                ArmLog.d(TAG, "KeyboardUtils   ${GsonUtils.toJson(simulationDto)} ")

                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            }


        }
    }

    fun startMessageProcessingThread() {
        ArmLog.d(TAG, "startMessageProcessingThread")
        //        处理消息的线程池
        try {

            // release leaves this null, so a later call builds a fresh single-thread executor.
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor()
            }
            // The surrounding try covers only handing the task over. shutdownNow interrupts the
            // blocking take below, which ends this loop by an exception rather than by the loop
            // condition.
            executor?.execute(Runnable {
                while (executor?.isTerminated != true && executor?.isShutdown != true) {
                    // Blocks until a gesture is queued. Messages leave in queue order, and the
                    // sleep keeps consecutive sends at least 8 ms apart.
                    val consume: SimulationDto = messageQueue.take()
                    Thread.sleep(8)
                    ArmLog.d(TAG, "take simulationDto :$consume")
                    messageCallback?.invoke(GsonUtils.toJson(consume))
                }
            })
        } catch (e: java.lang.Exception) {
            ArmLog.e(TAG, "Error processing queued message: ${e.message}")
        }

    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posting to the main thread lets callers on any thread trigger a redraw. The room and user
     * from setCloudUserAndRoom select the main stream.
     */
    fun reDrawView(width: Int, height: Int, isVertical: Boolean) {
        ArmLog.i(TAG, "reDrawView width: $width height:$height vertical:$isVertical")
        mainHandler.post {
            setRemoteView(
                RemoteStreamKey(roomId, cloudUserId, StreamIndex.STREAM_INDEX_MAIN),
                width,
                height,
                isVertical
            )
        }
    }

    /**
     * 0 asks for landscape and 1 for portrait. When the screen already has that orientation it
     * returns before resetting videoRotationMode; any other value only resets it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setScreenOrientation(i: Int) {
        when (i) {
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
        videoRotationMode = 0
    }

    fun setActivity(mActivity: Activity) {
        activityRef = WeakReference(mActivity)
    }

    /**
     * The message is stored whatever its type. Only updateH5 and rotate redraw now; firstJoinUi,
     * definition and unknown types wait for a later trigger that reads the stored message.
     */
    fun disposeScreenRefresh(it: RefreshUiMessageDto) {
        lastRefreshMessage = it
        ArmLog.i(TAG, "disposeScreenRefresh: $it")
        when (it.refreshUiType) {
            "firstJoinUi", "definition" -> {}
            "updateH5", "rotate" -> {
                reDrawView(it.width, it.height, it.isVertical)
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    fun setRemoteView(remoteStreamKey: RemoteStreamKey, videoWidth: Int, videoHeight: Int, isVertical: Boolean) {
        ArmLog.d(TAG, "setRemoteView")
        //        监听重新定位
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Returning here skips the removal at the end, so the listener stays registered
                // for later layout passes.
                val mActivity = activityRef?.get() ?: return
                val width = measuredWidth
                val height = measuredHeight

                val videoCanvas = VideoCanvas()
                videoCanvas.renderView = TextureView(mActivity)
                // The canvas mode is fixed at 3; videoRenderMode only chooses the layout params
                // below.
                videoCanvas.renderMode = 3
                videoCanvas.renderRotation = VideoRotation.VIDEO_ROTATION_0
                // Mode 3 and any value other than 2 fill the parent; mode 2 keeps the stream's
                // aspect ratio along one side.
                val renderViewLayoutParams: RelativeLayout.LayoutParams = when (videoRenderMode) {
                    3 -> {
                        if (ScreenUtils.isPortrait()) {
                            if (!isVertical && videoRotationMode == 1) {
                                videoCanvas.renderRotation = VideoRotation.VIDEO_ROTATION_90
                            }

                        }
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT

                        )
                    }

                    // Example: a landscape view 1080 high with a 720x1280 stream gives width
                    // 720*1080/1280 = 607.5, cut to 607, and full height. A portrait view 1080
                    // wide gives height 1080/720*1280 = 1920 and full width. With the rotation
                    // case, the stream's width and height swap in both formulas.
                    2 -> {
                        RelativeLayout.LayoutParams(
                            if (ScreenUtils.isLandscape()) {
                                if (!isVertical && videoRotationMode == 1) {
                                    videoHeight.toDouble() * height / videoWidth
                                } else {
                                    videoWidth.toDouble() * height / videoHeight
                                }.toInt()
                            } else {
                                if (!isVertical && videoRotationMode == 1) {
                                    videoCanvas.renderRotation = VideoRotation.VIDEO_ROTATION_90
                                }
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            },
                            if (ScreenUtils.isLandscape()) {
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            } else {
                                if (!isVertical && videoRotationMode == 1) {
                                    (width.toDouble() / videoHeight) * videoWidth
                                } else {
                                    (width.toDouble() / videoWidth) * videoHeight
                                }.toInt()
                            }
                        )
                    }

                    else -> {
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                }
                // Old children are dropped, then the field is added before the video, so the video
                // is drawn above it.
                removeAllViews()
                createEditView()
                editText?.let { addView(it) }
                addView(videoCanvas.renderView, renderViewLayoutParams)

                val user = RemoteStreamKey(
                    remoteStreamKey.roomId, remoteStreamKey.userId, remoteStreamKey.streamIndex
                )
                ArmLog.d(TAG, "remoteStreamKey.getUserId()  ${remoteStreamKey.userId}")
                // The status is only logged; it is null when rtcVideo has not been set.
                val status = rtcVideo?.setRemoteVideoCanvas(
                    user, videoCanvas
                )

                videoCanvas.renderView.post {
                    ArmLog.d(
                        TAG,
                        "setRemoteVideoCanvas: $status" + "    ----   ${videoCanvas.renderView.measuredHeight}" + "   ----- ${videoCanvas.renderView.measuredWidth}"
                    )
                }
                // Locals take priority over the PointerCoords members in the apply block below, so
                // the bare names there write these locals; the this-qualified lines then copy them
                // into the coords.
                var pressure = 0F
                var size = 0F
                var touchMajor = 0F
                var touchMinor = 0F
                var toolMajor = 0F
                var toolMinor = 0F
                var orientation = 0F

                val weakRef = WeakReference<CloudControlView?>(this@CloudControlView)
                videoCanvas.renderView.setOnTouchListener { v, event ->
                    val fingerNum = event.getPointerCount()
                    val pp: Array<MotionEvent.PointerProperties?> = arrayOfNulls(fingerNum)
                    val pc: Array<MotionEvent.PointerCoords?> = arrayOfNulls(fingerNum)
                    for (i in 0 until fingerNum) {
                        // Raw touch position inside the render view, sent together with that
                        // view's measured width and height.
                        var x = event.getX(i)
                        var y = event.getY(i)
                        val properties = MotionEvent.PointerProperties().apply {
                            toolType = MotionEvent.TOOL_TYPE_FINGER
                            // Pointer ids are the event's own pointer ids, so each finger keeps its id.
                            id = event.getPointerId(i)
                        }
                        pp[i] = properties
                        val coords = MotionEvent.PointerCoords().apply {
                            pressure = event.getPressure(i)
                            val coords1 = MotionEvent.PointerCoords()
                            event.getPointerCoords(i, coords1)
                            size = coords1.size
                            touchMajor = coords1.touchMajor
                            touchMinor = coords1.touchMinor
                            toolMajor = coords1.toolMajor
                            toolMinor = coords1.toolMinor
                            orientation = coords1.orientation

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
                        pc[i] = coords
                    }


                    // If this view is gone, the touch is still consumed but nothing is queued.
                    val currentView = weakRef.get() ?: return@setOnTouchListener true
                    // One message per touch event carries all current pointers. isLandscape
                    // reflects videoRotationMode, not the device orientation.
                    SimulationDto(
                        fingerNum,
                        pp.requireNoNulls(),
                        pc.requireNoNulls(),
                        videoCanvas.renderView.measuredWidth,
                        videoCanvas.renderView.measuredHeight,
                        event.action,
                        tType = "gesture",
                        isLandscape = currentView.videoRotationMode == 1
                    ).also {
                        messageQueue.offer(it)
                    }
                    true
                }
                // The clipboard is checked again after each rebuild of the canvas.
                getClipBoard()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        removeAllViews()
    }

    fun setCloudUserAndRoom(cloudUserId: String, roomId: String) {
        this.cloudUserId = cloudUserId
        this.roomId = roomId
    }

    /**
     * Does nothing before createEditView has made the field. The field is single-line only when
     * the options equal exactly the search action plus no-fullscreen.
     */
    fun setInputFocus(isFocus: Boolean, imeOptions: Int) {
        ArmLog.d(TAG, "input isFocus ==> $isFocus  imeOptions ==> $imeOptions")
        val editText = editText ?: return
        ArmLog.d(TAG, "input  $isFocus")
        if (isFocus) {
            editText.setSingleLine(imeOptions == (EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_FULLSCREEN))
            editText.setImeOptions(imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN)
            editText.setFocusable(true)
            editText.setFocusableInTouchMode(true)
            editText.requestFocus()
            // Restarting input makes a keyboard that is already shown pick up the new options.
            inputMethodManager.restartInput(editText)
        } else {
            editText.setSingleLine(imeOptions == (EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_FULLSCREEN))
            editText.setFocusable(false)
            editText.setFocusableInTouchMode(false)
            editText.clearFocus()
        }
    }


    /**
     * Stops the shared executor for every instance. Gestures left in the static queue are taken by
     * the next loop that is started.
     */
    fun release() {
        executor?.shutdownNow()
        executor = null
    }

    /**
     * Recomputes the layout for the new orientation from the last refresh message; before the
     * first message arrives nothing is redrawn.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        ArmLog.d(TAG, "onConfigurationChanged : ${newConfig?.orientation}")
        val lastRefreshMessage = lastRefreshMessage
        if (lastRefreshMessage != null) {
            reDrawView(lastRefreshMessage.width, lastRefreshMessage.height, lastRefreshMessage.isVertical)
        }
    }

    fun setImeOptions(h: Int) {
        imeOptions = h
    }

    fun setMessageListener(callBack: (String) -> Unit) {
        messageCallback = callBack
    }

    /**
     * Does nothing when the mode is unchanged; otherwise redraws, but only if a refresh message
     * has been stored.
     */
    fun setVideoRenderMode(renderMode: Int) {
        if (videoRenderMode == renderMode) return
        videoRenderMode = renderMode
        val lastRefreshMessage = lastRefreshMessage
        if (lastRefreshMessage != null) {
            reDrawView(lastRefreshMessage.width, lastRefreshMessage.height, lastRefreshMessage.isVertical)
        }
    }

    /**
     * Does nothing when the mode is unchanged; otherwise redraws, but only if a refresh message
     * has been stored.
     */
    fun setVideoRotationMode(rotationMode: Int) {
        if (videoRotationMode == rotationMode) return
        videoRotationMode = rotationMode
        val lastRefreshMessage = lastRefreshMessage
        if (lastRefreshMessage != null) {
            reDrawView(lastRefreshMessage.width, lastRefreshMessage.height, lastRefreshMessage.isVertical)
        }
    }

    init {
        gravity = Gravity.CENTER
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Each new view replaces the shared executor and starts its own processing loop on it.
        executor?.shutdownNow()
        executor = null
        // executor is null at this point, so this call builds the new executor before starting the
        // loop.
        startMessageProcessingThread()

    }

}
