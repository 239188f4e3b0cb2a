/*
 * Lets the user buy a spec for one board number. setUp reads the number from the intent, then
 * loads that board's goods list into a two-column grid. Each selection, including the default one
 * after loading, requests an order price and stores it in price. The pay click reads that stored
 * price. A positive price opens the pay screen through payLauncher, while zero creates the order
 * directly. Both paths close this screen on success.
 */
package cn.galtator.cloudphone.box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.activity.BasePayActivity
import cn.galtator.cloudphone.helper.registerForResult
import cn.galtator.cloudphone.home.adapter.BoxGoodsAdapter
import cn.galtator.cloudphone.service.httpCall
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.vo.BoxGoodsItem
import cn.galtator.cloudphone.service.vo.BoxOrderPayRequest
import cn.galtator.cloudphone.service.vo.BoxOrderPriceRequest
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.throttleClick
import com.galtator.R
import com.galtator.databinding.ActivityBoxGoodsBinding
import com.galtator.utils.ex.formatMoney
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class BoxGoodsActivity : FullScreenCompatActivity<ActivityBoxGoodsBinding>() {

	companion object {
		const val TAG = "BoxGoodsActivity"

		/**
		 * Intent key written by start and read back in setUp.
		 */
		const val EXTRA_BOARD_NO = "boardNo"

		/**
		 * boardNo 云手机编号
		 */
		fun start(context: Context, boardNo: String) {
			val intent = Intent(context, BoxGoodsActivity::class.java).apply {
				putExtra(EXTRA_BOARD_NO, boardNo)
			}
			context.startActivity(intent)
		}
	}

	private lateinit var goodsAdapter: BoxGoodsAdapter

	override fun inflateBinding(inflater: LayoutInflater): ActivityBoxGoodsBinding {
		return ActivityBoxGoodsBinding.inflate(inflater)
	}

	override fun setUp(savedInstanceState: Bundle?) {
		setFullScreen(binding.root)
		binding.includeTitle.titleText.text = "购买实例位"
		binding.includeTitle.iconImage.setOnClickListener { onBackClick(it) }
		// A missing extra becomes an empty string, so one blank check covers both cases; the
		// screen then shows only its title, with no list and no pay handler.
		val boardNo = intent.extras?.getString(EXTRA_BOARD_NO) ?: ""
		if (boardNo.isBlank()) {
			ToastUtils.showShort("设备编码为空")
			return
		}
		binding.subtitleText.text = boardNo
		// Must run before queryGoodsList, whose response writes into the lateinit goodsAdapter.
		setupRecyclerView()
		queryGoodsList(boardNo)
		binding.tvPayNow.throttleClick { onPayClick(boardNo, it) }
	}

	private fun setupRecyclerView() {
		goodsAdapter = BoxGoodsAdapter { item -> onItemSelected(item) }
		binding.recyclerView.apply {
			adapter = goodsAdapter
			layoutManager = GridLayoutManager(this@BoxGoodsActivity, 2)
		}
	}

	/**
	 * 返回点击事件
	 */
	private fun onBackClick(view: View) {
		finish()
	}

	/**
	 * 选中商品后获取价格
	 */
	private fun onItemSelected(item: BoxGoodsItem) {
		LogUtils.d(TAG, "Selected item: ${item.goodName}")
		getOrderPrice(item)
	}

	/**
	 * 支付点击事件
	 */
	private fun onPayClick(boardNo: String, view: View) {
		val item = goodsAdapter.getSelectedItem()
		//拉起支付
		val request = BoxOrderPayRequest(arrayListOf(boardNo), binding.numberEditView.currentNumber, item?.id ?: -1, if (binding.switchButton.isChecked) 1 else 0)
		// Holds the last fetched price; it stays 0 until a price arrives, or when the server
		// returned no data.
		if (price > 0) {
			payLauncher.launch(BasePayActivity.PayInfoExtra(orderReq = request, price = price.toBigDecimal().formatMoney().toString()))
		} else {
			//价格为0时直接下单
			lifecycleScope.launch {
				// The screen finishes with RESULT_OK only when the response is ok.
				val response = httpCall { createBoxSpecOrder(request) }
				if (response.isOk()) {
					withContext(Dispatchers.Main) {
						dismissLoading()
						ToastUtils.showShort(R.string.pm)
						setResult(RESULT_OK)
						finish()
					}
				}
			}
		}
	}

	/**
	 * Written by getOrderPrice on the main thread and read by onPayClick.
	 */
	var price: Int = 0

	/**
	 * 获取价格
	 */
	fun getOrderPrice(item: BoxGoodsItem) {
		showLoading()
		lifecycleScope.launch(Dispatchers.IO) {
			// Quantity is read when the request is built, so the price matches the number shown at
			// selection time.
			val request = BoxOrderPriceRequest(binding.numberEditView.currentNumber, item.id)
			val response = vmosHttpRequest<BaseResponseV2<Int>> {
				onRequest { ApiManager.getApi().getBoxOrderPrice(request) }
				onError { error ->
					LogUtils.e(TAG, error.toString())
					ToastUtils.showShort(error.message)
				}
			} ?: run {
				dismissLoading()
				return@launch
			}
			withContext(Dispatchers.Main) {
				// Set before the ok check, so a missing data value resets the price to 0.
				this@BoxGoodsActivity.price = response.data ?: 0
				if (response.isOk() && response.data != null) {
					// For example, data 12 becomes "$" plus BigDecimal 12 passed through
					// formatMoney.
					binding.priceText.text = "$" + response.data?.let { BigDecimal.valueOf(it.toLong()).formatMoney() }
				} else {
					ToastUtils.showShort(response.msg)
				}
				dismissLoading()
			}
		}
	}

	/**
	 * 查询商品列表
	 */
	fun queryGoodsList(boardNo: String) {
		showLoading()
		lifecycleScope.launch(Dispatchers.IO) {
			val response = vmosHttpRequest<BaseResponseV2<List<BoxGoodsItem>>> {
				onRequest { ApiManager.getApi().getBoxGoodsList(boardNo) }
				onError { error ->
					LogUtils.e(TAG, error.toString())
					ToastUtils.showShort(error.message)
				}
			} ?: run {
				dismissLoading()
				return@launch
			}
			withContext(Dispatchers.Main) {
				if (response.isOk() && response.data != null) {
					goodsAdapter.setData(response.data ?: emptyList())
					// The spec selected by default has its price fetched too, as a tapped one does.
					goodsAdapter.getSelectedItem()?.let { getOrderPrice(it) }
				} else {
					ToastUtils.showShort(response.msg)
				}
				dismissLoading()
			}
		}
	}

	/**
	 * Registered as a field so it exists before the activity starts; a RESULT_OK from the pay
	 * screen also closes this one.
	 */
	val payLauncher: ActivityResultLauncher<BasePayActivity.PayInfoExtra> = registerForResult<BasePayActivity.PayInfoExtra, android.os.Parcelable>(BoxGoodsPayActivity::class.java) { resultCode, _ ->
		if (resultCode == RESULT_OK) {
			finish()
		}
	}
}
