package com.obvelix.mvpdesign;

/**
 * Each value is an Android resource ID laid out as 0xPPTTEEEE: package 0x7f, type 0x11 for these
 * strings, then the entry index. The values must match the packaged resource table, or lookups
 * return another string or fail.
 */
public final class R$string {

    /**
     * Constant ints are inlined into the classes that use them at compile time, so changing a
     * value here only takes effect once those callers are rebuilt.
     */
    public static final int abc_action_bar_home_description = 0x7f110001; //android string
    public static final int abc_action_bar_up_description =  0x7f110002; //android string
    public static final int abc_action_menu_overflow_description = 0x7f110003; //android string
    public static final int abc_action_mode_done = 0x7f110004; //android string
    public static final int abc_activity_chooser_view_see_all = 0x7f110005; //android string
    public static final int abc_activitychooserview_choose_application = 0x7f110006; //android string
    public static final int abc_capital_off = 0x7f110007; //android string
    public static final int abc_capital_on =  0x7f110008; //android string
    public static final int abc_menu_alt_shortcut_label =  0x7f110009; //android string
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a; //android string
    public static final int abc_menu_delete_shortcut_label = 0x7f11000b; //android string
    public static final int abc_menu_enter_shortcut_label = 0x7f11000c; //android string
    public static final int abc_menu_function_shortcut_label = 0x7f11000d; //android string
    public static final int abc_menu_meta_shortcut_label = 0x7f11000e; //android string
    public static final int abc_menu_shift_shortcut_label = 0x7f11000f; //android string
    public static final int abc_menu_space_shortcut_label = 0x7f110010; //android string
    public static final int abc_menu_sym_shortcut_label = 0x7f110011; //android string
    public static final int abc_prepend_shortcut_label = 0x7f110012;//android string
    public static final int abc_search_hint = 0x7f110013; //android string
    public static final int abc_searchview_description_clear = 0x7f110014; //android string
    public static final int abc_searchview_description_query = 0x7f110015; //android string
    public static final int abc_searchview_description_search = 0x7f110016; //android string
    public static final int abc_searchview_description_submit = 0x7f110017; //android string
    public static final int abc_searchview_description_voice = 0x7f110018; //android string
    public static final int abc_shareactionprovider_share_with =  0x7f110019; //android string
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001a; //android string
    public static final int abc_toolbar_collapse_description =  0x7f11001b; //android string
    /**
     * For example, 0x7f11001c has package 0x7f, type 0x11 and entry 0x1c, which is 28.
     */
    public static final int app_name = 0x7f11001c;
    public static final int back = 0x7f110020;
    public static final int content = 0x7f110034; //android string id
    public static final int query = 0x7f110100; //android string id
    public static final int search_menu_title = 0x7f11010a; //android string
    public static final int status_bar_notification_info_overflow = 0x7f11010b; //android string id
}
