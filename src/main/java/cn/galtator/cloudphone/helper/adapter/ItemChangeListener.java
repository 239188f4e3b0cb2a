/*
 * Callback reporting a changed item by position and value, with a possibly null view and a boolean
 * flag.
 */
package cn.galtator.cloudphone.helper.adapter;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ItemChangeListener<Value> {
    void onItemChanged(int position, Value Value, @Nullable View itemView, boolean vmos_addItemClickListener);
}
