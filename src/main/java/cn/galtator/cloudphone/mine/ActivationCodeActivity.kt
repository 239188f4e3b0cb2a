/*
 * Screen for redeeming activation codes, either one code at a time or several at once. In single
 * mode, a query loads the code's good into goodInfo. That result drives which detail views are
 * visible and fills the equipment list. Row checkboxes are capped at the good's equipmentNumber,
 * and refreshCounts keeps both labels and the exchange-new checkbox in step. Redeeming builds
 * exchangeRequest from goodInfo plus the selected rows, so a query must come first. Batch mode
 * sends a list of codes and keeps the failed ones in the editor; isDefaultMode switches between
 * the two layouts.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.service.apiRequest
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeListRequest
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeRequest
import cn.galtator.cloudphone.service.vo.GetGoodInfoByActiveCodeResponse
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityActivationCodeBinding
import com.galtator.utils.ViewUtils
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.BaseCompatActivity
import com.britenia.baseview.ConfirmDialog
import kotlinx.coroutines.launch

/**
 * 激活码激活页面。
 */
class ActivationCodeActivity : BaseCompatActivity<ActivityActivationCodeBinding>() {
    companion object {
        const val TAG = "ActivationCodeActivity"
        const val EXTRA_ACTIVATION_CODE = "activation_code"

        /**
         * Opens the screen; initView reads the optional code back from the extra and prefills the
         * input view with it.
         */
        fun start(context: Context, activationCode: String? = null) {
            context.startActivity(Intent(
                context,
                ActivationCodeActivity::class.java,
            ).putExtra(EXTRA_ACTIVATION_CODE, activationCode))
        }
    }

    /**
     * Holds the result of the latest query. It stays null before any query or when a query returns
     * no data. Limit checks treat null as zero devices, and single redeem does nothing while it is
     * null.
     */
    private var goodInfo: GetGoodInfoByActiveCodeResponse? = null
    /**
     * One instance is reused for every single-code redeem; onActiveNowClick overwrites all of its
     * fields before each request.
     */
    private var exchangeRequest = ExchangeActiveCodeRequest()

    private val adapter: SelectExchangeDeviceAdapter by lazy { SelectExchangeDeviceAdapter() }

    /**
     * True while the single-code layout is shown; the subtitle then offers the batch mode as the
     * one to switch to.
     */
    private var isDefaultMode = true

    /**
     * Runs when a row holder is bound and puts a check listener on its box. Only presses made by
     * the user are checked against the limit, so setChecked calls from code are never refused.
     * Example: with 2 of 2 devices selected, a third press shows a toast and unchecks the box.
     * That re-enters this listener with checked false, which records the item as unselected and
     * refreshes the counts.
     */
    private fun bindEquipmentHolder(holder: EquipmentVH, item: CloudVM) {
        holder.binding.selectBox.setOnCheckedChangeListener { button, checked ->
            if (checked and button.isPressed) {
                // The count is taken before this item is marked, so reaching equipmentNumber
                // already means there is no free slot.
                if (adapter.data.count { it.isSelected } >= (goodInfo?.equipmentNumber ?: 0)) {
                    ToastUtils.showShort(getString(R.string.renew_limit_reached))
                    holder.binding.selectBox.setChecked(false)
                    return@setOnCheckedChangeListener
                }
            }
            item.isSelected = checked
            refreshCounts()
        }
    }

    /**
     * Derives remaining = equipmentNumber − selected. For example, 3 devices with 1 row selected
     * gives "(2)" on the exchange-new label and "(1/3)" on the renew label.
     */
    private fun refreshCounts() {
        val selectedCount: Int = adapter.data.count { it.isSelected }
        val equipmentNumber = goodInfo?.equipmentNumber
        val remaining = equipmentNumber?.minus(selectedCount)
        binding.tvExchangeNew.text =
            "\u5151\u6362\u65b0\u8bbe\u5907" + "(" + remaining.toString() + ")"
        // The checkbox stays checked only while slots remain. Setting it fires
        // onMultiSelectChanged, and a value set here always passes that listener's guard, so no
        // toast appears.
        remaining?.let { binding.checkBox.isChecked = it > 0 }

        binding.tvRenew.text =
            "\u7eed\u8d39\u8bbe\u5907" + "(" + selectedCount.toString() + "/" + goodInfo?.equipmentNumber.toString() + ")"
    }

