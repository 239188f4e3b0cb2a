/*
 * Defines fixed string names in two groups: Action holds action identifiers and Extra holds key
 * names, most ending in _EXTRA or _KEY. Each group lists every constant twice. One copy is the set
 * of implicit public static final interface fields, and the other sits on a nested final holder
 * class whose single instance is exposed through the group's Companion field, so callers reach the
 * same text either way. No logic runs here; the one rule is that both copies of a name carry
 * identical text.
 */
package com.galtator.conf;

import org.jetbrains.annotations.NotNull;

public interface Constants {

    /**
     * Interface fields initialised with string literals are compile-time constants, so the Java
     * compiler copies their text into every class that reads them. After editing a value,
     * recompile each class that references it, or that class keeps the old text.
     */
    interface Action {
        @NotNull String RECOVERY_CVM_ACTION = "recovery_cvm_action";
        @NotNull String UPDATE_VIDEO_QUALITY_ACTION = "update_video_quality_action";
        @NotNull String BUY_STORAGE_FINISH = "buy_storage_finish";
        /**
         * The value mixes case ("userInfo"), and String equality is case-sensitive, so the text
         * has to be copied exactly, not retyped from the field name.
         */
        @NotNull String UPDATE_USER_INFO_FINISH = "update_userInfo_finish";
        @NotNull String SELECT_UPLOAD_TYPE = "select_upload_type";
        /**
         * Values in this list switch between snake_case, camelCase and upper case, so a field's
         * name is no guide to how its value is spelled; only the value text is compared.
         */
        @NotNull String LONG_CLICK_UPLOADED_ITEM = "longClickUploadedItem";
        @NotNull String CANCEL_SELECT = "cancelSelect";
        @NotNull String REBOOT_CVM_BY_RESTORE_ACTION = "reboot_cvm_by_restore_action";
        @NotNull String BACKUP_EXPANSION_SUCCESS = "BACKUP_EXPANSION_SUCCESS";
        @NotNull String CLOUD_SPACE_EXPAND_SUCCESS = "CLOUD_SPACE_EXPAND_SUCCESS";
        @NotNull String PREORDER_SUCCESS = "PREORDER_SUCCESS";
        @NotNull String REFRESH_CVM_ACTIVITY_DATA = "REFRESH_CVM_ACTIVITY_DATA";
        @NotNull String REFRESH_PROXY_STATE = "REFRESH_PROXY_STATE";
        @NotNull String BATCH_START_APP = "BATCH_START_APP";
        @NotNull String BATCH_STOP_APP = "BATCH_STOP_APP";
        @NotNull String BATCH_UNINSTALL_APP = "BATCH_UNINSTALL_APP";
        @NotNull String BATCH_ONE_CLICK_PROCESS = "BATCH_ONE_CLICK_PROCESS";
        @NotNull String BATCH_MOVE_FILE = "BATCH_MOVE_FILE";
        @NotNull String JUMP_PRIZE_PAGE = "JUMP_PRIZE_PAGE";
        @NotNull String SWITCH_USER = "SWITCH_USER";
        @NotNull String SELECT_DEVICE_LIST = "SELECT_DEVICE_LIST";
        @NotNull String TOGGLE_HOME_BOTTOM_TAB_VISIBILITY = "toggle_home_bottom_tab_visibility";
        @NotNull String USER_LOGIN = "userLogin";
        @NotNull String WEB_VERIFY = "webVerify";
        @NotNull String USER_CANCEL = "userCancel";
        @NotNull String USER_LOGOUT = "userLogout";
        @NotNull String USER_INFO_UPDATE = "userInfoUpdate";
        @NotNull String SEND_NEED_UPLOAD_LIST = "SEND_NEED_UPLOAD_LIST";
        @NotNull String REFRESH_NEW_USER_UI = "REFRESH_NEW_USER_UI";
        @NotNull String CREATE_CVM_SUCCESS = "createCvmSuccess";
        @NotNull String BUY_CLOUD_VM_SUCCESS = "BUY_CLOUD_VM_SUCCESS";
        @NotNull String OPEN_DRAWER = "OPEN_DRAWER";
        @NotNull String CVM_UPLOAD_CLEAN_SELECTED_ITEM = "cvm_upload_clean_selected_item";
        @NotNull String FINISH_UPLOADS_ACTIVITY = "finish_uploads_activity";
        @NotNull String WX_PAY_FINISH = "WX_PAY_FINISH";
        /**
         * Despite the _KEY suffix, this and WX_PAY_MESSAGE_KEY are ordinary members of the Action
         * group, and each value simply equals its field name.
         */
        @NotNull String WX_PAY_CODE_KEY = "WX_PAY_CODE_KEY";
        @NotNull String WX_PAY_MESSAGE_KEY = "WX_PAY_MESSAGE_KEY";
        @NotNull String REBOOT_CVM_ACTION = "reboot_cvm_action";
        @NotNull String SYNC_REBOOT_CVM_ACTION = "sync_reboot_cvm_action";
        @NotNull String BYTEDANCE_REBOOT_CVM_ACTION = "BYTEDANCE_REBOOT_CVM_ACTION";
        @NotNull String SHUTDOWN_CVM_ACTION = "shutdown_cvm_action";
        @NotNull String SHUTDOWN_BACKUP_CVM_ACTION = "shutdown_backup_cvm_action";
        @NotNull String SHUTDOWN_BACKUP_CVM_FAIL = "shutdown_backup_cvm_fail";
        @NotNull String RESET_CVM_ACTION = "reset_cvm_action";
        @NotNull String DELETE_CVM_ACTION = "delete_cvm_action";
        /**
         * Holds the holder's single instance, so Action.Companion.RECOVERY_CVM_ACTION yields the
         * same text as Action.RECOVERY_CVM_ACTION. Java binds a static field read through an
         * instance expression statically, so the instance itself is never consulted.
         */
        @NotNull ActionHolder Companion = ActionHolder.INSTANCE;

