/*
 * Declares an empty final class with no fields or methods.
 */
package cn.galtator.cloudphone.mine;

public final class MineStub {
}
