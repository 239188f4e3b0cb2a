/*
 * Lists groups, each with edit and delete actions that pass the bound group to the callbacks
 * supplied by the constructor. Rows whose groupId is 0 have armdevice_ap applied to both action
 * views. All other rows force those views visible again. submitList replaces the whole list and
 * redraws it.
 */
package cn.galtator.cloudphone.box

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.BoxGroup
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R

class BoxGroupOperationsAdapter(
    private val onEditClick: (BoxGroup) -> Unit,
    private val onDeleteClick: (BoxGroup) -> Unit
) : RecyclerView.Adapter<BoxGroupOperationsAdapter.GroupViewHolder>() {

    private var groups: List<BoxGroup> = emptyList()

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(R.id.gB)
        val editView: TextView = itemView.findViewById(R.id.L)
        val deleteView: TextView = itemView.findViewById(R.id.I)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.H2, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]

        if (group != null) {
            holder.nameView.text = group.groupName.toString()
        } else {
            holder.nameView.setText(R.string.vA)
        }

        // This check uses groupId, not id; for example, a group with groupId 0 gets armdevice_ap
        // on both buttons.
        if (group.groupId == 0) {
            holder.editView.armdevice_ap()
            holder.deleteView.armdevice_ap()
        } else {
            // 复用的 ViewHolder 可能已隐藏按钮，需恢复显示
            holder.editView.visibility = View.VISIBLE
            holder.deleteView.visibility = View.VISIBLE
        }
        // Listeners are set again on every bind, so a recycled holder always reports the group at
        // its current position.
        holder.editView.setOnClickListener {
            onEditClick(group)
        }

        holder.deleteView.setOnClickListener {
            onDeleteClick(group)
        }
    }

    override fun getItemCount(): Int = groups.size

    /**
     * No diffing is done; the new list replaces the old one and every row is rebound.
     */
    fun submitList(newGroups: List<BoxGroup>) {
        groups = newGroups
        notifyDataSetChanged()
    }
}
