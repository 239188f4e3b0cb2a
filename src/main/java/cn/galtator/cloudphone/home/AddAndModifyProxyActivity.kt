/*
 * Adds a new proxy or edits an existing one, for static IP (ipType 0) or dynamic IP (any other
 * ipType). initView reads the intent extras, fills the form from a Record when editing, and builds
 * the type, mode and duration popups. setupListeners must run after initView, because it attaches
 * click handlers to those popups. On save, buildCheckRequest validates the form and checkProxy
 * runs the server check off the main thread; on success onAddChecked or onModifyChecked merges the
 * form with the check result and hands it to addProxy or submitProxy, which finish with RESULT_OK.
 * The record, proxyId, proxyBuyStatusId, proxyTimeMinutes and ipType fields are set during setup
 * and read again when each request is built.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.Record
import cn.galtator.cloudphone.service.vo.SaveAndModifyProxyReq
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.databinding.ActivityAddAndModifyProxyBinding
import com.galtator.utils.ProxyModeUtil
import com.galtator.utils.ProxyTypeUtil
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAndModifyProxyActivity : FullScreenCompatActivity<ActivityAddAndModifyProxyBinding>() {
    /**
     * Set from EXTRA_IS_EDITOR in initView. It selects the edit or add branch there and in
     * onSaveClick, and gates the confirmed-remark auto-save in initData.
     */
    private var isEditor = false
    /**
     * Stays -1 unless an edit record is loaded. Both save requests send it, so add requests carry
     * -1.
     */
    private var proxyId = -1
    /**
     * Copied from the edit record. Only the value 0 keeps host, port, account and password
     * editable, and only then does buildCheckRequest take account, password and host from the
     * inputs rather than from the record.
     */
    private var proxyBuyStatusId: Int? = null
    /**
     * The Record from EXTRA_PROXY_DATA in edit mode, and null in add mode. buildCheckRequest
     * chooses which request shape to build by checking whether it is null.
     */
    var record: Record? = null
    /**
     * Minutes picked in the duration popup. It is sent as time in both the check and save
     * requests, even when ipType 0 hides the duration row.
     */
    private var proxyTimeMinutes = 5
    private var proxyTypePop: GeneralListPop<Int>? = null
    private var proxyModePop: GeneralListPop<Int>? = null
    private var proxyTimePop: GeneralListPop<Int>? = null
    /**
     * 0 means static IP and any other value means dynamic IP. It decides which fields are shown,
     * which report event fires, and which save endpoint is called.
     */
    internal var ipType: Int = 0
    /**
     * Stays 0 when adding and comes from the record when editing. It is sent in both save
     * requests.
     */
    var proxyShopId = 0

    /**
     * initView must run before setupListeners, because the popups that setupListeners wires up are
     * created in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        initView()
        setupListeners()

        val confirmedRemark = intent.getStringExtra(EXTRA_CONFIRMED_REMARK)
        // Removing the extra keeps a later pass over the same intent from applying the remark and
        // saving again. The savedInstanceState check also skips the auto-save when the activity is
        // recreated.
        intent.removeExtra(EXTRA_CONFIRMED_REMARK)
        if (savedInstanceState == null && confirmedRemark != null && isEditor) {
            binding.descriptionInput.setText(confirmedRemark)
            // Runs the same flow as tapping save, with the confirmed remark already in the
            // description field.
            onSaveClick()
        }
    }

    /**
     * Reads the mode and ipType from the extras, sets up the fields that depend on ipType, and
     * builds the three popup lists. In edit mode it also fills the form from the record and
     * preselects the record's type and mode.
     */
    private fun initView() {
        val extras = intent.extras
        isEditor = extras?.getBoolean(EXTRA_IS_EDITOR) ?: false
        ipType = extras?.getInt(EXTRA_IP_TYPE) ?: 0

        binding.titleBinding.titleText.text = resources.getString(if (isEditor) R.string.edit_proxy else R.string.add_proxy)
        binding.titleBinding.iconImage.setOnClickListener { finish() }

        // Static IP shows the name field and hides the whole duration section; dynamic IP does the
        // reverse.
        if (ipType == 0) {
            binding.nameLabel.visibility = View.VISIBLE
            binding.nameInput.visibility = View.VISIBLE

            binding.proxyTimeTitle.visibility = View.GONE
            binding.rlProxyTime.visibility = View.GONE
            binding.proxyTimeDivider.visibility = View.GONE
            binding.proxyTimeHint.visibility = View.GONE
        } else {
            binding.nameLabel.visibility = View.GONE
            binding.nameInput.visibility = View.GONE

            binding.proxyTimeTitle.visibility = View.VISIBLE
            binding.rlProxyTime.visibility = View.VISIBLE
            binding.proxyTimeDivider.visibility = View.VISIBLE
            binding.proxyTimeHint.visibility = View.VISIBLE
        }

        // 默认选择5分钟
        proxyTimeMinutes=5
        binding.tvProxyTime.text = proxyTimeMinutes.toString() + getString(R.string.unit_minute)
        // Each entry's type holds its minute count, which the duration listener copies into
        // proxyTimeMinutes. Only the 5-minute entry starts selected, matching the default above.
        var proxyTimes = mutableListOf<GeneralListItemDto<Int>>().apply {
            add(GeneralListItemDto(5, proxyTimeMinutes.toString() + getString(R.string.unit_minute), true))
            add(GeneralListItemDto(10, "10" + getString(R.string.unit_minute), false))
            add(GeneralListItemDto(15, "15" + getString(R.string.unit_minute), false))
            add(GeneralListItemDto(30, "30" + getString(R.string.unit_minute), false))
            add(GeneralListItemDto(45, "45" + getString(R.string.unit_minute), false))
            add(GeneralListItemDto(60, "60" + getString(R.string.unit_minute), false))
            add(GeneralListItemDto(90, "90" + getString(R.string.unit_minute), false))
        }
        proxyTimePop = GeneralListPop(this, proxyTimes)

        if (isEditor && extras != null) {
            // Every edit field below is filled from this record, so the edit branch depends on
            // EXTRA_PROXY_DATA having been sent.
            record = extras.getSerializable(EXTRA_PROXY_DATA) as Record
            proxyId = record!!.proxyId
            proxyBuyStatusId = record!!.proxyBuyStatusId
            val proxyType = record!!.proxyType
            val proxyMode = record!!.proxyMode
            val proxyName = record!!.proxyName
            val proxyHost = record!!.proxyHost
            val proxyPort = record!!.proxyPort
            val account = record!!.account
            val password = record!!.password
            val description = record?.description
            proxyShopId = record!!.proxyShopId

            binding.tvProxyType.text = ProxyTypeUtil.typeName(proxyType)
            // An empty mode shows the mode-2 label. Otherwise "proxy" shows mode 1 and any other
            // string shows mode 2, so "vpn" gives mode 2.
            if (TextUtils.isEmpty(proxyMode)) {
                binding.tvProxyMode.text = ProxyModeUtil.modeName(2)
            } else {
                binding.tvProxyMode.text = if (proxyMode == "proxy") ProxyModeUtil.modeName(1) else ProxyModeUtil.modeName(2)
            }
            // 仅静态IP类型显示名称
            if (ipType == 0) {
                binding.nameInput.setText(proxyName.toString())
            }
            binding.hostInput.setText(proxyHost.toString())
            binding.portInput.setText(proxyPort.toString())
            binding.accountInput.setText(account.toString())
            binding.passwordInput.setText(password.toString())
            binding.descriptionInput.setText(description)

            // A null or nonzero buy status locks the connection fields. For example,
            // proxyBuyStatusId 3 disables all four inputs, while 0 leaves them editable.
            if (proxyBuyStatusId == null || proxyBuyStatusId != 0) {
                binding.hostInput.isEnabled = false
                binding.portInput.isEnabled = false
                binding.accountInput.isEnabled = false
                binding.passwordInput.isEnabled = false
            }

            // 根据传入值设置默认选中状态
            val proxyTypes = ProxyTypeUtil.getOptionMap().map { (value, label) ->
                GeneralListItemDto(value, label, false)
            }.toMutableList()
            // Marks the option whose type equals the record's proxyType. If none matches, no type
            // is preselected.
            val selectedTypeDto = proxyTypes.find { it.type == proxyType }
            selectedTypeDto?.isSelect = true

            val proxyModes = ProxyModeUtil.getOptionMap().map { (value, label) ->
                GeneralListItemDto(value, label, false)
            }.toMutableList()
            // An empty mode or "vpn" selects index 1; any other mode selects index 0.
            if (TextUtils.isEmpty(proxyMode)) {
                proxyModes[1].isSelect = true
            } else {
                if (proxyMode == "vpn") {
                    proxyModes[1].isSelect = true
                } else {
                    proxyModes[0].isSelect = true
                }
            }
            proxyTypePop = GeneralListPop(this@AddAndModifyProxyActivity, proxyTypes)
            proxyModePop = GeneralListPop(this@AddAndModifyProxyActivity, proxyModes)
        } else {
            // Clearing the record makes buildCheckRequest build the add-mode request.
            record = null

            // 默认选择第一个
            val proxyTypes = ProxyTypeUtil.getOptionMap().map { (value, label) ->
                GeneralListItemDto(value, label, false)
            }.toMutableList()
            // The first type is preselected, and its label is also written to tvProxyType below,
            // so the form and the popup agree.
            proxyTypes[0].isSelect = true

            val proxyModes = ProxyModeUtil.getOptionMap().map { (value, label) ->
                GeneralListItemDto(value, label, false)
            }.toMutableList()
            // 默认选择第一个
            if (proxyModes.size > 1) proxyModes[0].isSelect = true else proxyModes[0].isSelect = true

            proxyTypePop = GeneralListPop(this@AddAndModifyProxyActivity, proxyTypes)
            proxyModePop = GeneralListPop(this@AddAndModifyProxyActivity, proxyModes)

            binding.tvProxyType.text = proxyTypes[0].value
            if (proxyModes.size > 1) {
                binding.tvProxyMode.text = proxyModes[0].value
            } else {
                binding.tvProxyMode.text = proxyModes[0].value
            }
        }
    }

    /**
     * Each popup pick writes the chosen label into a text view. buildCheckRequest later parses
     * those labels back into numbers, so the text views are what the requests actually use for
     * type and mode.
     */
    private fun setupListeners() {
        binding.rlProxyType.armdevice_ad { onProxyTypeClick() }
        binding.rlProxyMode.armdevice_ad { onProxyModeClick() }
        binding.rlProxyTime.armdevice_ad { onProxyTimeClick() }
        binding.tvCheckNetwork.armdevice_ad { onCheckNetworkClick() }
        binding.tvSave.armdevice_ad { onSaveClick() }

        proxyTypePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
                binding.tvProxyType.text = item.value
                // 更新选中项
                proxyTypePop?.setSelectedType(item.type)
            }
        })

        proxyModePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
                binding.tvProxyMode.text = item.value
                // 更新选中项
                proxyModePop?.setSelectedType(item.type)
            }
        })

        // Besides the label, the pick stores its minute value, because requests read
        // proxyTimeMinutes and not the text.
        proxyTimePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
                binding.tvProxyTime.text = item.value
                // 更新代理时长（分钟）
                proxyTimeMinutes = item.type
                // 更新选中项
                proxyTimePop?.setSelectedType(item.type)
            }
        })
    }

    /**
     * Reports a save event that depends on ipType, then stops early if validation fails. The
     * loading indicator shown here stays up through the check, because checkProxy is told not to
     * manage it, and it is dismissed by the save request or by a failed check.
     */
    private fun onSaveClick() {
        if(ipType==0){
            Reporter.fireV2(REvent.vmos_static_ip("static_ip_save"))
        }else{
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_save"))
        }
        val checkReq = buildCheckRequest() ?: return
        showLoading()
        if (isEditor) {
            checkProxy(checkReq, false) { onModifyChecked(checkReq, it) }
        } else {
            checkProxy(checkReq, false, successCallBack = { onAddChecked(checkReq, it) })
        }
    }

    /**
     * Builds the add request from the validated form plus the check result. proxyStatus is 1 only
     * when proxyWorking is true; false or null both give -1.
     */
    private fun onAddChecked(req: CheckProxyConfigReq, response: CheckProxyConfigResponse) {
        val saveReq = SaveAndModifyProxyReq(
            account = req.account,
            password = req.password,
            proxyHost = req.proxyHost,
            proxyId = proxyId,
            proxyLocation = response.proxyLocation,
            proxyName = req.proxyName,
            proxyPort = req.proxyPort,
            proxyStatus = if (response.proxyWorking==true) 1 else -1,
            proxyType = req.proxyType,
            publicIp = response.publicIp,
            proxyShopId = proxyShopId,
            proxyMode = req.proxyMode,
            description = req.description,
            time = proxyTimeMinutes,
        )
        addProxy(saveReq, resources.getString(R.string.proxy_added))
    }

    /**
     * Same merge as the add path, but it goes through submitProxy, which calls updateProxy for
     * static IP.
     */
    private fun onModifyChecked(req: CheckProxyConfigReq, response: CheckProxyConfigResponse) {
        val saveReq = SaveAndModifyProxyReq(
            account = req.account,
            password = req.password,
            proxyHost = req.proxyHost,
            proxyId = proxyId,
            proxyLocation = response.proxyLocation,
            proxyName = req.proxyName,
            proxyPort = req.proxyPort,
            proxyStatus = if (response.proxyWorking==true) 1 else -1,
            proxyType = req.proxyType,
            publicIp = response.publicIp,
            proxyShopId = proxyShopId,
            proxyMode = req.proxyMode,
            description = req.description,
            time = proxyTimeMinutes
        )
        submitProxy(saveReq, resources.getString(R.string.proxy_modified))
    }

    private fun onProxyTypeClick() {
        proxyTypePop?.showPopupWindow(binding.rlProxyType)
    }

    private fun onProxyModeClick() {
        proxyModePop?.showPopupWindow(binding.rlProxyMode)
    }

    private fun onProxyTimeClick() {
        proxyTimePop?.showPopupWindow(binding.rlProxyTime)
    }

    /**
     * Check-only path: validates the form and shows the result, with no callback, so nothing is
     * saved.
     */
    private fun onCheckNetworkClick() {
        if(ipType==0){
            Reporter.fireV2(REvent.vmos_static_ip("static_ip_detect_network"))
        }else{
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_detect_network"))
        }
        val req = buildCheckRequest() ?: return
        // isShowLoading keeps its default of true here, so checkProxy shows and dismisses the
        // loading indicator itself.
        checkProxy(req, successCallBack = null)
    }

    /**
     * Calls checkProxyConfig on the IO dispatcher and switches to the main thread for all UI work.
     * A request error leaves the response null; showCheckResult then shows the failure state and
     * the callback is skipped.
     */
    private fun checkProxy(
        checkProxyConfigReq: CheckProxyConfigReq,
        isShowLoading: Boolean = true,
        successCallBack: ((CheckProxyConfigResponse) -> Unit)? = null
    ) {
        if (isShowLoading) {
            showLoading()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest {
                request { checkProxyConfig(checkProxyConfigReq) }
                onError { }
            }?.data
            withContext(Dispatchers.Main) {
                // With isShowLoading false (the save path), the indicator is dismissed only on a
                // null response; on success it stays up for the save request that follows.
                if (isShowLoading || response == null) { dismissLoading() }
                showCheckResult(response)
                if (response != null) {
                    successCallBack?.invoke(response)
                }
            }
        }
    }

    /**
     * Static IP calls updateProxy and dynamic IP calls saveDynamicProxy. On a request error,
     * onError dismisses the loading indicator and the coroutine returns without finishing, so the
     * user stays on the form.
     */
    private fun submitProxy(saveAndModifyProxyReq: SaveAndModifyProxyReq, toastStr: String) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest<BaseResponseV2<*>> {
                request {
                    if (ipType == 0) updateProxy(saveAndModifyProxyReq) else saveDynamicProxy(saveAndModifyProxyReq)
                }
                onError { dismissLoading() }
            }
            if (response == null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                this@AddAndModifyProxyActivity.armdevice_b(toastStr)
                // RESULT_OK tells the list that opened this screen to reload.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Same flow as submitProxy, except that static IP calls saveProxy. Dynamic IP uses
     * saveDynamicProxy for both adding and editing.
     */
    private fun addProxy(saveAndModifyProxyReq: SaveAndModifyProxyReq, toastStr: String) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest<BaseResponseV2<*>> {
                request {
                    if (ipType == 0) saveProxy(saveAndModifyProxyReq) else saveDynamicProxy(saveAndModifyProxyReq)
                }
                onError { dismissLoading() }
            }
            if (response == null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                this@AddAndModifyProxyActivity.armdevice_b(toastStr)
                // RESULT_OK tells the list that opened this screen to reload.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Reads the form and validates it in this order: name (static IP only), host, port empty, port
     * length, type, mode. The first failure passes its message to armdevice_b and returns null,
     * which callers treat as a reason to stop.
     */
    private fun buildCheckRequest(): CheckProxyConfigReq? {
        // Type and mode come from the displayed labels, which the popups or initView wrote, and
        // not from a separately stored value.
        val type = binding.tvProxyType.text.toString().trim()
        val modeStr = binding.tvProxyMode.text.toString().trim()

        // 静态IP时才使用名称，动态IP时使用空字符串
        val name = if (ipType == 0) binding.nameInput.text.toString() else ""

        val host = binding.hostInput.text.toString()
        val portStr = binding.portInput.text.toString()
        val account = binding.accountInput.text.toString()
        val password = binding.passwordInput.text.toString()
        val description = binding.descriptionInput.text.toString()

        // 仅静态IP类型校验名称
        if (ipType == 0 && name.isBlank()) {
            armdevice_b(resources.getString(R.string.proxy_name_empty))
            return null
        }
        if (host.isBlank()) {
            armdevice_b(resources.getString(R.string.proxy_host_empty))
            return null
        }
        if (portStr.isBlank()) {
            armdevice_b(resources.getString(R.string.proxy_port_empty))
            return null
        }
        // Caps the port text at 7 characters before toLong. For example, "8080" passes and
        // "12345678" is rejected.
        if (portStr.length > 7) {
            armdevice_b(resources.getString(R.string.proxy_port_too_long))
            return null
        }
        // parse returns null for a label it does not recognise, which triggers the invalid-type or
        // invalid-mode message.
        val typeInt = ProxyTypeUtil.parse(type)
        val modeInt = ProxyModeUtil.parse(modeStr)
        if (typeInt == null) {
            armdevice_b(resources.getString(R.string.proxy_type_invalid))
            return null
        }
        if (modeInt == null) {
            armdevice_b(resources.getString(R.string.proxy_mode_invalid))
            return null
        }
        // Mode number 1 becomes "proxy" and any other number becomes "vpn". For example, mode 2
        // gives "vpn".
        val proxyMode = if (modeInt == 1) "proxy" else "vpn"

        // When editing, account, password and host come from the inputs while proxyBuyStatusId is 0,
        // and from the loaded record otherwise. Name, port, type, mode, description and minutes
        // always come from the form.
        return if (record == null) {
            // Add mode sends only the form values.
            CheckProxyConfigReq(
                account = account,
                password = password,
                proxyHost = host,
                proxyName = name,
                proxyPort = portStr.toLong(),
                proxyType = typeInt.toString(),
                proxyMode = proxyMode,
                description = description,
                time = proxyTimeMinutes
            )
        } else {
            // Edit mode copies the record's remaining fields unchanged into the request, so the
            // server receives the full record with the form changes applied.
            CheckProxyConfigReq(
                account = if (proxyBuyStatusId == 0) account else record!!.account,
                password = if (proxyBuyStatusId == 0) password else record!!.password,
                proxyBuyStatus = record!!.proxyBuyStatus,
                proxyHost = if (proxyBuyStatusId == 0) host else record!!.proxyHost,
                proxyId = proxyId,
                proxyLocation = record!!.proxyLocation,
                proxyOtherId = record!!.proxyOtherId,
                proxyName = name,
                proxyPort = portStr.toLong(),
                expectedExpireTime = record!!.expectedExpireTime,
                autoRenewGoodId = record!!.autoRenewGoodId,
                proxyShopId = record!!.proxyShopId,
                proxyStatus = record!!.proxyStatus,
                proxyType = typeInt.toString(),
                proxyUseNumber = record!!.proxyUseNumber,
                publicIp = record!!.publicIp,
                userId = record!!.userId,
                proxyCountry = record!!.proxyCountry,
                proxyMode = proxyMode,
                description = description,
                expireTime = record!!.expireTime,
                modifier = record!!.modifier,
                proxyBuyStatusId = record!!.proxyBuyStatusId,
                shopName = record!!.shopName,
                cid = record!!.cid,
                creater = record!!.creater,
                deleteFlag = record!!.deleteFlag,
                modifyTime = record!!.modifyTime,
                time = proxyTimeMinutes
            )
        }
    }

    /**
     * Shows success only when there is a response and proxyWorking is true; in that case the text
     * joins the public IP and location. A null response and a false result both show the failure
     * state.
     */
    private fun showCheckResult(data: CheckProxyConfigResponse?) {
        if (data != null && data.proxyWorking == true) {
            binding.checkResultLayout.setBackgroundResource(R.drawable.bg_check_success)
            binding.checkResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_success))
            binding.tvCheckResult.text = resources.getString(R.string.check_public_ip) + data.publicIp + "  " + resources.getString(R.string.check_location) + data.proxyLocation
            binding.tvCheckResult.setTextColor(ContextCompat.getColor(this, R.color.check_success_text))
        } else {
            binding.checkResultLayout.setBackgroundResource(R.drawable.bg_check_failed)
            binding.checkResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_failed))
            binding.tvCheckResult.text = resources.getString(R.string.check_network_failed)
            binding.tvCheckResult.setTextColor(ContextCompat.getColor(this, R.color.check_failed_text))
        }
        // The result area is made visible after each check, whichever outcome was shown.
        binding.checkResultLayout.visibility = View.VISIBLE
    }

    /**
     * Inflates the binding with an inflater obtained from this activity.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityAddAndModifyProxyBinding {
        return ActivityAddAndModifyProxyBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Intent extra keys and launch helpers. initView and initData read EXTRA_IS_EDITOR,
     * EXTRA_IP_TYPE, EXTRA_PROXY_DATA and EXTRA_CONFIRMED_REMARK.
     */
    companion object {
        const val TAG = "AddAndModifyProxyActivity"
        const val EXTRA_IS_EDITOR = "isEditor"
        const val EXTRA_IP_TYPE = "ipType"
        const val EXTRA_PROXY_ID = "proxyId"
        const val EXTRA_PROXY_BUY_STATUS_ID = "proxyBuyStatusId"
        const val EXTRA_PROXY_TYPE = "proxyType"
        const val EXTRA_SERVER_NAME = "serverName"
        const val EXTRA_SERVER_URL = "serverUrl"
        const val EXTRA_SERVER_PORT = "serverPort"
        const val EXTRA_USER_NAME = "userName"
        const val EXTRA_PASS_WORD = "passWord"
        const val EXTRA_PROXY_SHOP_ID = "proxyShopId"
        const val EXTRA_PROXY_MODE = "proxyMode"
        const val EXTRA_PROXY_DATA = "proxyData"
        const val EXTRA_CONFIRMED_REMARK = "confirmed_remark"
        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        val REQUEST_CODE_PROXY = 9

        /**
         * Opens the screen for a result from an activity, which receives RESULT_OK after a
         * successful save. requestCode defaults to 0.
         */
        fun start(
            mContext: ComponentActivity,
            isEditor: Boolean,
            proxyId: Int? = null,
            proxyBuyStatusId: Int? = null,
            proxyType: Int? = null,
            serverName: String? = null,
            serverUrl: String? = null,
            serverPort: Int? = null,
            userName: String? = null,
            password: String? = null,
            requestCode: Int = 0,
            ipType: Int = 0,
            item: Record? = null,
        ) {
            val intent = Intent(mContext, AddAndModifyProxyActivity::class.java)
            // The edit screen fills its fields from the record (initView reads EXTRA_PROXY_DATA).
            intent.putExtra(EXTRA_PROXY_DATA, item)

            intent.putExtra(EXTRA_IS_EDITOR, isEditor)
            intent.putExtra(EXTRA_PROXY_ID, proxyId)
            intent.putExtra(EXTRA_PROXY_BUY_STATUS_ID, proxyBuyStatusId)
            intent.putExtra(EXTRA_PROXY_TYPE, proxyType)
            intent.putExtra(EXTRA_SERVER_NAME, serverName)
            intent.putExtra(EXTRA_SERVER_URL, serverUrl)
            intent.putExtra(EXTRA_SERVER_PORT, serverPort)
            intent.putExtra(EXTRA_USER_NAME, userName)
            intent.putExtra(EXTRA_PASS_WORD, password)
            intent.putExtra(EXTRA_IP_TYPE, ipType)
            mContext.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens the screen for a result from a fragment, so the result goes to that fragment.
         * Unlike start, it does not put EXTRA_PROXY_DATA, and it adds the mode and shop-id extras.
         */
        fun startForEdit(
            mFragment: Fragment,
            mContext: ComponentActivity,
            isEditor: Boolean,
            proxyMode: String? = null,
            proxyId: Int? = null,
            proxyBuyStatusId: Int? = null,
            proxyType: Int? = null,
            serverName: String? = null,
            serverUrl: String? = null,
            serverPort: Int? = null,
            userName: String? = null,
            password: String? = null,
            proxyShopId: Int? = null,
            requestCode: Int = 0,
            ipType: Int = 0
        ) {
            val intent = Intent(mContext, AddAndModifyProxyActivity::class.java).apply {
                putExtra(EXTRA_IS_EDITOR, isEditor)
                putExtra(EXTRA_PROXY_ID, proxyId)
                putExtra(EXTRA_PROXY_BUY_STATUS_ID, proxyBuyStatusId)
                putExtra(EXTRA_PROXY_TYPE, proxyType)
                putExtra(EXTRA_PROXY_MODE, proxyMode)
                putExtra(EXTRA_SERVER_NAME, serverName)
                putExtra(EXTRA_SERVER_URL, serverUrl)
                putExtra(EXTRA_SERVER_PORT, serverPort)
                putExtra(EXTRA_USER_NAME, userName)
                putExtra(EXTRA_PASS_WORD, password)
                putExtra(EXTRA_PROXY_SHOP_ID, proxyShopId)
                putExtra(EXTRA_IP_TYPE, ipType)
            }

            mFragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens the edit screen with the record and a confirmed remark. When isEditor is true and
         * the remark is not null, initData writes the remark into the description and saves at
         * once, and the screen closes with RESULT_OK if the save succeeds.
         */
        fun startForRemark(
            mFragment: Fragment,
            mContext: ComponentActivity,
            isEditor: Boolean,
            item: Record,
            requestCode: Int = 0,
            ipType: Int = 0,
            confirmedRemark: String? = null
        ) {
            val intent = Intent(mContext, AddAndModifyProxyActivity::class.java).apply {
                putExtra(EXTRA_IS_EDITOR, isEditor)
                putExtra(EXTRA_CONFIRMED_REMARK, confirmedRemark)
                putExtra(EXTRA_PROXY_DATA, item)
                putExtra(EXTRA_IP_TYPE, ipType)
            }

            mFragment.startActivityForResult(intent, requestCode)
        }
    }
}
