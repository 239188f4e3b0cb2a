/*
 * Shows renewable device choices in two lists: provider types fetched from renewPhoneList above,
 * and the equipment of one selected type below, reduced to one entry per group name. On load the
 * first provider type fills the lower list; clicking another type rebuilds it from that type's
 * equipment. The companion start method builds the launching intent and fires a report event.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.create.adapter.AutoLayoutManager
import cn.galtator.cloudphone.create.adapter.DeviceItemTypes
import cn.galtator.cloudphone.create.adapter.DeviceTypeAdapter
import cn.galtator.cloudphone.create.adapter.create.GroupAdapter
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.ActivityChooseDeviceBinding
import com.galtator.utils.ListUtils
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.launch

class ChooseDeviceActivity : BaseCompatActivity<ActivityChooseDeviceBinding>() {
    /**
     * Created on first access, when initView attaches it to deviceList.
     */
    private val layoutManager: AutoLayoutManager by lazy { AutoLayoutManager().apply { setAutoMeasureEnabled(true) } }
    private val mAdapter: DeviceTypeAdapter by lazy {
        DeviceTypeAdapter(R.layout.c3, null).apply {
            // The row click is passed to the adapter's own setItemClickListener, and its callback
            // index picks the provider type whose equipment is shown.
            setOnItemClickListener { _, _, position ->
                setItemClickListener(position) { index, _ ->
                    binding.groupList.layoutManager = LinearLayoutManager(this@ChooseDeviceActivity)
                    // Same dedup as initData: HashMap.put returns null only for a groupName not
                    // seen before, so the first item per group is kept in order; a null groupName
                    // counts as one key. Example: groups A, B, A, C keep items 1, 2 and 4.
                    groupAdapter.groupItems(data[index].renewEquipmentList!!)
                    // Keep only the first item of each group
                    val list = HashMap<String?, Boolean?>()
                    val listGroup = arrayListOf<RenewEquipmentList>()
                    data[index].renewEquipmentList!!.forEach {
                        val isAdd = list.put(it.groupName, true)
                        if (isAdd == null) {
                            listGroup.add(it)
                        }
                    }
                    groupAdapter.setNewData(listGroup.toMutableList())
                    binding.groupList.adapter = groupAdapter
                }
            }
        }
    }
    /**
     * Created eagerly, so it already exists when the lazy mAdapter's click lambda or initView use
     * it.
     */
    private val groupAdapter = GroupAdapter()

    override fun createBinding(inflater: LayoutInflater): ActivityChooseDeviceBinding {
        return ActivityChooseDeviceBinding.inflate(LayoutInflater.from(this))
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Views and adapters are attached first, so the coroutine in initData can fill adapters
        // that are already on screen.
        initView()
        initData()
    }

    private fun initData() {
        lifecycleScope.launch {
            val renewList = RequestHelper.request(false) {
                renewPhoneList()
            }
            // On a failed request or null data the method returns quietly and both lists stay
            // empty.
            if (!renewList.isOk() || renewList.data == null) {
                return@launch
            }
            // Only the first element of the response data supplies the provider types.
            val providerTypes = renewList.data!![0].providerTypes!!
            val providerTypesNotEmptyList = ListUtils.filterList(providerTypes) { types ->
                types.renewEquipmentList.isNullOrEmpty()
            }
            mAdapter.setNewData(providerTypesNotEmptyList.toMutableList())
            binding.groupList.layoutManager = LinearLayoutManager(this@ChooseDeviceActivity)
            // Preselects the first provider type, repeating the click handler's steps for index 0.
            groupAdapter.groupItems(providerTypesNotEmptyList[0].renewEquipmentList!!)
            // Keep only the first item of each group
            val list = HashMap<String?, Boolean?>()
            val listGroup = arrayListOf<RenewEquipmentList>()
            providerTypesNotEmptyList[0].renewEquipmentList!!.forEach {
                val isAdd = list.put(it.groupName, true)
                if (isAdd == null) {
                    listGroup.add(it)
                }
            }
            groupAdapter.setNewData(listGroup.toMutableList())
            binding.groupList.adapter = groupAdapter
        }
    }

    private fun initView() {
        binding.titleLayout.titleText.text = resources.getString(R.string.Cs)
        binding.deviceList.layoutManager = layoutManager
        binding.deviceList.adapter = mAdapter
        binding.titleLayout.iconBackIcon.armdevice_ad { finish() }
        // Group rows only record the selected position; nothing is returned to the caller here.
        groupAdapter.setOnItemClickListener { _, _, position ->
            groupAdapter.setSelectedPosition(position)
        }
    }

    companion object {
        const val TAG = "ChooseDeviceActivity"
        const val EXTRA_RENEW_PARAMETER = "RENEW_PARAMETER"

        fun start(
            context: Context,
            renewParameters: RenewParameters? = null,
            cvmList: List<DeviceItemTypes.DeviceItem>? = null
        ) {
            val intent = Intent(context, ChooseDeviceActivity::class.java)
            intent.putExtra(EXTRA_RENEW_PARAMETER, renewParameters)
            // The list is copied into an ArrayList so it can go into the intent as an extra; a
            // null list stays null.
            val arrayList = if (cvmList != null) {
                ArrayList(cvmList)
            } else {
                null
            }
            intent.putExtra("cvm_list", arrayList)
            // If this activity is already on the back stack, activities above it are cleared and
            // the existing instance receives the intent rather than a new one being created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
            // Fired after startActivity; configId and goodId become strings, or null when no
            // parameters were given.
            Reporter.fire(
                REvent.ON_JUMP_RENEW(
                    toPage = ChooseDeviceActivity::class.java.simpleName,
                    configId = renewParameters?.configId?.toString(),
                    goodId = renewParameters?.goodId?.toString()
                )
            )
        }
    }
}
