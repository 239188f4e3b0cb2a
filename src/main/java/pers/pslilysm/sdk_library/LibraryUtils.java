/*
 * Holds no members, and the private constructor stops any instance from being created.
 */
package pers.pslilysm.sdk_library;

public final class LibraryUtils {

    private LibraryUtils() {
    }

}
