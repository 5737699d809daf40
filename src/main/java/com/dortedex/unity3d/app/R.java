package com.dortedex.unity3d.app;

public final class R {
    private R() {}

    public static final class id {
        public static final int unitySurfaceView = 0x7f0704fa;

        private id() {}
    }
    public static final class string {
        public static final int FreeformWindowOrientation_landscape = 0x7f0c0000;
        public static final int FreeformWindowOrientation_portrait = 0x7f0c0001;
        public static final int FreeformWindowSize_maximize = 0x7f0c0002;
        public static final int FreeformWindowSize_phone = 0x7f0c0003;
        public static final int FreeformWindowSize_tablet = 0x7f0c0004;
        public static final int game_view_content_description = 0x7f0c0034;

        private string() {}
    }
    public static final class style {
        public static final int BaseUnityTheme = 0x7f0d00a2;
        public static final int UnityThemeSelector = 0x7f0d011e;
        public static final int UnityThemeSelector_Translucent = 0x7f0d011f;

        private style() {}
    }
}
