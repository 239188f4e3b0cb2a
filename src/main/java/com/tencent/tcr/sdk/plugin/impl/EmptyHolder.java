/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.tencent.tcr.sdk.plugin.impl;

public final class EmptyHolder {
}
