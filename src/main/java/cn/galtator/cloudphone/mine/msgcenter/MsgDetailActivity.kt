/*
 * Shows a paged list of messages of one type passed in through Extras. setUp sets the title, wires
 * the adapter and refresh layout, then starts a refresh. Refresh and load-more both call
 * fetchData, which requests ten records and replaces or appends the list. onLoadMore advances the
 * shared page field first, and fetchData steps it back when the request fails.
 */
package cn.galtator.cloudphone.mine.msgcenter

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.MessageVo
import cn.galtator.cloudphone.service.vo.QueryUnReadMessageListByTypeReq
import com.lxj.androidktx.core.armdevice_ad
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.galtator.R
import com.galtator.databinding.ActivityMsgDetailBinding
import com.galtator.databinding.CommonEmptyViewBinding
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class MsgDetailActivity : BaseCompatActivity<ActivityMsgDetailBinding>() {
	/**
	 * Next page to request, starting at 1 and reset to 1 by onRefresh.
	 */
	private var page = 1
	private val extras: Extras? by lazy { getExtra() }
	private val adapter: MsgDetailAdapter by lazy { MsgDetailAdapter() }

	@Parcelize
	data class Extras(
		val msgType: Int? = null
	) : Parcelable

	override fun inflateBinding(inflater: LayoutInflater): ActivityMsgDetailBinding = ActivityMsgDetailBinding.inflate(layoutInflater)

	private fun onBackClick(view: View) {
		finish()
	}

	private fun bindCollapseClick(holder: MsgDetailVH, item: MessageVo) {
		holder.binding.tvCollapse.armdevice_ad { v-> toggleCollapse(item, holder, v) }
	}

	/**
	 * Only a non-null isCollapsed is flipped, but the row is redrawn either way.
	 */
	private fun toggleCollapse(item: MessageVo, holder: MsgDetailVH, v: View) {
		item.isCollapsed?.let {
			item.isCollapsed = !item.isCollapsed!!
		}
		adapter.notifyItemChanged(holder.layoutPosition)
	}

	private fun onRefresh(refresh: RefreshLayout) {
		lifecycleScope.launch {
			page = 1
			fetchData(page)
		}
	}

	private fun onLoadMore(refresh: RefreshLayout) {
		// Advanced before the request, so a failed load of page 3 leaves page back at 2.
		page++
		fetchData(page)
	}

	override fun setUp(savedInstanceState: Bundle?) {
		binding.titleLayout.iconImage.armdevice_ad { onBackClick(it) }
		// Types 1 to 4 choose a title string; any other value leaves the title unchanged.
		when (extras?.msgType) {
			1 -> binding.titleLayout.titleText.setText(resources.getString(R.string.msgTypeSystem))
			2 -> binding.titleLayout.titleText.setText(resources.getString(R.string.msgTypeNotice))
			3 -> binding.titleLayout.titleText.setText(resources.getString(R.string.msgTypeActivity))
			4 -> binding.titleLayout.titleText.setText(resources.getString(R.string.msgTypeOther))
		}
		val emptyBinding = CommonEmptyViewBinding.inflate(LayoutInflater.from(this))
		adapter.setEmptyView(emptyBinding.root)
		binding.recyclerDetail.adapter = adapter
		adapter.onBind = ::bindCollapseClick
		binding.refreshLayout.setOnRefreshListener(::onRefresh)
		binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)
		binding.refreshLayout.autoRefresh()
	}

	/**
	 * The parameter shadows the field, so the rollback below names the field through the activity.
	 */
	private fun fetchData(page: Int) {
		lifecycleScope.launch {
			val resp = request {
				queryUnReadMessageListByType(QueryUnReadMessageListByTypeReq(vcMessageType = extras?.msgType, current = page, size = 10))
			}

			// Only the first page ends the refresh animation, whether or not the request
			// succeeded.
			if (page <= 1) binding.refreshLayout.finishRefresh()
			if (resp.isOk) {
				val data = resp.data
				// Page 1 replaces the list, dropping earlier pages; later pages append, with null
				// records treated as empty.
				if (page <= 1) adapter.setList(data?.records) else adapter.addData(data?.records ?: listOf())
				binding.refreshLayout.finishLoadMore()
				// A page shorter than the page size means there is nothing more to load
				val size = data?.size
				if (size != null && size < 10) binding.refreshLayout.finishLoadMoreWithNoMoreData()
			} else if (page > 1) {
				this@MsgDetailActivity.page--
				binding.refreshLayout.finishLoadMore(false)
			}
		}
	}
}
