/*
 * Lets the user narrow a list of proxy resources by country and by bound status, then passes the
 * chosen filter together with a loaded catalog to the parent `IpFragment`. The `filter` field
 * holds the current choice, and the radio group and the country menu both update it. The `catalog`
 * field stays null until `loadProxyResourceCatalog` succeeds. While it is null, the confirm button
 * reloads instead of applying. Once a catalog exists, `renderSummary` shows the number of matches
 * for the current filter on the confirm button.
 */
package cn.galtator.cloudphone.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.ServiceMenuOption
import cn.galtator.cloudphone.dialog.showServiceOptions
import cn.galtator.cloudphone.widget.SheetHelper
import cn.galtator.cloudphone.widget.applyCompactHeader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.DialogProxyFilterBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class ProxyFilterSheet : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "proxy_filter"
        private const val KEY_COUNTRY = "country"
        private const val KEY_STATUS = "status"

        /**
         * The status is stored by its enum name, and `onViewCreated` maps that name back to the
         * enum.
         */
        fun newInstance(filter: ProxyResourceFilter): ProxyFilterSheet =
            ProxyFilterSheet().apply {
                arguments = bundleOf(
                    KEY_COUNTRY to filter.country,
                    KEY_STATUS to filter.binding.name
                )
            }
    }

    private var filter = ProxyResourceFilter()
    private var catalog: ProxyResourceCatalog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): LinearLayout = DialogProxyFilterBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogProxyFilterBinding.bind(view)
        // Saved state takes priority over arguments, so choices made inside the sheet survive
        // recreation. If both are missing, the filter is an empty country (all countries) with
        // `ALL`, and an unrecognised status name also falls back to `ALL`.
        val state = savedInstanceState ?: arguments
        filter = ProxyResourceFilter(
            country = state?.getString(KEY_COUNTRY).orEmpty(),
            binding = BindFilter.entries.firstOrNull { it.name == state?.getString(KEY_STATUS) }
                ?: BindFilter.ALL
        )
        binding.header.applyCompactHeader(R.string.proxy_filter_title)
        binding.header.closeButton.setOnClickListener {
            dismiss()
        }
        binding.radioGroup.check(
            when (filter.binding) {
                BindFilter.ALL -> R.id.all
                BindFilter.BOUND -> R.id.filter_status_bound
                BindFilter.UNBOUND -> R.id.filter_status_unbound
            }
        )
        // Any checked id other than the bound and unbound buttons maps to `ALL`.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            filter = filter.copy(
                binding = when (checkedId) {
                    R.id.filter_status_bound -> BindFilter.BOUND
                    R.id.filter_status_unbound -> BindFilter.UNBOUND
                    else -> BindFilter.ALL
                }
            )
            renderSummary(binding)
        }
        binding.subtitleText.setOnClickListener { anchor ->
            // The leading empty entry stands for every country
            val options = catalog?.countries?.let { listOf("") + it } ?: return@setOnClickListener
            anchor.showServiceOptions(
                options.map {
                    ServiceMenuOption(it.ifEmpty { getString(R.string.proxy_filter_all_countries) }, it == filter.country)
                },
                width = 260,
            ) {
                // `it` is the picked index. Index 0 is the empty entry, which sets the filter back
                // to all countries.
                filter = filter.copy(country = options[it])
                renderSummary(binding)
            }
        }
        binding.confirmButton.setOnClickListener {
            // A null catalog here means the load failed or is still running, so the button retries
            // the load. Otherwise the button applies the filter.
            val options = catalog
            if (options == null) {
                load(binding)
            } else {
                (parentFragment as? IpFragment)?.applyFilter(filter, options)
                dismiss()
            }
        }
        load(binding)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_COUNTRY, filter.country)
        outState.putString(KEY_STATUS, filter.binding.name)
    }

    override fun onStart() {
        super.onStart()
        SheetHelper.applyStyle(this)
        dialog?.window?.let { window ->
            window.navigationBarColor = requireContext().getColor(R.color.sheet_navigation_bar)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        }
    }

    private fun load(binding: DialogProxyFilterBinding) {
        // Clearing the catalog first stops confirm from applying stale data and keeps
        // `renderSummary` from overwriting the button text with a count.
        catalog = null
        binding.progressBar.visibility = View.VISIBLE
        binding.subtitleText.isEnabled = false
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setText(R.string.proxy_filter_title)
        binding.valueText.isVisible = false
        renderSummary(binding)
        // The job is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        // Cancellation is rethrown so that it is not shown as a load error.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                catalog = loadProxyResourceCatalog()
                binding.subtitleText.isEnabled = true
                renderSummary(binding)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // A blank or missing error message falls back to the generic failure text.
                binding.valueText.text = error.message?.takeIf(String::isNotBlank) ?: getString(R.string.proxy_filter_load_failed)
                binding.valueText.isVisible = true
                binding.confirmButton.setText(R.string.proxy_filter_retry)
            } finally {
                // The confirm button is re-enabled in every outcome, so that it either applies the
                // filter or retries the load.
                binding.progressBar.visibility = View.GONE
                binding.confirmButton.isEnabled = true
            }
        }
    }

    private fun renderSummary(binding: DialogProxyFilterBinding) {
        binding.subtitleText.text = filter.country.ifEmpty { getString(R.string.proxy_filter_all_countries) }
        // The count is shown only once a catalog exists. Before that, the button keeps the title
        // or retry text set by `load`.
        catalog?.let {
            binding.confirmButton.text = getString(R.string.proxy_filter_show_count, it.countFor(filter))
        }
    }
}
