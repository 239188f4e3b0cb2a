/*
 * Shows a read-only review of the entered fields in place of the popup form, with back and confirm
 * buttons. The confirmed flag is set on the first confirm tap. It blocks further taps and makes
 * handleBack consume back presses without hiding. showError clears the flag and repurposes the
 * confirm button to call openOrders. hide restores the form and calls onForm. reset also clears
 * the flag first.
 */
package cn.galtator.cloudphone.widget

import android.view.LayoutInflater
import android.view.View
import com.galtator.R
import com.galtator.databinding.ItemProxyResourceFieldBinding
import com.galtator.databinding.PopupVerificationServiceBinding
import com.galtator.databinding.ViewVerificationReviewBinding

internal class VerificationReviewPane(
    private val binding: PopupVerificationServiceBinding,
    private val onReview: () -> Unit,
    private val onForm: () -> Unit,
) {
    private val review: ViewVerificationReviewBinding = binding.review
    private var confirmed = false

    fun handleBack(): Boolean {
        if (review.root.visibility != View.VISIBLE) return false
        // While a confirmation is pending, the back press is consumed but the review stays
        // visible.
        if (!confirmed) hide()
        return true
    }

    fun reset() {
        confirmed = false
        hide()
    }

    fun showReview(
        fields: List<Pair<Int, String>>,
        confirm: () -> Unit,
    ) {
        val context = review.root.context
        // Rows are rebuilt on each call, and each pair is a label string resource id and its
        // display text.
        review.fieldsContainer.removeAllViews()
        fields.forEach { (labelRes, value) ->
            val row = ItemProxyResourceFieldBinding.inflate(
                LayoutInflater.from(context),
                review.fieldsContainer,
                false,
            )
            row.labelText.setText(labelRes)
            row.valueText.setText(value)
            review.fieldsContainer.addView(row.root)
        }
        confirmed = false
        review.actionText.setText(R.string.AD)
        review.statusText.setText(R.string.eA)
        review.backButton.visibility = View.VISIBLE
        review.backButton.isEnabled = true
        review.backButton.setOnClickListener { hide() }
        review.confirmButton.setText(R.string.yD)
        review.confirmButton.isEnabled = true
        review.confirmButton.setOnClickListener {
            // The flag guard and the disabled buttons keep confirm from running twice and block
            // going back until showError or reset clears the flag.
            if (confirmed) return@setOnClickListener
            confirmed = true
            review.confirmButton.isEnabled = false
            review.backButton.isEnabled = false
            confirm()
        }
        binding.scrollContainer.visibility = View.GONE
        binding.extraSectionLayout.visibility = View.GONE
        review.root.visibility = View.VISIBLE
        review.root.scrollTo(0, 0)
        onReview()
    }

    fun showError(message: String, openOrders: () -> Unit) {
        // Clearing the flag lets handleBack hide the pane again, even though the back button
        // itself is now gone.
        confirmed = false
        review.actionText.setText(R.string.oD)
        review.statusText.text = message
        review.backButton.visibility = View.GONE
        review.confirmButton.isEnabled = true
        review.confirmButton.setText(R.string.RB)
        review.confirmButton.setOnClickListener {
            review.confirmButton.isEnabled = false
            openOrders()
        }
    }

    /**
     * Leaves confirmed unchanged; reset is the path that also clears it.
     */
    fun hide() {
        review.root.visibility = View.GONE
        binding.scrollContainer.visibility = View.VISIBLE
        binding.extraSectionLayout.visibility = View.VISIBLE
        onForm()
    }
}
