package cn.galtator.cloudphone.box

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.BoxGroup
import com.galtator.R

class BoxGroupAdapter : RecyclerView.Adapter<BoxGroupAdapter.GroupViewHolder>() {

    private var groups: List<BoxGroup?> = emptyList()
    var selectedGroupId: Int? = null

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = itemView.findViewById(R.id.O1)
        val nameView: TextView = itemView.findViewById(R.id.gB)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.G2, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        if (group != null) {
            holder.nameView.text = group.groupName.toString()
        } else {
            holder.nameView.setText(R.string.vA)
        }
        // A null entry matches when selectedGroupId is null. If several groups share the selected
        // id, all of them show as checked.
        holder.checkBox.isChecked = group?.id == selectedGroupId
        holder.checkBox.setOnClickListener {
            selectedGroupId = group?.id
            notifyDataSetChanged() // 通知刷新视图
        }
        holder.itemView.setOnClickListener {
            selectedGroupId = group?.id
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = groups.size

    fun findSelectedGroup(): BoxGroup? {
        // Returns the first entry whose id matches, or null when nothing matches.
        return groups.find { it?.id == selectedGroupId }
    }

    fun submitList(newGroups: List<BoxGroup?>) {
        groups = newGroups
        notifyDataSetChanged()
    }
}
