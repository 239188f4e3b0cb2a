/*
 * Three load states (waiting, ready, invalid) with a Kotlin entries list built once; no
 * transitions between them are defined here.
 */
package cn.galtator.cloudphone.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoadState {
    WAITING,

    READY,

    INVALID;

    private static final EnumEntries<LoadState> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoadState> getEntries() {
        return ENTRIES;
    }
}
