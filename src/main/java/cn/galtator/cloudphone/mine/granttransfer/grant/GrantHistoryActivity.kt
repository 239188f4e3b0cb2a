/*
 * Shows the grant history screen: a back icon, a title and a device list backed by
 * GrantHistoryAdapter, with an empty layout shown when the list has no items. initView fills the
 * list with five CloudVM objects built in place.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityGrantHistoryBinding
import com.britenia.baseview.BaseCompatActivity

class GrantHistoryActivity : BaseCompatActivity<ActivityGrantHistoryBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityGrantHistoryBinding {
        return ActivityGrantHistoryBinding.inflate(inflater)
    }

    /**
     * Set in initView before setList is called, so nothing reads it before then.
     */
    private lateinit var historyAdapter: GrantHistoryAdapter
    override fun initView(savedInstanceState: Bundle?) {

        binding.titleBinding.iconImage.setOnClickListener {
            finish()
        }

        binding.titleBinding.titleText.text = getString(R.string.grant_history)

        historyAdapter = GrantHistoryAdapter(R.layout.item_grant_device_history)
        // Shown in place of rows whenever the adapter's list is empty.
        historyAdapter.setEmptyView(R.layout.layout_empty)
        binding.recyclerView.adapter = historyAdapter


        // 测试数据
        val list = ArrayList<CloudVM>()
        // Builds five items with equipmentId 0 to 4, and each padName starts with its own index.
        for (i in 0 until 5) {
            val vm = CloudVM()
            vm.padName = "${i} 云机阿萨v阿斯顿阿斯顿"
            vm.equipmentId = i
            list.add(vm)
        }
        historyAdapter.setList(list)

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Needs no extras, since the screen builds its own list.
            context.startActivity(Intent(context, GrantHistoryActivity::class.java))
        }
    }
}
