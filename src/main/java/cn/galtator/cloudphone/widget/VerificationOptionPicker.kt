/*
 * Runs a search-and-pick pane inside the verification popup. showOptions hides the form sections
 * and shows one of three lists, and hideOptions restores the form and calls onForm. Each edit of
 * the search field asks the current onQuery callback for a VerificationOption, and refreshViews
 * uses it to choose between the title, the option heading and the helper text. While the pane is
 * visible, a global layout listener measures how much of it the soft keyboard covers. It reports
 * the needed height in dp through onOpen and adds the covered part as bottom padding. hideOptions
 * clears the shared onQuery and currentOption.
 */
package cn.galtator.cloudphone.widget

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.galtator.R
import com.galtator.databinding.PopupVerificationServiceBinding
import kotlin.math.ceil

internal class VerificationOptionPicker(
    private val binding: PopupVerificationServiceBinding,
    private val onOpen: (Int) -> Unit,
    private val onForm: () -> Unit,
) {
    /**
     * Base padding is read once at construction, and updateLayout always adds the keyboard height
     * to this value rather than to the current padding, so repeated layout passes do not stack the
     * extra space.
     */
    private val bottomPadding = binding.optionsPane.paddingBottom
    private val visibleFrame = Rect()
    private val location = IntArray(2)
    /**
     * Height in dp reported through onOpen whenever currentOption?.heightDp yields null; each
     * showOptions call replaces it.
     */
    private var defaultHeightDp = 658
    private var onQuery: ((String) -> VerificationOption?)? = null
    private var currentOption: VerificationOption? = null

    /**
     * The listener is kept in one field so the same instance can be removed on detach.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateLayout() }

    init {
        binding.optionsPane.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(view: View) {
                // ViewTreeObserver throws when used after it is no longer alive, so removal is
                // skipped in that case.
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            }
        })
        // The attach callback fires only on a later attach, so a pane that is already attached is
        // registered here directly.
        if (binding.optionsPane.isAttachedToWindow) {
            binding.optionsPane.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        binding.optionSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val query = editable?.toString().orEmpty()
                binding.closeButton.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                // When no onQuery is set (before the first showOptions or after hideOptions),
                // every edit resets currentOption to null.
                currentOption = onQuery?.invoke(query)
                refreshViews()
                // A new layout pass runs updateLayout again, so onOpen receives the height of the
                // newly chosen option.
                if (binding.optionsPane.visibility == View.VISIBLE) {
                    binding.optionsPane.requestLayout()
                }
            }
        })
        binding.closeButton.setOnClickListener { binding.optionSearch.text?.clear() }
        binding.statusText.setOnClickListener { hideOptions() }
        binding.helperText.setOnClickListener {
            // In the NO_QUOTE state the helper text closes the pane; otherwise it clears the
            // search, and the watcher then recomputes the option.
            if (currentOption == VerificationOption.NO_QUOTE) hideOptions() else binding.optionSearch.text?.clear()
        }
    }

    internal fun showOptions(
        title: CharSequence,
        list: RecyclerView,
        heightDp: Int,
        noQuote: Boolean = false,
        onQuery: (String) -> VerificationOption?,
    ) {
        binding.optionSearch.text?.clear()
        binding.statusText.text = title
        val context = binding.optionSearch.context
        binding.optionSearch.hint = when (list) {
            binding.thirdList -> context.getString(R.string.BD)
            binding.firstList -> context.getString(R.string.CD)
            else -> if (title == context.getString(R.string.gu) || title == context.getString(R.string.zC)) {
                context.getString(R.string.CD)
            } else title
        }
        this.onQuery = onQuery
        this.defaultHeightDp = heightDp
        // With noQuote the pane opens in the NO_QUOTE state, so the content frame is hidden and
        // the helper text shows R.string.SB.
        currentOption = if (noQuote) VerificationOption.NO_QUOTE else null
        refreshViews()
        binding.scrollContainer.visibility = View.GONE
        binding.extraSectionLayout.visibility = View.GONE
        binding.optionsPane.visibility = View.VISIBLE
        // Only the passed list is shown; a list that is none of these three leaves all three
        // hidden.
        arrayOf(binding.thirdList, binding.secondList, binding.firstList).forEach {
            it.visibility = if (it == list) View.VISIBLE else View.GONE
        }
        list.scrollToPosition(0)
        // Reports the height without the keyboard; updateLayout adds the covered part once a
        // layout pass sees the IME.
        onOpen(currentOption?.heightDp ?: defaultHeightDp)
    }

    internal fun hideOptions(): Boolean {
        // Returns false with no side effects when the pane is already hidden, and true after
        // closing it.
        if (binding.optionsPane.visibility != View.VISIBLE) return false
        onQuery = null
        currentOption = null
        KeyboardUtils.hideSoftInput(binding.optionSearch)
        binding.optionSearch.clearFocus()
        binding.optionsPane.visibility = View.GONE
        binding.scrollContainer.visibility = View.VISIBLE
        binding.extraSectionLayout.visibility = View.VISIBLE
        onForm()
        return true
    }

    // Grows the pane and its bottom padding by the part hidden under the soft keyboard.
    private fun updateLayout() {
        val row = binding.optionsPane
        if (row.visibility != View.VISIBLE) return
        // For example, a pane at screen y 1200 with height 900 ends at 2100; a visible frame
        // bottom of 1500 gives 600 px covered. The result is 0 when the IME is not visible or
        // insets are unavailable.
        val keyboardHeight = ViewCompat.getRootWindowInsets(row)
            ?.takeIf { it.isVisible(WindowInsetsCompat.Type.ime()) }
            ?.let {
                row.getWindowVisibleDisplayFrame(visibleFrame)
                row.getLocationOnScreen(location)
                (location[1] + row.height - visibleFrame.bottom).coerceAtLeast(0)
            } ?: 0
        // Rounds up, so 600 px at density 3 gives 200 dp and 601 px gives 201 dp.
        val keyboardHeightDp = ceil(keyboardHeight / row.resources.displayMetrics.density).toInt()
        onOpen((currentOption?.heightDp ?: defaultHeightDp) + keyboardHeightDp)
        val bottom = bottomPadding + keyboardHeight
        // Skips setPadding when the value is unchanged, so a global layout pass does not reapply
        // the same padding.
        if (row.paddingBottom != bottom) {
            row.setPadding(row.paddingLeft, row.paddingTop, row.paddingRight, bottom)
        }
    }

    private fun refreshViews() {
        val option = currentOption
        binding.contentFrame.visibility = if (option == VerificationOption.NO_QUOTE) View.GONE else View.VISIBLE
        // With no option the title is shown; with any option its heading replaces the title.
        binding.statusText.visibility = if (option == null) View.VISIBLE else View.GONE
        binding.hintText.visibility = if (option == null) View.GONE else View.VISIBLE
        if (option != null) binding.hintText.text = option.heading
        // The helper text appears for any option, or when there is search text to clear.
        binding.helperText.visibility = if (option != null || !binding.optionSearch.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.helperText.setText(
            if (option == VerificationOption.NO_QUOTE) R.string.SB else R.string.YB
        )
    }
}
