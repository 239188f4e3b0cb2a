/*
 * Trims any text past two decimal places and writes the shortened value into the charge amount
 * field; only onTextChanged acts.
 */
package cn.galtator.cloudphone.home

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.DialogIpBuyBinding

internal class IpBuyDialogTipWatcher(private val binding: DialogIpBuyBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Keeps at most two digits after the decimal point.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val subStr = s.toString()
        // For "12.345", length 6 minus dot index 2 gives 4, which exceeds 3, so the text becomes
        // "12.34".
        if (subStr.contains(".") && subStr.length - subStr.indexOf(".") > 3) {
            binding.etChargeAmount.setText(subStr.substring(0, subStr.indexOf(".") + 3))
            // setText resets the cursor, so it is moved back to the end.
            binding.etChargeAmount.setSelection(binding.etChargeAmount.text.length)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
