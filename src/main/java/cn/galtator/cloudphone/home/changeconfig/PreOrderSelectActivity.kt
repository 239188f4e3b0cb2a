/*
 * Lets the user pick from the pre-orders passed in the launch intent and returns the picked ones
 * as EXTRA_SELECTED_ORDERS with RESULT_OK. initView loads the list and marks every order selected,
 * then wires the toolbar, search box and confirm button, and finally builds the adapter. orders
 * always holds the full list, while selectedOrders is what the adapter, the button label and the
 * result all read. Each tap changes the set, then refreshes the adapter and the button.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.vo.PreOrderListItem
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.ActivityPreOrderSelectBinding
import com.britenia.baseview.BaseCompatActivity

/**
 * 支付预订单选择页面
 */
class PreOrderSelectActivity : BaseCompatActivity<ActivityPreOrderSelectBinding>() {

    private lateinit var orderSelectAdapter: PreOrderSelectAdapter
    private var orders: List<PreOrderListItem> = emptyList()
    /**
     * Membership relies on PreOrderListItem equality. As a LinkedHashSet it keeps insertion order,
     * which becomes the order of the returned list.
     */
    private val selectedOrders = mutableSetOf<PreOrderListItem>()

    override fun inflateBinding(inflater: LayoutInflater): ActivityPreOrderSelectBinding {
        return ActivityPreOrderSelectBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadOrders()
        setupViews()
        setupRecycler()
    }

    private fun loadOrders() {
        // A missing extra yields an empty list, which leaves the confirm button disabled.
        orders = intent.getParcelableArrayListExtra<PreOrderListItem>(EXTRA_ORDER_LIST)
            ?: emptyList()
        selectedOrders.addAll(orders)
    }

    private fun setupViews() {
        binding.toolbar.titleText.text = getString(R.string.pre_order_select_title)
        binding.toolbar.iconBackIcon.armdevice_ad {
            // Back returns RESULT_CANCELED with no data, so the picks made here are dropped.
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.btnConfirm.armdevice_ad {
            confirmSelection()
        }

        // The watcher only fires on edits, and those come after setupRecycler has initialized
        // orderSelectAdapter.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterOrders(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        updateConfirmButton()
    }

    private fun setupRecycler() {
        orderSelectAdapter = PreOrderSelectAdapter()
        orderSelectAdapter.setOnItemClickListener { item, _ ->
            toggleOrder(item)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = orderSelectAdapter
        orderSelectAdapter.submitList(orders)
        orderSelectAdapter.updateSelected(selectedOrders)
    }

    private fun toggleOrder(item: PreOrderListItem) {
        if (selectedOrders.contains(item)) {
            selectedOrders.remove(item)
        } else {
            selectedOrders.add(item)
        }
        orderSelectAdapter.updateSelected(selectedOrders)
        updateConfirmButton()
    }

    private fun filterOrders(query: String) {
        val filtered = if (query.isBlank()) {
            orders
        } else {
            // Case-insensitive substring match on proBuyOrderId, so the query "ab" keeps "XAB12".
            // Selections hidden by the filter stay in selectedOrders and are still returned.
            orders.filter { it.proBuyOrderId.contains(query, ignoreCase = true) }
        }
        orderSelectAdapter.submitList(filtered)
        orderSelectAdapter.updateSelected(selectedOrders)
    }

    private fun updateConfirmButton() {
        val count = selectedOrders.size
        binding.btnConfirm.isEnabled = count > 0
        // With three picks the button shows the count-bearing label; with zero it is disabled and
        // shows the plain label.
        binding.btnConfirm.text = if (count > 0) {
            getString(R.string.confirm_selected_count, count)
        } else {
            getString(R.string.confirm_selection)
        }
    }

    private fun confirmSelection() {
        val resultData = Intent().apply {
            // Copies the set into an ArrayList because the extra needs one.
            putParcelableArrayListExtra(EXTRA_SELECTED_ORDERS, ArrayList(selectedOrders))
        }
        setResult(RESULT_OK, resultData)
        finish()
    }

    companion object {
        const val EXTRA_ORDER_LIST = "extra_order_list"
        const val EXTRA_SELECTED_ORDERS = "extra_selected_orders"
        const val REQUEST_CODE = 1001

        /**
         * 启动选择页面
         * @param context 上下文
         * @param orderList 可选订单列表
         */
        fun start(context: Context, orderList: List<PreOrderListItem>) {
            val intent = Intent(context, PreOrderSelectActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_ORDER_LIST, ArrayList(orderList))
            }
            // Only an Activity gets the result back through onActivityResult with REQUEST_CODE;
            // any other context starts the page without a result.
            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_CODE)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
