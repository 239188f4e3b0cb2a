package cn.galtator.cloudphone.dtos

/**
 * Asks the proxy list to load again from its first page (posted when the web page reports a
 * change).
 */
class RefreshProxyDataEvent
