/*
 * Binds each app row: icon, name, an optional version and a pre-install tip, plus a "more" button
 * that opens an action menu. Each row builds six numbered actions; the label of the sixth depends
 * on isRoot(). Two popups share one item list, and both turn the chosen type 1–6 into a zero-based
 * index 0–5 passed to listener.onCollect. The first row opens the plain popup, and every other row
 * opens the one anchored above the button. LoadMoreModule adds paging support.
 */
package cn.galtator.cloudphone.mine.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.dialog.GeneralListFromTopPop
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.service.vo.ListMarketResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

class AppListAdapter(layoutResId: Int) :
        BaseQuickAdapter<ListMarketResp, BaseViewHolder>(layoutResId),
        LoadMoreModule {
    /**
     * When this is null, menu choices are silently dropped by the safe calls below.
     */
    var listener: OnActionListener? = null

    override fun convert(holder: BaseViewHolder, item: ListMarketResp) {
        val appIcon = holder.getView<ImageView>(R.id.iv_app_icon)
        val appName = holder.getView<TextView>(R.id.tv_app_name)
        val appVersion = holder.getView<TextView>(R.id.tv_app_version)
        val more = holder.getView<TextView>(R.id.tv_more)
        val viTip = holder.getView<TextView>(R.id.tv_preinstall_tip)
        ImageLoader.loadImage(appIcon, item.appIcon, R.mipmap.ic_app_placeholder, 0)
        appName.text = item.appName
        // Both branches set visibility because rows are recycled; a null or empty version hides
        // the field rather than leaving a stale value.
        if (!item.versionName.isNullOrEmpty()) {
            appVersion.text = item.versionName
            appVersion.visible()
        } else {
            appVersion.gone()
        }
        // Only status 1 shows the tip; any other value, including null, hides it.
        viTip.visibility = if (item.preinstallStatus == 1) View.VISIBLE else View.GONE
        val out: Map<Int, String> = mapOf(
                Pair(1, context.resources.getString(R.string.app_action_first)),
                Pair(2, context.resources.getString(R.string.app_action_second)),
                Pair(3, context.resources.getString(R.string.app_action_third)),
                Pair(4, context.resources.getString(R.string.app_action_fourth)),
                Pair(5, context.resources.getString(R.string.app_action_fifth)),
        )
        // The sixth entry depends on whether the app is rooted
        val actionNames: Map<Int, String> = if (!item.isRoot()) {
            mapOf(
                    Pair(1, context.resources.getString(R.string.app_action_first)),
                    Pair(2, context.resources.getString(R.string.app_action_second)),
                    Pair(3, context.resources.getString(R.string.app_action_third)),
                    Pair(4, context.resources.getString(R.string.app_action_fourth)),
                    Pair(5, context.resources.getString(R.string.app_action_fifth)),
                    Pair(6, context.resources.getString(R.string.app_action_not_root)),
            )
        } else {
            mapOf(
                    Pair(1, context.resources.getString(R.string.app_action_first)),
                    Pair(2, context.resources.getString(R.string.app_action_second)),
                    Pair(3, context.resources.getString(R.string.app_action_third)),
                    Pair(4, context.resources.getString(R.string.app_action_fourth)),
                    Pair(5, context.resources.getString(R.string.app_action_fifth)),
                    Pair(6, context.resources.getString(R.string.app_action_root)),
            )
        }

        // Keys become item types in map insertion order, so the menu lists types 1 to 6; for
        // example, key 6 becomes GeneralListItemDto(6, label, false).
        val list = actionNames.map { (key, value) ->
            GeneralListItemDto(key, value, false)
        }.toMutableList()
        // Both popups are rebuilt on every bind and share the same list instance.
        val generalListFromTopPop = GeneralListFromTopPop(context, list)
        val generalListPop = GeneralListPop(context, list)
        generalListFromTopPop.setItemClickListener(object : GeneralListFromTopPop.ItemClickListener {
            override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                // The type is shifted down by one, so type 3 reports index 2; any type outside 1–6
                // does nothing.
                when (generalListItemDto.type) {
                    1 -> listener?.onCollect(item, 0)
                    2 -> listener?.onCollect(item, 1)
                    3 -> listener?.onCollect(item, 2)
                    4 -> listener?.onCollect(item, 3)
                    5 -> listener?.onCollect(item, 4)
                    6 -> listener?.onCollect(item, 5)
                }
            }
        })
        // This uses the same type-to-index mapping as the top popup, so both menus report
        // identical indexes.
        generalListPop.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                when (generalListItemDto.type) {
                    1 -> listener?.onCollect(item, 0)
                    2 -> listener?.onCollect(item, 1)
                    3 -> listener?.onCollect(item, 2)
                    4 -> listener?.onCollect(item, 3)
                    5 -> listener?.onCollect(item, 4)
                    6 -> listener?.onCollect(item, 5)
                }
            }
        })

        more.clickWithTrigger {
            // Row 0 uses the default popup placement; other rows set top gravity relative to the
            // anchor so the menu opens above the button.
            if (holder.position == 0) {
                generalListPop.showPopupWindow(it)
            } else {
                generalListFromTopPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                generalListFromTopPop.showPopupWindow(it)
            }
        }
    }

    /**
     * The position argument is the zero-based action index 0–5, not the adapter position.
     */
    interface OnActionListener {
        fun onCollect(item: ListMarketResp, position: Int)
    }
}