        /**
         * Repeats every Action value as a public static final field. When adding, renaming or
         * changing an action, edit both this list and the interface above, because nothing here
         * checks that the two agree.
         */
        final class ActionHolder {
            public static final @NotNull String RECOVERY_CVM_ACTION = "recovery_cvm_action";
            public static final @NotNull String UPDATE_VIDEO_QUALITY_ACTION = "update_video_quality_action";
            public static final @NotNull String BUY_STORAGE_FINISH = "buy_storage_finish";
            public static final @NotNull String UPDATE_USER_INFO_FINISH = "update_userInfo_finish";
            public static final @NotNull String SELECT_UPLOAD_TYPE = "select_upload_type";
            public static final @NotNull String LONG_CLICK_UPLOADED_ITEM = "longClickUploadedItem";
            public static final @NotNull String CANCEL_SELECT = "cancelSelect";
            public static final @NotNull String REBOOT_CVM_BY_RESTORE_ACTION = "reboot_cvm_by_restore_action";
            public static final @NotNull String BACKUP_EXPANSION_SUCCESS = "BACKUP_EXPANSION_SUCCESS";
            public static final @NotNull String CLOUD_SPACE_EXPAND_SUCCESS = "CLOUD_SPACE_EXPAND_SUCCESS";
            public static final @NotNull String PREORDER_SUCCESS = "PREORDER_SUCCESS";
            public static final @NotNull String REFRESH_CVM_ACTIVITY_DATA = "REFRESH_CVM_ACTIVITY_DATA";//刷新虚拟机详情的数据
            public static final @NotNull String REFRESH_PROXY_STATE = "REFRESH_PROXY_STATE";//刷新代理状态
            public static final @NotNull String BATCH_START_APP = "BATCH_START_APP";//批量开启app
            public static final @NotNull String BATCH_STOP_APP = "BATCH_STOP_APP";//批量关闭app
            public static final @NotNull String BATCH_UNINSTALL_APP = "BATCH_UNINSTALL_APP";//批量卸载app
            public static final @NotNull String BATCH_ONE_CLICK_PROCESS = "BATCH_ONE_CLICK_PROCESS";//批量处理app一键关闭权限监听
            public static final @NotNull String BATCH_MOVE_FILE = "BATCH_MOVE_FILE";//批量移动文件
            public static final @NotNull String JUMP_PRIZE_PAGE = "JUMP_PRIZE_PAGE";//跳转到prize页面
            public static final @NotNull String SWITCH_USER = "SWITCH_USER";
            public static final @NotNull String SELECT_DEVICE_LIST = "SELECT_DEVICE_LIST";
            public static final @NotNull String TOGGLE_HOME_BOTTOM_TAB_VISIBILITY = "toggle_home_bottom_tab_visibility";

