/*
 * Device operations, each paired with two string resource IDs: a title and a failure text,
 * readable through getTitle and getFailure, plus a cached entries list.
 */
package cn.galtator.cloudphone.home;

import com.galtator.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeviceAction {
    ADD(R.string.add, R.string.add_failed),
    BIND(R.string.bind, R.string.bind_failed),
    RENEW(R.string.renew, R.string.renew_failed),
    UNBIND(R.string.unbind, R.string.unbind_failed),
    GRANT(R.string.share, R.string.share_failed),
    /**
     * REFRESH has no dedicated failure string and reuses the generic default_toast text.
     */
    REFRESH(R.string.refresh_key, R.string.default_toast),
    ORDER(R.string.buy_instance, R.string.order_failed),
    ;

    private static final EnumEntries<DeviceAction> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Both fields hold R.string resource IDs, not text, so they must be resolved through a Context
     * or Resources before display.
     */
    private final int title;
    private final int failure;

    DeviceAction(int title, int failure) {
        this.title = title;
        this.failure = failure;
    }

    public int getTitle() {
        return title;
    }

    public int getFailure() {
        return failure;
    }

    @NotNull
    public static EnumEntries<DeviceAction> getEntries() {
        return ENTRIES;
    }
}
