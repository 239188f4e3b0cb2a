/*
 * Holds a single binding property id, _all, with value 0.
 */
package com.galtator;

public class BR {
  public static final int _all = 0;
}
