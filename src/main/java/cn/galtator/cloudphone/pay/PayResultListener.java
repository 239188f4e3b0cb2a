/*
 * Single-method callback through which a PayResult is passed to its implementer.
 */
package cn.galtator.cloudphone.pay;

import cn.galtator.cloudphone.pay.PayResult;

import org.jetbrains.annotations.NotNull;

public interface PayResultListener {
    void onPayResult(@NotNull PayResult payResult);
}
