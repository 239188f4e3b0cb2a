/*
 * Shows a bottom popup with a two-column grid of countries, with mCountry's code marked as the
 * starting selection. Confirm passes the adapter's current selection, which may be null, to
 * onCountrySelected and then closes the popup. The close icon closes it without calling the
 * callback. The title is read only while the views are being set up, so setTitle must be called
 * before the popup is created.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

import cn.galtator.cloudphone.dialog.adapter.GiftCountryAdapter
import cn.galtator.cloudphone.service.vo.NewUserCountryDevice
import cn.galtator.cloudphone.widget.BaseBottomPopupView

import com.galtator.R
import com.galtator.databinding.PopupGiftCountryListBinding

class GiftCountryListPopup(
    context: Context,
    val countryListData: List<NewUserCountryDevice>,
    val mCountry: NewUserCountryDevice,
    private val onCountrySelected: (NewUserCountryDevice?) -> Unit
) : BaseBottomPopupView(context) {
    private var title: String? = null

    private lateinit var countryAdapter: GiftCountryAdapter
    /**
     * Both lateinit fields are assigned during onCreate; using them earlier throws.
     */
    private lateinit var binding: PopupGiftCountryListBinding

    private fun initViews() {
        binding.btnConfirm.setOnClickListener {
            val selectedCountry = countryAdapter.findSelectedCountry()
            onCountrySelected.invoke(selectedCountry)
            dismiss()
        }

        binding.ivClose.setOnClickListener { dismiss() }

        countryAdapter = GiftCountryAdapter()
        binding.rvCountry.adapter = countryAdapter
        binding.rvCountry.layoutManager = GridLayoutManager(context, 2)

        // The selected code is set before the list is submitted, so rows are drawn with the right
        // selection on their first bind.
        countryAdapter.selectedCountryCode = mCountry.armCountryCode
        countryAdapter.submitList(countryListData)

        // A null or empty title leaves the footer text from the layout unchanged.
        if (!title.isNullOrEmpty()) {
            binding.footerView.text = title
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupGiftCountryListBinding.bind(popupImplView)
        initViews()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gift_country_list
    }

    fun setTitle(title1: String) {
        title = title1
    }
}
