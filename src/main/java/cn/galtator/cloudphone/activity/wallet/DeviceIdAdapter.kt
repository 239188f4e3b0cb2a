/*
 * Shows a list of strings in a RecyclerView, one row each. setItems swaps the whole list and
 * redraws every row. setDeviceType chooses whether each row shows a formatted device ID or an ip
 * label.
 */
package cn.galtator.cloudphone.activity.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtator.R

class DeviceIdAdapter : RecyclerView.Adapter<DeviceIdAdapter.DeviceIdViewHolder>() {

    private var itemList: List<String> = emptyList()
    /**
     * Read on every bind: 0 selects the device ID text, and any other value selects the IP text.
     */
    private var deviceType: Int = 0 //0：显示设备ID，其他：显示IP

    class DeviceIdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.rz)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceIdViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.A3, parent, false)
        return DeviceIdViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceIdViewHolder, position: Int) {
        val currentItem = itemList[position]
        if (deviceType == 0) {
            holder.textView.text = holder.itemView.context.resources.getString(R.string.Pf,currentItem)
        } else {
            holder.textView.text = "ip: $currentItem"
        }
    }

    override fun getItemCount(): Int = itemList.size

    fun setItems(list: List<String>) {
        itemList = list
        notifyDataSetChanged()
    }

    /**
     * This only stores the mode, so rows already shown keep their text until rebound; call it
     * before setItems.
     */
    fun setDeviceType(deviceType: Int) {
        this.deviceType = deviceType
    }
}
