/*
 * Shows three radio options for one integer setting, KVPool.cloudProxySelect, which holds values 1
 * to 3. On start, restoreSelection checks the button that matches the stored value and falls back
 * to the third button for any other value. Tapping a row writes that row's value, leaves only its
 * button checked, and closes the screen, so one tap is a final choice with no confirm step.
 * Opening the screen again calls restoreSelection, which shows the saved value.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.view.updateLayoutParams
import cn.galtator.cloudphone.helper.KVPool
import com.galtator.R
import com.galtator.databinding.ActivityCloudProxySelectBinding
import com.galtator.utils.ex.applyInsets
import com.galtator.utils.ex.setupTitleActions
import com.britenia.baseview.FullScreenCompatActivity
import kotlin.math.roundToInt

class CloudProxySelectActivity : FullScreenCompatActivity<ActivityCloudProxySelectBinding>() {

    companion object {
        fun start(context: Context) { context.startActivity(Intent(context, CloudProxySelectActivity::class.java)) }
    }

    override val statusBarVisible: Boolean = true

    /**
     * This is lazy so the binding is read only when first used, after inflation. The list order
     * matches the values 1, 2 and 3 that selectOption stores.
     */
    private val radioButtons by lazy {
        listOf(binding.optionOne, binding.optionTwo, binding.optionThree)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCloudProxySelectBinding {
        return ActivityCloudProxySelectBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.root.applyInsets()
        binding.titleBinding.apply {
            commonTitleLayout.setupTitleActions()
            commonTitleLayout.iconImage.setOnClickListener { onBackClicked() }
            commonTitleLayout.titleText.text = getString(R.string.pq)
            commonTitleLayout.titleText.apply {
                // A two-line title needs a taller header that overlaps the content below
                if (text.toString().contains('\n')) {
                    // For example, at density 3.0 the header gets a 270 px minimum height and a 3
                    // px z-lift so it draws above the content. It also gets a -78 px bottom
                    // margin, which pulls the content up under it.
                    val density = resources.displayMetrics.density
                    root.minimumHeight = (90 * density).roundToInt()
                    root.translationZ = density
                    // The cast assumes the title root's parent is a LinearLayout. Any other parent
                    // type would fail at runtime.
                    root.updateLayoutParams<LinearLayout.LayoutParams> {
                        bottomMargin = (-26 * density).roundToInt()
                    }
                }
            }
        }
        restoreSelection()
        binding.rowOne.setOnClickListener { onSyncLanguageClicked() }
        binding.rowTwo.setOnClickListener { onKeepLanguageClicked() }
        binding.rowThree.setOnClickListener { onRemindClicked() }
    }

    private fun restoreSelection() {
        // An unset or out-of-range value, such as 0 or 4, shows the third option as checked.
        when (KVPool.cloudProxySelect) {
            1 -> binding.optionOne.isChecked = true;
            2 -> binding.optionTwo.isChecked = true;
            3 -> binding.optionThree.isChecked = true;
            else->binding.optionThree.isChecked = true;

        }
    }

    private fun onBackClicked() { finish() }
    private fun onSyncLanguageClicked() { selectOption(1, binding.optionOne) }
    private fun onKeepLanguageClicked() { selectOption(2, binding.optionTwo) }
    private fun onRemindClicked() { selectOption(3, binding.optionThree) }

    private fun selectOption(value: Int, selectedRadioButton: RadioButton) {
        KVPool.cloudProxySelect = value
        // Clearing all three buttons first leaves exactly one checked, whatever restoreSelection
        // set earlier.
        radioButtons.forEach { it.isChecked = false }
        selectedRadioButton.isChecked = true
        // Closing right after saving means the new check mark is shown only briefly.
        finish()
    }
}
