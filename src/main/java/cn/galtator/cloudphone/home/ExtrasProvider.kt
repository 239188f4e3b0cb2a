/*
 * Supplies CreationExtras for view-model creation by falling back through three sources, so
 * callers never get null.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 封装默认的 CreationExtras 获取逻辑，统一处理可能的 null 返回。
 */
internal class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The lazy owner is resolved only when no extrasProducer was given; otherwise the owner's
     * defaults are used, or CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
