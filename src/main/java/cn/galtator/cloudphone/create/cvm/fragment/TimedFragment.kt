/*
 * Shows a list of timed products held in an activity-scoped TimedOrderViewModel, lets the user
 * pick one, and starts a purchase for the picked item. Row clicks pass through updateSelectItem
 * into the view model, whose selectItemData LiveData then sets the purchase button's label.
 * Tapping that button hands the selected product's id and day count to purchase. onDestroyView
 * detaches the lazily built adapter and clears its listener, because the adapter lives as long as
 * the fragment rather than its view.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R

class TimedFragment : BillingFragment() {

    /**
     * Scoped to the host activity, so the data list and the selection are shared with anything
     * else using that activity's view model.
     */
    private val viewModel: TimedOrderViewModel by activityViewModels()

    /**
     * Set on the first createPopup call and reused after that.
     */
    private var popupView: BottomPopupView? = null

    private val bindingAdapter: TimedPeriodListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TimedPeriodListAdapter()
    }

    override fun layoutResId(): Int {
        return R.layout.fm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fixEdgeToEdge()
        val titleViewId = R.id.TitleViewModel
        val titleView = view.findViewById<TitleViewModel>(titleViewId)
        titleView.back { requireActivity().onBackPressed() }

        val recyclerView = view.findViewById<RecyclerView>(R.id.RecyclerView)
        // The listener is set inside apply so it is in place before the RecyclerView can bind
        // rows.
        recyclerView.adapter = bindingAdapter.apply { onClickListener = { item -> this@TimedFragment.updateSelectItem(item) } }
        bindingAdapter.setNewInstance(viewModel.dataList)
        Log.d("TimedFragment", "onViewCreated: viewModel.dataList = ${viewModel.dataList.size}")

        view.findViewById<TextView>(R.id.Service).text = Html.fromHtml(getString(R.string.Ii))
        view.findViewById<TextView>(R.id.ServiceLaw).text = getString(R.string.CErrorState)
        view.findViewById<TextView>(R.id.Ug).text = Html.fromHtml(getString(R.string.Ji))
        view.findViewById<TextView>(R.id.Em).setOnClickListener {
            // Does nothing when no item is selected.
            viewModel.selectItem?.let { item -> purchase(item.product.id, item.countDay) }
        }
        initViewModel()
        // Runs after initViewModel so the label observer is already attached when the check runs.
        viewModel.checkSelectItem()
    }

    override fun onDestroyView() {
        // Done before super so the view still exists to look up the RecyclerView.
        view?.findViewById<RecyclerView>(R.id.RecyclerView)?.adapter = null
        super.onDestroyView()
        bindingAdapter.onClickListener = null
    }

    private fun initViewModel() {
        // The label is the base string alone when nothing is selected; with a selection the
        // product's amountDesc is appended to it.
        viewModel.selectItemData.observe(viewLifecycleOwner) { item ->
            view?.findViewById<TextView>(R.id.Em)?.let { tv ->
                if (item != null) {
                    tv.text = buildString {
                        append(getString(R.string.Os))
                        append(item.product.amountDesc)
                    }
                } else {
                    tv.text = getString(R.string.Os)
                }
            }
        }
    }

    private fun updateSelectItem(item: ProductVo?) {
        if (item == null) return
        // A null from toSelectVMProduct leaves the current selection unchanged.
        item.toSelectVMProduct()?.let { viewModel.setSelectItem(it) }
    }

    fun createPopup(): BottomPopupView {
        return popupView ?: PaymentCvmTagView(requireContext()).also { popupView = it }
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }
}
