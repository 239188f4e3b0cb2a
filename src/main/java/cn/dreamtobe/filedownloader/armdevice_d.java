/*
 * Declares no fields or methods, and its private constructor blocks outside instantiation.
 */
package cn.dreamtobe.filedownloader;

public final class armdevice_d {

    private armdevice_d() {
    }
}