    /**
     * After a successful redeem, a monthly good that is not a vBeans good starts MainActivity from
     * the top activity and posts BUY_CLOUD_VM_SUCCESS on the EventBus. With null goodInfo, or any
     * other good type, the screen just closes.
     */
    private fun goBack() {
        lifecycleScope.launch {
            val responseLocal = goodInfo
            var isVBeans: Boolean? = null
            if (responseLocal != null) {
                isVBeans = responseLocal.activeVBeans()
            }

            if (isVBeans != true) {
                val responseLocal1 = goodInfo
                if (responseLocal1 != null) {
                    val monthlyVar: Boolean = responseLocal1.isMonthly()
                    if (monthlyVar) {
                        MainActivity
                            .start(ActivityUtils.getTopActivity(), 0)
                        EventBus
                            .instance()
                            .channel()
                            .post(MessageEvent("BUY_CLOUD_VM_SUCCESS"))
                    }
                }
            }
            // Reached on every path, so the screen always closes once this coroutine runs.
            finish()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Clears all flags, then selects the first equipmentNumber rows. take stops at the list size:
     * with 5 rows and 3 devices, rows 0–2 are selected, and with null goodInfo none are. The flags
     * change on the data directly, so the adapter must be told to redraw.
     */
    private fun onSelectAllClick(view: View) {
        adapter.data.forEach { it.isSelected = false }

        val number = goodInfo?.equipmentNumber ?: 0
        adapter.data.take(number).forEach { it.isSelected = true }

        adapter.notifyDataSetChanged()
        refreshCounts()
    }

    private fun onUnselectClick(view: View) {
        adapter.data.forEach { it.isSelected = false }

        adapter.notifyDataSetChanged()
        refreshCounts()
    }

    /**
     * Moving to batch mode hides the single-code layout and shows the multi-line editor and its
     * button. Moving back also hides the failed-codes hint. In each case the subtitle names the
     * mode the user can switch to next.
     */
    private fun onToggleMode(view: View) {
        if (isDefaultMode) {
            binding.singleCodeLayout.visibility = View.GONE
            binding.codeEditText.visibility = View.VISIBLE
            binding.activeNowMulti.visibility = View.VISIBLE
            binding.titleBinding.subtitleText.text = getString(R.string.single_exchange)
        } else {
            binding.tvFailedCodes.visibility = View.GONE
            binding.singleCodeLayout.visibility = View.VISIBLE
            binding.activeNowMulti.visibility = View.GONE
            binding.codeEditText.visibility = View.GONE
            binding.titleBinding.subtitleText.text = getString(R.string.batch_exchange)
        }
        isDefaultMode = !isDefaultMode
    }

    /**
     * The input must equal the activeCode from the last query. If the user edits the code after
     * querying, this click does nothing until they query again.
     */
    private fun onActiveNowClick(view: View) {
        val code = binding.codeInputView.editText.text.trim().toString()
        if (code.isBlank()) return

        if (goodInfo?.activeCode != code) return
        goodInfo?.let {
            // Selected equipment ids are joined with commas, for example ids 7 and 9 become "7,9".
            // With no rows selected the result is an empty string.
            exchangeRequest.renewEquipmentIds =
                adapter.data
                    .filter { item -> item.isSelected }
                    .map { item -> item.equipmentId }
                    .joinToString(",")
            exchangeRequest.activeCodeId = it.activeCodeId
            exchangeRequest.activeCode = goodInfo?.activeCode
            exchangeRequest.activeGoodType = goodInfo?.activeGoodType
            exchangeRequest.goodId = goodInfo?.goodId
            exchangeRequest.appChannel = goodInfo?.appChannel
            exchangeRequest.goodTimeId = goodInfo?.goodTimeId
            lifecycleScope.launch {
                // On success the user sees a toast and goBack closes the screen; on failure a
                // dialog shows the server's message and the screen stays open.
                val result = apiRequest(false) { exchangeActiveCode(exchangeRequest) }
                if (result.isOk) {
                    ToastUtils.showShort(R.string.exchange_success)
                    goBack()
                    return@launch
                }
                ConfirmDialog(this@ActivationCodeActivity, false)
                    .setTitle(R.drawable.ic_dialog_tip)
                    .setMessage(result.msg)
                    .show()
            }
        }
    }

    /**
     * Hides the keyboard first so the result views and any dialog are not covered.
     */
    private fun onQueryClick(view: View) {
        KeyboardUtils.hideSoftInput(this)
        val code = binding.codeInputView.editText.text.trim().toString()
        if (code.isBlank()) return

        lifecycleScope.launch {
            val result = apiRequest(false) { getGoodInfoByActiveCode(code) }
            // goodInfo is replaced before the failure check. A failed query that returns no data
            // therefore clears the earlier good and hides its detail views.
            goodInfo = result.data
            updateSpecVisibility(goodInfo?.activeGoodType)
            if (result.isBad) {
                ConfirmDialog(this@ActivationCodeActivity, false)
                    .setTitle(R.drawable.ic_dialog_tip)
                    .setMessage(result.msg)
                    .show()
                return@launch
            }
            val data = result.data
            // A monthly good fills the name, duration, quantity and both counters, then loads its
            // equipment list. A vBeans good fills only the duration text.
            if (data?.isMonthly() == true) {
                binding.tvShoppingName.text = data.configName + " " + data.goodName
                binding.tvDuration.text = "时长: " + data.goodShowName
                binding.tvQuantity.text = "数量: " + data.equipmentNumber + "台"

                // Starts the labels as if nothing were selected, matching what refreshCounts would
                // show for 0 selected rows.
                binding.tvExchangeNew.text = "兑换新设备(" + data.equipmentNumber + ")"
                binding.tvRenew.text = "续费设备(0/" + goodInfo?.equipmentNumber + ")"

                adapter.setList(goodInfo?.equipmentList)
            } else if (data?.activeVBeans() == true) {
                binding.tvDuration.text = data.goodShowName
            }
        }
    }

    /**
     * Keeps the exchange-new checkbox true exactly while free slots remain. Example: with 2
     * devices and 1 row selected, unchecking is refused and the box is re-checked. With 2 rows
     * selected, checking is refused. Each reset re-enters this method with the opposite value, and
     * the other branch then lets it pass. With null goodInfo the limit is 0, so unchecking is
     * allowed and checking is always refused.
     */
    private fun onMultiSelectChanged(button: CompoundButton, checked: Boolean) {
        if (!checked) {
            val number = adapter.data.count { it.isSelected }
            val number1 = goodInfo?.equipmentNumber ?: 0
            if (number < number1) {
                ToastUtils.showShort(getString(R.string.exchange_new_required))
                binding.checkBox.isChecked = true
                return
            }
        }
        if (checked) {
            val number = adapter.data.count { it.isSelected }
            val number1 = goodInfo?.equipmentNumber ?: 0
            if (number >= number1) {
                ToastUtils.showShort(getString(R.string.exchange_new_unavailable))
                binding.checkBox.isChecked = false
            }
        }
    }

    private fun onActiveNowMultiClick(view: View) {
        if (TextUtils.isEmpty(binding.codeEditText.text)) {
            ToastUtils.showShort(getString(R.string.input_activation_codes))
            return
        }
        // The editor holds one code per line. Splitting on newlines means blank lines between
        // codes become empty entries in the request.
        val codes = binding.codeEditText.text.trim().toString().split("\n")
        val request = ExchangeActiveCodeListRequest()
        request.activeCodeList = codes.toMutableList()
        lifecycleScope.launch {
            val result = apiRequest(false) { exchangeActiveCodeList(request) }
            if (result.isOk) {
                // A successful response carries the codes that failed; an empty or null list means
                // every code was redeemed.
                val failedCodes = result.data
                if (failedCodes.isNullOrEmpty()) {
                    goBack()
                    ToastUtils.showShort(getString(R.string.all_exchange_success))
                    binding.tvFailedCodes.visibility = View.GONE
                } else {
                    binding.tvFailedCodes.visibility = View.VISIBLE
                    // Writes the failed codes back one per line so the user can correct them and
                    // submit again.
                    binding.codeEditText.setText(failedCodes.joinToString(separator = "") { it + "\n" })
                    ConfirmDialog(this@ActivationCodeActivity, false)
                        .setTitle(R.drawable.ic_dialog_tip)
                        .setMessage(getString(R.string.partial_exchange_failed))
                        .show()
                }
                return@launch
            }
            binding.tvFailedCodes.visibility = View.GONE
            ConfirmDialog(this@ActivationCodeActivity, false)
                .setTitle(R.drawable.ic_dialog_tip)
                .setMessage(result.msg)
                .show()
        }
    }

    /**
     * Null hides every detail view. Type 1 shows them all, including the device-choice rows. Type
     * 2 shows the spec, code container and activate button but hides the device-choice rows. Any
     * other value leaves visibility as it was.
     */
    private fun updateSpecVisibility(type: Int? = null) {
        if (type == null) {
            ViewUtils.gone(binding.tvSpec)
            ViewUtils.gone(binding.activeCodeContainer)
            ViewUtils.gone(binding.tvShoppingName)
            ViewUtils.gone(binding.tvChoose)
            ViewUtils.gone(binding.clExchangeNew)
            ViewUtils.gone(binding.clRenew)
            ViewUtils.gone(binding.activeNow)
            return
        }
        if (type == 1) {
            ViewUtils.show(binding.tvSpec)
            ViewUtils.show(binding.activeCodeContainer)
            ViewUtils.show(binding.tvShoppingName)
            ViewUtils.show(binding.tvChoose)
            ViewUtils.show(binding.clExchangeNew)
            ViewUtils.show(binding.clRenew)
            ViewUtils.show(binding.activeNow)
        } else if (type == 2) {
            ViewUtils.show(binding.tvSpec)
            ViewUtils.show(binding.activeCodeContainer)
            ViewUtils.gone(binding.tvShoppingName)
            ViewUtils.gone(binding.tvChoose)
            ViewUtils.gone(binding.clExchangeNew)
            ViewUtils.gone(binding.clRenew)
            ViewUtils.show(binding.activeNow)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBinding.titleText.text = getString(R.string.title)
        binding.titleBinding.iconImage.setOnClickListener { onBackClick(it) }
        // The subtitle starts with the name of the mode the user can switch to, matching what
        // onToggleMode sets later.
        if (isDefaultMode) {
            binding.titleBinding.subtitleText.text = getString(R.string.batch_exchange)
        } else {
            binding.titleBinding.subtitleText.text = getString(R.string.single_exchange)
        }
        binding.titleBinding.subtitleText.clickWithTrigger(block = { onToggleMode(it) })
        binding.codeInputView.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
                // The query button is enabled only while the input holds non-whitespace text.
                override fun afterTextChanged(s: Editable?) {
                    binding.query.isEnabled = s?.isNotBlank() == true
                }
            },
        )
        val codeInputView = binding.codeInputView
        codeInputView.setKeyword(intent.getStringExtra("activation_code"))
        val historyList = binding.recyclerView
        historyList.adapter = adapter
        val agreeCheckBox = binding.checkBox

        agreeCheckBox.setOnCheckedChangeListener { button, checked -> onMultiSelectChanged(button, checked) }
        binding.activeNowMulti.clickWithTrigger(block = { onActiveNowMultiClick(view = it) })
        binding.tvUnselect.clickWithTrigger(block = { onUnselectClick(it) })
        binding.tvSelectAll.clickWithTrigger(block = { onSelectAllClick(it) })
        // The adapter hands each holder and its CloudVM here, so every row gets the limited check
        // listener.
        adapter.itemClickListener = { holder, item -> bindEquipmentHolder(holder, item) }
        binding.query.clickWithTrigger(block = { onQueryClick(it) })
        binding.activeNow.clickWithTrigger { onActiveNowClick(it) }
    }

    /**
     * Inflates the binding with an inflater taken from this activity.
     */
    override fun createBinding(layoutInflater: LayoutInflater): ActivityActivationCodeBinding =
        ActivityActivationCodeBinding.inflate(LayoutInflater.from(this))
}
