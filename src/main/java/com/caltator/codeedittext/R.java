package com.caltator.codeedittext;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cet_codeMaskChar = 2130968758;
        public static final int cet_codePlaceholder = 2130968759;
        public static final int cet_maskTheCode = 2130968760;
        public static final int cet_scrollDurationInMillis = 2130968761;

        private attr() {}
    }

    public static final class color {
        public static final int code_edit_text_bottom_line = 2131099726;
        public static final int transparent = 2131100307;

        private color() {}
    }

    public static final class id {
        public static final int editCodeReal = 2131362162;
        public static final int hsvCodeWrapperScroller = 2131362235;
        public static final int llCodeWrapper = 2131362372;
        public static final int tvCode = 2131362845;

        private id() {}
    }

    public static final class layout {
        public static final int item_code_edit_text = 2131558541;
        public static final int layout_code_edit_text = 2131558552;

        private layout() {}
    }

    public static final class styleable {
        public static final int CodeEditText_android_inputType = 2;
        public static final int CodeEditText_android_maxLength = 1;
        public static final int CodeEditText_android_text = 0;
        public static final int CodeEditText_cet_codeMaskChar = 3;
        public static final int CodeEditText_cet_codePlaceholder = 4;
        public static final int CodeEditText_cet_maskTheCode = 5;
        public static final int CodeEditText_cet_scrollDurationInMillis = 6;
        public static final int[] CodeEditText = { 16843087, 16843104, 16843296, 2130968758, 2130968759, 2130968760, 2130968761 };

        private styleable() {}
    }
}
