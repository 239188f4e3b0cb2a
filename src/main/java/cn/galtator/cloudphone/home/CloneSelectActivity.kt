/*
 * Lets the user pick cloud devices as clone targets for the backups passed in through
 * CloneSelectExtras. setUp wires the views and starts loadGroupList, which fetches the user's pad
 * list, filters it by mode and pre-selects pads. It then groups the pads into groupIdGroups for
 * the adapter. The search box narrows the shown groups by pad name, and the confirm button reads
 * the selected devices from groupIdGroups and sends a clone request with the backup list.
 * groupIdGroups is shared by loading, filtering and submitting, so until loading finishes a search
 * shows nothing and a submit only shows the empty-selection toast.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import cn.galtator.cloudphone.dialog.CloneHintPopup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changezone.CloneSelectExtras
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.executeRequest
import cn.galtator.cloudphone.service.requestResponse
import cn.galtator.cloudphone.service.vo.GroupData1
import cn.galtator.cloudphone.service.vo.PadItem
import cn.galtator.cloudphone.service.vo.UpdateCloudCloneRequest
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityCloneSelectBinding
import com.britenia.ability.utils.ContextUtils
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloneSelectActivity : FullScreenCompatActivity<ActivityCloneSelectBinding>() {
    /**
     * Set from the extras' isReal flag; when true only pads with custom == 1 are kept, otherwise
     * only pads with custom == 0.
     */
    private var customMode = false

    /**
     * List entry type; buildCountryItems fills name with the country message and filterTag with
     * the country code.
     */
    sealed class Item {
        data class Model(
            val name: String,
            val type: Int = 0,
            val filterTag: String = ""
        ) : Item()
    }

    private lateinit var adapter: CloudBackUpAdapter
    private lateinit var hintPopup: CloneHintPopup
    /**
     * Server groups after loadGroupList's filtering, and the source that every build call and
     * buildCountryItems work from.
     */
    private var groupList = listOf<CVMGroup>()
    private var countryGroups = listOf<GroupData1>()
    private var configGroups = listOf<GroupData1>()
    /**
     * Groups keyed by groupId; this is the full, unfiltered list that the adapter shows and that
     * submission reads selection from.
     */
    private var groupIdGroups = listOf<GroupData1>()
    private var countryItems = listOf<Item>()

    companion object {
        @JvmStatic
        fun start(context: Context, extras: CloneSelectExtras?) {
            // Extras travel under the "_extra_" key, which setUp, loadGroupList and onSubmitClick
            // each read back from the intent.
            val intent = Intent(context, CloneSelectActivity::class.java)
            intent.putExtra("_extra_", extras)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityCloneSelectBinding =
        ActivityCloneSelectBinding.inflate(inflater)

    override fun setUp(savedInstanceState: Bundle?) {
        val extra = intent.getParcelableExtra<CloneSelectExtras>("_extra_")
        // Missing extras fall back to non-custom mode.
        customMode = extra?.isReal ?: false
        applySystemBarInsets(binding.root)

        binding.clearButton.setOnClickListener { onBackClick(it) }
        hintPopup = CloneHintPopup(this)
        binding.moreButton.armdevice_ad {
            showHintDialog(it)
        }

        // The first lambda is the area callback and the trailing one is the devices-changed
        // callback, each forwarded to its handler below.
        adapter = CloudBackUpAdapter(onAreaClick = { position, area, devices, checked ->
            onDeviceSelectionChanged(position, area, devices, checked)
        }) { devices ->
            onDevicesChanged(devices)
        }
        binding.cloneList.adapter = adapter
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Filtering runs on every text change, so each keystroke also fires a report
                // event.
                val query = s.toString()
                filterPads(query)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.confirmText.setOnClickListener {
            onSubmitClick(it)
        }
        loadGroupList()
    }

    private fun filterPads(query: String) {
        Reporter.fireV2(REvent.region_change("Clone_select_search", query))
        // A blank query restores the complete grouped list rather than filtering.
        if (query.isBlank()) {
            adapter.updateAreas(groupIdGroups.toList())
            return
        }

        // Keeps only groups that have a name match, each copied with just the matching pads. For
        // example, query "lab" keeps a pad named "Lab-1" in any case, and a pad with a null name
        // never matches. The copies hold the same CloudVM objects, so a selection made here is
        // still seen by onSubmitClick.
        groupIdGroups.mapNotNull { groupData ->
            val matchedPads = groupData.devices.filter { pad ->
                pad.padName?.contains(query, ignoreCase = true) == true
            }
            if (matchedPads.isNotEmpty()) {
                groupData.copy(devices = matchedPads)
            } else {
                null
            }
        }.let {
            adapter.updateAreas(it.toList())
        }
    }

    private fun loadGroupList() {
        val extra = intent.getParcelableExtra<CloneSelectExtras>("_extra_")
        // Selected ids are strings, so the check below compares against the equipmentId turned
        // into text.
        val selectedIds = extra?.equipmentId ?: listOf()
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            val response = executeRequest<UserPadListResponse> {
                request {
                    ApiClient.service.getUserPadList(null, true, 1, true)
                }

                onError {
                    ToastUtils.showShort(it.message)
                }
            } ?: run {
                hideLoading()
                return@launch
            }
            hideLoading()
            // Groups with a negative groupId are dropped. For example, in non-custom mode a group
            // whose pads all have custom == 1 ends up empty and is removed.
            groupList =
                response.data?.filter { it.groupId >= 0 }?.mapNotNull { group ->
                    val custom = if (customMode) 1 else 0
                    val filteredUserPads = group.userPads.filter {
                        it.custom == custom
                    }
                    if (filteredUserPads.isNotEmpty()) {
                        // Overwrites the group's own pad list, so later code sees only the pads of
                        // the current mode.
                        group.userPads = filteredUserPads.toMutableList()
                        filteredUserPads.forEach {
                            if ("${it.equipmentId}" in selectedIds) {
                                it.isSelected = true
                            }
                        }
                        group
                    } else {
                        null
                    }
                } ?: listOf()
            // Groupings by country and by group are derived from the same filtered groupList.
            countryGroups = build(groupList, "countryCode")
            configGroups = build(groupList, "configId")
            groupIdGroups = build(groupList, "groupId")
            buildCountryItems()
            withContext(Dispatchers.Main) {
                adapter.updateAreas(groupIdGroups.toList())
            }
        }
    }

    /**
     * Builds one country entry per distinct countryCode, sorted by country message. distinctBy
     * runs before the filter, so if the first pad seen for a code has no country message, that
     * code is dropped even when later pads carry one.
     */
    private fun buildCountryItems() {
        // 从 groupList 获取所有设备（去重）
        if (groupList.isNotEmpty()) {
            groupList.flatMap { it.userPads ?: emptyList() }
                .distinctBy { it.countryCode }  // 按 countryCode 去重
                .filter { !it.armCountryMsg.isNullOrEmpty() && !it.countryCode.isNullOrEmpty() }
                .sortedBy { it.armCountryMsg }
                .map { Item.Model(it.armCountryMsg!!, filterTag = it.countryCode ?: "") }
        } else {
            listOf()
        }.also { countryItems = it }
    }


    /**
     * Flattens all pads from the groups. For "countryCode" it makes one entry per code, named
     * after the first pad's country message. For "groupId" it makes one entry per non-empty group.
     * In both cases devices are deduplicated by equipmentId and entries are sorted by name; any
     * other type yields an empty list.
     */
    fun build(
        mGroupList: List<CVMGroup>?,
        type: String,
    ): List<GroupData1> {
        if (mGroupList.isNullOrEmpty()) {
            return emptyList()
        }

        // 收集所有 CloudVM
        val allPads = mGroupList.flatMap {
            it.userPads ?: emptyList()
        }

        return when (type) {
            "countryCode" -> {
                // 按 countryCode 分组
                allPads.groupBy {
                    // Pads with no country code are pooled under a fallback key.
                    it.countryCode ?: "未知国家"
                }.mapNotNull { (key, value) ->
                    val vm = value.firstOrNull()
                    val countryName = vm?.armCountryMsg
                    // A country entry is skipped when its first pad has no country message.
                    if (vm == null || countryName == null) {
                        null
                    } else {
                        // 获取国家名称
                        GroupData1(countryName, key, devices = value.distinctBy { v -> v.equipmentId })
                    }
                }.sortedBy { it.name }
            }

            "groupId" -> {
                // 统计所有组
                mGroupList.mapNotNull { group ->
                    val userPads = group.userPads ?: emptyList()
                    if (userPads.isEmpty()) {
                        null  // 过滤掉空组
                    } else {
                        // 使用组名称作为显示名称，使用 groupId 作为 key
                        val areaName = group.groupName ?: "未知分组"
                        // The key is the groupId as decimal text, e.g. groupId 12 gives "12".
                        val groupIdKey = group.groupId.toString() ?: "-1"
                        GroupData1(areaName, groupIdKey, devices = userPads.distinctBy { it.equipmentId })
                    }
                }.sortedBy { it.name }

            }

            else -> emptyList()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun showHintDialog(view: View) {
        val dialog = MessageAlertDialog(this)
        // Cancel only closes the dialog; confirm opens the storage purchase screen and then closes
        // the dialog.
        dialog.setMessage(getString(R.string.clone_hint)).setDialogTitle(R.string.r).setCancelClickListener(R.string.d) { _, _ ->
            dialog.dismiss()
        }.setConfirmClickListener(getString(R.string.l1)) { _, _ ->
            BuyStorageActivity.start(this)
            dialog.dismiss()
        }
        dialog.showDialog()
    }

    private fun onDeviceSelectionChanged(
        position: Int,
        area: GroupData1,
        devices: List<CloudVM>,
        checked: Boolean
    ) {
    }

    private fun onDevicesChanged(devices: List<CloudVM>) {
    }

    private fun onSubmitClick(view: View) {
        // Selection is read from the full group list, not the current search view, so pads
        // selected under an earlier query are included.
        val list = groupIdGroups.flatMap { it.devices }.filter { it.isSelected }
        if (list.isEmpty()) {
            // With nothing selected, a toast is shown and no request is sent.
            ToastUtils.showShort(getString(R.string.Sn))
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {

            if (list.isEmpty()) return@launch
            // Each selected device becomes a PadItem, with configId and padCode turned into
            // strings.
            val padItems = list.map { PadItem(configId = "${it.configId}", equipmentId = it.equipmentId, padCode = "${it.padCode}") }
            val extra = intent.getParcelableExtra<CloneSelectExtras>("_extra_")
            // The backups to clone come from the extras; missing extras send an empty list.
            val backupItems = extra?.backUpList ?: emptyList()
            val response = requestResponse(false) { service ->
                service.updateCloudClone(UpdateCloudCloneRequest(padItems, backupItems))
            }

            // The response is handled on the main thread because it shows toasts, a dialog and a
            // new screen.
            withContext(Dispatchers.Main) {
                if (response.isOk) {
                    Toast.makeText(baseContext, resources?.getString(R.string.U3), Toast.LENGTH_SHORT).show()
                    WebViewFragment.start(
                        ContextUtils.getContext(),
                        url = "https://tasks.cloudphone.example/task/list"
                    )
                } else {
                    // Code 40016 shows the storage purchase dialog with the server's message;
                    // returning here skips finish so the dialog stays on this screen.
                    if (response.code == 40016) {
                        // 引导用户购买存储空间
                        val dialog = MessageAlertDialog(this@CloneSelectActivity)
                        dialog.setMessage(response.msg).setDialogTitle(R.string.r).setCancelClickListener(R.string.d) { _, _ ->
                            dialog.dismiss()
                        }.setConfirmClickListener(getString(R.string.l1)) { _, _ ->
                            BuyStorageActivity.start(this@CloneSelectActivity)
                            dialog.dismiss()
                        }
                        dialog.showDialog()
                        return@withContext
                    } else {
                        val message =
                            response.msg
                        // A blank server message falls back to a generic string resource.
                        if (message.isBlank()) {
                            Toast.makeText(baseContext, resources?.getString(R.string.at), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(baseContext, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // The screen closes on every outcome except when the storage dialog is shown.
                finish()
            }
        }
    }
}
