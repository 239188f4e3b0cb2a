package galnolix.obf

/** How much the device-info collection needs a permission. */
enum class PermissionLevel {
    CRITICAL,
    IMPORTANT,
    OPTIONAL,
}
