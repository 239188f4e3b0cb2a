package cn.galtator.cloudphone.home

/** The binding part of the static-proxy filter: all proxies, only those bound to a phone, or only unbound ones. */
enum class BindFilter {
    ALL,
    BOUND,
    UNBOUND,
}
