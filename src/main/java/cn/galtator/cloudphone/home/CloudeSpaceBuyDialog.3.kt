/*
 * A full-screen dialog for buying extra cloud storage: on creation it loads the user's current
 * storage, then quotes a price for the amount in c's text, and btnOk submits a storage order. Each
 * edit of c's text is first cut to two decimals, then mirrored into gs as an HTML "N GB" label,
 * and then drives updatePrice. updatePrice sets btnOk's label and alpha and asks the server for
 * the first-month price. Network calls run in lifecycleScope, mostly through LoadingHelper, and an
 * error or a not-ok response ends in a toast.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.LoadingHelper
import cn.galtator.cloudphone.service.ServiceClient
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.StorageOrder
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.toast
import com.galtator.R
import com.galtator.databinding.DialogCloudSpaceBuyBinding
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudeSpaceBuyDialog : DialogFragment() {
    private lateinit var binding: DialogCloudSpaceBuyBinding

    /**
     * Starts at 2000 and is replaced by the server's maxBuyAmt once updateInfo runs.
     */
    private var maxSpaceSize = 2000f

    /**
     * btnOk sends a purchase request only while this is non-null.
     */
    private var storageOrder: StorageOrder? = null

    /**
     * Lazy, so requireContext is first called when the dialog is shown, after the fragment is
     * attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // 设置 DialogFragment 不可取消
            setCancelable(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // 设置软键盘不遮挡控件
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Must be assigned before setupUI, because every listener set up there reads binding.
        binding = DialogCloudSpaceBuyBinding.inflate(inflater)
        setupUI()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun setupUI() {
        // Resets gs to the same "0 GB" markup that the doAfterTextChanged handler builds for empty
        // text.
        binding.c.setOnClickListener {
            binding.c.setKeyText("")
            binding.gs.text = Html.fromHtml("<font color=\"#333333\" size=\"24\">0</font><font color=\"#666666\" size=\"16\"> GB</font>")
        }
        // Makes c focusable, including in touch mode, and focuses it before WindowUtil brings the
        // input method back.
        binding.ng.setOnClickListener {
            binding.c.focusable = View.FOCUSABLE
            binding.c.isFocusable = true
            binding.c.isFocusableInTouchMode = true
            binding.c.requestFocus()
            binding.c.refreshInputMethodState()
            WindowUtil.reActiveInputMethod(requireContext(), binding.c)
        }
        binding.iv1.setOnClickListener { v ->
            SimpleAlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.cp))
                .setMessage(resources.getString(R.string.cq))
                .setCancelableOutside(true)
                .show()
        }
        // 输入内容最多保留两位小数
        binding.c.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputString = s.toString()
                // Example: "12.345" has its dot at index 2 and 6 - 2 = 4 > 3, so it becomes
                // substring(0, 5) = "12.34"; "12.34" gives exactly 3 and is kept.
                if (inputString.contains(".") && inputString.length - inputString.indexOf(".") > 3) {
                    // setText fires this watcher again with the shortened text, which passes the
                    // check, so the truncation does not repeat.
                    binding.c.setText(inputString.substring(0, inputString.indexOf(".") + 3))
                    // setText moves the cursor, so it is put back at the end of the text.
                    binding.c.setSelection(binding.c.text.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.z.setOnClickListener { dismiss() }
        binding.c.doAfterTextChanged {
            // Empty text gives null, so the label shows "0 GB"; every edit launches its own
            // updatePrice coroutine.
            val inputNum = binding.c.text?.takeIf { it.isNotEmpty() }?.toString()
            binding.gs.text = Html.fromHtml("<font color=\"#333333\" size=\"24\">${inputNum ?: "0"}</font><font color=\"#666666\" size=\"16\"> GB</font>")
            lifecycleScope.launch {
                updatePrice()
            }
        }
        binding.ir.setOnClickListener {
            lifecycleScope.launch {
                val response = LoadingHelper.withLoading {
                    async {
                        ApiService.storageGoodsPricePrepay()
                    }.onError {
                        ToastUtils.showShort(it.message())
                    }.await()
                }
                // A null response or body ends the click silently, beyond any toast from onError.
                val body = response?.body() ?: return@launch
                if(body.isNotOk()) {
                    ToastUtils.showShort(body.msg)
                    return@launch
                }
                val map = body.requireData()
                // With a map of {a=1, b=2} the URL ends in "...&open_way=browser&a=1&b=2", with
                // entries in map iteration order.
                requireContext().gotoOpenWebPage(buildString {
                    append(BASE_WEB_URL)
                    append("/other/user/service.html?v=5&type=1&open_way=browser")
                    map.forEach {
                        append("&${it.key}=${it.value}")
                    }
                })
            }
        }
        binding.btnOk.setOnClickListener {
            loadingDialog.show()
            // The request runs on IO, and the dialogs and toasts on success or a not-ok result are
            // posted from the Main block below.
            lifecycleScope.launch(Dispatchers.IO) {
                val order = storageOrder ?: return@launch
                val result = requestApi {
                    call {
                        ServiceClient.api.buyStorage(order)
                    }
                    onFailure {
                        ToastUtils.showShort(it.message())
                        loadingDialog.dismiss()
                    }
                } ?: return@launch
                withContext(Dispatchers.Main) {
                    if (result.isOk()) {
                        loadingDialog.dismiss()
                        val messageDialog = MessageAlertDialog(requireContext())
                        messageDialog.title(resources.getString(R.string.ch))
                            .message(resources.getString(R.string.m1) + "!")
                            .leftButton(resources.getString(R.string.z1)) { alertDialog, _ ->
                                alertDialog.dismiss()
                                // Both buttons dismiss the alert and finish the host activity, if
                                // there still is one.
                                activity?.finish()
                            }
                            .rightButton(resources.getString(R.string.G6)) { alertDialog, _ ->
                                alertDialog.dismiss()
                                activity?.finish()
                            }
                            .cancelable(false)
                        messageDialog.show()
                    } else {
                        loadingDialog.dismiss()
                        toast(result.msg)
                    }
                }
            }
        }
        // Lets the window extend past the screen limits, resizes it for the soft keyboard and dims
        // what lies behind it to half.
        dialog?.window?.attributes?.apply {
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            dimAmount = 0.5f
        }
        // Runs last, so its loading and price update happen after all listeners are attached.
        initDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reactivates the input method 200 ms after the view is created.
        binding.c.postDelayed({
            WindowUtil.reActiveInputMethod(requireContext(), binding.c)
        }, 200)
    }

    private fun initDialog() {
        lifecycleScope.launch {
            val response = LoadingHelper.withLoading {
                async {
                    ApiService.myStorage()
                }.onError {
                    ToastUtils.showShort(it.message())
                }.await()
            }?.body() ?: return@launch
            if(response.isNotOk()) {
                ToastUtils.showShort(response.msg)
                return@launch
            }
            // updateInfo runs before updatePrice, so the limit and current amount are set before
            // the first quote.
            val storageInfo = response.requireData()
            updateInfo(storageInfo)
            updatePrice()
        }
    }

    private fun updateInfo(storageInfo: StorageMyStorageResponse) {
        maxSpaceSize = storageInfo.maxBuyAmt.toFloat()
        // Only amt is displayed; maxBuyAmt is just stored as a Float.
        binding.txt1SecondText.text = storageInfo.amt.toString()
    }

    private suspend fun updatePrice() {
        // Text that does not parse, such as ".", counts as 0f, just like empty text.
        val inputNum = binding.c.text?.takeIf { it.isNotEmpty() }?.toString()?.toFloatOrNull() ?: 0f
        // Only the label, alpha and title change here; nothing in this method disables btnOk.
        if (inputNum > 0f) {
            binding.btnOk.setKeyText(resources.getString(R.string.ym))
            binding.btnOk.setActualAlpha(1f)
            binding.earning.setTitleNum("${inputNum}GB")
        } else {
            binding.btnOk.setKeyText(resources.getString(R.string.d2))
            binding.btnOk.setActualAlpha(0.5f)
            binding.earning.setTitleNum("0GB")
        }

        val response = LoadingHelper.withLoading {
            async {
                // GB are sent as bytes over one month: 1.5 gives 1.5 × 1024³ = 1610612736.
                ApiService.storageGoodsPriceCalculate(mapOf("sGoodsAmt" to (inputNum * 1024 * 1024 * 1024).toLong(), "buyMonth" to 1))
            }.onError {
                ToastUtils.showShort(it.message())
            }.await()
        }?.body() ?: return
        if(response.isNotOk()) {
            ToastUtils.showShort(response.msg)
            return
        }
        val priceResp = response.requireData()
        // Only firstMonthPrice is shown, which matches the single month requested above.
        binding.txt2FifthNum.setKeyText(priceResp.firstMonthPrice.toString())  //购买的价格
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while binding.c is still available.
        WindowUtil.closeKeyboard(requireContext(), binding.c)
        super.onDestroyView()
    }

}
