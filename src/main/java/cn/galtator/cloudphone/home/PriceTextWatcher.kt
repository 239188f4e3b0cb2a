/*
 * Keeps the charge amount field to at most two decimal places by trimming extra digits and putting
 * the cursor at the end.
 */
package cn.galtator.cloudphone.home

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.DialogIpBuyBinding

class PriceTextWatcher(private val binding: DialogIpBuyBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        // 小数点后最多保留两位
        if (text.contains(".") && text.length - text.indexOf(".") > 3) {
            binding.etChargeAmount.setText(text.substring(0, text.indexOf(".") + 3))
            binding.etChargeAmount.setSelection(binding.etChargeAmount.text.length)
        }
    }

    override fun afterTextChanged(s: Editable) {}

}
