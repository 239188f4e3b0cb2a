package cn.galtator.cloudphone.pay;

import org.jetbrains.annotations.NotNull;

public interface PayCallback {

    /**
     * The checkout's answer for one order; only a success status means the money was taken.
     */
    void onResult(@NotNull PayStatus status);

    /**
     * The Alipay flow (PayUtil.aliPay) answers through these two.
     */
    default void onPaySuccess() {
        onResult(PayStatus.PaySuccess.INSTANCE);
    }

    default void onPayFailed(@NotNull String msg) {
        onResult(PayStatus.PayFailed.INSTANCE);
    }
}
