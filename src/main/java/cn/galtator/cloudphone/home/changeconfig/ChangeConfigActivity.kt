/*
 * Lets the user move one piece of equipment to a different configuration. On setup it loads the
 * current equipment by the id passed in `Extras` and fills the source-config views. Tapping the
 * target area opens `ChooseConfigActivity`, whose result is kept in `selectedConfig` and shown in
 * the target views. Confirming needs both `equipment` and `selectedConfig` to be set, and opens
 * `ChangeConfigConfirmPopup`.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.helper.registerForResult
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import com.blankj.utilcode.util.SpanUtils
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.click
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.ActivityChangeConfigBinding
import com.galtator.utils.ImageUtils
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * 变更配置 Activity
 */
class ChangeConfigActivity : FullScreenCompatActivity<ActivityChangeConfigBinding>() {

    /**
     * Lazy, so the intent extra is read on first use; a missing extra leaves `extras` null and
     * passes a null id on.
     */
    private val extras by lazy { getExtra<Extras>() }
    /**
     * Stays null until the request in `setUp` returns; the target and confirm click handlers do
     * nothing while it is null.
     */
    private var equipment: GetUpOrDownEquipmentResp? = null
    private var selectedConfig: GetUpOrDownEquipmentListResp.Wrap.UpOrDownGoodsConfigVo? = null

    private val chooseLauncher = registerForResult<ChooseConfigActivity.Extras, GetUpOrDownEquipmentListResp.Wrap.UpOrDownGoodsConfigVo>(ChooseConfigActivity::class.java) { result, data ->
        // 选择配置界面返回
        if (result == RESULT_OK) {
            // A cancelled chooser skips this block, so the previous selection and views stay as
            // they were. An OK result with null data clears the selection and disables confirm.
            selectedConfig = data
            binding.ivLogo.armdeviceInfo_e(selectedConfig != null)
            binding.tvChoose.armdeviceInfo_e(selectedConfig == null)
            binding.tvTargetConfig.armdeviceInfo_e(selectedConfig != null)
            binding.tvTargetDesc.armdeviceInfo_e(selectedConfig != null)
            binding.tvAvgPrice2.armdeviceInfo_e(selectedConfig != null)
            // Enabled exactly when a non-null config came back.
            binding.tvConfirm.isEnabled = selectedConfig != null

            ImageUtils.loadImage(binding.ivLogo, selectedConfig?.configIconUrl)
            binding.tvTargetConfig.text = selectedConfig?.configName
            binding.tvTargetDesc.text = selectedConfig?.configBlurb
            binding.tvAvgPrice2.text = resources.getString(R.string.Sm, getString(R.string.Gj) + selectedConfig?.dayAveragePrice)
        }
    }

    /**
     * When the launched screen returns `RESULT_OK`, this screen closes too.
     */
    val payLauncher = registerForResult<ChangeConfigPayActivity.ChangeConfigExtra, ChangeConfigPayActivity.ChangeConfigExtra>(ChangeConfigPayActivity::class.java) { result, _ ->
        // 支付/确认变更界面返回
        if (result == RESULT_OK) {
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeConfigBinding {
        return ActivityChangeConfigBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun setUp(savedInstanceState: Bundle?) {
        // Inset handling is applied before any content is filled in.
        applySystemBarInsets(binding.root)
        binding.titleBar.iconBackIcon.click { finish() }
        binding.titleBar.titleText.text = getString(R.string.g2)

        SpanUtils.with(binding.tvNotice)
            .append(getString(R.string.b2))
            .append(getString(R.string.c2))
            .setForegroundColor(getColor(R.color.armdeviceCollect_c))
            .create()

        // Runs in `lifecycleScope`, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val resp = request { getEquipmentList(extras?.equipmentId) }
            // Stored before the `isOk` check, so `equipment` is set whenever the response carries
            // data.
            equipment = resp.data

            // When this check fails, the source views keep their layout defaults.
            if (resp.isOk() && equipment != null) {
                ImageUtils.loadImage(binding.ivIcon, equipment?.configIconUrl)
                binding.tvSourceConfig.text = equipment?.configName
                binding.tvPadCode.text = getString(R.string.Pf, equipment?.padCode ?: "-")
                binding.tvAvgPrice.text = resources.getString(R.string.Sm, getString(R.string.Gj) + equipment?.dayAveragePrice)
            }
        }

        binding.clTarget.click {
            equipment?.let {
                // Passes the already loaded equipment with the id, so the chooser gets the current
                // configuration.
                chooseLauncher.launch(ChooseConfigActivity.Extras(extras?.equipmentId, it))
            }
        }

        binding.tvConfirm.click {
            // Checked again here even though the button's enabled state follows `selectedConfig`,
            // because `equipment` may still be null.
            if (equipment != null && selectedConfig != null) {
                XPopup.Builder(this@ChangeConfigActivity)
                    .asCustom(ChangeConfigConfirmPopup(this@ChangeConfigActivity, equipment!!, selectedConfig!!) {
                        // Closes this screen when the popup invokes its callback.
                        finish()
                    })
                    .show()
            }
        }
    }

    /**
     * Parcelable so it can travel in the launching intent; `equipmentId` defaults to null.
     */
    @Parcelize
    data class Extras(
        var equipmentId: String? = null
    ) : Parcelable
}
