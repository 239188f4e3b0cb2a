/*
 * Lets the user pick cloud devices from grouped lists and send their pad codes back over the event
 * bus. setUp first builds three filter spinners, then the device list and search box, and then
 * starts two coroutines. One loads device groups into allGroups, marking pads preselected through
 * the intent extra, and fills the image and config spinners. The other loads Android versions into
 * the version spinner. The search text and each spinner filter allGroups on their own and replace
 * the adapter's list, so no two filters combine. The add button collects selected pads from
 * currentGroups, posts their codes and closes the screen.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changezone.EquipmentIdsExtras
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.ServiceCall
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.DeviceGroup
import cn.galtator.cloudphone.service.vo.DeviceListResponse
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.ActivitySelectDeviceBinding
import com.britenia.ability.foundation.message.eventbus.EventBusHub
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SelectDeviceAdapter

class SelectDeviceActivity: FullScreenCompatActivity<ActivitySelectDeviceBinding>() {
    private lateinit var selectDeviceAdapter: SelectDeviceAdapter
    /**
     * Holds the non-empty groups from the last successful load; every filter and every "all"
     * choice starts from this list.
     */
    private var allGroups = listOf<DeviceGroup>()
    /**
     * Assigned the same list as allGroups and never narrowed by filtering, so the add button sees
     * every loaded pad, not only the visible ones.
     */
    private var currentGroups = listOf<DeviceGroup>()

    private var versionAdapter: ArrayAdapter<String>? = null
    /**
     * Each of these three lists starts with its "all" label from initSpinners, and loaded entries
     * are appended after it, so that label stays at index 0.
     */
    private val versionList: MutableList<String> = mutableListOf()
    /**
     * Kept so filterPadsByVersion can map the name shown in the spinner back to its version
     * number.
     */
    private var androidVersions = listOf<AndroidVersion>()
    private var imageAdapter: ArrayAdapter<String>? = null
    private val imageList: MutableList<String> = mutableListOf()
    private var configAdapter: ArrayAdapter<String>? = null
    private val configList: MutableList<String> = mutableListOf()

    companion object {
        // The extras are read back by key in setUp, so these key strings must match there.
        fun start(context: Context, padCode: ArrayList<String> = ArrayList(), imageId: String = "") {
            context.startActivity(Intent(context, SelectDeviceActivity::class.java).apply {
                putStringArrayListExtra("padCode", padCode)
                putExtra("imageId", imageId)
            })
        }
    }

    private var imageId: String = ""

    // 避免 OnItemSelectedListener 注册时立即触发回调
    private var imageSpinnerFirstCall = true
    /**
     * Each flag is cleared on its spinner's first onItemSelected, so only that single callback is
     * skipped; every later selection, including picking the "all" entry, is handled.
     */
    private var configSpinnerFirstCall = true
    private var versionSpinnerFirstCall = true

    override fun createBinding(inflater: LayoutInflater): ActivitySelectDeviceBinding {
        return ActivitySelectDeviceBinding.inflate(inflater)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        setFullScreenContentView(binding.getRoot())
        imageId = intent.getStringExtra("imageId").toString()
        binding.titleBar.titleText.text = resources.getString(R.string.select_device)

        // Must run before loadGroupList and the version request, because those append through the
        // adapter fields with safe calls; if the adapters were still null, loaded entries would
        // reach the lists but never the spinners.
        initSpinners()
        binding.titleBar.iconImage.setOnClickListener {
            this.finish()
        }

        binding.deviceList.layoutManager = LinearLayoutManager(this)
        // Both callbacks do nothing; the add button reads selection from each pad's isSelected
        // flag instead.
        selectDeviceAdapter = SelectDeviceAdapter(
            imageId = imageId,
            onAreaClick = { position, area, devices, checked ->
            }, onDeviceSelected = {
            })
        binding.deviceList.adapter = selectDeviceAdapter

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke filters again from allGroups, so deleting characters widens the
            // result rather than narrowing an earlier one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterPadsByName(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.addButton.setOnClickListener {
            // Filters keep the same pad objects, because filter and data-class copy do not
            // duplicate elements, so a pad selected and then hidden by a filter still counts here.
            val selectedPadList = currentGroups.flatMap { it.userPads }.filter { it.isSelected }
            if (selectedPadList.isEmpty()) {
                ToastUtils.showShort(getString(R.string.please_select_device))
                return@setOnClickListener
            }
            val padCodeList = selectedPadList.map { it.padCode }

            // Codes are joined by commas; for example, pads "A1" and "B2" give "A1,B2" under the
            // "selectDeviceList" key.
            val msg = EventMessage().apply {
                action =
                    "SELECT_DEVICE_LIST"
                putExtra(
                    "selectDeviceList",
                    padCodeList.joinToString(",")
                )
            }
            // Posted before finish so the receiver gets the list while this screen closes.
            EventBusHub.get().bus.post(msg)
            finish()
        }

        loadGroupList()

        // The request runs on IO and the result is handled on Main, so adapter updates happen on
        // the UI thread; on failure only a toast is shown and the version spinner keeps no
        // entries.
        lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                ServiceCall.request {
                    getAndroidVersion2()
                }
            }
            if (result.isOk()) {
                // Null data becomes an empty list, so the name lookup finds nothing and no names
                // are added.
                androidVersions = result.data ?: emptyList()
                versionList.addAll(result.data?.map { it.androidName }?.toList() ?: emptyList())

                versionAdapter?.addAll(versionList)
                versionAdapter?.notifyDataSetChanged()
            }else{
                ToastUtils.showShort(result.msg)
            }
        }

    }

    private fun loadGroupList() {
        // The parcel carries equipment IDs to preselect; if it is absent, the list is empty and no
        // pad is marked.
        val extra = intent.getParcelableExtra<EquipmentIdsExtras>("_extra_")
        val selectedIds = extra?.equipmentId ?: emptyList()

        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            // A null result ends the coroutine, but only after hideLoading has run.
            val result = vmosHttpRequest<DeviceListResponse> {
                request {
                    getDeviceList("-1", true)
                }
                onError {
                    ToastUtils.showShort(it.message)
                }
            }
            hideLoading()
            if (result == null) return@launch

            // Null or empty data returns early, leaving allGroups empty and the image and config
            // spinners unfilled.
            val groups = result.data ?: return@launch
            if (groups.isEmpty()) return@launch

            if (selectedIds.isNotEmpty()) {
                groups.forEach { group ->
                    group.userPads.forEach { pad ->
                        if (selectedIds.contains(pad.equipmentId.toString())) {
                            pad.isSelected = true
                        }
                    }
                }
            }

            // Groups with zero pads are dropped before anything reads allGroups or the adapter
            // receives the list.
            val noEmptyGroup = groups.filter { it.userPads.isNotEmpty() }.toMutableList()
            allGroups = noEmptyGroup


            // Both read allGroups, so they must come after it is assigned.
            collectImageIds()
            collectConfigNames()

            currentGroups = noEmptyGroup

            withContext(Dispatchers.Main) {
                selectDeviceAdapter.updateAreas(currentGroups.toMutableList())
            }
        }
    }

    /**
     * Each call fires a report event with the keyword. A blank keyword, whether empty or only
     * spaces, restores allGroups. Otherwise padName is matched as a case-insensitive substring,
     * and null names never match. Each group is copied with only its matching pads, and groups
     * left with none are dropped; for example, "ab" matches "Lab-1" and "ABC".
     */
    private fun filterPadsByName(keyword: String) {
        Reporter.fireV2(
            REvent.region_change(
                label = "mirror_select_device",
                str1 = keyword
            )
        )
        if (keyword.isBlank()) {
            selectDeviceAdapter.updateAreas(allGroups.toMutableList())
            return
        }

        val filteredGroups = allGroups.mapNotNull { group ->
            val pads = group.userPads.filter { pad ->
                pad.padName?.contains(keyword, ignoreCase = true) == true
            }.toMutableList()
            if (pads.isNotEmpty()) {
                group.copy(userPads = pads)
            } else {
                null
            }
        }

        selectDeviceAdapter.updateAreas(filteredGroups.toMutableList())
    }

    /**
     * Null image IDs are skipped and duplicates removed; for example, pads with "x", "x" and "y"
     * add the entries "x" and "y" after the "all" label.
     */
    private fun collectImageIds() {
        val names = allGroups.flatMap { it.userPads }
            .mapNotNull { it.imageId }
        imageList.addAll(names.distinct())
        imageAdapter?.addAll(imageList)
        imageAdapter?.notifyDataSetChanged()
    }

    /**
     * Matching uses contains rather than equality, so picking a value also keeps pads whose image
     * ID merely includes it; null IDs never match.
     */
    private fun filterPadsByImageId(keyword: String) {
        val filteredGroups = allGroups.mapNotNull { group ->
            val pads = group.userPads.filter { pad ->
                pad.imageId?.contains(keyword, ignoreCase = true) == true
            }.toMutableList()
            if (pads.isNotEmpty()) {
                group.copy(userPads = pads)
            } else {
                null
            }
        }

        selectDeviceAdapter.updateAreas(filteredGroups.toMutableList())
    }

    /**
     * Works like collectImageIds but on configName, feeding the config spinner.
     */
    private fun collectConfigNames() {
        val names = allGroups.flatMap { it.userPads }
            .mapNotNull { it.configName }

        configList.addAll(names.distinct())
        configAdapter?.addAll(configList)
        configAdapter?.notifyDataSetChanged()
    }

    /**
     * Works like the image filter: a case-insensitive substring match, with null config names
     * excluded and emptied groups dropped.
     */
    private fun filterPadsByConfigName(keyword: String) {
        val filteredGroups = allGroups.mapNotNull { group ->
            val pads = group.userPads.filter { pad ->
                pad.configName?.contains(keyword, ignoreCase = true) == true
            }.toMutableList()
            if (pads.isNotEmpty()) {
                group.copy(userPads = pads)
            } else {
                null
            }
        }

        selectDeviceAdapter.updateAreas(filteredGroups.toMutableList())
    }

    private fun filterPadsByVersion(keyword: String) {
        // The spinner shows androidName; a pad carries the version number of that entry.
        val version = androidVersions.firstOrNull { it.androidName == keyword }?.version?.toString()
        // If no version entry has the chosen name, version is null, and the non-null check then
        // rejects every pad, giving an empty list.
        val filteredGroups = allGroups.mapNotNull { group ->
            val pads = group.userPads.filter { pad ->
                pad.androidVersion != null && pad.androidVersion == version
            }.toMutableList()
            if (pads.isNotEmpty()) {
                group.copy(userPads = pads)
            } else {
                null
            }
        }

        selectDeviceAdapter.updateAreas(filteredGroups.toMutableList())
    }

    /**
     * The "all" labels go into the backing lists only; each adapter starts empty and shows entries
     * once the loaders call addAll, which brings the label in first.
     */
    private fun initSpinners() {
        versionList.add(resources.getString(R.string.all_versions))
        imageList.add(resources.getString(R.string.all_image_ids))
        configList.add(resources.getString(R.string.all_config_names))

        val versionAdapter = ArrayAdapter(
            this,
            R.layout.item_spinner,
            ArrayList<String>()
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        this.versionAdapter = versionAdapter

        // modelSpinner filters by Android version, typeSpinner by image ID and brandSpinner by
        // config name.
        binding.modelSpinner.adapter = versionAdapter
        binding.modelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long
            ) {
                if (versionSpinnerFirstCall) {
                    versionSpinnerFirstCall = false
                    return
                }
                val selected = parent.getItemAtPosition(pos).toString()
                // The "all" entry is recognised by its label text and shows allGroups unfiltered.
                if (selected == resources.getString(R.string.all_versions)) {
                    selectDeviceAdapter.updateAreas(allGroups.toMutableList())
                } else {
                    Log.e("SelectDeciceTAG", "version : $selected")
                    filterPadsByVersion(selected)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        val adapter = ArrayAdapter(
            this,
            R.layout.item_spinner,
            ArrayList<String>()
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        this.imageAdapter = adapter

        binding.typeSpinner.adapter = adapter
        binding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long
            ) {
                if (imageSpinnerFirstCall) {
                    imageSpinnerFirstCall = false
                    return
                }
                val selected = parent.getItemAtPosition(pos).toString()
                // Same label check as the version spinner, using the image "all" string.
                if (selected == resources.getString(R.string.all_image_ids)) {
                    selectDeviceAdapter.updateAreas(allGroups.toMutableList())
                } else {
                    filterPadsByImageId(selected)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        val configAdapter = ArrayAdapter(
            this,
            R.layout.item_spinner,
            ArrayList<String>()
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        this.configAdapter = configAdapter

        binding.brandSpinner.adapter = configAdapter
        binding.brandSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long
            ) {
                if (configSpinnerFirstCall) {
                    configSpinnerFirstCall = false
                    return
                }
                val selected = parent.getItemAtPosition(pos).toString()
                // Same label check, using the config "all" string; any other choice filters by
                // config name.
                if (selected == resources.getString(R.string.all_config_names)) {
                    selectDeviceAdapter.updateAreas(allGroups.toMutableList())
                } else {
                    filterPadsByConfigName(selected)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

}
