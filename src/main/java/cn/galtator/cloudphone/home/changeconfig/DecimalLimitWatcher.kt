/*
 * Caps an amount typed into amountInput at two digits after the point by rewriting the field's
 * text.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.ActivityPayBinding

/**
 * Limits the amount input to at most 2 decimal places.
 */
internal class DecimalLimitWatcher(private val binding: ActivityPayBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val input = s.toString()
        val decimalIndex = input.indexOf(".")
        // For "12.345", decimalIndex is 2 and 6 - 2 = 4 > 3, so the text becomes "12.34"; setText
        // runs this watcher again, but then 5 - 2 = 3 ends the loop.
        if (input.contains(".") && (input.length - decimalIndex) > 3) {
            val newInput = input.substring(0, decimalIndex + 3)
            binding.amountInput.setText(newInput)
            // Moves the cursor to the end of the shortened text.
            binding.amountInput.setSelection(binding.amountInput.text.length)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