            /**
             * 用户登录
             */
            public static final @NotNull String USER_LOGIN = "userLogin";

            /**
             * 网页验证
             */
            public static final @NotNull String WEB_VERIFY = "webVerify";

            /**
             * 用户注销
             */
            public static final @NotNull String USER_CANCEL = "userCancel";

            /**
             * 用户登出
             */
            public static final @NotNull String USER_LOGOUT = "userLogout";

            /**
             * 用户信息更新
             */
            public static final @NotNull String USER_INFO_UPDATE = "userInfoUpdate";
            public static final @NotNull String SEND_NEED_UPLOAD_LIST = "SEND_NEED_UPLOAD_LIST";//发送需要上传的文件列表
            public static final @NotNull String REFRESH_NEW_USER_UI = "REFRESH_NEW_USER_UI";
            public static final @NotNull String CREATE_CVM_SUCCESS = "createCvmSuccess";//创建云手机成功
            public static final @NotNull String BUY_CLOUD_VM_SUCCESS = "BUY_CLOUD_VM_SUCCESS";
            public static final @NotNull String OPEN_DRAWER = "OPEN_DRAWER";
            public static final @NotNull String CVM_UPLOAD_CLEAN_SELECTED_ITEM = "cvm_upload_clean_selected_item";
            public static final @NotNull String FINISH_UPLOADS_ACTIVITY = "finish_uploads_activity";


            /**
             * 微信支付完成
             */
            public static final @NotNull String WX_PAY_FINISH = "WX_PAY_FINISH";
            public static final @NotNull String WX_PAY_CODE_KEY = "WX_PAY_CODE_KEY";
            public static final @NotNull String WX_PAY_MESSAGE_KEY = "WX_PAY_MESSAGE_KEY";

            // ================================ CVM相关操作 Action ================================
            public static final @NotNull String REBOOT_CVM_ACTION = "reboot_cvm_action";
            /**
             * Each reboot, shutdown, reset and delete name in this block has its own distinct
             * text, so code that tells them apart by value sees them as separate actions.
             */
            public static final @NotNull String SYNC_REBOOT_CVM_ACTION = "sync_reboot_cvm_action";
            public static final @NotNull String BYTEDANCE_REBOOT_CVM_ACTION = "BYTEDANCE_REBOOT_CVM_ACTION";
            public static final @NotNull String SHUTDOWN_CVM_ACTION = "shutdown_cvm_action";
            public static final @NotNull String SHUTDOWN_BACKUP_CVM_ACTION = "shutdown_backup_cvm_action";
            public static final @NotNull String SHUTDOWN_BACKUP_CVM_FAIL = "shutdown_backup_cvm_fail";
            public static final @NotNull String RESET_CVM_ACTION = "reset_cvm_action";
            public static final @NotNull String DELETE_CVM_ACTION = "delete_cvm_action";
            /**
             * Built once when ActionHolder is initialised. Although it is declared after the
             * String fields, those are compile-time constants already fixed, so no field is unset
             * when INSTANCE is created.
             */
            public static final ActionHolder INSTANCE = new ActionHolder();

