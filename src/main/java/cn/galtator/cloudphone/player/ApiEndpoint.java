/*
 * Names each remote API step and holds its request path. BUSINESS_TOKEN and OWNERSHIP carry the
 * same path. SDK_INITIALIZATION and STREAM carry an empty string, so callers joining a host with
 * getEndpoint get just the host for those two. getEntries gives the constants in declaration
 * order.
 */
package cn.galtator.cloudphone.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ApiEndpoint {
    IMAGE_VERSION("/vcpcloud/api/xiaosuan/imageVersionList"),
    BUSINESS_TOKEN("/vcpcloud/api/padManage/getStsTokenByPadCode"),
    SESSION_TOKEN("/vcpcloud/api/padManage/getSessionToken"),
    SDK_INITIALIZATION(""),
    RTC_CONNECTION("/rtc/open/room/applyToken"),
    STREAM(""),
    OWNERSHIP("/vcpcloud/api/padManage/getStsTokenByPadCode");

    private static final EnumEntries<ApiEndpoint> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String endpoint;

    ApiEndpoint(@NotNull String endpoint) {
        this.endpoint = endpoint;
    }

    @NotNull
    public String getEndpoint() {
        return endpoint;
    }

    @NotNull
    public static EnumEntries<ApiEndpoint> getEntries() {
        return $ENTRIES;
    }
}
