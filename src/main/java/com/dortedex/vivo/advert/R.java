package com.dortedex.vivo.advert;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bg_detail_btn = 0x7f060058;
        public static final int bg_install_btn = 0x7f060059;
        public static final int bg_open_btn = 0x7f06005a;
        public static final int shape_round = 0x7f06017a;
        public static final int shape_round_top = 0x7f06017b;

        private drawable() {}
    }
    public static final class id {
        public static final int btn_install = 0x7f070030;
        public static final int iv_Container = 0x7f07006b;
        public static final int iv_ad_mark_logo = 0x7f07006c;
        public static final int iv_icon = 0x7f07006f;
        public static final int iv_image = 0x7f070070;
        public static final int ll_app_info = 0x7f0702c2;
        public static final int ll_native_video = 0x7f0702c4;
        public static final int nvv_video = 0x7f0702d3;
        public static final int nvv_video_vertical = 0x7f0702d4;
        public static final int tv_ad_mark_text = 0x7f0704ec;
        public static final int tv_app_title = 0x7f0704f2;
        public static final int tv_title = 0x7f0704f8;
        public static final int vn_container = 0x7f070501;

        private id() {}
    }
    public static final class layout {
        public static final int layout_stream_large_image = 0x7f0900b6;
        public static final int layout_stream_video = 0x7f0900b7;

        private layout() {}
    }
    public static final class mipmap {
        public static final int ad_logo_img = 0x7f0a0000;
        public static final int detail_bn_normal = 0x7f0a0001;
        public static final int detail_bn_pressed = 0x7f0a0002;
        public static final int ic_launcher = 0x7f0a0003;
        public static final int install_bn_normal_bg_img = 0x7f0a0004;
        public static final int install_bn_pressed_bg_img = 0x7f0a0005;
        public static final int open_bn_normal = 0x7f0a0006;
        public static final int open_bn_pressed = 0x7f0a0007;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_normal = 0x7f0a0008;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_pressed = 0x7f0a0009;

        private mipmap() {}
    }
    public static final class style {
        public static final int Animation = 0x7f0d0002;
        public static final int AppSplashTheme = 0x7f0d0006;

        private style() {}
    }
    public static final class xml {
        public static final int file_paths = 0x7f0f0000;
        public static final int gdt_file_path = 0x7f0f0001;
        public static final int network_security_config = 0x7f0f0003;

        private xml() {}
    }
}
