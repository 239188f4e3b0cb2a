/*
 * Three binding filter choices (all, bound, unbound), exposing a Kotlin entries list built once
 * from values().
 */
package cn.galtator.cloudphone.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BindFilter {
    ALL,
    BOUND,
    UNBOUND;

    private static final EnumEntries<BindFilter> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BindFilter> getEntries() {
        return ENTRIES;
    }
}
