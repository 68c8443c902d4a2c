/*
 * Stand-in for TvFocusBorder's ColorFocusBorder (com.owen:tv-focusborder), written from the app's
 * calls (com/lorbetro/tv/yiqikantv/ui/base/BaseLoginLoadingActivity.java): a focus border drawn as
 * a coloured rounded frame.
 */
package com.owen.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ColorFocusBorder extends AbsFocusBorder {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ColorFocusBorder(Context context, Builder builder) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (builder.borderColorRes != 0) {
            borderPaint.setColor(ContextCompat.getColor(context, builder.borderColorRes));
        }
        borderPaint.setStrokeWidth(TypedValue.applyDimension(builder.borderWidthUnit, builder.borderWidth,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void drawBorder(Canvas canvas, RectF rect) {
        // Only a stroked rounded frame is drawn here, while the library's colour border can also
        // draw a shimmer and a shadow around the focused view.
        canvas.drawRoundRect(rect, roundRadius, roundRadius, borderPaint);
    }

    public static class Builder extends AbsFocusBorder.Builder {
        private int borderColorRes;
        private int borderWidthUnit = TypedValue.COMPLEX_UNIT_DIP;
        private float borderWidth;

        public Builder borderColorRes(int colorRes) {
            this.borderColorRes = colorRes;
            return this;
        }

        /** unit is a TypedValue.COMPLEX_UNIT_* constant. */
        public Builder borderWidth(int unit, float width) {
            this.borderWidthUnit = unit;
            this.borderWidth = width;
            return this;
        }

        @Override
        protected AbsFocusBorder create(Context context) {
            return new ColorFocusBorder(context, this);
        }
    }
}
