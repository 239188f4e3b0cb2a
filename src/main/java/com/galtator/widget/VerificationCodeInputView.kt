/*
 * Builds a six-field verification code entry from an inflated layout, keeping focus, keyboard and
 * completion in step. Typing one character into a focused field posts a focus move to the next
 * field. On the last field, it instead clears focus and hides the keyboard. Delete on an empty
 * field and the left and right arrow keys move focus between neighbours. A paste keeps only digits
 * and spreads them across the fields from the source field onward. Every text change re-joins all
 * fields, and six digits in total trigger the completion listener.
 */
package com.galtator.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.galtator.R
import kotlin.jvm.internal.Ref

/**
 * Receives pastes through PasteListener.onPaste, which is wired only to fields that are
 * SingleDigitEditText.
 */
class VerificationCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PasteListener {

    interface OnCodeCompleteListener {
        fun onCodeComplete(code: String)
    }

    /**
     * The list order is the digit position, so every handler finds a field's position with
     * indexOf.
     */
    private val inputs = mutableListOf<EditText>()
    /**
     * Loops and bounds index inputs by this value, so it must equal the six ids added in init.
     */
    private val codeLength = 6
    private val isActive = true
    /**
     * Stays null until setOnCodeCompleteListener is called, and completion is ignored until then.
     */
    private var onCodeCompleteListener: OnCodeCompleteListener? = null

    init {
        // With attachToRoot true, the digit views become children of this layout, so the
        // findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_verification_code_input, this, true)
        // 初始化输入框列表
        inputs.add(findViewById(R.id.code_digit_1))
        inputs.add(findViewById(R.id.code_digit_2))
        inputs.add(findViewById(R.id.code_digit_3))
        inputs.add(findViewById(R.id.code_digit_4))
        inputs.add(findViewById(R.id.code_digit_5))
        inputs.add(findViewById(R.id.code_digit_6))

        // This must run after inputs is filled because it attaches listeners to each collected
        // field.
        setupListeners()

        // 确保在视图完全加载后聚焦第一个输入框并显示软键盘
        post { focusFirstAndShowKeyboard(this@VerificationCodeInputView, context) }
    }

