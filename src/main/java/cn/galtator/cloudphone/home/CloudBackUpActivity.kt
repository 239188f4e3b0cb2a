/*
 * Lets the user pick cloud phone devices, shown in groups, and submit one backup request for them,
 * with the backup names built by one of four naming modes. setUp wires the search field, the mode
 * radio group and the confirm button, then getGroupListAll loads the user's pads, pre-selects
 * those whose equipment IDs came in the launch extra, and builds the grouped lists handed to
 * CloudBackUpAdapter. Search only passes filtered copies of displayGroups to the adapter, while
 * the confirm button reads selections from displayGroups and posts VcPadBackup entries from an IO
 * coroutine. The result is handled on the main thread with a toast, a web page or a dialog, and
 * the screen finishes in every case except the dialog case.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changezone.EquipmentIdsExtras
import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.ServiceCall
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.GroupData1
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import cn.galtator.cloudphone.service.vo.UpdateCloudBackUpRequest
import cn.galtator.cloudphone.service.vo.VcPadBackup
import cn.galtator.cloudphone.webview.WebViewFragment

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityCloudBackUpBinding
import com.galtator.utils.InputUtils
import com.britenia.ability.utils.AbilityUtils
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The grouping fields are filled once by getGroupListAll and then read by the search and confirm
 * handlers.
 */
class CloudBackUpActivity : FullScreenCompatActivity<ActivityCloudBackUpBinding>() {

    /**
     * Naming mode for the request: 0 uses pad names, 1 uses numbered custom names, 2 appends the
     * input to pad names, and 3 uses each device's own text. It stays 0 until the radio group
     * reports a change.
     */
    private var backupMode = 0
    private lateinit var mCloudBackUpAdapter: CloudBackUpAdapter
    private var groupListAll: List<CVMGroup> = emptyList()
    private var countryGroups: List<GroupData1> = emptyList()
    private var configGroups: List<GroupData1> = emptyList()
    /**
     * The only grouping that the search and confirm handlers read. Filtered copies hold the same
     * CloudVM objects, so an isSelected flag set on a device is also seen here.
     */
    private var displayGroups: List<GroupData1> = emptyList()
    private var countryItems: List<CountryItem> = emptyList()

