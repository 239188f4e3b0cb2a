/*
 * Declares a final class with no members, fields or methods.
 */
package cn.galtator.cloudphone.download;

public final class DownloadUtil {
}
