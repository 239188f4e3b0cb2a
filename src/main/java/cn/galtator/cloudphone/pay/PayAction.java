/*
 * Enumerates five payment purposes, renewing, buying or upgrading a cloud phone and buying or
 * renewing a proxy. Each pairs a hyphenated action key with a Chinese display label kept in msg.
 */
package cn.galtator.cloudphone.pay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PayAction {
	/**
	 * 续费云机
	 */
	RENEW_PHONE("renew-phone", "续费云机"),
	/**
	 * 购买代理
	 */
	BUY_PROXY("buy-proxy", "购买代理"),
	/**
	 * 续费代理
	 */
	RENEW_PROXY("renew-proxy", "续费代理"),
	/**
	 * 云机升配
	 */
	UPGRADE_PHONE("upgrade-phone", "云机升配"),
	/**
	 * 购买云机
	 */
	BUY_PHONE("buy-phone", "购买云机");

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	@NotNull
	private final String action;
	@NotNull
	private final String msg;

	private PayAction(String action, String msg) {
		this.action = action;
		this.msg = msg;
	}

	@NotNull
	public final String getAction() {
		return this.action;
	}

	@NotNull
	public final String getMsg() {
		return this.msg;
	}

	@NotNull
	public static EnumEntries<PayAction> getEntries() {
		return $ENTRIES;
	}
}
