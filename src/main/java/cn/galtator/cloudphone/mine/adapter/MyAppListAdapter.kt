/*
 * Shows the user's apps in a drag-reorderable list, with an icon, name, optional version text and
 * preinstall tag on each row, plus a "more" view that opens a six-entry menu. Each bind builds two
 * popups over one shared entry list, and both capture that row's entity. A tap on "more" picks one
 * popup by row position. A chosen entry reaches the listener given to setListener as an action
 * code one lower than its key.
 */
package cn.galtator.cloudphone.mine.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.dialog.GeneralListFromTopPop
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

/**
 * Binds one CloudFileEntity per row. DraggableModule lets the rows be reordered by dragging;
 * LoadMoreModule is the list's load-more footer, which MyAppListFragment switches off.
 */
class MyAppListAdapter(resId: Int) :
    BaseQuickAdapter<CloudFileEntity, BaseViewHolder>(resId),
    DraggableModule, LoadMoreModule {

    /**
     * Read only when a menu entry is clicked, so a listener set after rows are bound still gets
     * their actions; while it is null, entries do nothing.
     */
    private var listener: OnAppActionListener? = null
    override fun convert(holder: BaseViewHolder, item: CloudFileEntity) {
        // 获取视图
        val ivAppIcon = holder.getView<ImageView>(R.id.iv_app_icon)
        val tvAppName = holder.getView<TextView>(R.id.tv_app_name)
        val tvVersion = holder.getView<TextView>(R.id.tv_version)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val tvPreinstall = holder.getView<TextView>(R.id.tv_preinstall)

        // 加载应用图标
        ImageLoader.loadImage(
            ivAppIcon,
            item.iconUrl,
            R.mipmap.ic_app_placeholder,
            0
        )


        // 设置应用名称
        tvAppName.text = item.appName

        // 设置版本信息
        if (!TextUtils.isEmpty(item.versionName) && item.versionName != null) {
            // TextUtils.isEmpty is true for both null and "", so a missing version makes the view
            // gone and the row keeps no blank space for it.
            tvVersion.text = item.versionName
            tvVersion.visible()
        } else {
            tvVersion.gone()
        }

        // 设置预安装标签
        tvPreinstall.visibility = if (item.preinstallStatus == 1) View.VISIBLE else View.GONE

        // The keys 1 to 6 become each entry's type, which the click handlers read back to choose
        // the action code.
        val items = mapOf(
            1 to context.resources.getString(R.string.status_all),
            2 to context.resources.getString(R.string.status_pending),
            3 to context.resources.getString(R.string.status_running),
            4 to context.resources.getString(R.string.status_stopped),
            5 to context.resources.getString(R.string.status_error),
            6 to context.resources.getString(R.string.status_other)
        ).map {
            GeneralListItemDto(it.key, it.value, false)
        }
        // One mutable list backs both popups, so both menus show the same entries.
        val list = items.toMutableList()

        // Popups are rebuilt on every bind, so a recycled holder's callbacks report its current
        // entity rather than the one it showed before.
        val topPop = GeneralListFromTopPop(context, list)
        val listPop = GeneralListPop(context, list)
        topPop.setItemClickListener { position, generalListItemDto ->
            when (generalListItemDto.type) {
                // Type n maps to action n - 1; for example, the entry keyed 3 (status_running)
                // reports action 2, and a type outside 1..6 is ignored.
                1 -> listener?.onAppAction(item, 0)
                2 -> listener?.onAppAction(item, 1)
                3 -> listener?.onAppAction(item, 2)
                4 -> listener?.onAppAction(item, 3)
                5 -> listener?.onAppAction(item, 4)
                6 -> listener?.onAppAction(item, 5)
            }
        }

        // Reports the same codes as the top popup, so the listener cannot tell which menu was
        // used.
        listPop.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> { override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
            when (generalListItemDto.type) {
                1 -> listener?.onAppAction(item, 0)
                2 -> listener?.onAppAction(item, 1)
                3 -> listener?.onAppAction(item, 2)
                4 -> listener?.onAppAction(item, 3)
                5 -> listener?.onAppAction(item, 4)
                6 -> listener?.onAppAction(item, 5)
            }
        } })

        // 设置点击事件
        tvMore.clickWithTrigger{
            showPopup(holder, listPop, topPop, it)
        }

    }

    /**
     * Row 0 opens listPop at its default placement; any other row opens topPop placed above the
     * anchor by TOP gravity relative to it.
     */
    private fun showPopup(
        holder: BaseViewHolder,
        listPop: GeneralListPop<Int>,
        topPop: GeneralListFromTopPop,
        anchor: View
    ) {
        if (holder.position == 0) {
            listPop.showPopupWindow(anchor)
        } else {
            topPop.setPopupGravity(
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                Gravity.TOP
            )
            topPop.showPopupWindow(anchor)
        }
    }



    fun getListener(): OnAppActionListener? {
        return listener
    }

    /**
     * Replaces any earlier listener; null turns every menu tap into a no-op.
     */
    fun setListener(listener: OnAppActionListener?) {
        this.listener = listener
    }


    /**
     * 应用操作监听接口
     */
    interface OnAppActionListener {
        /**
         * 应用操作回调
         * @param item 应用信息
         * @param action 操作类型号
         */
        fun onAppAction(item: CloudFileEntity, action: Int)
    }
}
