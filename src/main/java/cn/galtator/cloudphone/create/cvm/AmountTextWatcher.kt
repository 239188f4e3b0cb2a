/*
 * Keeps the charge amount field to at most two digits after the decimal point, trimming the text
 * as it changes and moving the cursor to the end.
 */
package cn.galtator.cloudphone.create.cvm

import android.text.Editable
import android.text.TextWatcher

import com.galtator.databinding.PopupCvmCreateBinding

class AmountTextWatcher(private val binding: PopupCvmCreateBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        //判断输入框的小数位数
        if (text.contains(".") && text.length - text.indexOf(".") > 3) {
            // For "12.345" the dot is at index 2, so 6 - 2 = 4 is more than 3 and substring(0, 5)
            // leaves "12.34".
            val newText = text.substring(0, text.indexOf(".") + 3)
            binding.etChargeAmount.setText(newText)
            binding.etChargeAmount.setSelection(binding.etChargeAmount.text.length)
        }
    }
}
