package com.dortedex.vivo;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int acc_tip_bg = 0x7f060054;
        public static final int acc_tip_bt_n = 0x7f060055;
        public static final int acc_tip_bt_y = 0x7f060056;

        private drawable() {}
    }
    public static final class id {
        public static final int dialog_btn_cancel = 0x7f07004c;
        public static final int dialog_btn_sure = 0x7f07004d;
        public static final int dialog_content = 0x7f07004e;
        public static final int dialog_title = 0x7f07004f;

        private id() {}
    }
    public static final class layout {
        public static final int dlg_acc_tip = 0x7f090020;

        private layout() {}
    }
}
