/*
 * Lists backups fetched from the API and restores the chosen one onto the pad codes passed to
 * start. initView reads those codes from the intent, wires the adapter, then initData loads the
 * list on IO and hands it to the adapter on Main. The save button passes the adapter's
 * selectedPosition to restoreData, which indexes backUpData, the same list the adapter holds. Both
 * requests show loading before launching and hide it either in onError or on Main once a response
 * arrives.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.mine.adapter.BackUpAdapter
import cn.galtator.cloudphone.service.ServiceRegistry
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BackUpListReq
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BackUpListResponse
import cn.galtator.cloudphone.service.vo.RestoreReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.click
import com.galtator.R
import com.galtator.databinding.ActivityDataRestoreBinding
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataRestoreActivity : BaseCompatActivity<ActivityDataRestoreBinding>() {

    lateinit var backUpAdapter: BackUpAdapter
    /**
     * Holds the same list given to backUpAdapter, so an adapter position indexes it directly; it
     * is assigned only when the list request returns ok with non-null data.
     */
    lateinit var backUpData: ArrayList<BackUpListResponse>

    override fun inflateBinding(inflater: LayoutInflater): ActivityDataRestoreBinding {
        return ActivityDataRestoreBinding.inflate(LayoutInflater.from(this))
    }

    companion object {

        /**
         * The codes travel under PAD_CODE_KEY as a string ArrayList, which initView reads back
         * with getStringArrayList.
         */
        fun start(context: Context, padCodes: ArrayList<String>) {
            val intent = Intent(context, DataRestoreActivity::class.java)
            intent.putExtra(PAD_CODE_KEY, padCodes)
            context.startActivity(intent)
        }

        const val PAD_CODE_KEY = "padCode"
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.iconImage.setOnClickListener { finish() }
        // Missing extras give an empty list, and that empty list is still what restoreData sends.
        val padCodes = intent.extras?.getStringArrayList(PAD_CODE_KEY) ?: arrayListOf()
        binding.toolbar.titleText.text = resources.getString(R.string.E8)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        backUpAdapter = BackUpAdapter()
        binding.recyclerView.adapter = backUpAdapter
        initData()

        // The position is read from the adapter at click time, not when the list loaded.
        binding.save.click {
            restoreData(padCodes, backUpAdapter.selectedPosition)
        }
    }

    private fun initData() {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result ends the coroutine with no Main step, so on that path only onError
            // hides the loading indicator.
            val response = safeRequest<BaseResponseV2<ArrayList<BackUpListResponse>>> {
                request {
                    ServiceRegistry.apiService().getBackUpList(
                        BackUpListReq(
                            backupStatus = "1",
                            backupType = "1"
                        )
                    )
                }
                onError {
                    ToastUtils.showShort(it.message)
                    hideLoading()
                }
            } ?: return@launch
            // The adapter and views are touched only on Main.
            withContext(Dispatchers.Main) {
                if (response.isOk() && response.data != null) {
                    backUpData = response.data
                    backUpAdapter.setList(response.data)
                } else {
                    ToastUtils.showShort(resources.getString(R.string.Fk))
                }
                hideLoading()
            }
        }
    }

    fun restoreData(padCodes: ArrayList<String>, selectedPosition: Int) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = safeRequest<BaseResponseV2<Unit>> {
                // Uses the backupName of the selected row; the !! throws if the server returned
                // that name as null.
                request { ServiceRegistry.apiService().padCodeRestore(RestoreReq(padCodes, backUpData[selectedPosition].backupName!!)) }
                onError {
                    ToastUtils.showShort(it.message)
                    hideLoading()
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                hideLoading()
                // Success closes the screen; any other response keeps it open and shows the
                // server's msg.
                if (response.isOk()) {
                    ToastUtils.showShort(resources.getString(R.string.Mw))
                    finish()
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }
        }
    }
}
