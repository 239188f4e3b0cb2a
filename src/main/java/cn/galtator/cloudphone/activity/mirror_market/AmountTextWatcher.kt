/*
 * Keeps at most two digits after the first decimal point in the charge amount field, rewriting the
 * field whenever input goes further.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.DialogCloudSpaceBuyBinding

/**
 * 金额输入框的文本监听器
 *
 * 限制小数点后最多两位
 */
class AmountTextWatcher(private val binding: DialogCloudSpaceBuyBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要处理
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val content = s.toString()

        // 检查是否包含小数点
        if (content.contains(".")) {
            // 计算小数点后的位数（包括小数点和两位小数，共3个字符）
            val length = content.length - content.indexOf(".")

            // For example "12.345" has its point at index 2, so length is 4 and the text becomes
            // "12.34"; setText re-enters this watcher, which then finds length 3 and stops.
            if (length > 3) {
                // 截取到两位小数
                binding.etChargeAmount.setText(content.substring(0, content.indexOf(".") + 3))
                binding.etChargeAmount.setSelection(binding.etChargeAmount.text.length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // 不需要处理
    }
}
