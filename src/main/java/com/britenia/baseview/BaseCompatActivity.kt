package com.britenia.baseview

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.galtator.cloudphone.helper.LotteryHelper
import cn.galtator.cloudphone.helper.TreasureFloatController
import cn.galtator.cloudphone.helper.TreasureHelper
import cn.galtator.cloudphone.service.requestWithRetry
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.okhttp.armdevice_f
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.britenia.baseview.api.DialogKeyListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the binding through inflateBinding; it becomes the content view in onCreate
 * before initView runs, so mBinding is only usable from initView onward.
 */
abstract class BaseCompatActivity<Binding : ViewBinding> : AppCompatActivity() {
    var attached = false
        private set
    lateinit var mBinding: Binding
    private var commonLoadingDialog: CommonLoadingDialog? = null

    /**
     * Created on first use, which only happens once startTreasure runs or a lifecycle release
     * touches it.
     */
    val treasureFloat by lazy { TreasureFloatController(this) }

    // 开启宝箱
    fun startTreasure() {
        TreasureHelper.checkAndRun(this) {
            treasureFloat.showFloat(R.drawable.treasure_float, onShown = {
                TreasureHelper.prepare()

                lifecycleScope.launch(Dispatchers.Main) {
                    // The lottery request runs on the IO dispatcher while the prize or toast is
                    // shown back on the main thread; lifecycleScope cancels it once the activity
                    // is destroyed.
                    val res = withContext(Dispatchers.IO) {
                        requestWithRetry {
                            getEventLottery()
                        }
                    }

                    if (res.isOk) {
                        res.data?.let {
                            LotteryHelper.showPrize(this@BaseCompatActivity,
                                "${it.prizeType} ${it.prizeNumber}")
                        }
                    } else {
                        ToastUtils.armdevice_ax(res.msg)
                    }
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        // Cleared before super so the flag already reads false during the framework's detach
        // handling.
        attached = false
        super.onDetachedFromWindow()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): Binding

    open fun onPreCreate() {
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * False as soon as finishing has started, even before onDestroy.
     */
    fun isAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    fun showLoading() {
        showCommonLoading(R.string.loading)
    }

    open fun showCommonLoading(@StringRes content: Int, cancellable: Boolean = true,
                               dialogKeyListener: DialogKeyListener? = null) {
        // The dialog is reused until dismissLoading clears it, so cancellable only takes effect on
        // the first call; later calls change just the message and key handler.
        if (this.commonLoadingDialog == null) {
            this.commonLoadingDialog = CommonLoadingDialog.newInstance(cancellable)
        }
        commonLoadingDialog?.setMessageRes(content)
        commonLoadingDialog?.keyHandler = dialogKeyListener
        this.commonLoadingDialog?.showSafely(this)
    }

    open fun dismissLoading() {
        commonLoadingDialog?.dismiss()
        commonLoadingDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so a subclass can adjust the window or theme before the
        // framework sets the activity up.
        onPreCreate()
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        this.mBinding = this.inflateBinding(layoutInflater)

        this.setContentView(this.mBinding.root)
        this.initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the release in onPause, so the treasure float is rebuilt on every resume.
        if (!shouldStartTreasure()) return

        startTreasure()
    }

    override fun onDestroy() {
        super.onDestroy()
        armdevice_f.armdevice_k().dispatcher.executorService.shutdown()
        armdevice_f.armdevice_k().dispatcher.cancelAll()
        Log.e("MainActivityTAG", "BaseCompatActivity onDestroy .......")
        treasureFloat.release()
        TreasureHelper.release()
    }

    override fun onPause() {
        super.onPause()
        Log.e("MainActivityTAG", "BaseCompatActivity onPause .......")
        treasureFloat.release()
        TreasureHelper.release()
    }

    open fun shouldStartTreasure() = false
}
