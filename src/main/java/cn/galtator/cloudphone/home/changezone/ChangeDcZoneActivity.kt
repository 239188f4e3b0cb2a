/*
 * Shows a device's current data-center zone and lets the user pick and confirm a new one. setUp
 * requests the current zone for the equipmentId in the intent extras, fills the current-zone views
 * and keeps the result in currZone. Acting on layoutTwo launches ChooseZoneActivity with currZone,
 * and an OK result stores the picked node in targetZone and updates the target rows. textFive
 * opens ChangeZoneConfirmPopup only once both zones are set, and the activity finishes when that
 * popup reports task success.
 */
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
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.helper.registerForResult
import cn.galtator.cloudphone.helper.ConfigHelper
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
                // The ZoneExtras travel under the "_extra_" key.
                putExtra("_extra_", zoneExtras)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the extras are first read inside setUp; if they are null, the request goes out with
     * a null equipmentId.
     */
    private val extras by lazy { getExtra<ZoneExtras>() }

    /**
     * Only a RESULT_OK result changes state; a null node hides the target rows, shows textEight
     * and disables textFive.
     */
    private val zoneChooser = registerForResult<ChooseExtras, ZoneListResp.Node>(ChooseZoneActivity::class.java) { it, data ->
        if (it == RESULT_OK) {
            targetZone = data
            binding.textEight.armdeviceInfo_e(targetZone == null)
            binding.textNine.armdeviceInfo_e(targetZone != null)
            binding.textTen.armdeviceInfo_e(targetZone != null)
            binding.iconTwo.armdeviceInfo_e(targetZone != null)
            binding.textFive.isEnabled = targetZone != null
            binding.textNine.text = targetZone?.dcName
            // The node's inventory is matched against each Inventory level; with no match, textTen
            // and the icon tint keep their previous values.
            val inventory = Inventory.values().find { targetZone?.inventory == it.level }
            if (inventory != null) {
                binding.textTen.text = inventory.desc
                binding.iconTwo.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(inventory.color))
            }
        }
    }

    private var currZone: CurrZoneResp? = null
    private var targetZone: ZoneListResp.Node? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeDcZoneBinding = ActivityChangeDcZoneBinding.inflate(inflater)

    override fun setUp(savedInstanceState: Bundle?) {
        binding.titleBinding.iconImage.armdevice_ad {
            finish()
        }
        binding.titleBinding.titleText.text = getString(R.string.l3)
        lifecycleScope.launch {
            val res = RequestHelper.request {
                getZoneChangeEquipment(extras?.equipmentId)
            }
            currZone = res.data
            // The views are filled only when the request succeeded and returned data.
            if (res.isOk && currZone != null) {
                ImageLoader.loadIcon(binding.iconOne, currZone?.configIconUrl)
                binding.textSeven.text = currZone?.padName
                // padCode is shortened by provider type, e.g. type 1 with no config and padCode
                // "ABCDEFGHIJ" gives takeLast(6) = "EFGHIJ"; type 2 falls back to 10 characters.
                val number = when(currZone?.serviceProviderType) {
                    "1".toIntOrNull() -> {
                        currZone?.padCode?.takeLast(ConfigHelper.getCommonConfig()?.baiduShortNumber ?: 6)
                    }
                    "2".toIntOrNull() -> {
                        currZone?.padCode?.takeLast(ConfigHelper.getCommonConfig()?.volcanoShortNumber ?: 10)
                    }
                    else -> ""
                }
                // "-" appears only when padCode is null; an unknown provider type yields an empty
                // string instead.
                binding.textSix.text = getString(R.string.Pf, number ?: "-")
                binding.textEleven.text = currZone?.dcName
            }
        }
        binding.layoutTwo.armdevice_ad {
            // Does nothing until currZone is non-null.
            currZone?.run {
                zoneChooser.launch(ChooseExtras(this))
            }
        }
        binding.textFive.armdevice_ad {
            // Both values are checked here, so the !! below cannot throw.
            if (currZone != null && targetZone != null) {
                XPopup.Builder(this)
                    .asCustom(ChangeZoneConfirmPopup(this,
                        currZoneResp = currZone!!,
                        targetNode = targetZone!!,
                        onTaskSuccess = { finish() }))
                    .show()
            }
        }
    }
}
