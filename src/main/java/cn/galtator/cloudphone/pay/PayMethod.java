/*
 * Maps three payment methods to integer codes that do not follow declaration order: BALANCE is
 * declared last yet carries 0, ALIPAY 1 and WEIXIN 2, so use getValue rather than ordinal().
 */
package cn.galtator.cloudphone.pay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PayMethod {
    ALIPAY(1),
    WEIXIN(2),
    BALANCE(0);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PayMethod(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<PayMethod> getEntries() {
        return $ENTRIES;
    }
}
