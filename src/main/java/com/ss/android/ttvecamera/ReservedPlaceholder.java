/*
 * Final class declaring no fields or methods, so it cannot be extended.
 */
package com.ss.android.ttvecamera;

public final class ReservedPlaceholder {

}
