/*
 * Single no-argument callback, fired when the overdue event happens.
 */
package cn.galtator.cloudphone.helper.overdue;

public interface OverdueListener {
    // 过期
    void onOverdue();
}
