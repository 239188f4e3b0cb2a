/*
 * Declares a final class with no members, fields or methods.
 */
package cn.galtator.cloudphone.dtos;

public final class DtoUtil {
}
