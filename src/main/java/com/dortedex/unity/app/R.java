package com.dortedex.unity.app;

public final class R {
    private R() {}

    public static final class bool {
        public static final int isPanel = 0x7f030003;

        private bool() {}
    }
}
