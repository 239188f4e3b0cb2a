/*
 * Declares a final class with no members, fields or methods.
 */
package cn.galtator.cloudphone.create.cvm;

public final class CvmHelper {
}
