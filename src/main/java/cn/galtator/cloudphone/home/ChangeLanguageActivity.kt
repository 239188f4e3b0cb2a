/*
 * Lets the user pick a language for the pad codes passed in through the intent, using a
 * server-supplied list. start() packs the pad codes into an extra. initView reads them back, wires
 * the RecyclerView to a LanguageAdapter and calls getLanguageList. Tapping save passes the
 * adapter's selected position to changeLanguage, which indexes languageData and sends the update.
 * languageData is assigned only when a list load succeeds, so changeLanguage depends on that load
 * having finished first.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.mine.adapter.LanguageAdapter
import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ChangeLanguageReq
import cn.galtator.cloudphone.service.vo.LanguageResp
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.throttleClick
import com.galtator.R
import com.galtator.databinding.ActivityChangeLanguageBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 修改语言
 * ChangeLanguageActivity
 */
class ChangeLanguageActivity : FullScreenCompatActivity<ActivityChangeLanguageBinding>() {
    /**
     * Kept as a field so that onSaveClick can read selectedPosition after initView has set it up.
     */
    lateinit var adapter: LanguageAdapter
    /**
     * The same list that is handed to the adapter, so an adapter position indexes straight into
     * it.
     */
    lateinit var languageData: ArrayList<LanguageResp>


    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeLanguageBinding {
        return ActivityChangeLanguageBinding.inflate(LayoutInflater.from(this))
    }


    companion object {
        const val EXTRA_PAD_CODE = "padCode"
        const val TAG = "ChangeLanguageActivity"
        /**
         * initView reads the list back under EXTRA_PAD_CODE with getStringArrayList.
         */
        fun start(context: Context, padCodes: ArrayList<String>) {
            Intent(context, ChangeLanguageActivity::class.java)
                .apply {
                    putExtra(EXTRA_PAD_CODE, padCodes)
                }.run {
                    context.startActivity(this)
                }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setFullScreenLayout(binding.root)
        binding.titleBinding.titleText.text = getString(R.string.change_language_title)
        binding.titleBinding.iconImage.setOnClickListener(::closePage)
        // If the extra is missing, this falls back to an empty list, and the update request is
        // then sent with no pad codes.
        val padCodes = intent.extras?.getStringArrayList(EXTRA_PAD_CODE) ?: ArrayList()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@ChangeLanguageActivity, LinearLayoutManager.VERTICAL, false
            )
            // also stores the new adapter in the activity's field, because inside apply the bare
            // name adapter refers to the RecyclerView's property.
            adapter = LanguageAdapter().also {
                this@ChangeLanguageActivity.adapter = it
            }
        }
        getLanguageList()
        // The pad codes are captured once here, so every save uses the codes the page was opened
        // with.
        binding.textView.throttleClick(callback = { view ->
            onSaveClick(padCodes, view)
        })
    }


    private fun closePage(view: View) {
        finish()
    }

    private fun onSaveClick(
        padCodes: ArrayList<String>,
        view: View
    ) {
        changeLanguage(padCodes, adapter.selectedPosition)
    }


    /**
     * 修改语言
     * @param padCodes 机器码
     * @param selectedPosition 选中的item的位置
     */
    fun changeLanguage(padCodes: ArrayList<String>, selectedPosition: Int) {
        showLoading()
        // The request runs on the IO dispatcher. vmosHttpRequest yields null when it fails, after
        // onError has shown the message and hidden the loading view, so the coroutine simply
        // returns.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest<BaseResponseV2<LanguageResp>> {
                request {
                    // The selected item is looked up only when the request block runs, so the
                    // position read on click must still be valid within languageData.
                    val data = languageData[selectedPosition]
                    val country = data.country
                    val explain = data.explain
                    val language = data.language
                    val changeLanguageReq = ChangeLanguageReq(
                        country = country,
                        padCodes = padCodes,
                        explain = explain,
                        language = language,
                    )
                    ApiManager.getApiService().updateLanguage(changeLanguageReq)
                }
                onError {
                    LogUtils.e(TAG, it.toString())
                    ToastUtils.showShort(it.message)
                    dismissLoading()
                }
            } ?: return@launch
            // Switches to the main thread for the toast and finish(). The page closes only on
            // success; on failure it stays open and shows the server's message.
            withContext(Dispatchers.Main) {
                dismissLoading()
                if (response.isOk()) {
                    ToastUtils.showShort(getString(R.string.change_language_success))
                    finish()
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }
        }
    }

    fun getLanguageList() {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest<BaseResponseV2<ArrayList<LanguageResp>>> {
                onError {
                    LogUtils.e(TAG, it.toString())
                    ToastUtils.showShort(it.message)
                    dismissLoading()
                }
                request {
                    ApiManager.getApiService().getLanguage()
                }

            } ?: return@launch
            withContext(Dispatchers.Main) {
                // A response can report success and still carry no data, so both conditions must
                // hold before the list is stored.
                val data = response.data
                if (response.isOk() && data != null) {
                    languageData = data
                    adapter.setList(data)
                } else {
                    val msg = getString(R.string.load_failed)
                    ToastUtils.showShort(msg)
                }
                // Hides the loading view on both the success and the failure branch.
                dismissLoading()
            }
        }
    }


}
