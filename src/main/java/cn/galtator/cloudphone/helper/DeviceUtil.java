/*
 * Declares a final class with no members, fields or methods.
 */
package cn.galtator.cloudphone.helper;

public final class DeviceUtil {
}
