/*
 * Lets the user pick a data-center node, grouped by zone, for the equipment described in the
 * ChooseExtras passed in the intent. On setup it requests the zone list, stamps each node with its
 * zone id, sorts both levels, keeps the result in zones and shows it as a tree of ZoneTitleNode
 * headers with CityNode children. Typing in the search box rebuilds the tree from zones, while
 * tapping a node moves the single isSelected flag onto that node and enables emptyText, which acts
 * as the confirm control. Confirming returns the selected node as the activity result and
 * finishes.
 */
package cn.galtator.cloudphone.home.changezone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.ActivityChooseZoneBinding
import com.galtator.databinding.ItemChooseZoneBinding
import com.britenia.baseview.BaseCompatActivity
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.helper.setResultWithExtra
import cn.galtator.cloudphone.service.ServiceUtils
import cn.galtator.cloudphone.service.vo.Inventory
import cn.galtator.cloudphone.service.vo.ZoneListResp
import kotlinx.coroutines.launch

class ChooseZoneActivity : BaseCompatActivity<ActivityChooseZoneBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context, extras: ChooseExtras) {
            context.startActivity(createIntent(context, extras))
        }

        /**
         * The extras travel under the "_extra_" key; use this intent with an activity-result
         * launcher so that the node returned by onConfirmClick can be received.
         */
        fun createIntent(context: Context, extras: ChooseExtras): Intent {
            return Intent(context, ChooseZoneActivity::class.java).apply {
                this.putExtra("_extra_", extras)
            }
        }
    }

    private lateinit var zoneAdapter: ZoneAdapter

    /**
     * Read once, on first access. When it is null, the current-zone lookups below are null too, so
     * the request is sent with a null equipment id and no node is blocked as current.
     */
    private val extras: ChooseExtras? by lazy {
        getExtra()
    }

    /**
     * Holds the full, sorted list that search always filters from, so filtering never narrows an
     * already filtered list.
     */
    private var zones: List<ZoneListResp.Zone>? = emptyList()

    override fun setUp(savedInstanceState: Bundle?) = with(binding) {
        titleLayout.titleText.text = getString(R.string.I3)
        titleLayout.iconImage.clickWithTrigger { onBackClick(it) }

        searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                val data = zones
                // Until the list has loaded, or if the request failed, typing changes nothing.
                if (!data.isNullOrEmpty()) {
                    val result = arrayListOf<ZoneListResp.Zone>()
                    data.forEach { zone ->
                        if (zone.zoneName?.contains(content) == true) {
                            result.add(zone)
                        } else {
                            // 节点
                            val filterNodes = zone.nodes?.mapNotNull { node ->
                                if (node.dcName?.contains(content) == true) node else null
                            }
                            if (!filterNodes.isNullOrEmpty()) {
                                // The data-class copy is shallow, so the kept nodes are the same
                                // objects as in zones and their isSelected flags carry over
                                // between searches.
                                result.add(zone.copy(nodes = filterNodes))
                            }
                        }
                    }
                    zoneAdapter.setList(createNodes(result))
                    binding.emptyText.isEnabled = false
                }
            }

        })
        clearIcon.clickWithTrigger { onClearSearchClick(it) }

        // The adapter receives the current zone, and bindNodeItem attaches the tap handler to each
        // node row.
        zoneAdapter = ZoneAdapter(extras?.currZoneResp) { itemBinding, data ->
            bindNodeItem(itemBinding, data)
        }

        zoneList.adapter = zoneAdapter

        lifecycleScope.launch {
            val resp = ServiceUtils.request {
                getZoneChangeZoneList(extras?.currZoneResp?.equipmentId)
            }
            if (resp.isOk()) {
                // Each node is stamped with its parent's zoneId before sorting, so the node
                // returned on confirm carries its zone.
                resp.data?.zoneList?.forEach { zone ->
                    zone.nodes?.forEach { node ->
                        node.zoneId = zone.zoneId
                    }
                }
                // Both sorts use the natural ordering of Node and Zone.
                zones = resp.data?.zoneList?.map { zone ->
                    zone.copy(
                        nodes = zone.nodes?.sorted()
                    )
                }?.sortedBy { it }
                zoneAdapter.setList(createNodes(zones))
            }
        }

        emptyText.clickWithTrigger { onConfirmClick(it) }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseZoneBinding {
        return ActivityChooseZoneBinding.inflate(inflater)
    }

    // 模拟数据
    fun sampleZoneList(): ZoneListResp {
        val jsonString = "           {\n\t\"zoneList\": [\n\t\t{\n\t\t\t\"zoneId\": \"jswx\",\n\t\t\t\"zoneName\": \"江苏\",\n\t\t\t\"nodes\": [\n\t\t\t\t{\n\t\t\t\t\t\"dc\": \"jswx-ctcucm-01-6b059b72\",\n\t\t\t\t\t\"dcName\": \"江苏无锡三线01-1\",\n\t\t\t\t\t\"inventory\": 1\n\t\t\t\t}\n\t\t\t]\n\t\t},\n\t\t{\n\t\t\t\"zoneId\": \"tjtj\",\n\t\t\t\"zoneName\": \"天津\",\n\t\t\t\"nodes\": [\n\t\t\t\t{\n\t\t\t\t\t\"dc\": \"tjtj-ctcucm-02-57b8333c\",\n\t\t\t\t\t\"dcName\": \"天津三线02-2\",\n\t\t\t\t\t\"inventory\": 2\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"dc\": \"tjtj-ctcucm-02-c946d9cd\",\n\t\t\t\t\t\"dcName\": \"天津三线02-1\",\n\t\t\t\t\t\"inventory\": 3\n\t\t\t\t}\n\t\t\t]\n\t\t},\n\t\t{\n\t\t\t\"zoneId\": \"sccd\",\n\t\t\t\"zoneName\": \"四川\",\n\t\t\t\"nodes\": [\n\t\t\t\t{\n\t\t\t\t\t\"dc\": \"sccd-ctcucm-01-56f58fa2\",\n\t\t\t\t\t\"dcName\": \"四川成都三线01-1\",\n\t\t\t\t\t\"inventory\": 4\n\t\t\t\t}\n\t\t\t]\n\t\t}\n\t]\n}"
        return GsonUtils.fromJson(jsonString, ZoneListResp::class.java)
    }


    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 清除搜索
     */
    private fun onClearSearchClick(view: View) = with(binding) {
        searchInput.text?.clear()
        KeyboardUtils.hideSoftInput(this@ChooseZoneActivity)
    }

    private fun bindNodeItem(itemBinding: ItemChooseZoneBinding, data: CityNode) {
        itemBinding.root.clickWithTrigger {
            onNodeClick(data, it)
        }
    }

    /**
     * 区域节点点击
     * 当前所在节点与库存为 LOW 的节点不可选中
     */
    private fun onNodeClick(data: CityNode, view: View) {
        // The node the equipment already uses cannot be chosen.
        if (extras?.currZoneResp?.dc == data.node.dc) {
            ToastUtils.showShort(R.string.u3)
            return
        }
        // A node with no inventory value counts as selectable; only the LOW level is refused.
        if (data.node.inventory == null || data.node.inventory != Inventory.LOW.level) {
            (zoneAdapter.data).forEach { item: BaseNode ->
                if (item is CityNode) {
                    // Identity comparison clears every other node, in any zone, so at most one
                    // stays selected.
                    item.node.isSelected = data.node === item.node
                }
            }
            zoneAdapter.notifyDataSetChanged()
            binding.emptyText.isEnabled = true
        } else {
            // 库存不足处理
            ToastUtils.showShort(R.string.Sg)
        }
    }

    /**
     * 确认
     */
    private fun onConfirmClick(view: View) {
        // With nothing selected, the result extra is null, yet RESULT_OK is still set.
        val result = zoneAdapter.data.firstOrNull { item: BaseNode ->
            item is CityNode && item.node.isSelected
        } as? CityNode
        setResultWithExtra(Activity.RESULT_OK, result?.node)
        finish()
    }

    //  构建树状Data
    private fun createNodes(zoneList: List<ZoneListResp.Zone>?): List<BaseNode> {
        return if (zoneList.isNullOrEmpty()) {
            listOf()
        } else {
            zoneList.map { zone ->
                ZoneTitleNode(zone, zone.nodes?.map<ZoneListResp.Node, BaseNode> { CityNode(it) }?.toMutableList())
            }
        }
    }


}
