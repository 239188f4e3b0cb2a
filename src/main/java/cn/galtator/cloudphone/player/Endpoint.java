/*
 * Pairs each named stage with a server path string. SDK_INITIALIZATION and STREAM carry an empty
 * path, and BUSINESS_TOKEN and OWNERSHIP share the same path, so a path does not identify one
 * stage.
 */
package cn.galtator.cloudphone.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Endpoint {
	/**
	 * 镜像版本
	 */
	IMAGE_VERSION("/vcpcloud/api/xiaosuan/imageVersionList"),
	BUSINESS_TOKEN("/vcpcloud/api/padManage/getStsTokenByPadCode"),
	/**
	 * 获取token
	 */
	SESSION_TOKEN("/vcpcloud/api/padManage/getSessionToken"),
	/**
	 * sdk 初始化
	 */
	SDK_INITIALIZATION(""),
	/**
	 * 连接 rtc 地址
	 */
	RTC_CONNECTION("/rtc/open/room/applyToken"),
	/**
	 * 建立流
	 */
	STREAM(""),
	/**
	 * 所属者
	 */
	OWNERSHIP("/vcpcloud/api/padManage/getStsTokenByPadCode");

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	@NotNull
	private final String endpoint;

	private Endpoint(String endpoint) {
		this.endpoint = endpoint;
	}
	/**
	 * Returns the path without a host; it is empty for SDK_INITIALIZATION and STREAM.
	 */
	@NotNull
	public final String getEndpoint() {
		return this.endpoint;
	}

	@NotNull
	public static EnumEntries<Endpoint> getEntries() {
		return $ENTRIES;
	}

}
