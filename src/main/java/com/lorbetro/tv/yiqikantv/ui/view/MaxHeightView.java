/*
 * Caps a FrameLayout's measured size at a fraction of the screen, 0.8 by default. Each constructor
 * that takes attributes reads the XML ratio and height first. updateLimits then combines them with
 * the screen size into maxHeight and maxWidth, and onMeasure applies these limits to the specs
 * before measuring children.
 */
package com.lorbetro.tv.yiqikantv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util.ScreenUtils;

import com.lorbetro.tv.yiqikantv.R;

public class MaxHeightView extends FrameLayout {
    private float maxHeightRatio = 0.8f;
    private float maxHeight = 0;
    private float maxWidth = 0;

    public MaxHeightView(Context context) {
        super(context);
        updateLimits();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        updateLimits();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        updateLimits();
    }

    /**
     * Example: screen size {1920, 1080} with ratio 0.8 gives maxHeight 864 and maxWidth 1536. An
     * XML height of 1000 px is lowered to 864, while 500 stays as it is. maxWidth has no
     * attribute, so with a two-entry size array it is always screen width times the ratio.
     */
    private void updateLimits() {
        int[] size = ScreenUtils.getScreenSize(getContext());
        if (size.length < 2) {
            return;
        }
        if (maxHeight <= 0) {
            maxHeight = size[1] * maxHeightRatio;
        } else {
            maxHeight = Math.min(maxHeight, size[1] * maxHeightRatio);
        }
        if (maxWidth <= 0) {
            maxWidth = size[0] * maxHeightRatio;
        } else {
            maxWidth = Math.min(maxWidth, size[0] * maxHeightRatio);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are matched by their index in the styleable array: index 1 sets the ratio and
        // index 0 an absolute height in pixels. The constructors read them before updateLimits
        // runs so that both feed the limits.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        final int attrCount = a.getIndexCount();
        for (int index = 0; index < attrCount; index++) {
            int attr = a.getIndex(index);
            if (attr == 1) {
                maxHeightRatio = a.getFloat(attr, 0.8f);
            } else if (attr == 0) {
                maxHeight = a.getDimension(attr, 0.0f);
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The three mode branches clamp the height in the same way, and the original mode is kept
        // when the spec is rebuilt below.
        if (heightMode == 1073741824) {
            ///指定具体宽高（EditText输入框 match_parent fill_parent 以及精确值dp）
            heightSize = heightSize <= maxHeight ? heightSize : (int) maxHeight;
        }
        if (heightMode == 0) {
            ///父容器不对view有限制（系统内部使用，开发中使用较少）
            heightSize = heightSize <= maxHeight ? heightSize : (int) maxHeight;
        }
        if (heightMode == Integer.MIN_VALUE) {
            //父容器对于子容器有一定限制 如wrap_content 此时
            //大小为parentSize
            heightSize = heightSize <= maxHeight ? heightSize : (int) maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        // Width is clamped whatever its mode, and the original width mode is kept.
        widthSize = widthSize <= maxWidth ? widthSize : (int) maxWidth;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
