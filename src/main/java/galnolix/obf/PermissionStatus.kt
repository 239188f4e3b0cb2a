package galnolix.obf

/** A permission's state: granted, denied (can be asked again) or denied for good. */
enum class PermissionStatus {
    GRANTED,
    DENIED,
    DENIED_FOREVER,
}
