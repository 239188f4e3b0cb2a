/*
 * Holds string keys for settings, each declared on the interface and again on the nested Holder,
 * whose single instance is published through Companion. Four keys ending in _PREFIX are only
 * bases. Holder's four methods append an underscore and a pad id to them, so per-pad settings are
 * read through calls such as Companion.audioOpenKey(id), not through the raw prefix.
 */
package com.galtator.conf;

import org.jetbrains.annotations.NotNull;

/**
 * These texts are inlined into readers at compile time. If they name data that has already been
 * saved, changing one leaves values stored under the old text unreachable through the new key.
 */
public interface PrefKeys {
    @NotNull String HOME_CVM_LIST_SPAN_COUNT = "home_cvm_list_span_count";
    @NotNull String HOME_CVM_SORT_TYPE = "home_cvm_sort_type";
    @NotNull String HOME_CVM_CUSTOM_SORT_ORDER = "home_cvm_custom_sort_order";
    @NotNull String APPLICATION_LANGUAGE = "application_language";
    /**
     * A base, not a full key; audioOpenKey turns it into one key per pad.
     */
    @NotNull String IS_CVM_AUDIO_OPEN_PREFIX = "is_cvm_audio_open_prefix";
    @NotNull String CVM_SCREENSHOT_QUALITY_PREFIX = "cvm_screenshot_quality_prefix";
    @NotNull String SHOW_SWITCH_CVM_TIPS_DIALOG = "show_switch_cvm_tips_dialog";
    @NotNull String IS_CVM_FULLSCREEN_RENDERER_PREFIX = "is_cvm_fullscreen_renderer_prefix";
    @NotNull String IS_CVM_HIDE_NAV_BTN_PREFIX = "is_cvm_hide_nav_btn_prefix";
    @NotNull String SHOW_BACK_UP_DIALOG = "SHOW_BACK_UP_DIALOG";
    @NotNull String ONLY_SHOW_BOOT_POD = "only_show_boot_pod";
    @NotNull String SAVE_GROUP = "save_group";
    @NotNull String GROUP_ID = "GROUP_ID";
    @NotNull String REGION_ID = "REGION_ID";
    @NotNull String DEVICE_TRANSFER_POPUP_NO_REMIND = "device_transfer_popup_no_remind";
    @NotNull String CVM_STATUS_CONFIG_LIST = "cvm_status_config_list";
    @NotNull String BOX_STATUS_CONFIG_LIST = "box_status_config_list";
    /**
     * The only route from the interface to the key-building methods, because they are instance
     * methods on Holder, for example PrefKeys.Companion.hideNavBtnKey(3).
     */
    @NotNull Holder Companion = Holder.INSTANCE;

    /**
     * Its values must match the interface fields above. The key methods use these holder copies of
     * the prefixes.
     */
    static final class Holder {
        public static final @NotNull String HOME_CVM_LIST_SPAN_COUNT = "home_cvm_list_span_count";
        public static final @NotNull String HOME_CVM_SORT_TYPE = "home_cvm_sort_type";
        public static final @NotNull String HOME_CVM_CUSTOM_SORT_ORDER = "home_cvm_custom_sort_order";
        public static final @NotNull String APPLICATION_LANGUAGE = "application_language";
        public static final @NotNull String IS_CVM_AUDIO_OPEN_PREFIX = "is_cvm_audio_open_prefix";
        public static final @NotNull String CVM_SCREENSHOT_QUALITY_PREFIX = "cvm_screenshot_quality_prefix";
        public static final @NotNull String SHOW_SWITCH_CVM_TIPS_DIALOG = "show_switch_cvm_tips_dialog";
        public static final @NotNull String IS_CVM_FULLSCREEN_RENDERER_PREFIX = "is_cvm_fullscreen_renderer_prefix";
        public static final @NotNull String IS_CVM_HIDE_NAV_BTN_PREFIX = "is_cvm_hide_nav_btn_prefix";
        public static final @NotNull String SHOW_BACK_UP_DIALOG = "SHOW_BACK_UP_DIALOG";
        public static final @NotNull String ONLY_SHOW_BOOT_POD = "only_show_boot_pod"; // 只显示开机实例
        public static final @NotNull String SAVE_GROUP = "save_group"; // 缓存列表

        public static final @NotNull String GROUP_ID = "GROUP_ID";
        public static final @NotNull String REGION_ID = "REGION_ID";

        public static final @NotNull String DEVICE_TRANSFER_POPUP_NO_REMIND = "device_transfer_popup_no_remind";//云机跨区操作提示不再提醒
        public static final @NotNull String CVM_STATUS_CONFIG_LIST = "cvm_status_config_list"; //cvm 状态设置
        public static final @NotNull String BOX_STATUS_CONFIG_LIST = "box_status_config_list"; //box 状态设置
        /**
         * Eagerly created; Companion refers to this one object.
         */
        public static final Holder INSTANCE = new Holder();

        private Holder() {}

        /**
         * Joins the prefix, "_" and the decimal pad id. audioOpenKey(7) gives
         * "is_cvm_audio_open_prefix_7", and -2 gives "is_cvm_audio_open_prefix_-2", so distinct
         * ids always give distinct keys.
         */
        public final @NotNull String audioOpenKey(int padId) {
            return IS_CVM_AUDIO_OPEN_PREFIX + "_" + padId;
        }

        /**
         * Uses the same scheme with a different base, so screenshotQualityKey(7) and
         * audioOpenKey(7) never collide.
         */
        public final @NotNull String screenshotQualityKey(int padId) {
            return CVM_SCREENSHOT_QUALITY_PREFIX + "_" + padId;
        }

        /**
         * Same prefix, underscore and id pattern, based on the fullscreen-renderer prefix.
         */
        public final @NotNull String fullscreenRendererKey(int padId) {
            return IS_CVM_FULLSCREEN_RENDERER_PREFIX + "_" + padId;
        }

        /**
         * Same pattern again, based on the hide-navigation prefix, which gives one key per pad id.
         */
        public final @NotNull String hideNavBtnKey(int padId) {
            return IS_CVM_HIDE_NAV_BTN_PREFIX + "_" + padId;
        }
    }
}
