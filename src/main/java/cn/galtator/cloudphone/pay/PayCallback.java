package cn.galtator.cloudphone.pay;

import org.jetbrains.annotations.NotNull;

public interface PayCallback {

    /**
     * Success carries the order number, while cancel carries nothing.
     */
    void onSuccess(@NotNull String orderNo);

    void onCancel();
}
