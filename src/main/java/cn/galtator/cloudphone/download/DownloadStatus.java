/*
 * Enumerates seven download states, from NONE through FAILED; getEntries returns a list built once
 * from values() at class initialization.
 */
package cn.galtator.cloudphone.download;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DownloadStatus {
    NONE,
    PENDING,
    DOWNLOADING, // 正在下载
    PAUSED, // 已暂停
    COMPLETED, // 已完成
    CANCELED, // 已取消
    FAILED; // 失败

    private static final EnumEntries<DownloadStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DownloadStatus> getEntries() {
        return $ENTRIES;
    }
}