    companion object {
        // 聚焦第一个输入框并显示软键盘
        private fun focusFirstAndShowKeyboard(view: VerificationCodeInputView, context: Context) {
            view.inputs.firstOrNull()?.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.showSoftInput(view.inputs.firstOrNull(), 0)
        }

        // 检查所有输入框是否都已填写
        private fun checkCode(view: VerificationCodeInputView) {
            view.checkCompletion()
        }

        // 获取所有输入框
        private fun inputsOf(view: VerificationCodeInputView): List<EditText> = view.inputs

        // 获取验证码长度
        private fun lengthOf(view: VerificationCodeInputView): Int = view.codeLength

        // 获取输入框文本的私有函数
        private fun textOfInput(it: EditText): String = it.text.toString()

        // 聚焦并显示软键盘的辅助函数
        private fun focusAndShowKeyboard(view: VerificationCodeInputView, nextFocusIndex: Ref.IntRef) {
            // Reads nextFocusIndex.element when the posted runnable runs, not when it was queued.
            view.inputs[nextFocusIndex.element].requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.showSoftInput(view.inputs[nextFocusIndex.element], 0)
        }

        // 处理键盘事件的逻辑
        private fun handleKey(owner: VerificationCodeInputView, v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Only key-down events move focus; all other events return false so the field handles
            // them.
            if (event.action == KeyEvent.ACTION_DOWN) {
                val currentEditText = v as EditText
                val currentIndex = owner.inputs.indexOf(currentEditText)

                when (keyCode) {
                    // On a non-empty field, this branch falls through to false, so the field
                    // deletes its own character first. A second delete, now on the empty field,
                    // then moves back.
                    KeyEvent.KEYCODE_DEL -> {
                        // 如果当前输入框为空，聚焦到前一个输入框
                        if (currentEditText.text.isEmpty() && currentIndex > 0) {
                            owner.inputs[currentIndex - 1].requestFocus()
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (currentIndex > 0) {
                            owner.inputs[currentIndex - 1].requestFocus()
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (currentIndex < owner.codeLength - 1) {
                            owner.inputs[currentIndex + 1].requestFocus()
                            return true
                        }
                    }
                }
            }
            // Returning false leaves the key to the EditText's default handling.
            return false
        }

        // 聚焦输入框
        private inline fun focusInput(view: VerificationCodeInputView, index: Int) {
            // Moves to the field after index, and callers only pass indexes below the last field.
            inputsOf(view)[index + 1].requestFocus()
        }
    }

    override fun onPaste(pastedText: String, sourceView: AppCompatEditText): Boolean {
        // 1. 获取源输入框的索引
        val sourceIndex = inputs.indexOf(sourceView)
        // Returns false without changing any field when the source is not one of the inputs or
        // nothing was pasted.
        if (sourceIndex == -1 || pastedText.isEmpty()) return false

        // 2. 清理粘贴文本，只保留数字
        val cleanedText = pastedText.replace("\\D".toRegex(), "")

        // 3. 填充从当前焦点开始的输入框
        for (i in 0 until cleanedText.length.coerceAtMost(codeLength - sourceIndex)) {
            val targetIndex = sourceIndex + i
            if (targetIndex < codeLength) {
                inputs[targetIndex].setText(cleanedText[i].toString())
            } else {
                break
            }
        }

        // 4. 聚焦到下一个未填充的输入框，如果没有则聚焦到最后一个
        val nextFocusIndex = Ref.IntRef().apply {
            element = -1 // 初始化为无效值
            // Scans from the first field, not the source, so an empty field before the paste point
            // gets focus.
            for (i in 0 until codeLength) {
                if (inputs[i].text.isNullOrEmpty()) {
                    element = i
                    break
                }
            }

            if (element == -1) { // 所有输入框都已填满
                element = codeLength - 1 // 焦点移到最后一个
            }
        }

        // 在下一帧聚焦并弹出软键盘
        if (nextFocusIndex.element >= 0 && nextFocusIndex.element < codeLength) {
            // This is posted after any focus moves the text watchers queued during setText, so it
            // runs after them and this target is focused last.
            inputs[nextFocusIndex.element].post { focusAndShowKeyboard(this, nextFocusIndex) }
        }

        return true // 消费事件
    }

    // 检查是否输入完整
    private fun checkCompletion() {
        val code = inputs.joinToString("") { textOfInput(it) }

        // All fields are joined, so an empty field makes the code shorter. Example:
        // "1","2","","4","5","6" joins to "12456", length 5, and no callback fires.
        if (code.length == codeLength && code.matches(Regex("^\\d+$"))) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before the listener is notified.
            imm?.hideSoftInputFromWindow(windowToken, 0)
            onCodeCompleteListener?.onCodeComplete(code)
        }
    }

    // 获取当前输入的验证码
    fun getCode(): String {
        // 直接拼接所有输入框的文本
        return inputs.joinToString("") { textOfInput(it) }
    }

    // 清除所有输入
    fun clearCode() {
        // Each setText("") fires the watchers, but the joined length falls below six, so no
        // completion callback fires.
        for (input in inputs) {
            input.setText("")
        }
        // This focuses the first field but does not show the soft keyboard.
        inputs.firstOrNull()?.requestFocus() // 如果列表不为空，则聚焦第一个输入框
    }

    private fun setupListeners() {
        for ((i, editText) in inputs.withIndex()) {
            // 设置粘贴监听器
            if (editText is SingleDigitEditText) {
                // Other EditText types in the layout would not forward pastes to onPaste.
                editText.pasteListener = this
            }

            // 监听文本变化，自动聚焦到下一个输入框
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Focus advances only when the field holds exactly one character, so deletions
                    // and longer text do not advance it.
                    if (editText.text?.length == 1) {
                        // The focus check keeps setText on unfocused fields, as during a paste,
                        // from moving focus. The move is posted so it happens after this text
                        // change finishes.
                        if (i < lengthOf(this@VerificationCodeInputView) - 1 && editText.hasFocus()) {
                            // 不是最后一个，聚焦到下一个
                            editText.post { focusInput(this@VerificationCodeInputView, i) }
                        } else if (i == lengthOf(this@VerificationCodeInputView) - 1 && editText.hasFocus()) {
                            // 是最后一个，隐藏软键盘
                            editText.clearFocus()
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm?.hideSoftInputFromWindow(windowToken, 0)
                        }
                    }
                    // This runs on every change, including deletions.
                    checkCode(this@VerificationCodeInputView) // 检查是否所有输入框都填满了
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // Key监听，处理删除键和左右方向键，切换到相邻输入框
            editText.setOnKeyListener { v, keyCode, event ->
                handleKey(this, v, keyCode, event)
            }

            // 焦点变化监听器：当输入框获取焦点且有内容时，将光标移到末尾
            editText.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Puts the cursor after an existing digit, so a delete key removes that digit
                    // first.
                    if (editText.text != null && editText.text.isNotEmpty()) {
                        editText.setSelection(editText.text!!.length)
                    }
                }
            }
        }
    }

    // 设置验证码完成监听器
    fun setOnCodeCompleteListener(listener: OnCodeCompleteListener) {
        this.onCodeCompleteListener = listener
    }
}
