/*
 * Extends a text view so that lifting a finger over its right-hand compound drawable notifies a
 * registered listener, while the inherited touch handling still runs.
 */
package com.android.tvremoteime.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ClickRightTextView : AppCompatTextView {
    private var listener: OnClickRightListener? = null

    constructor(context: Context) : super(context) {
        ClickRightTextView(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    fun setOnClickRightListener(listener: OnClickRightListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 of compoundDrawables is the right drawable, since the order is left, top,
            // right, bottom.
            val rightDrawable: Drawable? = compoundDrawables[2]
            // Touch released over the right compound drawable
            if (rightDrawable != null && event.x >= width - paddingRight - rightDrawable.intrinsicWidth) {
                // With width 300, paddingRight 10 and a 24-pixel drawable, releases at x of 266 or
                // more reach this call.
                listener?.onClickRight()

            }
        }
        // The inherited handling runs and decides the return value whether or not the listener
        // fired.
        return super.onTouchEvent(event)
    }


    interface OnClickRightListener {
        fun onClickRight()
    }
}
