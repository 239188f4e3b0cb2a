/*
 * Enumerates ten app categories, each with an integer appType that matches its declaration order,
 * from 0 for ALL up to 9 for TAB_9.
 */
package cn.galtator.cloudphone.mine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppCategory {
	ALL(0),
	HOT_RECOMMEND(1),
	PHONE_RECOMMEND(2),
	PHONE_APP(3),
	TAB_4(4),
	TAB_5(5),
	TAB_6(6),
	TAB_7(7),
	TAB_8(8),
	TAB_9(9);

	/**
	 * Built once from values() at class load, so getEntries hands back this same list on every
	 * call.
	 */
	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	private final int appType;

	private AppCategory(int appType) {
		this.appType = appType;
	}

	public final int getAppType() {
		return this.appType;
	}

	@NotNull
	public static EnumEntries<AppCategory> getEntries() {
		return $ENTRIES;
	}
}
