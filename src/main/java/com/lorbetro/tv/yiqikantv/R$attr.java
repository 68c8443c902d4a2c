/*
 * Integer ids for custom view attributes, used by Android to read the values set in layouts and
 * styles; each constant is a fixed key for an attribute, not the attribute's value.
 */
package com.lorbetro.tv.yiqikantv;

public final class R$attr {
    /**
     * All ids share the 0x7f package byte and the 0x04 type byte, and only the low 16 bits differ
     * per attribute, so blockColor and blockSpacing sit at entries 0x006c and 0x006d.
     */
    public static final int blockColor = 0x7f04006c;
    public static final int blockSpacing = 0x7f04006d;
    public static final int borderColor = 0x7f04006e;
    public static final int borderWidth = 0x7f040071;
    public static final int collapseDrawable = 0x7f0400dc;
    public static final int corner = 0x7f04012d;
    public static final int cursorColor = 0x7f040141;
    public static final int cursorDuration = 0x7f040142;
    public static final int cursorWidth = 0x7f040143;
    public static final int expandDrawable = 0x7f04019a;
    public static final int isExpand = 0x7f04021e;
    public static final int label_bg_color = 0x7f040247;
    public static final int label_corner = 0x7f040248;
    public static final int label_length = 0x7f040249;
    public static final int label_mode = 0x7f04024a;
    public static final int label_text = 0x7f04024b;
    public static final int label_text_color = 0x7f04024c;
    public static final int label_text_size = 0x7f04024d;
    /**
     * Entries are not contiguous, jumping here from 0x0249 to 0x02f4, so an id must always be read
     * from its named constant and never computed from a neighbouring one.
     */
    public static final int maxLength = 0x7f0402f4;
    public static final int mhv_HeightDimen = 0x7f0402fc;
    public static final int mhv_HeightRatio = 0x7f0402fd;
    public static final int password = 0x7f040348;
    public static final int separateType = 0x7f0403b2;
    public static final int showCursor = 0x7f0403bc;
    public static final int showLines = 0x7f0403bf;
    public static final int srlPrimaryColor = 0x7f0403e2;
    public static final int text = 0x7f040436;
    public static final int textColor = 0x7f040462;
    public static final int textColor2 = 0x7f040463;
    public static final int textSize = 0x7f040475;
    public static final int thPrimaryColor = 0x7f04047b;
    public static final int wheel_item_index = 0x7f0404eb;
    public static final int wheel_item_same_size = 0x7f0404ec;
    public static final int wheel_item_space = 0x7f0404ed;
    public static final int wheel_line_color = 0x7f0404ee;
    public static final int wheel_line_width = 0x7f0404ef;
    public static final int wheel_text_color = 0x7f0404f0;
    public static final int wheel_text_size = 0x7f0404f1;
    public static final int wheel_visible_item_count = 0x7f0404f2;

    /**
     * A private, empty constructor means the class has no instances and serves only as a holder of
     * the static ids above.
     */
    private R$attr() {
    }
}
