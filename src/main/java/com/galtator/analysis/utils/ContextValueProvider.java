/*
 * Supplies a string value computed from an Android Context.
 */
package com.galtator.analysis.utils;

import android.content.Context;

/**
 * 外部接口
 */
public interface ContextValueProvider {

    String getValue(Context context);

}
