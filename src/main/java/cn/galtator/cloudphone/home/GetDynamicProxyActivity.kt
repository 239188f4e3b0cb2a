/*
 * Lets the user pick the settings for a dynamic proxy from popup lists, fills one shared
 * DynamicIpConfig from those picks, and submits it to the server. On start it fetches countries
 * and proxy hosts on the IO dispatcher and, back on the main thread, builds the country and server
 * popups from the results; the proxy type, usage mode and duration lists are built locally.
 * Choosing a country builds the state popup from that country's states, and choosing a state
 * builds the city popup, each step clearing the choices below it. Saving reads the count from the
 * text field, checks the required fields, and on a successful create call returns RESULT_OK to the
 * caller and finishes.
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
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.Country
import cn.galtator.cloudphone.service.vo.DynamicIpConfig
import cn.galtator.cloudphone.service.vo.Region
import cn.galtator.cloudphone.service.vo.State
import com.lxj.androidktx.core.armdevice_ad
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ActivityGetDynamicProxyBinding
import com.galtator.utils.ProxyModeHelper
import com.galtator.utils.ProxyTypeHelper
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetDynamicProxyActivity : FullScreenCompatActivity<ActivityGetDynamicProxyBinding>() {

    /**
     * Each popup stays null until its list is built, so the show helpers use a safe call and do
     * nothing before then; the country, state, city and server popups depend on network data.
     */
    private var proxyTypePop: GeneralListPop<Int>? = null
    private var proxyUseTypePop: GeneralListPop<Int>? = null
    private var countryPop: GeneralListPop<String>? = null
    private var statePop: GeneralListPop<String>? = null
    private var cityPop: GeneralListPop<String>? = null
    private var serverPop: GeneralListPop<String>? = null
    private var durationPop: GeneralListPop<Int>? = null

    /**
     * The single config that every item listener writes into and that onSaveClick submits, so a
     * pick stays in effect until another pick or a country/state change overwrites it.
     */
    private var dynamicIpConfig = DynamicIpConfig.createEmpty()

    companion object {
        const val TAG = "GetDynamicProxyActivity"
        // The Intent is built from mContext, but the fragment launches it, so the RESULT_OK set in
        // addProxy is delivered to that fragment with the given requestCode.
        fun start(mFragment: Fragment, mContext: ComponentActivity, requestCode: Int = 0) {
            mFragment.startActivityForResult(Intent(mContext, GetDynamicProxyActivity::class.java), requestCode)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        window.applyEdgeToEdge()
        initView()
    }

    /**
     * The inflater argument is not used; the binding is inflated from a LayoutInflater obtained
     * from this activity.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityGetDynamicProxyBinding {
        return ActivityGetDynamicProxyBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    /**
     * updateNetWorkData only starts a coroutine and returns, so the duration and type popups are
     * ready at once, while the country and server popups are created later, once both requests are
     * done.
     */
    private fun initView() {
        binding.titleBinding.titleText.setText(resources.getString(R.string.get_dynamic_proxy_title))
        binding.titleBinding.backButton.setOnClickListener(::onBackClick)
        updateNetWorkData()
        setupDurationPop()
        setupPopups()

        binding.tvSave.armdevice_ad { onSaveClick(it) }
    }

    private fun showCountryPop(view: View) {
        countryPop?.showPopupWindow(view)
    }

    private fun showProxyTypePop(view: View) {
        proxyTypePop?.showPopupWindow(view)
    }

    private fun showProxyUseTypePop(view: View) {
        proxyUseTypePop?.showPopupWindow(view)
    }

    private fun showServerPop(view: View) {
        serverPop?.showPopupWindow(view)
    }

    private fun showDurationPop(view: View) {
        durationPop?.showPopupWindow(view)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        // The event is reported on every tap, before validation, so invalid attempts are counted
        // too.
        Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_confirm_generate"))
        // Text that is not an integer becomes 0; for example "abc" gives goodNum 0, which
        // validateConfig rejects with the count tip.
        dynamicIpConfig.goodNum = binding.etGoodNum.text.toString().toIntOrNull() ?: 0
        addProxy(dynamicIpConfig)
    }


    fun setupPopups() {
        // Each map entry becomes an item whose key is the type and whose value is the label shown
        // in the list.
        val proxyTypeList = ProxyTypeHelper.getTypeMap().map {
            GeneralListItemDto(it.key, it.value, false)
        }.toList()
        val proxyUseTypeList = ProxyModeHelper.getModeMap().map {
            GeneralListItemDto(it.key, it.value, false)
        }.toList()
        proxyTypePop = GeneralListPop(this, proxyTypeList)
        proxyUseTypePop = GeneralListPop(this, proxyUseTypeList)

        binding.rlProxyType.armdevice_ad { showProxyTypePop(it) }
        binding.rlProxyMode.armdevice_ad { showProxyUseTypePop(it) }

        proxyTypePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, itemDto: GeneralListItemDto<Int>) {
                binding.tvProxyType.text = itemDto.value
                proxyTypePop?.setSelectedType(itemDto.type)
                // The config receives the label text, not the Int key; the key is only used to
                // mark the selection in the popup.
                dynamicIpConfig.proxyType = itemDto.value
            }
        })
        proxyUseTypePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, itemDto: GeneralListItemDto<Int>) {
                binding.tvProxyMode.text = itemDto.value
                proxyUseTypePop?.setSelectedType(itemDto.type)
                dynamicIpConfig.proxyUseType = itemDto.value
            }
        })
    }

    /**
     * A null list leaves serverPop and the row handler unset, so the server row does nothing.
     */
    private fun setupServerList(dataList: List<Region>?) {
        if (dataList == null) {
            return
        }
        Log.d(TAG, "updateProxy: dataList = $dataList")
        val items = dataList.map {
            // The Region value becomes the item type, which is what gets stored as proxyHost,
            // while the name is only shown.
            GeneralListItemDto(it.value, it.name, false)
        }
        serverPop = GeneralListPop(this, items)


        binding.rlProxyServer.armdevice_ad { showServerPop(it) }

        serverPop?.setItemClickListener(object : GeneralListPop.ItemClickListener<String> {
            override fun onItemClick(position: Int, itemDto: GeneralListItemDto<String>) {
                serverPop?.setSelectedType(itemDto.type)
                binding.tvProxyServer.text = itemDto.value
                dynamicIpConfig.proxyHost = itemDto.type
            }
        })
    }

    /**
     * Nothing is sent and the loader is not shown when validation fails; validateConfig has
     * already shown the reason.
     */
    fun addProxy(config: DynamicIpConfig) {
        if (validateConfig(config)) {
            Log.d(TAG, "addProxy: config = $config")
            showLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                val result = vmosHttpRequest<BaseResponseV2<Unit>> {
                    request {
                        ServiceManager.service.createDynamicProxy(config)
                    }
                    onError {
                        com.luck.picture.lib.utils.ToastUtils.showToast(
                            this@GetDynamicProxyActivity, it.message
                        )
                        withContext(Dispatchers.Main) {
                            hideLoading()
                        }
                    }
                } ?: return@launch

                // UI work and finish must run on the main thread, so the result is handled after
                // switching back from IO.
                withContext(Dispatchers.Main) {
                    if (result.isOk()) {
                        // RESULT_OK reaches the fragment that called start; on a failed response
                        // the screen stays open with the server message.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        Toast.makeText(
                            this@GetDynamicProxyActivity,
                            result.msg,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    hideLoading()
                }
            }
        }
    }

    /**
     * Returns on the first failing rule and shows one toast for it, so the user sees one missing
     * field at a time.
     */
    fun validateConfig(config: DynamicIpConfig): Boolean {
        // mapOf keeps insertion order, so the checks run from server to mode; with both host and
        // country blank, only the server tip is shown.
        val conditions = mapOf(
            getString(R.string.tip_select_proxy_server) to config.proxyHost,
            getString(R.string.tip_select_country) to config.countryCode,
            getString(R.string.tip_select_city) to config.city,
            getString(R.string.tip_select_proxy_type) to config.proxyType,
            getString(R.string.tip_select_proxy_mode) to config.proxyUseType,
        )
        conditions.forEach { (message, value) ->
            if (value?.isBlank() == true) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return false
            }
        }

        // time is set only by the duration popup, so a value of 0 or less means no duration has
        // been picked.
        if (config.time <= 0) {
            Toast.makeText(this, getString(R.string.tip_select_ip_duration), Toast.LENGTH_SHORT).show()
            return false
        }
        if (config.goodNum < 1) {
            Toast.makeText(this, getString(R.string.tip_input_good_num), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun setupDurationPop() {
        // Minutes are offered from a fixed list; picking 15 shows "15" followed by the unit string
        // and stores 15 in time.
        val durationList = listOf(5, 10, 15, 30, 45, 60, 90)
        val items = durationList.map {
            GeneralListItemDto(it, "$it${getString(R.string.duration_unit)}", false)
        }
        durationPop = GeneralListPop(this, items)

        binding.rlIpDuration.armdevice_ad { showDurationPop(it) }

        durationPop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, itemDto: GeneralListItemDto<Int>) {
                durationPop?.setSelectedType(itemDto.type)
                binding.tvIpDuration.text = itemDto.value
                dynamicIpConfig.time = itemDto.type
            }
        })
    }

    /**
     * The two requests run one after the other on IO, and the lists are built only when both
     * return a response.
     */
    fun updateNetWorkData() {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val countiesApiResponse = vmosHttpRequest<BaseResponseV2<List<Country>>> {
                request {
                    ServiceManager.service.getDynamicProxyRegion()
                }
                onError {
                    com.luck.picture.lib.utils.ToastUtils.showToast(this@GetDynamicProxyActivity, it.message)
                    withContext(Dispatchers.Main) {
                        hideLoading()
                    }
                }
            } ?: return@launch

            val regionApiResponse = vmosHttpRequest<BaseResponseV2<List<Region>>> {
                request {
                    ServiceManager.service.getDynamicProxyHost()
                }
                onError {
                    com.luck.picture.lib.utils.ToastUtils.showToast(this@GetDynamicProxyActivity, it.message)
                    withContext(Dispatchers.Main) {
                        hideLoading()
                    }
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                // If the country request fails, its message is shown even when the host request
                // also failed, so only one error reaches the user.
                if (countiesApiResponse.isOk() && regionApiResponse.isOk()) {
                    setupCountryList(countiesApiResponse.data)
                    setupServerList(regionApiResponse.data)
                } else if (!countiesApiResponse.isOk()) {
                    com.luck.picture.lib.utils.ToastUtils.showToast(
                        this@GetDynamicProxyActivity, countiesApiResponse.msg
                    )
                } else if (!regionApiResponse.isOk()) {
                    com.luck.picture.lib.utils.ToastUtils.showToast(
                        this@GetDynamicProxyActivity, regionApiResponse.msg
                    )
                }

                // Runs for every outcome of this branch, so the loader shown at the start is
                // hidden once both responses are in.
                hideLoading()
            }
        }
    }

    private fun setupCountryList(dataList: List<Country>?) {
        if (dataList == null) {
            return
        }
        Log.d(TAG, "updateProxy: dataList = $dataList")
        val items = dataList.map {
            // The country's state list rides along as the item data, so the state popup can be
            // built when this country is picked.
            GeneralListItemDto(it.countryCode, it.countryName, false, it.state)
        }
        countryPop = GeneralListPop(this, items)


        binding.rlCountryArea.armdevice_ad { showCountryPop(it) }

        countryPop?.setItemClickListener(object : GeneralListPop.ItemClickListener<String> {
            override fun onItemClick(position: Int, itemDto: GeneralListItemDto<String>) {
                countryPop?.setSelectedType(itemDto.type)
                binding.tvCountryArea.text = itemDto.value
                Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_get_proxy_region", itemDto.value))
                // A new country clears the state and city, both on screen and in the config, so a
                // previous country's city cannot be submitted.
                binding.tvState.text = ""
                binding.tvCity.text = ""
                dynamicIpConfig.state = ""
                dynamicIpConfig.city = ""
                // The city picker does nothing until a state has been chosen
                binding.rlCity.armdevice_ad {
                }
                // The country code, not the display name, is what validateConfig checks and what
                // gets submitted.
                dynamicIpConfig.countryCode = itemDto.type

                // Only the list shape is checked; its elements are taken to be State, and a
                // non-list value leaves the state row without a popup.
                if (itemDto.data is MutableList<*>) {
                    val states = itemDto.data as MutableList<State>
                    val stateList = states.map {
                        // State names serve as both type and label, and each state's cities are
                        // carried as data for the city popup.
                        GeneralListItemDto(it.name, it.name, false, it.city)
                    }
                    // A fresh state popup replaces the old one on each country pick, so its
                    // selection never carries over.
                    statePop = GeneralListPop(this@GetDynamicProxyActivity, stateList)
                    binding.rlState.armdevice_ad {
                        statePop?.showPopupWindow(it)
                    }
                    statePop?.setItemClickListener(object :
                        GeneralListPop.ItemClickListener<String> {
                        override fun onItemClick(position: Int, itemDto: GeneralListItemDto<String>) {
                            statePop?.setSelectedType(itemDto.type)
                            binding.tvState.text = itemDto.value
                            binding.tvCity.text = ""
                            // Changing the state clears only the city; the country choice is kept.
                            dynamicIpConfig.city = ""
                            dynamicIpConfig.state = itemDto.value


                            // As with states, only the list shape is checked and elements are
                            // taken to be Strings; the row handler set here replaces the empty one
                            // set on country change.
                            if (itemDto.data is MutableList<*>) {
                                val cities = itemDto.data as MutableList<String>
                                val cityList = cities.map {
                                    GeneralListItemDto(it, it, false)
                                }
                                cityPop = GeneralListPop(this@GetDynamicProxyActivity, cityList)
                                binding.rlCity.armdevice_ad {
                                    cityPop?.showPopupWindow(it)
                                }
                                cityPop?.setItemClickListener(object :
                                    GeneralListPop.ItemClickListener<String> {
                                    override fun onItemClick(
                                        position: Int,
                                        itemDto: GeneralListItemDto<String>
                                    ) {
                                        cityPop?.setSelectedType(itemDto.type)
                                        binding.tvCity.text = itemDto.value
                                        // The city name is used as both type and label, so the
                                        // value stored is the same text that is shown.
                                        dynamicIpConfig.city = itemDto.type
                                    }
                                })
                            }
                        }
                    })
                }
            }
        })
    }
}
