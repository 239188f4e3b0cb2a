/*
 * Collects a mobile proxy order through four pop-up pickers and two text fields, submits it, and
 * returns RESULT_OK to the launching fragment when the order succeeds. initView creates a single
 * MobileIpConfig, and every picker listener and the confirm handler write into that one object,
 * which addProxy then sends. The region picker is built only after the region list arrives from an
 * IO coroutine, while the duration, type and way pickers are built at once from local data. Each
 * request shows a loading indicator first and hides it once the result has been handled.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicIpConfig
import cn.galtator.cloudphone.service.vo.MobileCountry
import cn.galtator.cloudphone.service.vo.MobileIpConfig

import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ActivityGetMobileProxyBinding
import com.galtator.utils.ProxyTypeOptions
import com.galtator.utils.ProxyWayOptions
import com.britenia.baseview.FullScreenCompatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetMobileProxyActivity : FullScreenCompatActivity<ActivityGetMobileProxyBinding>() {

    companion object {
        const val TAG = "GetMobileProxyActivity"

        /**
         * Only the intent is built from mContext; the fragment launches the activity, so its
         * onActivityResult receives the result under requestCode, which defaults to 0.
         */
        fun start(mFragment: Fragment, mContext: ComponentActivity, requestCode: Int = 0) {
            val intent = Intent(mContext, GetMobileProxyActivity::class.java)
            mFragment.startActivityForResult(intent, requestCode)
        }
    }

    private var proxyTypePop: GeneralListPop<Int>? = null
    private var proxyWayPop: GeneralListPop<Int>? = null
    private var countryPop: GeneralListPop<String?>? = null
    private var durationPop: GeneralListPop<Int>? = null
    /**
     * The shared order that the pickers fill in; it stays null until initView runs, and
     * onConfirmClick relies on that having happened.
     */
    private var ipConfig: MobileIpConfig? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityGetMobileProxyBinding {
        return ActivityGetMobileProxyBinding.inflate(LayoutInflater.from(this))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root, binding.root)
        initView()
    }

    private fun initView() {
        binding.titleBar.titleText.text = resources.getString(R.string.get_mobile_proxy_title)
        binding.titleBar.backButton.setOnClickListener(::onBackClick)
        // Created before the pickers so that their listeners always have an object to write into.
        ipConfig = MobileIpConfig()
        // Returns at once, and the region row stays without a click handler until the list has
        // loaded successfully.
        updateNetWorkData()
        setupDurationPicker()
        setupProxyPickers()
        binding.tvSave.armdevice_ad { onConfirmClick(it) }
    }

    /**
     * Checks run in map order and stop at the first failure, showing only that field's tip; a null
     * field passes, because null?.isBlank() == true is false.
     */
    private fun validateConfig(config: DynamicIpConfig): Boolean {
        // 检查字段非空（直接从config提取）
        mapOf(
            getString(R.string.proxy_host_empty_tip) to config.proxyHost,
            getString(R.string.country_code_empty_tip) to config.countryCode,
            getString(R.string.city_empty_tip) to config.city,
            getString(R.string.proxy_type_empty_tip) to config.proxyType,
            getString(R.string.proxy_use_type_empty_tip) to config.proxyUseType,
        ).forEach { (hint, value) ->
            if (value?.isBlank() == true) {
                Toast.makeText(this, hint, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // 检查时间
        if (config.time <= 0) {
            Toast.makeText(this, getString(R.string.proxy_time_empty_tip), Toast.LENGTH_SHORT).show()
            return false
        }
        // 检查数量
        if (config.goodNum < 1) {
            Toast.makeText(this, getString(R.string.good_num_empty_tip), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onConfirmClick(view: View) {
        Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_confirm_generate"))
        // An empty or non-numeric entry becomes 0 instead of throwing; for example, "12a" gives 0.
        ipConfig?.proxyNum = binding.etProxyNum.text.toString().toIntOrNull() ?: 0
        ipConfig?.remark = binding.etRemark.text.toString().trim()
        // The non-null assertion depends on initView having already set ipConfig.
        addProxy(ipConfig!!)
    }

    private fun setupDurationPicker() {
        // The stored type is the bare number, and the label appends the unit string: 15 is shown
        // as 15 followed by duration_unit, while proxyTime receives 15.
        val list = listOf(5, 10, 15, 30, 45, 60, 90).map {
            GeneralListItemDto(
                it,
                "${it}${getString(R.string.duration_unit)}",
                false
            )
        }
        durationPop = GeneralListPop(this, list)
        binding.rlIpDuration.armdevice_ad { showDurationPopup(it) }
        durationPop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                // Marks the chosen entry in the pop-up so the selection is shown the next time it
                // opens.
                durationPop?.setSelectedType(generalListItemDto.type)
                binding.tvIpDuration.text = generalListItemDto.value
                ipConfig?.proxyTime = generalListItemDto.type
            }
        })
    }

    fun showDurationPopup(view: View) {
        durationPop?.showPopupWindow(view)
    }

    /**
     * 加载网络数据并配置选择器
     */
    private fun updateNetWorkData() {
        showLoading()
        lifecycleScope.launch(Dispatchers.Main) {

            // The request runs on IO, and the coroutine resumes on Main, so the picker and toast
            // code below touch views on the UI thread.
            val response = withContext(Dispatchers.IO) {
                request<BaseResponseV2<List<MobileCountry>>>(false) { getMobileProxyRegion() }
            }
            if (response.isOk()) {
                setupCountryPicker(response.data)
            } else {
                ToastUtils.showShort(response.msg)
            }
            // Runs on both the success and failure branches once the response is back, so loading
            // never stays visible after a normal reply.
            hideLoading()
        }
    }

    /**
     * 设置国家选择器
     */
    private fun setupCountryPicker(dataList: List<MobileCountry>?) {
        // With no data, no picker is built and the region row stays unclickable.
        if (dataList == null) return
        // 构建国家列表
        val list = dataList.map {
            // The item type carries the region code, the value carries the displayed country name,
            // and state is passed through.
            GeneralListItemDto<String?>(it.region, it.countryName, false, it.state)
        }
        countryPop = GeneralListPop(this, list)
        // 设置地区点击事件
        binding.rlCountryArea.armdevice_ad { showCountryPopup(it) }
        countryPop?.setItemClickListener(object :
            GeneralListPop.ItemClickListener<String?> {
            override fun onItemClick(
                position: Int,
                generalListItemDto: GeneralListItemDto<String?>,
            ) {
                countryPop?.setSelectedType(generalListItemDto.type)
                binding.tvCountryArea.text = generalListItemDto.value
                Reporter.fireV2(
                    REvent.vmos_dynamic_ip(
                        "mobile_ip_get_proxy_region",
                        generalListItemDto.value
                    )
                )
                // Stores the region code, not the name shown in the row.
                ipConfig?.proxyAddress = generalListItemDto.type
            }
        })
    }

    fun showCountryPopup(view: View) {
        countryPop?.showPopupWindow(view)
    }

    /**
     * 设置代理类型和方式选择器
     */
    private fun setupProxyPickers() {
        // Keys become the item types and labels become the displayed values.
        val typeList = ProxyTypeOptions.map().map { GeneralListItemDto(it.key, it.value, false) }.toList()
        val proxyList = ProxyWayOptions.map().map { GeneralListItemDto(it.key, it.value, false) }.toList()
        proxyTypePop = GeneralListPop(this, typeList)
        proxyWayPop = GeneralListPop(this, proxyList)
        binding.rlProxyType.armdevice_ad { showProxyTypePopup(it) }
        binding.rlProxyMode.armdevice_ad { showProxyWayPopup(it) }
        proxyTypePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                binding.tvProxyType.text = generalListItemDto.value
                proxyTypePop?.setSelectedType(generalListItemDto.type)
                // Stores the display label rather than the integer key that selection tracking
                // uses.
                ipConfig?.proxyType = generalListItemDto.value
            }
        })
        proxyWayPop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                binding.tvProxyMode.text = generalListItemDto.value
                proxyWayPop?.setSelectedType(generalListItemDto.type)
                // Stores the way's label text, matching how proxyType is filled.
                ipConfig?.proxyWay = generalListItemDto.value
            }
        })
    }

    fun showProxyTypePopup(v: View) {
        proxyTypePop?.showPopupWindow(v)
    }

    fun showProxyWayPopup(v: View) {
        proxyWayPop?.showPopupWindow(v)
    }

    fun addProxy(config: MobileIpConfig) {
        Log.d(TAG, "addProxy: config = $config")
        showLoading()
        // Launched on IO, so every view update below has to switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val results = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { createMobileProxy(config) }

                // Handles a failed request; because the block then yields null, the elvis below
                // ends the coroutine, and hiding the loading indicator here is the only place it
                // happens on that path.
                onError {
                    ToastUtils.showShort(it.message)
                    withContext(Dispatchers.Main) { hideLoading() }
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                // On success, the result is set before finish so the launching fragment receives
                // RESULT_OK; otherwise the server message is shown and the screen stays open for
                // another attempt.
                if (results.isOk()) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(
                        this@GetMobileProxyActivity,
                        results.msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs after both outcomes; after finish it only clears the indicator on a closing
                // screen.
                hideLoading()
            }
        }
    }
}
