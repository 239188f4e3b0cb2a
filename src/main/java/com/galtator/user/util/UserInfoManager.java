package com.galtator.user.util;

import cn.galtator.cloudphone.service.vo.UserInfoResponse;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserInfoManager {

    @NotNull
    Level getLevel();

    @NotNull
    default Level level() {
        return getLevel();
    }

    void refresh();

    void updateUserInfo(@Nullable Function1<? super UserInfoResponse.DataBean, Unit> callback);

    enum Level {
        GOOD,
        LOW,
        FULL;

        /**
         * Built once from values(), so getEntries() hands back the same list on every call, in
         * declaration order.
         */
        private static final EnumEntries<Level> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Level> getEntries() {
            return $ENTRIES;
        }
    }

    final class DefaultImpls {

        // Call with defaults
        public static void updateUserInfo(UserInfoManager instance, Function1 callback, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which is rejected
            // outright.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUserInfo");
            }
            // Bit 1 of mask means the caller omitted callback, so it defaults to null.
            if ((mask & 1) != 0) {
                callback = null;
            }
            instance.updateUserInfo(callback);
        }
    }
}
