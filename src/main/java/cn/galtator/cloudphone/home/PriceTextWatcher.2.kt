/*
 * Trims the price field of the IP purchase dialog to at most two decimal places while typing,
 * working entirely in onTextChanged.
 */
package cn.galtator.cloudphone.home

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.DialogIpBuyBinding

class PriceTextWatcher(private val binding: DialogIpBuyBinding) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val cs: String = sequence.toString()
        // Keep at most two digits after the decimal point
        if (cs.contains(".")) {
            // Counts the dot plus the characters after it: for "12.345", length 6 minus index 2
            // gives 4, so the text becomes substring(0, 5), "12.34".
            val diff: Int = cs.length - cs.indexOf(".")
            if (diff > 3) {
                // setText fires this watcher again, but the shortened text gives a diff of 3, so
                // no further change follows.
                binding.priceEdit.setText(cs.substring(0, cs.indexOf(".") + 3))
                binding.priceEdit.setSelection(binding.priceEdit.getText().length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
