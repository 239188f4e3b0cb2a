/*
 * Maps each payment method to a fixed integer code that getValue returns. The declaration order
 * differs from the codes, so ordinal() can't stand in for them: BALANCE has ordinal 2 but value 0.
 */
package cn.galtator.cloudphone.pay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PayType {
    ALIPAY(1),
    WEIXIN(2),
    BALANCE(0);

    private static final EnumEntries<PayType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<PayType> getEntries() {
        return $ENTRIES;
    }
}
