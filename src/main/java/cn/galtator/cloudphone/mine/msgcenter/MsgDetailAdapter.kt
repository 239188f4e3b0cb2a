/*
 * Binds message detail rows that show a creation time and content, and folds content longer than
 * ten lines behind a toggle. The collapse state is a nullable flag on each MessageVo: null means
 * no toggle, true limits the text to ten lines, and false shows all of it. convert applies the
 * stored limit, sets the text, then posts bindCollapse so that it runs after layout.
 */
package cn.galtator.cloudphone.mine.msgcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.MessageVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.ItemMsgDetailBinding

class MsgDetailAdapter : BaseQuickAdapter<MessageVo, MsgDetailVH>(R.layout.w4) {

    /**
     * Called first on every bind with the holder and its item, before any views are filled.
     */
    var onBind: ((MsgDetailVH, MessageVo) -> Unit)? = null

    override fun convert(holder: MsgDetailVH, item: MessageVo) {
        onBind?.invoke(holder, item)
        holder.binding.run {

            // Applied before the text is set so that a recycled view never keeps the previous
            // item's line limit.
            applyMaxLines(item, this)
            textThird.text = item.vcMessageCreateTime
            tvContent.text = item.vcMessageContext

            tvContent.post { bindCollapse(item, this) }
        }
    }

    companion object {
        // Runs after layout so the line count is known; long content starts collapsed.
        private fun bindCollapse(item: MessageVo, binding: ItemMsgDetailBinding) {
            // For example, a 15-line message with a null flag becomes collapsed, while a 6-line
            // message stays null and its toggle is hidden.
            if (item.isCollapsed == null
                && binding.tvContent.lineCount > 10
            ) {
                item.isCollapsed = true
            }
            binding.tvCollapse.visible(item.isCollapsed != null)
            if (item.isCollapsed != null) {
                binding.tvCollapse.also {
                    it.text = if (item.isCollapsed == true) "展开" else "收起"
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (item.isCollapsed == true) R.drawable.o2 else R.drawable.q2,
                        0
                    )
                    it.post { applyMaxLines(item, binding) }
                }
            }
        }

        private fun applyMaxLines(item: MessageVo, binding: ItemMsgDetailBinding) {
            binding.tvContent.maxLines = if (item.isCollapsed == true)
                10
            else
                Int.MAX_VALUE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgDetailVH {
        return MsgDetailVH(
            ItemMsgDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
