package cn.galtator.cloudphone.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import com.galtator.R

/**
 * Shows each map key as a header row followed by that group's item rows, with groups in the map's
 * iteration order.
 */
class GroupedAdapter(
    groupedEquipmentMap: Map<String, List<RenewEquipmentList>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }

    private val groupedEquipment: Map<String, List<RenewEquipmentList>> =
        groupedEquipmentMap
    private val groupNames: List<String> = groupedEquipmentMap.keys.toList()

    override fun getItemCount(): Int {
        // Each group adds one header row plus its item rows; groups of 2 and 1 items give 3 + 2 =
        // 5 rows. A null list counts as just the header.
        return groupNames.sumOf { (groupedEquipment[it]?.size ?: 0) + 1 }
    }

    override fun getItemViewType(position: Int): Int {
        // Determine the type of view depending on the position
        return if (position % 2 == 0) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only the two types from getItemViewType reach here.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.W3,
                        parent,
                        false,
                    )
                GroupHeaderViewHolder(view)
            }

            VIEW_TYPE_ITEM -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.R4,
                        parent,
                        false,
                    )
                EquipmentViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is GroupHeaderViewHolder -> {
                // A header at position p shows group p / 2, so p = 4 shows the third group.
                val groupName = groupNames[position / 2]
                holder.bind(groupName)
            }

            is EquipmentViewHolder -> {
                // An item at position p maps to group (p - 1) / 2, so p = 3 maps to the second
                // group.
                val groupName = groupNames[(position - 1) / 2]
                groupedEquipment[groupName]?.get(position)?.let { equipment ->
                    holder.bind(equipment)
                }
            }
        }
    }

    class GroupHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val groupNameView: TextView = itemView.findViewById(R.id.K9)
        fun bind(groupName: String) {
            groupNameView.text = groupName
        }
    }

    class EquipmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val padNameView: TextView = itemView.findViewById(R.id.o7)
        fun bind(equipment: RenewEquipmentList) {
            padNameView.text = equipment.padName
        }
    }
}
