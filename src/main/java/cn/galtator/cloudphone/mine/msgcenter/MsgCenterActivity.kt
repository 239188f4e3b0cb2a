package cn.galtator.cloudphone.mine.msgcenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.helper.startActivityWithExtra
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.convertApiResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ActivityMsgCenterBinding
import com.galtator.databinding.ItemMsgCenterBinding
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.launch

/**
 * Message centre, opened from the Mine tab: one row per message type with its unread count from
 * getUnReadMessageSize. A row opens MsgDetailActivity for that type, the gear opens
 * MsgSettingActivity. Counts are reloaded on every resume, so messages read in the detail screen
 * drop out of the badge.
 */
class MsgCenterActivity : BaseCompatActivity<ActivityMsgCenterBinding>() {

    /** msgType as MsgDetailActivity and queryUnReadMessageListByType take it; unread count. */
    data class Category(val msgType: Int, val unread: Int)

    private val adapter = CategoryAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ActivityMsgCenterBinding =
        ActivityMsgCenterBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.textEmpty.setText(R.string.msg_center_title)
        mBinding.imageIconOne.setOnClickListener { finish() }
        mBinding.imageIconTwo.setOnClickListener {
            startActivity(Intent(this, MsgSettingActivity::class.java))
        }
        mBinding.recyclerMessages.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerMessages.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivityWithExtra<MsgDetailActivity>(MsgDetailActivity.Extras(adapter.getItem(position).msgType))
        }
        mBinding.refreshLayout.setOnRefreshListener { loadCounts() }
    }

    override fun onResume() {
        super.onResume()
        loadCounts()
    }

    private fun loadCounts() {
        lifecycleScope.launch {
            val result = convertApiResp { ServiceManager.service.getUnReadMessageSize() }
            mBinding.refreshLayout.finishRefresh()
            val sizes = (result as? ApiResult.Success)?.data?.data
            // Type 1 carries the account notices (renewal, transfer, creation, proxy grants),
            // type 2 the system announcements.
            adapter.setList(
                listOf(
                    Category(
                        1,
                        listOf(sizes?.repayment, sizes?.transfer, sizes?.create, sizes?.authProxy)
                            .sumOf { it?.unreadMessageSize ?: 0 }
                    ),
                    Category(2, sizes?.affiche?.unreadMessageSize ?: 0)
                )
            )
        }
    }

    class CategoryAdapter : BaseQuickAdapter<Category, MsgCenterVH>(R.layout.item_msg_center) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MsgCenterVH =
            MsgCenterVH(ItemMsgCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun convert(holder: MsgCenterVH, item: Category) {
            holder.binding.textFirst.setText(
                if (item.msgType == 1) R.string.msgTypeSystem else R.string.msgTypeNotice
            )
            holder.binding.textSecond.text = if (item.unread > 99) "99+" else item.unread.toString()
            holder.binding.textSecond.visibility = if (item.unread > 0) android.view.View.VISIBLE else android.view.View.GONE
            holder.binding.iconSecond.visibility = holder.binding.textSecond.visibility
        }
    }
}
