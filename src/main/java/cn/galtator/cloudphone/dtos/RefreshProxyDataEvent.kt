package cn.galtator.cloudphone.dtos

/** Posted on the EventBus when a page asks for the proxy data to be loaded again. */
class RefreshProxyDataEvent
