/*
 * Final class that declares no fields or methods, so it holds nothing.
 */
package cn.galtator.cloudphone.service.vo;

public final class ResponseConstants {
}
