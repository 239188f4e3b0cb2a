/*
 * Enumerates two recommendation categories with appType 0 and 1. The same names in AppCategory
 * carry 1 and 2, so the two enums' codes cannot be swapped for each other.
 */
package cn.galtator.cloudphone.mine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RecommendCategory {
	HOT_RECOMMEND(0),
	PHONE_RECOMMEND(1);

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	private final int appType;

	private RecommendCategory(int appType) {
		this.appType = appType;
	}

	public final int getAppType() {
		return this.appType;
	}

	@NotNull
	public static EnumEntries<RecommendCategory> getEntries() {
		return $ENTRIES;
	}
}
