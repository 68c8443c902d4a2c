/*
 * Text view that fills a four-sided shape with a slanted left edge behind its own text, then lets
 * the text draw over it.
 */
package com.jaltetor.tv.movie.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 斜角标签：在文字后面画一个左下角为斜边的色块，用于海报上的“更新”等角标
 */
public class BeveLabelView extends AppCompatTextView {

    private static final int LABEL_COLOR = 0xFFFF5A36;

    /**
     * Both are reused on every draw, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BeveLabelView(Context context) {
        this(context, null);
    }

    public BeveLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeveLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LABEL_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // 斜边宽度取高度的一半
        float bevel = height / 2f;
        // Example: a 100 by 40 view gives bevel 20 and the corners (20,0), (100,0), (100,40),
        // (0,40), so a 20 pixel wedge is cut off the top-left.
        path.reset();
        path.moveTo(bevel, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
        // Called after the fill so the text lies on top of the shape.
        super.onDraw(canvas);
    }
}
