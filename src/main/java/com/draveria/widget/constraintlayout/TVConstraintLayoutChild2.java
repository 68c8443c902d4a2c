/*
 * A ConstraintLayout that makes itself focusable, touch mode included, as it is built; all three
 * constructors chain to the three-argument one, which calls init.
 */
package com.draveria.widget.constraintlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TVConstraintLayoutChild2 extends ConstraintLayout {

    public TVConstraintLayoutChild2(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public TVConstraintLayoutChild2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the focusable flags are set once per instance.
     */
    public TVConstraintLayoutChild2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
