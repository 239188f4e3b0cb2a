/*
 * Base fragment that inflates its binding through the abstract inflateViewBinding, runs setUp once
 * per view on the first resume, and intercepts back presses while its view exists. On each press,
 * the back callback asks shouldHandleBackPressed and either runs onFragmentBackPressed or passes
 * the press on to the activity. A loading dialog is kept and reused as in the activity base, but
 * here the three-argument overload defaults to not cancellable.
 */
package com.britenia.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.britenia.baseview.api.DialogKeyListener
import pers.pslilysm.sdk_library.util.reflection.ReflectionUtils

abstract class BaseCompatFragment<Binding : ViewBinding> : Fragment() {
    lateinit var mBinding: Binding
    val binding: Binding get() = mBinding

    /**
     * Guards setUp so that it runs on the first onResume after each view creation, not on every
     * resume.
     */
    private var mLoaded = false

    private var commonLoadingDialog: CommonLoadingDialog? = null

    private var backPressedCallback: OnBackPressedCallback? = null

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    open fun dismissLoading() {
        commonLoadingDialog?.dismiss()
        this.commonLoadingDialog = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.mBinding = this.inflateViewBinding(inflater, container)
        return this.mBinding.root
    }

    override fun onDestroyView() {
        // Removing and clearing the callback lets the next onViewCreated register a new one for
        // the new view; mLoaded is reset so that setUp runs again.
        backPressedCallback?.remove()
        backPressedCallback = null
        mLoaded = false
        super.onDestroyView()
    }

    open fun setUp(bundle: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        if (!this.mLoaded) {
            this.mLoaded = true
            // mLoaded is already true here, so if the reflective read throws, setUp is skipped and
            // is not retried until the view is recreated.
            try {
                // 通过反射读取 Fragment 保存的状态
                setUp(
                    ReflectionUtils.getField(
                        this,
                        "mSavedFragmentState"
                    ) as Bundle?
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 配置 Fragment 的返回键处理逻辑。
     *
     * 返回 true 表示 Fragment 将处理返回键事件，false 将让 Activity 直接处理。
     *
     * @return 是否由 Fragment 处理返回键事件，默认返回 false。
     */
    open fun shouldHandleBackPressed(): Boolean {
        return false
    }

    /**
     * 当 [shouldHandleBackPressed] 返回 true 时，会回调此方法。
     * 在此处编写 Fragment 的返回逻辑。
     */
    open fun onFragmentBackPressed() {
        // 子类可在此处实现关闭 Fragment 等操作
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackPressedCallback()
    }

    /**
     * 初始化返回按钮拦截回调
     */
    fun initBackPressedCallback() {
        if (backPressedCallback == null) {
            // Created enabled and tied below to viewLifecycleOwner, so the dispatcher drops it
            // when the view is destroyed.
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (shouldHandleBackPressed()) {
                        // 执行子类的返回逻辑
                        onFragmentBackPressed()
                    } else {
                        // 禁用此回调，让 Activity 处理
                        isEnabled = false
                        // 将返回事件传递给 Activity
                        try {
                            // The callback is disabled first so that the dispatcher skips it and
                            // goes to the next enabled callback or the activity default; otherwise
                            // the call would come straight back here. finally re-enables it even
                            // if dispatch throws.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        } finally {
                            // 恢复启用，以便后续处理
                            isEnabled = true
                        }
                    }
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
        }
    }

    /**
     * A call with no arguments resolves here rather than to the defaulted overload below, so it
     * shows a non-cancellable dialog.
     */
    fun showCommonLoading() {
        this.showCommonLoading(R.string.loading, false)
    }

    /**
     * With the default true, this dialog is cancellable, unlike the no-argument version.
     */
    open fun showCommonLoading(cancelable: Boolean = true) {
        this.showCommonLoading(R.string.loading, cancelable)
    }

    /**
     * Same create-once reuse as in the activity: cancellable applies only when the dialog is first
     * created. requireActivity throws IllegalStateException if the fragment is not attached.
     */
    fun showCommonLoading(@StringRes content: Int, cancellable: Boolean = false,
                          dialogKeyListener: DialogKeyListener? = null) {
        if (this.commonLoadingDialog == null) {
            this.commonLoadingDialog = CommonLoadingDialog.newInstance(cancellable)
        }
        commonLoadingDialog?.setMessageRes(content)
        commonLoadingDialog?.keyHandler = dialogKeyListener
        Log.i("BaseCompatFragment", "requireActivity() ${requireActivity()}");
        this.commonLoadingDialog?.showSafely(requireActivity())
    }
}
