/*
 * Shows a dialog that edits a device's name, remark and list color, then passes the trimmed name,
 * trimmed remark and chosen color string to onConfirm on save. onCreate puts the inflated layout
 * inside a TouchDismissLayout that is given cancel(), sets up a transparent, dimmed, full-screen
 * window, and then runs bindViews, populate and setupListeners in that order, because the later
 * two use the views the first assigns. The mutable selectedColor is shared state: swatch clicks
 * write it, and saveDraft and the save button read it. saveDraft and restoreDraft touch lateinit
 * views, so they work only after onCreate has run.
 */
package cn.galtator.cloudphone.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import cn.galtator.cloudphone.service.vo.DictItem
import com.galtator.R
import com.galtator.utils.dp
import com.galtator.utils.ex.parseColorOrNull

/**
 * 编辑设备的对话框：修改名称 + 备注 + 列表条目色彩。
 * 色彩候选由外部传入；点选后通过色块 ImageView 的
 * selected 状态切换 stroke，对 swatch.isSelected 做赋值即可。
 */
class DeviceNameDialog(
    context: Context,
    private val deviceName: String = "",
    private val remark: String = "",
    selectedColor: String = "#1a253a",
    private val colorOptions: List<DictItem>,
    private val onConfirm: ((name: String, remark: String, color: String) -> Unit)? = null,
) : Dialog(context, R.style.DeviceNameDialogTheme) {

    private val initialColor = selectedColor

    private lateinit var etName: EditText
    private lateinit var etRemark: EditText
    private lateinit var btnCancel: Button
    private lateinit var btnSave: Button
    private lateinit var ivClose: ImageView

    /**
     * Holds seven swatch views from the layout, which are filled by position from colorOptions.
     */
    private val colorSwatches = mutableListOf<ImageView>()

    /**
     * Compared as an exact string against each option's color text, so it must match a dictValue
     * character for character for that swatch to show as selected.
     */
    private var selectedColor = selectedColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The framework requires this before setContentView adds content below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_device_name, null)

        // Centered with WRAP_CONTENT height, so a short dialog sits in the middle of the
        // full-screen window.
        val wrapper = TouchDismissLayout(context) { cancel() }
        wrapper.addView(
            dialogView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ),
        )
        setContentView(wrapper)

        window?.apply {
            // 窗口背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 背景变暗
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            applyEdgeToEdge()

            // 背景 dim 遮罩
            setDimAmount(
                if (context.resources.getBoolean(R.bool.is_dark_theme)) 0.6f else 0.7f
            )

            // adjustResize: 键盘出现时窗口缩小，自动保护底部按钮
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
            )

            // 窗口填满屏幕，dialog 本身小时居中显示
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // populate and setupListeners read the lateinit fields assigned here, so this call must
        // come first.
        bindViews(dialogView)
        populate()
        setupListeners()
    }

    private fun bindViews(v: View) {
        etName = v.findViewById(R.id.etDeviceName)
        etRemark = v.findViewById(R.id.etRemark)
        btnCancel = v.findViewById(R.id.btnCancel)
        btnSave = v.findViewById(R.id.btnSave)
        ivClose = v.findViewById(R.id.ivClose)
        // Clearing first keeps a repeated bind from adding the seven views twice.
        colorSwatches.clear()
        colorSwatches += listOf<ImageView>(
            v.findViewById(R.id.colorSwatch1),
            v.findViewById(R.id.colorSwatch2),
            v.findViewById(R.id.colorSwatch3),
            v.findViewById(R.id.colorSwatch4),
            v.findViewById(R.id.colorSwatch5),
            v.findViewById(R.id.colorSwatch6),
            v.findViewById(R.id.colorSwatch7),
        )
    }

    /** 恢复焦点、光标选区，必要时重新弹出软键盘。 */
    fun restoreDraft(draft: Bundle) {
        // A focusedField id that matches neither field restores nothing. This includes the -1 that
        // saveDraft writes when nothing had focus.
        val target: EditText = if (draft.containsKey("focusedField")) {
            when (draft.getInt("focusedField")) {
                R.id.etDeviceName -> etName
                R.id.etRemark -> etRemark
                else -> return
            }
        } else {
            // Without focusedField, the bundle must carry cursor, and remarkFocused then picks the
            // field.
            if (!draft.containsKey("cursor")) return
            if (draft.getBoolean("remarkFocused")) etRemark else etName
        }
        target.requestFocus()
        // Both ends are clamped to the current text. For example, a saved start of 9 on a
        // 5-character name becomes 5, and a missing selectionEnd reuses the start, which gives a
        // collapsed cursor.
        val start = draft.getInt("selectionStart", draft.getInt("cursor")).coerceIn(0, target.length())
        target.setSelection(start, draft.getInt("selectionEnd", start).coerceIn(0, target.length()))
        if (draft.getBoolean("imeVisible")) {
            // Posted so that it runs after the pending layout and focus work. If the window has no
            // focus yet, it waits for that instead of showing the keyboard right away.
            target.post {
                if (target.hasWindowFocus()) {
                    showSoftInput(this, target)
                } else if (isShowing && target.isAttachedToWindow) {
                    // 窗口尚未获得焦点时，等获得焦点后再弹出键盘
                    val observer = target.viewTreeObserver
                    observer.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                        override fun onWindowFocusChanged(hasFocus: Boolean) {
                            if (!hasFocus) return
                            // The listener removes itself on the first gain of focus, so the
                            // keyboard is requested only once.
                            if (observer.isAlive) {
                                observer.removeOnWindowFocusChangeListener(this)
                            }
                            showSoftInput(this@DeviceNameDialog, target)
                        }
                    })
                }
            }
        }
    }

    /** 保存当前输入内容、色彩、焦点、选区和键盘可见状态。 */
    fun saveDraft(): Bundle {
        val bundle = Bundle()
        bundle.putString("name", etName.text.toString())
        bundle.putString("remark", etRemark.text.toString())
        bundle.putString("color", selectedColor)
        val focused: EditText? = when {
            etName.hasFocus() -> etName
            etRemark.hasFocus() -> etRemark
            else -> null
        }
        // With no focused field, it stores -1 and a 0..0 selection.
        bundle.putInt("focusedField", focused?.id ?: -1)
        bundle.putInt("selectionStart", focused?.selectionStart ?: 0)
        bundle.putInt("selectionEnd", focused?.selectionEnd ?: 0)
        val insets = ViewCompat.getRootWindowInsets(etName)
        // With no attached root insets, the keyboard counts as hidden.
        bundle.putBoolean("imeVisible", insets?.isVisible(WindowInsetsCompat.Type.ime()) == true)
        return bundle
    }

    private fun populate() {
        etName.setText(deviceName)
        etRemark.setText(remark)
        renderSwatches()
    }

    /** 按色彩候选顺序填充 swatch；没有对应条目的 swatch 隐藏。 */
    private fun renderSwatches() {
        colorSwatches.forEachIndexed { index, iv ->
            val item = colorOptions.getOrNull(index)
            iv.visibility = if (item == null) View.GONE else View.VISIBLE
            if (item == null) return@forEachIndexed
            // A null or blank dictValue falls back to a fixed hex string. If the string does not
            // parse, the fill uses R.color.swatch_default, but the click still stores the unparsed
            // string.
            val color = item.dictValue?.takeIf { it.isNotBlank() } ?: "#4488ff"
            val parsed = color.parseColorOrNull() ?: context.getColor(R.color.swatch_default)
            // StateListDrawable uses the first entry that matches, and the empty state set matches
            // everything, so the selected entry must be added first.
            val drawable = StateListDrawable()
            drawable.addState(
                intArrayOf(android.R.attr.state_selected),
                makeSwatchDrawable(parsed, true),
            )
            drawable.addState(
                intArrayOf(),
                makeSwatchDrawable(parsed, false),
            )
            iv.setImageDrawable(drawable)
            iv.contentDescription = item.dictLabel
            iv.isSelected = color == selectedColor
            iv.setOnClickListener {
                selectedColor = color
                // Keeps a single selection: only the tapped view stays selected.
                colorSwatches.forEach { other -> other.isSelected = other === iv }
            }
        }
    }

    /** 构建 swatch 的 GradientDrawable；selected 时挂描边，否则纯色填充。 */
    private fun makeSwatchDrawable(fillColor: Int, selected: Boolean): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // Gives a 26dp circle. With the selected stroke, the ring is 2dp wide in
            // R.color.stroke_selected.
            setSize(26.dp, 26.dp)
            setColor(fillColor)
            if (selected) {
                setStroke(2.dp, context.getColor(R.color.stroke_selected))
            }
        }

    private fun setupListeners() {
        // 仅当名称输入非空时才允许保存
        btnSave.isEnabled = etName.text.toString().isNotBlank()
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                btnSave.isEnabled = !s.isNullOrBlank()
            }
        })

        ivClose.setOnClickListener { dismiss() }
        btnCancel.setOnClickListener { dismiss() }

        btnSave.setOnClickListener {
            // The name and remark are trimmed only here, at save time. The watcher above checks
            // for blank text, not trimmed text.
            val name = etName.text.toString().trim()
            val remark = etRemark.text.toString().trim()
            // This is a second guard in case the button is tapped while the trimmed name is empty.
            // It shows an error on the field instead of closing.
            if (name.isEmpty()) {
                etName.requestFocus()
                etName.error = context.getString(R.string.device_name_empty)
                return@setOnClickListener
            }
            // Disabling the button before the callback stops a quick second tap from calling
            // onConfirm twice before dismiss runs.
            btnSave.isEnabled = false
            onConfirm?.invoke(name, remark, selectedColor)
            dismiss()
        }
    }

    companion object {
        private fun showSoftInput(dialog: DeviceNameDialog, input: EditText) {
            // Asks for the keyboard only while the dialog is showing and the field is attached and
            // focused. Otherwise the request is skipped without any error.
            if (!dialog.isShowing || !input.isAttachedToWindow || !input.hasFocus()) return
            val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
