package com.google.android.gms.a;

//资源id
public final class a_2 {

    //字符串
    public static final class b_2 {
        //登录按钮文本ID
        public static final int common_signin_button_text = 2131361842;
        //登录按钮长文本ID
        public static final int common_signin_button_text_long = 2131361843;
        //Google Play服务启用按钮文本ID
        public static final int common_google_play_services_enable_button = 2131361826;
        //Google Play服务启用说明文本ID
        public static final int common_google_play_services_enable_text = 2131361827;
        //Google Play服务启用标题ID
        public static final int common_google_play_services_enable_title = 2131361828;
        //Google Play服务安装按钮文本ID
        public static final int common_google_play_services_install_button = 2131361829;
        //Google Play服务安装说明文本ID
        public static final int common_google_play_services_install_text = 2131361830;
        //Google Play服务安装标题ID
        public static final int common_google_play_services_install_title = 2131361831;
        //Google Play服务通知提示文本ID
        public static final int common_google_play_services_notification_ticker = 2131361833;
        //Google Play服务通知渠道名称ID
        public static final int common_google_play_services_notification_channel_name = 2131361832;
        //Google Play服务不受支持文本ID
        public static final int common_google_play_services_unsupported_text = 2131361835;
        //Google Play服务更新按钮文本ID
        public static final int common_google_play_services_update_button = 2131361836;
        //Google Play服务更新说明文本ID
        public static final int common_google_play_services_update_text = 2131361837;
        //Google Play服务更新标题ID
        public static final int common_google_play_services_update_title = 2131361838;
        //Google Play服务正在更新文本ID
        public static final int common_google_play_services_updating_text = 2131361839;
        //穿戴设备Google Play服务更新文本ID
        public static final int common_google_play_services_wear_update_text = 2131361840;
        //在手机上打开文本ID
        public static final int common_open_on_phone = 2131361841;
    }

    //可绘制资源
    public static final class a_3 {
        //在手机上打开图标ID
        public static final int common_full_open_on_phone = 2131034118;
        //dark 登录图标按钮ID
        public static final int common_google_signin_btn_icon_dark = 2131034119;
        //dark focused 登录图标按钮ID
        public static final int common_google_signin_btn_icon_dark_focused = 2131034120;
        //dark normal 登录图标按钮ID
        public static final int common_google_signin_btn_icon_dark_normal = 2131034121;
        //dark normal 登录图标按钮背景ID
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131034122;
        //禁用登录图标按钮ID
        public static final int common_google_signin_btn_icon_disabled = 2131034123;
        //light 登录图标按钮ID
        public static final int common_google_signin_btn_icon_light = 2131034124;
        //light focused 登录图标按钮ID
        public static final int common_google_signin_btn_icon_light_focused = 2131034125;
        //light normal 登录图标按钮ID
        public static final int common_google_signin_btn_icon_light_normal = 2131034126;
        //light normal 登录图标按钮背景ID
        public static final int common_google_signin_btn_icon_light_normal_background = 2131034127;
        //dark 登录文本按钮ID
        public static final int common_google_signin_btn_text_dark = 2131034128;
        //dark focused 登录文本按钮ID
        public static final int common_google_signin_btn_text_dark_focused = 2131034129;
        //dark normal 登录文本按钮ID
        public static final int common_google_signin_btn_text_dark_normal = 2131034130;
        //dark normal 登录文本按钮背景ID
        public static final int common_google_signin_btn_text_dark_normal_background = 2131034131;
        //禁用登录文本按钮ID
        public static final int common_google_signin_btn_text_disabled = 2131034132;
        //light 登录文本按钮ID
        public static final int common_google_signin_btn_text_light = 2131034133;
        //light focused 登录文本按钮ID
        public static final int common_google_signin_btn_text_light_focused = 2131034134;
        //light normal 登录文本按钮ID
        public static final int common_google_signin_btn_text_light_normal = 2131034135;
        //light normal 登录文本按钮背景ID
        public static final int common_google_signin_btn_text_light_normal_background = 2131034136;
        //禁用状态 googleg 图标ID
        public static final int googleg_disabled_color_18 = 2131034137;
        //标准 googleg 图标ID
        public static final int googleg_standard_color_18 = 2131034138;
    }
}
