/*
 * Contract for tracking selected positions: query one, count all, select one, or toggle one while
 * passing a reset callback that takes an integer.
 */
package cn.galtator.cloudphone.helper.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SelectionManager {
    boolean isSelected(int position);

    int getSelectedCount();

    void select(int position);

    void toggle(int position, @NotNull Function1<? super Integer, Unit> reset);
}
