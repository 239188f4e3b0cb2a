/*
 * Hosts a remote phone's TcrRenderView inside a RelativeLayout, sizes and rotates it to match the
 * remote resolution and orientation degree, and turns local input into JSON SimulationDto
 * messages. Layout happens in setRemoteView: the request is posted to the main looper, and then a
 * one-shot global layout listener reads the container's measured size. That listener computes
 * layout params from renderMode, picks a video rotation from rotationMode and the degree, and
 * rebuilds the children (render view, touch listener, hidden edit text). Typed text, key events,
 * soft keyboard hiding and clipboard text are serialized with GsonUtils and passed to
 * messageCallback. The last rotate message is kept in refreshDto and replayed when the
 * configuration, render mode or rotation mode changes, so bindActivity, setRenderView and
 * setMessageListener should be called before the first refreshUi.
 */
package com.galnolix.sdk.control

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
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.utils.ArmLog
import com.tencent.tcr.sdk.api.TcrSession
import com.tencent.tcr.sdk.api.view.MobileTouchListener
import com.tencent.tcr.sdk.api.view.TcrRenderView
import java.lang.ref.WeakReference

/**
 * 云手机渲染的控制view
 */
class CloudControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    companion object {
        const val TAG = "TencentCloudControlView"
    }

    /**
     * Held weakly so this view does not keep the Activity alive; clipboard reading, edit view
     * creation, orientation requests and keyboard listening all do nothing while it is unbound or
     * collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    private var touchListener: OnTouchListener? = null
    private var inputMethodManager: InputMethodManager? = null
    private var renderView: TcrRenderView? = null
    private var editText: AppCompatEditText? = null
    /**
     * Last message passed to refreshUi; null until then, so onConfigurationChanged,
     * setVideoRenderMode and setVideoRotationMode cannot relayout before the first message
     * arrives.
     */
    private var refreshDto: RefreshUiMessageDto? = null
    /**
     * Written by the soft keyboard listener; createEditView reads it so an edit text created while
     * the keyboard is already open gets focus at once.
     */
    private var keyboardHeight = 0
    private var messageCallback: ((String) -> Unit)? = null

    // 2:原始比例 3:铺满 其他:填满
    private var renderMode: Int = 2
    /**
     * Selects one of two degree-to-rotation tables in onGlobalLayout; any value other than 0 or 1
     * leaves the current video rotation unchanged.
     */
    private var rotationMode: Int = 0

    private val handler = Handler(Looper.getMainLooper())
    private var roomId = ""
    private var cloudUserId = ""
    private var session: TcrSession? = null
    /**
     * Default IME options. setImeOptions replaces them, and they are applied when the edit text is
     * created and on every keyboard height change.
     */
    private var imeOptions: Int = EditorInfo.IME_FLAG_NO_FULLSCREEN

    init {
        gravity = Gravity.CENTER
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    //剪切板
    private fun getClipBoard() {
        if (!SdkConfig.Options.syncClipboard) {
            return
        }
        // The safe cast with ?: return means an unbound Activity or a missing clipboard service
        // sends nothing.
        val cmb: ClipboardManager = activityRef?.get()
            ?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        ArmLog.d(cmb.hasPrimaryClip())
        if (cmb.hasPrimaryClip()) {
            var primary = cmb.primaryClip
            // Only the first clip item is read, and text that is empty or whitespace-only is not
            // sent.
            var item = primary?.getItemAt(0)
            if (item?.text != null && !item.text.isBlank()) {
                val str = item.text.toString()
                ArmLog.d("发送剪贴板 text: $str")
                var simulationDto = SimulationDto(
                    armType = "clipboard",
                    text = str
                )
                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchListener() {
        // Installs a new listener over any earlier one on each relayout and passes the current
        // session, possibly null, to MobileTouchListener.
        renderView?.setOnTouchListener(MobileTouchListener(session))
    }

    fun createEditView() {
        ArmLog.d("createEditView $editText")
        // At most one edit text exists per view. Later relayouts reuse it, so its text watcher and
        // key listener are attached only once.
        if (editText != null) return

        activityRef?.get()?.let {
            editText = AppCompatEditText(it).apply {
                imeOptions = this@CloudControlView.imeOptions
                // A 1x1 size keeps the field practically invisible while it can still take focus
                // and receive IME input.
                layoutParams = LayoutParams(1, 1)
            }
            addTextChangeListener()
            setInputFocus(keyboardHeight > 0, imeOptions)
        }

    }

    /**
     * Only the callbacks are cleared and the render view released; editText, activityRef and the
     * pending handler posts stay as they are.
     */
    fun release() {
        messageCallback = null
        touchListener = null
        renderView?.release()
    }

    /**
     * Calls the hidden static SystemProperties.get(String) through reflection, so invoke gets a
     * null receiver; any lookup or invocation failure, or a non-String result, yields null.
     */
    fun getSystemProperty(key: String): String? {
        return try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            var v = getMethod.invoke(null, key)
            if (v is String) v else null
        } catch (e: Exception) {
            null
        }
    }

    fun addTextChangeListener() {
        editText?.let {
            ArmLog.d("addTextChangeListener ${editText}")
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    ArmLog.d(TAG, "onTextChanged $charSequence")

                    // The whole field content is sent as one input message and then cleared.
                    // Clearing fires onTextChanged again with empty text, and the isEmpty check
                    // stops that pass, so there is no loop. For example, typing "a" sends text "a"
                    // and leaves the field empty.
                    if (editText == null) return
                    if (!TextUtils.isEmpty(editText!!.text.toString())) {
                        val text = editText!!.text.toString()
                        val simulationDto = SimulationDto(
                            action = 1,
                            keyCode = 1,
                            armType = "input",
                            text = text
                        )
                        messageCallback?.invoke(GsonUtils.toJson(simulationDto))
                        editText!!.setText("")
                        return
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            // Every key event is forwarded with its raw action and keyCode. Returning true
            // consumes it, so keys such as delete never edit the local field.
            it.setOnKeyListener { _, _, event ->
                val keyCode = event.keyCode
                val action = event.action
                val simulationDto = SimulationDto(
                    action = action,
                    keyCode = keyCode,
                    armType = "input"
                )
                messageCallback?.invoke(GsonUtils.toJson(simulationDto))
                true
            }
        }
    }

    /**
     * 延迟请求布局
     *@param  width      分辨率宽
     *@param  height     分辨率高
     *@param  isVertical 是否竖屏
     */
    fun postRemoteView(width: Int, height: Int, isVertical: Boolean, degree: String) {
        // 延时一下
        handler.post {
            // Posting runs the layout on the main thread after the current message, even when the
            // caller is on another thread.
            setRemoteView(width, height, isVertical, degree)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun setOrientation(mode: Int) {
        // When the screen already has the requested orientation, the early return also skips
        // resetting rotationMode; modes other than 0 and 1 request nothing but still reset it to
        // 0.
        when (mode) {
            0 -> {
                //强制横屏
                if (ScreenUtils.isLandscape()) {
                    return
                }
                activityRef?.get()?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            1 -> {
                //强制竖屏
                if (ScreenUtils.isPortrait()) {
                    return
                }
                activityRef?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        rotationMode = 0
    }

    /**
     * 缩放取景
     * @param width       分辨率宽
     * @param height      分辨率高
     * @param isVertical  云手机是否是竖屏
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setRemoteView(width: Int, height: Int, isVertical: Boolean, degree: String) {
        ArmLog.d(TAG, "setRemoteView width:$width height:$height isVertical:$isVertical degree:$degree")
        // Runtime debug override: allow forcing rotation degree.
        // Usage (ADB): adb shell setprop debug.force_video_degree 180_degree
        // Supported values: 0_degree | 90_degree | 180_degree | 270_degree
        var effectiveDegree = degree
        // Only the four listed degree strings are accepted; any other property value is ignored
        // and the degree from the caller is used.
        val debugOverride = getSystemProperty("debug.force_video_degree")?.let { raw ->
            when (raw) {
                "0_degree", "90_degree", "180_degree", "270_degree" -> raw
                else -> {
                    if (raw != "") Log.w("snow", "ignore invalid force_video_degree: $raw")
                    null
                }
            }
        }
        
            if (!debugOverride.isNullOrEmpty()) {
                Log.w("snow", "force_video_degree override: " + debugOverride + " (original: " + effectiveDegree + ")")
                effectiveDegree = debugOverride
        }
        Log.w("snow", "TencentCloudControlView setRemoteView effectiveDegree:" + effectiveDegree + " width:" + width + " height:" + height)
        // Registered on every call and removed after its first run, so each request lays out once,
        // at the next layout pass, when measuredWidth and measuredHeight are known.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 获取容器的宽高
                val containerWidth = measuredWidth
                val containerHeight = measuredHeight
                ArmLog.d(TAG, "onGlobalLayout container:$containerWidth x $containerHeight video:$width x $height")
                val layoutParams: LayoutParams
                when (renderMode) {
                    2 -> {
                        //原比例 （默认）
                        renderView?.setVideoScaleType(TcrRenderView.ScaleType.SCALE_ASPECT_FIT)
                        // Fits the video inside the container. With a 1080x1920 container (0.5625)
                        // and a 1920x1080 video (about 1.778), the video ratio is larger, so the
                        // params become 1080 wide by 1080/1.778 ≈ 607 high. A 720x1280 video has
                        // the same 0.5625 ratio, so the else branch gives 1920*0.5625 = 1080 by
                        // 1920.
                        val containerAspectRatio = containerWidth.toFloat() / containerHeight.toFloat()
                        val videoAspectRatio = width.toFloat() / height.toFloat()
                         layoutParams = if (videoAspectRatio > containerAspectRatio) {
                            // 视频宽度占满容器，高度按比例缩放
                            LayoutParams(containerWidth, (containerWidth.toFloat() / videoAspectRatio).toInt())
                        } else {
                            // 视频高度占满容器，宽度按比例缩放
                            LayoutParams((containerHeight.toFloat() * videoAspectRatio).toInt(), containerHeight)
                        }
                    }

                    // Mode 3 fills the whole container with aspect fill. The else branch also uses
                    // the full container but with aspect fit, so the render view letterboxes
                    // inside it.
                    3 -> {
                        //铺满
                        renderView?.setVideoScaleType(TcrRenderView.ScaleType.SCALE_ASPECT_FILL)
                        layoutParams = LayoutParams(containerWidth, containerHeight)
                    }

                    else -> {
                        //填满
                        renderView?.setVideoScaleType(TcrRenderView.ScaleType.SCALE_ASPECT_FIT)
                        layoutParams = LayoutParams(containerWidth, containerHeight)
                    }
                }
                // With rotationMode 0, remote 90 maps to ROTATION_270 and remote 270 to
                // ROTATION_90, which turns the video the opposite way. An unrecognized degree
                // makes no call and keeps the previous rotation.
                if(rotationMode == 0) {
                    when (effectiveDegree) {
                        "0_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_0)
                        }

                        "90_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_270)
                        }

                        "180_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_180)
                        }

                        "270_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_90)
                        }
                    }
                }
                // With rotationMode 1, 90_degree shows unrotated and 270_degree shows at 180,
                // unlike the table above.
                if(rotationMode == 1){
                    when (effectiveDegree) {
                        "0_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_0)
                        }

                        "90_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_0)
                        }

                        "180_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_180)
                        }
                        "270_degree" -> {
                            renderView?.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_180)
                        }
                    }
                }

                // Children are rebuilt in order: render view first, then the edit text added above
                // it. The edit text must be re-added because removeAllViews detached it.
                removeAllViews()
                renderView?.layoutParams = layoutParams
                addView(renderView)
                bindTouchListener()
                createEditView()
                editText?.let { addView(it) }
                getClipBoard()
                // 移除OnGlobalLayoutListener，避免多次调用
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // 清除原有的view
        removeAllViews()
    }

    /**
     * 绑定Activity
     * @param mActivity  Activity
     */
    fun bindActivity(mActivity: Activity) {
        // Must be called before layout or input setup, since those steps read the Activity only
        // through this reference.
        activityRef = WeakReference(mActivity)
    }

    /**
     * 刷新取景
     * @param refreshUiMessageDto  屏幕方向和其他定义
     */
    fun refreshUi(refreshUiMessageDto: RefreshUiMessageDto) {
        // Every message is stored, including "definition", so later replays use its width, height
        // and degree; only "rotate" triggers a relayout right away.
        refreshDto = refreshUiMessageDto
        when (refreshUiMessageDto.refreshUiType) {
            "rotate" -> {
                postRemoteView(
                    refreshUiMessageDto.width,
                    refreshUiMessageDto.height,
                    refreshUiMessageDto.isVertical,
                    refreshUiMessageDto.degree
                )
            }
            "definition" ->{

            }
        }

    }

    //设置云手机渲染的view
    fun setRenderView(renderView: TcrRenderView?, session: TcrSession?) {
        // Takes effect at the next relayout, which re-adds this view and binds its touch listener
        // with the given session.
        this.renderView = renderView
        this.session = session
    }

    //设置用户和房间
    fun setUserAndRoom(cloudUserId: String, roomId: String) {
        // Both values are only stored by this class.
        this.cloudUserId = cloudUserId
        this.roomId = roomId
    }

    //设置键盘焦点和键盘输入模式
    fun setInputFocus(isFocus: Boolean, imeOptions: Int) {
        ArmLog.d(TAG, "input isFocus ==> $isFocus  imeOptions ==> $imeOptions")
        if (editText == null) return
        ArmLog.d(TAG, "input  $isFocus")

        if (isFocus) {
            // Single-line only when the options equal exactly IME_FLAG_NO_FULLSCREEN |
            // IME_ACTION_SEARCH; the default options alone give a multi-line field.
            editText!!.setSingleLine(imeOptions == (EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEARCH))
            // IME_FLAG_NO_FULLSCREEN is always added, and restartInput below makes the open
            // keyboard pick up the new options.
            editText!!.imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
            editText!!.isFocusable = true
            editText!!.isFocusableInTouchMode = true
            editText!!.requestFocus()
            inputMethodManager?.restartInput(editText)
        } else {
            editText!!.setSingleLine(imeOptions == (EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEARCH))
            // Making the hidden field unfocusable while the keyboard is closed stops it from
            // holding focus.
            editText!!.isFocusable = false
            editText!!.isFocusableInTouchMode = false
            editText!!.clearFocus()
        }
    }

    /**
     * Registers on the Activity window. Each height change updates keyboardHeight and the focus
     * state, and a height of 0 also sends an input message with action 0 and keyCode 9999.
     */
    fun listenKeyboard() {
        activityRef?.get()?.let {
            KeyboardUtils.registerSoftInputChangedListener(it.window) { height: Int ->
                ArmLog.d(TAG, "KeyboardUtils  $height ")
                keyboardHeight = height
                setInputFocus(height > 0, imeOptions)
                ArmLog.d(TAG, "height   $height ")
                if (height == 0) {
                    val simulationDto = SimulationDto(
                        action = 0,
                        keyCode = 9999,
                        armType = "input"
                    )
                    ArmLog.d(TAG, "KeyboardUtils   ${GsonUtils.toJson(simulationDto)} ")
                    messageCallback?.invoke(GsonUtils.toJson(simulationDto))
                }
            }
        }
    }


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch on this view or its children restarts MessageControl's idle countdown before
        // normal dispatch.
        MessageControl.updateTimer()
        return super.dispatchTouchEvent(event)
    }


    fun getEt(): AppCompatEditText? {
        return editText
    }

    /**
     * The replay is posted, so the new layout uses the container size measured after the
     * configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        ArmLog.d(TAG, "onConfigurationChanged : ${newConfig?.orientation}")
       refreshDto?.let {
            postRemoteView(
                it.width,
                it.height,
                it.isVertical,
                it.degree
            )
        }
    }

    /**
     * Only stored here; it takes effect on the next edit text creation or keyboard height change.
     */
    fun setImeOptions(options: Int) {
        imeOptions = options
    }

    /**
     * Receives every outgoing JSON message; release sets it back to null.
     */
    fun setMessageListener(callBack: (String) -> Unit) {
        messageCallback = callBack
    }

    fun setVideoRenderMode(mode: Int) {
        // Setting the same mode again does nothing; a new mode relayouts with the last stored
        // message.
        if (renderMode == mode) return
        renderMode = mode
        refreshDto?.let {
            postRemoteView(
                it.width,
                it.height,
                it.isVertical,
                it.degree
            )
        }
    }

    fun setVideoRotationMode(mode: Int) {
        Log.w("snow", "TencentCloudControlView setVideoRotationMode mode:$mode")
        // Like setVideoRenderMode, an unchanged mode is ignored and a change reapplies layout and
        // the matching rotation table.
        if (rotationMode == mode) return
        rotationMode = mode
        refreshDto?.let {
            postRemoteView(
                it.width,
                it.height,
                it.isVertical,
                it.degree
            )
        }
    }
}
