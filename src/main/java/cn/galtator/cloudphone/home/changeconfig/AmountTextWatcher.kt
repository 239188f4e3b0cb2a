/*
 * Keeps the pay screen's amount input to at most two digits after the first decimal point by
 * cutting extra digits off as the text changes.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.ActivityPayBinding

/**
 * 限制输入框只能为2位小数
 *
 * @property binding ActivityPayBinding
 */
class AmountTextWatcher(private val binding: ActivityPayBinding) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val text = charSequence.toString()
        // 判断输入的字符串是否包含 "."
        if (text.contains(".") && text.length - text.indexOf(".") > 3) {
            // 截取 "." 前的整数部分和 "." 后两位的小数部分
            val result = text.substring(0, text.indexOf(".") + 3)
            // Setting the text fires this watcher again, but the cut text no longer passes the
            // check, so it stops; "12.345" becomes "12.34".
            binding.amountInput.setText(result)
            // 将光标移动到文本末尾
            binding.amountInput.setSelection(binding.amountInput.text.length)
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }
}
