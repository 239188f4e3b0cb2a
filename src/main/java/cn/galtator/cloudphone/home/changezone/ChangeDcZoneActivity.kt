package cn.galtator.cloudphone.home.changezone

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.ActivityChangeDcZoneBinding
import com.galtator.utils.ImageLoader
import com.britenia.baseview.BaseCompatActivity
import cn.galtator.cloudphone.helper.ActivityHelper
import cn.galtator.cloudphone.helper.AppConfig
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.CurrZoneResp
import cn.galtator.cloudphone.service.vo.Inventory
import cn.galtator.cloudphone.service.vo.ZoneListResp
import kotlinx.coroutines.launch

class ChangeDcZoneActivity : BaseCompatActivity<ActivityChangeDcZoneBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, zoneExtras: ZoneExtras) {
            val intent = Intent(context, ChangeDcZoneActivity::class.java).apply {
                putExtra("_extra_", zoneExtras)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null when started without extras, so the request then receives a null zoneId.
     */
    private val extras by lazy { ActivityHelper.extraOf(this) as ZoneExtras? }

    private val zoneChooser = ActivityHelper.registerResult(this, ChooseZoneActivity::class.java) { it, data ->
        if (it == RESULT_OK) {
            targetZone = data
            binding.tvChoose.armdeviceInfo_e(targetZone == null)
            binding.tvTargetZone.armdeviceInfo_e(targetZone != null)
            binding.tvStock.armdeviceInfo_e(targetZone != null)
            binding.ivStock.armdeviceInfo_e(targetZone != null)
            binding.tvConfirm.isEnabled = targetZone != null
            binding.tvTargetZone.text = targetZone?.dcName
            // The stock level is matched by level. If nothing matches, the previous stock text and
            // tint stay as they were.
            val inventory = Inventory.values().find { targetZone?.inventory == it.level }
            if (inventory != null) {
                binding.tvStock.text = inventory.desc
                binding.ivStock.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(inventory.color))
            }
        }
    }

    private var currZone: CurrZoneResp? = null
    private var targetZone: ZoneListResp.Node? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeDcZoneBinding = ActivityChangeDcZoneBinding.inflate(inflater)

    override fun setUp(savedInstanceState: Bundle?) {
        binding.header.iconBackIcon.armdevice_ad {
            finish()
        }
        binding.header.title.text = getString(R.string.l3)
        lifecycleScope.launch {
            val res = RequestHelper.request {
                getZoneChangeEquipment(extras?.zoneId)
            }
            currZone = res.data
            if (res.isOk && currZone != null) {
                ImageLoader.loadIcon(binding.ivIcon, currZone?.configIconUrl)
                binding.textSeven.text = currZone?.padName
                val number = when(currZone?.serviceProviderType) {
                    "1".toIntOrNull() -> {
                        currZone?.padCode?.takeLast(AppConfig.getCommonConfig()?.baiduShortNumber ?: 6)
                    }
                    "2".toIntOrNull() -> {
                        currZone?.padCode?.takeLast(AppConfig.getCommonConfig()?.volcanoShortNumber ?: 10)
                    }
                    else -> ""
                }
                binding.textSix.text = getString(R.string.Pf, number ?: "-")
                binding.textEleven.text = currZone?.dcName
            }
        }
        binding.clTarget.armdevice_ad {
            // Does nothing until the current zone has loaded, so early taps are ignored.
            currZone?.run {
                zoneChooser.launch(ChooseExtras(this))
            }
        }
        binding.tvConfirm.armdevice_ad {
            // Both fields are re-checked at tap time because they are mutable, and confirm stays
            // disabled until a target is chosen.
            if (currZone != null && targetZone != null) {
                XPopup.Builder(this)
                    .asCustom(ChangeZoneConfirmPopup(this,
                        zone = currZone!!,
                        targetZone = targetZone!!,
                        commitToChange = { finish() }))
                    .show()
            }
        }
    }
}
