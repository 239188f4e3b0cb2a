/*
 * A dialog that collects a choice for a new device, either no brand (region mode) or a brand
 * picked from a searchable list, plus a yes or no answer on clearing the proxy, and hands the
 * result to onSelectCallback. onCreate inflates the layout, then bindViews, setupBrandList and
 * setListeners run in that order because each later step uses views the earlier one bound. The
 * radio groups write the brandMode and clearProxy fields, and a tapped brand lands in
 * tvSelectDevice. onSaveClicked reads all three to build the callback, while close and cancel
 * report the fixed string "null".
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter

import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.toast
import com.lxj.androidktx.core.visible
import com.galtator.R

/**
 * Lets the user pick a brand (or none) and whether to clear the proxy for a new device.
 */
class NewDeviceSelectDialog(
    context: Context,
    val brandList: List<String> = ArrayList(),
    val padCodeList: List<String> = ArrayList(),
    val onSelectCallback: (region: String, clearProxy: Boolean) -> Unit
) : Dialog(context) {

    private lateinit var btnCancel: Button
    private lateinit var btnSave: Button
    private lateinit var ivClose: ImageView
    private lateinit var tvTitleName: TextView
    private lateinit var selectList: RecyclerView

    private lateinit var radioGroup: RadioGroup
    private lateinit var radioRegion: RadioButton
    private lateinit var radioBrand: RadioButton
    private lateinit var selectBrandTitleLayout: LinearLayout
    private lateinit var newDeviceRegionLayout: LinearLayout
    private lateinit var clearProxyRg: RadioGroup
    private lateinit var radioProxyYes: RadioButton
    private lateinit var radioProxyNo: RadioButton
    /**
     * True only while radioBrand is checked; onSaveClicked uses it to decide whether a picked
     * brand is required.
     */
    private var brandMode = false
    /**
     * Starts true to match radioProxyYes, which bindViews checks before any listener is attached;
     * only onProxyChanged changes it afterwards.
     */
    private var clearProxy = true

    private lateinit var tvSelectDevice: TextView
    private lateinit var edSearch: EditText
    /**
     * Null until setupBrandList runs, which is why filterBrands calls it with safe calls.
     */
    private var brandAdapter: BrandSelectAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.X0, null)
        setContentView(view)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // bindViews must come first: setupBrandList touches the lateinit selectList and edSearch,
        // and reading a lateinit property before it is assigned throws
        // UninitializedPropertyAccessException.
        bindViews(view)
        setupBrandList()
        setListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews(view: View) {
        btnCancel = view.findViewById(R.id.z)
        btnSave = view.findViewById(R.id.l0)
        ivClose = view.findViewById(R.id.Zb)
        tvTitleName = view.findViewById(R.id.Ht)
        selectList = view.findViewById(R.id.en)
        //brand or region mode
        radioGroup = view.findViewById(R.id.lm)
        radioRegion = view.findViewById(R.id.nm)
        radioBrand = view.findViewById(R.id.Xr)
        //brand mode
        selectBrandTitleLayout = view.findViewById(R.id.Xq)
        newDeviceRegionLayout = view.findViewById(R.id.Kj)
        edSearch = view.findViewById(R.id.X7)
        tvSelectDevice = view.findViewById(R.id.vH)

        clearProxyRg = view.findViewById(R.id.q4)
        radioProxyYes = view.findViewById(R.id.Am)
        radioProxyNo = view.findViewById(R.id.Bm)

        // With three pad codes the title reads string W4, then " (", then string De formatted with
        // "3", then ")".
        tvTitleName.text =
            context.resources.getString(R.string.W4) + " (" + context.resources.getString(R.string.De, padCodeList.size.toString()) + ")"

        // These initial checks run before the listeners below are set, so onModeChanged and
        // onProxyChanged do not fire for them, and the field defaults brandMode false and
        // clearProxy true must agree with them.
        radioGroup.check(R.id.nm)

        clearProxyRg.check(R.id.Am)

        radioGroup.setOnCheckedChangeListener { group, checkedId -> onModeChanged(group, checkedId) }
        clearProxyRg.setOnCheckedChangeListener { group, checkedId -> onProxyChanged(group, checkedId) }
        tvSelectDevice.setOnClickListener { view -> toggleRegionLayout(view) }
    }

    /**
     * Every text change is reported first. Blank input, including whitespace only, restores the
     * full list. Otherwise entries are kept by case-insensitive substring, so "ab" keeps "xABy"
     * and drops "xay".
     */
    private fun filterBrands(s: String) {
        Reporter.fireV2(REvent.region_change("new_device",s))
        if (s.isBlank()) {
            brandAdapter?.updateData(brandList.toMutableList())
        } else {
            val filteredBrands = brandList.filter { it.contains(s, ignoreCase = true) }
            brandAdapter?.updateData(filteredBrands.toMutableList())
        }
    }

    private fun setListeners() {
        ivClose.setOnClickListener { onCloseClicked() }
        btnCancel.setOnClickListener { onCancelClicked() }
        btnSave.setOnClickListener { onSaveClicked() }
    }

    private fun setupBrandList() {
        // The adapter gets its own mutable copy, so later updateData calls never change brandList.
        brandAdapter = BrandSelectAdapter(brandList.toMutableList())
        selectList.layoutManager = LinearLayoutManager(context)
        selectList.adapter = brandAdapter
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, so each character both filters the list and fires a
                // report.
                filterBrands(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The adapter's item listener delivers the tapped brand here.
        brandAdapter?.onItemSelected = { region -> onRegionSelected(region) }
    }

    /**
     * Going back to region mode hides the brand title and closes an open list, but leaves the text
     * in tvSelectDevice. Switching to brand mode shows the title without opening the list;
     * tvSelectDevice toggles it.
     */
    private fun onModeChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.nm) {
            brandMode = false
            selectBrandTitleLayout.gone()
            if (newDeviceRegionLayout.visibility == View.VISIBLE) {
                newDeviceRegionLayout.gone()
            }
        } else if (checkedId == R.id.Xr) {
            brandMode = true
            selectBrandTitleLayout.visible()
        }
    }

    /**
     * Ids other than the two proxy buttons leave clearProxy unchanged.
     */
    private fun onProxyChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.Am) {
            clearProxy = true

        } else if (checkedId == R.id.Bm) {
            clearProxy = false
        }
    }

    private fun toggleRegionLayout(view: View) {
        if (newDeviceRegionLayout.visibility == View.VISIBLE) {
            newDeviceRegionLayout.gone()
        } else {
            newDeviceRegionLayout.visible()
        }
    }

    /**
     * Close and cancel report "null" and true whatever proxy option is checked, so the caller gets
     * the same result from both.
     */
    private fun onCloseClicked() {
        onSelectCallback("null", true)
        this@NewDeviceSelectDialog.dismiss()
    }

    private fun onCancelClicked() {
        onSelectCallback("null", true)
        this@NewDeviceSelectDialog.dismiss()
    }

    /**
     * There are three outcomes. In brand mode with no brand picked, the dialog shows a toast and
     * stays open. In brand mode with a brand, the dialog sends the brand text. In region mode it
     * sends an empty string, which the caller can tell apart from the "null" of close or cancel.
     */
    private fun onSaveClicked() {
        if (brandMode) {
            if (tvSelectDevice.text.isNotEmpty()) {
                onSelectCallback(tvSelectDevice.text.toString(), clearProxy)
                this@NewDeviceSelectDialog.dismiss()
            } else {
                this@NewDeviceSelectDialog.toast(context.resources.getString(R.string.eo))
            }
        } else {
            onSelectCallback("", clearProxy)
            this@NewDeviceSelectDialog.dismiss()
        }
    }

    /**
     * The tapped brand becomes the text that onSaveClicked sends, and the list collapses after the
     * pick.
     */
    private fun onRegionSelected(region: String) {
        tvSelectDevice.text = region
        newDeviceRegionLayout.gone()
    }
}
