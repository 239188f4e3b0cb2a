/*
 * Shows a list of countries, each with a checkbox, and keeps one selection stored as a country
 * code. Each bind checks the row whose code matches selectedCountryCode and enables the checkbox
 * only when the country has devices. Tapping a row or a checkbox stores that code and refreshes
 * every row. submitList replaces the list but keeps the code.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.galtator.cloudphone.service.vo.NewUserCountryDevice

import com.galtator.R

/**
 * 国家适配器
 */
class GiftCountryAdapter : RecyclerView.Adapter<GiftCountryAdapter.GroupViewHolder>() {

    var countryList: List<NewUserCountryDevice> = emptyList()

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.gB)
        val checkBox: CheckBox = view.findViewById(R.id.O1)
    }

    /**
     * Stored as a code rather than a position, so it survives submitList; null means nothing is
     * chosen.
     */
    var selectedCountryCode: String? = null

    /**
     * Returns null if nothing is chosen or the code is not in the current list; with duplicate
     * codes the first match wins.
     */
    fun findSelectedCountry(): NewUserCountryDevice? {
        return countryList.find { it.armCountryCode == selectedCountryCode }
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val country = countryList[position]
        holder.textView.text = country.armCountryMsg.toString()
        // Rows are recycled, so the checked state is reset on every bind.
        holder.checkBox.isChecked = country.armCountryCode == selectedCountryCode
        // 没有设备的国家不可选择
        holder.checkBox.isEnabled = country.deviceCount > 0
        holder.checkBox.setOnClickListener {
            selectedCountryCode = country.armCountryCode
            // A full refresh rebinds all rows, clearing the old check so only one stays selected.
            notifyDataSetChanged()
        }
        holder.itemView.setOnClickListener {
            // The row itself stays enabled, so the device count is checked again here.
            if (country.deviceCount > 0) {
                selectedCountryCode = country.armCountryCode
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.M3, parent, false)
        return GroupViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    fun submitList(countryLists: List<NewUserCountryDevice>) {
        countryList = countryLists
        notifyDataSetChanged()
    }

}
