package com.galtator;

import com.flyco.tablayout.listener.CustomTabEntity;

import cn.galtator.cloudphone.MainActivity;

public class TabEntity implements CustomTabEntity {
    public String title;
    public MainActivity.Tab tab;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(MainActivity.Tab tab, String title, int selectedIcon, int unselectedIcon) {
        this.tab = tab;
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * Leaves tab null and both icons 0, so armdevice_b and armdevice_d return 0.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * armdevice_b supplies selectedIcon, and armdevice_d supplies unselectedIcon.
     */
    @Override
    public int armdevice_b() {
        return selectedIcon;
    }

    @Override
    public int armdevice_d() {
        return unselectedIcon;
    }
}