            /**
             * Private, so INSTANCE stays the only object of this class. The class has no instance
             * state, and the object serves only as a handle for the Companion field.
             */
            private ActionHolder() {}
        }
    }

    /**
     * Laid out exactly like Action: interface constants, a Companion field and a holder that
     * repeats each value, with the same need to keep both copies identical.
     */
    interface Extra {
        @NotNull String TOGGLE_HOME_CVM_MENU_TOP_HEIGHT_EXTRA = "toggle_home_cvm_menu_top_height_extra";
        @NotNull String TOGGLE_HOME_BOTTOM_SHOW_TAB_EXTRA = "toggle_home_bottom_show_tab_extra";
        @NotNull String GROUP_MANAGE_PAD_ARRAY_EXTRA = "group_manage_pad_array_extra";
        @NotNull String UPLOAD_TYPE_INDEX = "upload_type_index";
        @NotNull String CVM_DATA_EXTRA = "cvm_data_extra";
        @NotNull String PAD_CODE_LIST_EXTRA = "pad_code_list_extra";
        @NotNull String PAD_CODE_SPACE_EXTRA = "pad_code_space_extra";
        /**
         * This and the next key share the BYTEDANCE_REBOOT prefix with BYTEDANCE_REBOOT_CVM_ACTION
         * in Action, but they are separate strings, and changing one does not change the others.
         */
        @NotNull String BYTEDANCE_REBOOT_POD_ID_KEY = "BYTEDANCE_REBOOT_POD_ID_KEY";
        @NotNull String BYTEDANCE_REBOOT_CHANGE_IP_KEY = "BYTEDANCE_REBOOT_CHANGE_IP_KEY";
        @NotNull String NEED_UPLOAD_KEY = "NEED_UPLOAD_KEY";
        @NotNull String MOVE_FOLDER_ID = "MOVE_FOLDER_ID";
        /**
         * Gives instance-style access to the same texts, for example
         * Extra.Companion.CVM_DATA_EXTRA, which the compiler resolves statically.
         */
        @NotNull ExtraHolder Companion = ExtraHolder.INSTANCE;

        /**
         * Must list the same names and texts as the Extra interface. A value changed here alone
         * would make the two spellings of one key disagree.
         */
        final class ExtraHolder {
            public static final @NotNull String TOGGLE_HOME_CVM_MENU_TOP_HEIGHT_EXTRA = "toggle_home_cvm_menu_top_height_extra";
            public static final @NotNull String TOGGLE_HOME_BOTTOM_SHOW_TAB_EXTRA = "toggle_home_bottom_show_tab_extra";
            public static final @NotNull String GROUP_MANAGE_PAD_ARRAY_EXTRA = "group_manage_pad_array_extra";
            public static final @NotNull String UPLOAD_TYPE_INDEX = "upload_type_index";
            public static final @NotNull String CVM_DATA_EXTRA = "cvm_data_extra";
            public static final @NotNull String PAD_CODE_LIST_EXTRA = "pad_code_list_extra";
            public static final @NotNull String PAD_CODE_SPACE_EXTRA = "pad_code_space_extra";
            public static final @NotNull String BYTEDANCE_REBOOT_POD_ID_KEY = "BYTEDANCE_REBOOT_POD_ID_KEY";
            public static final @NotNull String BYTEDANCE_REBOOT_CHANGE_IP_KEY = "BYTEDANCE_REBOOT_CHANGE_IP_KEY";
            public static final @NotNull String NEED_UPLOAD_KEY = "NEED_UPLOAD_KEY";//需要上传的文件
            public static final @NotNull String MOVE_FOLDER_ID = "MOVE_FOLDER_ID";//移动到的文件夹ID
            /**
             * Eagerly created single instance, which is the object that Extra.Companion points to.
             */
            public static final ExtraHolder INSTANCE = new ExtraHolder();

            /**
             * Private, so INSTANCE remains the only ExtraHolder object.
             */
            private ExtraHolder() {}
        }
    }
}
