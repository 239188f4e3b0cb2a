/*
 * Declares one method, recycle, with no arguments or result; what it releases is left to each
 * implementation.
 */
package pers.pslilysm.sdk_library.util.function;

public interface Recyclable {

    void recycle();

}