    override fun setUp(savedInstanceState: Bundle?) {

        setFullScreen(binding.root)

        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.titleBar.titleText.text = getString(R.string.d4)

        // Both callbacks do nothing, and the confirm handler reads selection from each CloudVM's
        // isSelected instead.
        mCloudBackUpAdapter = CloudBackUpAdapter(
            onAreaClick = { _, _, _, _ -> },
            onDeviceSelected = { },
        )

        binding.recyclerView.adapter = mCloudBackUpAdapter

        // 搜索
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so each keystroke reports a search event and re-filters the
                // list.
                searchPads(s.toString())
            }
            override fun afterTextChanged(editable: Editable?) {}
        })

        // 备份模式切换
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Each branch sets the status text, turns nameInput on or off and sets backupMode.
                // The input is enabled only for modes 1 and 2, the two that read it.
                R.id.Aj -> {
                    binding.statusText.text = resources.getString(R.string.Dk)
                    InputUtils.disable(binding.nameInput)
                    backupMode = 0
                    isCustomNameMode = false
                }
                R.id.ul -> {
                    binding.statusText.text = resources.getString(R.string.Co)
                    InputUtils.enable(binding.nameInput)
                    backupMode = 1
                    isCustomNameMode = false
                }
                R.id.Fs -> {
                    binding.statusText.text = resources.getString(R.string.Bo)
                    InputUtils.enable(binding.nameInput)
                    backupMode = 2
                    isCustomNameMode = false
                }
                R.id.nr -> {
                    binding.statusText.text = resources.getString(R.string.fb)
                    InputUtils.disable(binding.nameInput)
                    backupMode = 3
                    // Only mode 3 sets the shared companion flag to true, and every other mode
                    // clears it.
                    isCustomNameMode = true
                }
            }
        }

        // 确认按钮
        binding.actionText.setOnClickListener {
            // All devices of every displayed group are gathered, not only those visible after a
            // search.
            val selectedPads = mutableListOf<CloudVM>()
            displayGroups.forEach { selectedPads.addAll(it.devices) }
            // A device listed in more than one group is kept once, at its first occurrence, so it
            // is not backed up twice.
            val selectedDevices = selectedPads.filter { it.isSelected }.distinctBy { it.equipmentId }

            // With nothing selected, no request is made and the screen stays open.
            if (selectedDevices.isEmpty()) {
                ToastUtils.showShort(getString(R.string.Sn))
                return@setOnClickListener
            }

            // 构建备份请求
            lifecycleScope.launch(Dispatchers.IO) {
                // One entry per selected device, in the order of selectedDevices.
                val backups = mutableListOf<VcPadBackup>()
                when (backupMode) {
                    0 -> { // 默认名称
                        // toString on a null padName gives the text "null".
                        selectedDevices.forEach { device ->
                            backups.add(VcPadBackup(
                                androidVersionCode = device.androidVersion.toString(),
                                equipmentId = device.equipmentId,
                                name = device.padName.toString(),
                                padCode = device.padCode.toString()
                            ))
                        }
                    }
                    1 -> { // 自定义名称（序号）
                        val baseName = binding.nameInput.text.toString()
                        // Names line up with devices by index. For example, "Work" with 3 devices
                        // gives "Work(1)", "Work(2)" and "Work(3)".
                        val names = generateNames(baseName, selectedDevices.size)
                        selectedDevices.forEachIndexed { index, device ->
                            backups.add(VcPadBackup(
                                androidVersionCode = device.androidVersion.toString(),
                                equipmentId = device.equipmentId,
                                name = names[index],
                                padCode = device.padCode.toString()
                            ))
                        }
                    }
                    2 -> { // 名称加后缀
                        val baseName = binding.nameInput.text.toString()
                        selectedDevices.forEach { device ->
                            Log.e("CloudBackUpTAG", "name : ${device.padName}$baseName")
                            // The input follows the pad name with no separator, so "Pad1" plus
                            // "-bak" gives "Pad1-bak", and a null padName gives "null-bak".
                            backups.add(VcPadBackup(
                                androidVersionCode = device.androidVersion.toString(),
                                equipmentId = device.equipmentId,
                                name = "${device.padName}$baseName",
                                padCode = device.padCode.toString()
                            ))
                        }
                    }
                    3 -> { // 单独配置
                        selectedDevices.forEach { device ->
                            Log.e("CloudBackUpTAG", "name : ${device.selectedInputText}")
                            // Uses the text stored on each device, and a null value becomes
                            // "null".
                            backups.add(VcPadBackup(
                                androidVersionCode = device.androidVersion.toString(),
                                equipmentId = device.equipmentId,
                                name = device.selectedInputText.toString(),
                                padCode = device.padCode.toString()
                            ))
                        }
                    }
                }

                // 调用API备份
                val resp = ApiCall.request(
                    showToast = false,
                ) { addPadBackup(UpdateCloudBackUpRequest(backups)) }

                // The toasts, the dialog and finish need the main thread, so the response is
                // handled there.
                withContext(Dispatchers.Main){
                    if (resp.isOk()) {
                        Toast.makeText(
                            baseContext,
                            resources?.getString(R.string.Fj),
                            Toast.LENGTH_SHORT
                        ).show()
                        // On success, the screen opens the web page with the application context
                        // and then finishes below.
                        WebViewFragment.start(
                            AbilityUtils.getContext(),
                            url = "https://cloud.example/task/list"
                        )
                    } else if (resp.code ==40016){
                        // Both buttons dismiss the dialog, and confirm first opens
                        // BuyStorageActivity from this activity.
                        val dialog = MessageAlertDialog(this@CloudBackUpActivity).apply {
                            setMessage(resp.msg)
                                .setDialogTitle(R.string.r)
                                .setCancelClickListener(R.string.d) { _, _ ->
                                    dismiss()
                                }
                                .setConfirmClickListener(getString(R.string.l1)) { _, _ ->
                                    BuyStorageActivity.start(this@CloudBackUpActivity)
                                    dismiss()
                                }
                        }
                        dialog.show()
                        // The screen stays open under the offer to buy storage.
                        return@withContext
                    } else if (resp.msg.isEmpty()) {
                        // When the server sends no message, a generic string is shown in its
                        // place.
                        Toast.makeText(baseContext, resources?.getString(R.string.at), Toast.LENGTH_SHORT).show()
                    } else{
                        Toast.makeText(baseContext, resp.msg, Toast.LENGTH_SHORT).show()
                    }
                    // Reached after success and after every failure except code 40016.
                    finish()
                }
            }
        }

        // 获取数据
        getGroupListAll()
    }

    private fun getGroupListAll() {

        // The extra is put under the same key by start. Without it no pad is pre-selected.
        val extra = intent.getParcelableExtra<EquipmentIdsExtras>("_extra_")
        val ids = extra?.equipmentId ?: emptyList()

        // The loading indicator is hidden on both paths. When vmosHttpRequest gives null, a
        // failure message may be toasted and loading stops early.
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            val resp = vmosHttpRequest<UserPadListResponse> {
                onSuccess { CloudApi.get().getUserPadList(null, true, 1, true) }
                onFailure { ToastUtils.showShort(it.message) }
            } ?: run { hideLoading(); return@launch }

            hideLoading()

            // Null or empty data leaves the adapter untouched.
            resp.data?.takeIf { it.isNotEmpty() }?.let { allGroups ->

                val filtered = allGroups.filter { it.groupId >= 0 }
                resp.data = ArrayList(filtered)

                // groupId 过滤掉 -1

                filtered.forEach { category ->
                    category.userPads?.forEach { pad ->
                        if (ids.contains(pad.equipmentId.toString())){
                            // Flags go on the CloudVM objects themselves, which buildGroups
                            // reuses, so every grouping built below sees the pre-selection.
                            pad.isSelected = true
                        }
                    }
                }
                groupListAll = filtered

                // 构建 3 套分组
                countryGroups = buildGroups(groupListAll, "countryCode")
                configGroups = buildGroups(groupListAll, "configId")
                // The adapter shows the groupId grouping.
                displayGroups = buildGroups(groupListAll, "groupId") // 默认展示用第三种

                buildCountryItems()

                withContext(Dispatchers.Main) {
                    mCloudBackUpAdapter.updateAreas(displayGroups.toList())
                }
            }
        }
    }

    /**
     * Numbers run from startNumber for count names. A count of zero or less gives an empty list.
     */
    fun generateNames(prefix: String, count: Int, startNumber: Int = 1): List<String> {
        return (startNumber until startNumber + count).map { index ->
            "$prefix($index)"
        }
    }

    /** 构建三种分组，统一结构为 GroupData1 */
    fun buildGroups(mGroupList: List<CVMGroup>?, type: String): List<GroupData1> {
        // A null or empty input gives an empty list.
        if (mGroupList.isNullOrEmpty()) return emptyList()

        val allDevices = mGroupList.flatMap { it.userPads ?: emptyList() }

        return when (type) {
            "countryCode" -> {
                val map = mutableMapOf<String, MutableList<CloudVM>>()
                // Pads with a null countryCode share one bucket under a fallback key.
                allDevices.forEach { dev ->
                    val code = dev.countryCode ?: "未知国家"
                    map.getOrPut(code) { mutableListOf() }.add(dev)
                }
                map.mapNotNull { (code, devices) ->
                    // 国家名称取第一个对象的 armCountryMsg
                    val groupName = devices.firstOrNull()?.armCountryMsg
                    if (groupName != null) {
                        GroupData1(
                            name = groupName,
                            typeId = code,
                            devices = devices.distinctBy { it.equipmentId }
                        )
                    } else {
                        null // 如果没有 armCountryMsg，跳过这个分组
                    }
                }.sortedBy { it.name }
            }

            "groupId" -> {
                // Duplicate equipment IDs within a category are removed, categories left with no
                // devices are dropped, and the groups are sorted by name.
                mGroupList.map { category ->
                    GroupData1(
                        name = category.groupName ?: "未知分组",
                        typeId = category.groupId.toString(),
                        devices = (category.userPads ?: emptyList()).distinctBy { it.equipmentId }
                    )
                }.filter { it.devices.isNotEmpty() }.sortedBy { it.name }
            }

            else -> emptyList()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCloudBackUpBinding =
        ActivityCloudBackUpBinding.inflate(inflater)

    companion object {
        // Kept in the companion, so it outlives a single screen and changes only when the radio
        // group switches mode.
        var isCustomNameMode = false

        @JvmStatic
        fun start(context: Context, extras: EquipmentIdsExtras?){
            val intent = Intent(context, CloudBackUpActivity::class.java)
            intent.putExtra("_extra_", extras)
            context.startActivity(intent)
        }
    }

    // 国家列表项（name=国家名称，filterTag=国家代码）
   sealed class CountryItem {
        /**
         * name holds the country label and filterTag the country code.
         */
        data class Model(val name: String, val type: Int = 0, val filterTag: String = "") : CountryItem()
    }
    /**
     * Builds one item per country code from all loaded pads and stores them in countryItems.
     */
    private fun buildCountryItems() {
        if (groupListAll.isNullOrEmpty()) {
            countryItems = emptyList()
            return
        }

        // 1️ 收集所有分类里的用户项
        val allItems = groupListAll.flatMap { category ->
            category.userPads ?: emptyList()
        }

        // 2️ 去重，只保留 countryCode 不同的
        val uniqueUsers = allItems
            .distinctBy { it.countryCode }

        // 3️ 过滤掉 countryCode 或 countryName 为空的
        val validUsers = uniqueUsers.filter {
            !it.armCountryMsg.isNullOrEmpty() && !it.countryCode.isNullOrEmpty()
        }

        // 4️ 排序（按国家名称）
        val sorted = validUsers.sortedBy { it.armCountryMsg }

        // 5️ 构建 CountryItem 列表
        countryItems = sorted.map {
            // The `!!` holds here because the filter above removed empty armCountryMsg values.
            CountryItem.Model(
                name = it.armCountryMsg!!, // 国家名称作为显示文字
                type = 0,
                filterTag = it.countryCode ?: "" // 国家代码作为搜索字段
            )
        }
    }

    /** 搜索筛选逻辑
     * @param query String
     */
    private fun searchPads(query: String) {
        // Every query is reported, including a blank one, before filtering.
        Reporter.fireV2(REvent.region_change("region_search", query))
        // A blank query puts back the full displayGroups.
        if (query.isBlank()) {
            mCloudBackUpAdapter.updateAreas(displayGroups.toList())
            return
        }

        // Matching is a case-insensitive substring test on padName, so "ab" matches "Lab-1" and a
        // null padName never matches. Groups with no match are dropped.
        val filteredGroups = displayGroups.mapNotNull { group ->
            val filteredDevices = group.devices.filter {
                it.padName?.contains(query, ignoreCase = true) == true
            }
            if (filteredDevices.isNotEmpty()) group.copy(devices = filteredDevices.toList()) else null
        }

        // Only the adapter gets the filtered copy, and displayGroups itself is left unchanged.
        mCloudBackUpAdapter.updateAreas(filteredGroups.toList())
    }
}
