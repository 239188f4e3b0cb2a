/*
 * Enumerates four CPU ABI categories, with UNKNOWN as its own entry; getEntries returns a list
 * built once from values().
 */
package cn.galtator.cloudphone.helper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CpuAbi {
    NO_NATIVE_CODE,
    THIRTY_TWO_BIT_ONLY,
    SIXTY_FOUR_BIT_CAPABLE,
    UNKNOWN;

    private static final EnumEntries<CpuAbi> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CpuAbi> getEntries() {
        return $ENTRIES;
    }
}
