/*
 * Lays out a map of group names to equipment lists as one flat list of rows: each group gives a
 * header row followed by one row per item, in the map's key order. getItemCount adds up those
 * rows. groupAt walks the groups to turn a flat position back into a group and an index, and both
 * getItemViewType and onBindViewHolder rely on it. Header rows show the group name and item rows
 * show the equipment's padName. The map and its key order are taken once at construction.
 */
package cn.galtator.cloudphone.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import com.galtator.R

class GroupedAdapter(
    groupedEquipmentMap: Map<String, List<RenewEquipmentList>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }

    private val groupedEquipment: Map<String, List<RenewEquipmentList>> =
        groupedEquipmentMap
    /**
     * Row order follows the map's key iteration order, copied here once, so the adapter's rows are
     * fixed when it is built.
     */
    private val groupNames: List<String> = groupedEquipmentMap.keys.toList()

    override fun getItemCount(): Int {
        // Each group adds its items plus one header, so groups of 2 and 1 items give 5 rows; an
        // empty group still takes one header row.
        return groupNames.sumOf { (groupedEquipment[it]?.size ?: 0) + 1 }
    }

    /**
     * The group a row belongs to and the row's index among that group's items, -1 for its header;
     * groups of 2 and 1 items give ("a", -1), ("a", 0), ("a", 1), ("b", -1), ("b", 0).
     */
    private fun groupAt(position: Int): Pair<String, Int> {
        var start = 0
        for (name in groupNames) {
            // The span of a group includes its header, which is why 1 is added here and subtracted
            // again below.
            val size = (groupedEquipment[name]?.size ?: 0) + 1
            // Subtracting the span start and then 1 gives -1 for the header and 0-based item
            // indexes after it; with groups of 2 and 1, position 3 gives 3 - 3 - 1 = -1.
            if (position < start + size) return name to position - start - 1
            start += size
        }
        // Any position at or past getItemCount falls through every group and throws.
        throw IndexOutOfBoundsException("No row at $position")
    }

    override fun getItemViewType(position: Int): Int {
        // Determine the type of view depending on the position
        return if (groupAt(position).second < 0) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType only comes from getItemViewType, so it is always one of the two constants; any
        // other value throws.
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
        // Dispatch is by holder class, which matches the view type because onCreateViewHolder
        // pairs each type with one holder class.
        when (holder) {
            is GroupHeaderViewHolder -> {
                // With groups of 2 and 1 items, the header at position 3 shows the second group.
                val groupName = groupAt(position).first
                holder.bind(groupName)
            }

            is EquipmentViewHolder -> {
                // With groups of 2 and 1 items, the item at position 4 is the second group's
                // first item.
                val (groupName, index) = groupAt(position)
                groupedEquipment[groupName]?.get(index)?.let { equipment ->
                    holder.bind(equipment)
                }
            }
        }
    }

    /**
     * The text view is looked up once per holder, so rebinding a recycled row only sets its text.
     */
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
