/*
 * Callback for an item click, giving its position, value and possibly null view.
 */
package cn.galtator.cloudphone.helper.adapter;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ItemClickListener<Value> {
    void onItemClick(int position, Value Value, @Nullable View itemView);
}
