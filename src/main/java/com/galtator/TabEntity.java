/*
 * Holds one tab's title, page and selected and unselected icon resource ids, exposing them through
 * the CustomTabEntity getters.
 */
package com.galtator;

import com.flyco.tablayout.listener.CustomTabEntity;

import cn.galtator.cloudphone.MainActivity;

public class TabEntity implements CustomTabEntity {
    public String title;
    /**
     * No getter reads page; callers read the public field directly.
     */
    public MainActivity.Page page;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(MainActivity.Page page, String title, int selectedIcon, int unselectedIcon) {
        this.page = page;
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * Leaves page null and both icons 0, so both icon getters return 0.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        // Returns the field as given, which may be null if a null title was passed.
        return title;
    }

    /**
     * getTabSelectedIcon supplies selectedIcon, and getTabUnselectedIcon supplies unselectedIcon.
     */
    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
