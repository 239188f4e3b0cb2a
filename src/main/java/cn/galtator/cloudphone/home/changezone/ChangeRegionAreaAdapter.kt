/*
 * Shows a list of CountryStatus rows with single selection, kept as a country code rather than a
 * position. Callers pass data in through submitList and read the choice through selectedCountry.
 * Each tap stores the tapped code and rebinds every row, so rows whose code matches selectedCode
 * show as checked.
 */
package cn.galtator.cloudphone.home.changezone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.CountryStatus
import com.galtator.R

class ChangeRegionAreaAdapter(val click:()->Unit) : RecyclerView.Adapter<ChangeRegionAreaAdapter.GroupViewHolder>() {

    /**
     * Null means nothing is selected; a code missing from the list leaves every row unchecked.
     */
    var selectedCode :String? = null

    private var countries : List<CountryStatus> = emptyList()

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container :View
        val checkBox:CheckBox
        val nameText: TextView

        init {
            this.container = view
            this.checkBox = view.findViewById(R.id.O1)
            this.nameText = view.findViewById(R.id.gB)
        }
    }

    /**
     * Returns the first match, so with duplicate codes the earliest country wins; returns null
     * when nothing matches.
     */
    fun selectedCountry() : CountryStatus? =  countries.firstOrNull  {
        it.armCountryCode == selectedCode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.L2, parent, false))
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val country = countries[position]
        holder.nameText.text = country.armCountryMsg.toString()

        holder.checkBox.isChecked = country.armCountryCode == selectedCode

        // A disabled checkbox takes no taps, so this checkbox listener never fires for sold-out
        // rows.
        holder.checkBox.isEnabled = !country.sellOutFlag

        holder.container.setBackgroundResource(if (holder.checkBox.isChecked) R.drawable.j9 else R.drawable.q0)

        holder.checkBox.setOnClickListener { v ->
            selectedCode = country.armCountryCode
            // Rebinding every row is what clears the previously checked row.
            notifyDataSetChanged()
        }

        // Sold-out countries cannot be selected by tapping the row
        holder.itemView.setOnClickListener {v ->
            if (!country.sellOutFlag) {
                // The callback runs before selectedCode changes, so selectedCountry still returns
                // the old choice inside it; checkbox taps skip it.
                click()
                selectedCode = country.armCountryCode
                notifyDataSetChanged()
            }
        }
    }


    /**
     * The selection code is kept across new lists.
     */
    fun submitList(countryLists: List<CountryStatus>) {
        countries = countryLists
        notifyDataSetChanged()
    }


}
