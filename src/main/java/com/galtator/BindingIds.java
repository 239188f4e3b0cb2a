/*
 * Final class with no members, fields or methods.
 */
package com.galtator;

public final class BindingIds {
}
