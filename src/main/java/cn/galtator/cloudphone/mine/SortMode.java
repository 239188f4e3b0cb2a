/*
 * Lists three sort modes, DEFAULT, SELECT and RANDOM, with no attached data; getEntries returns
 * them as a list cached at class load.
 */
package cn.galtator.cloudphone.mine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SortMode {
	DEFAULT,
	SELECT,
	RANDOM;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries<SortMode> getEntries() {
		return $ENTRIES;
	}
}
