/*
 * A ConstraintLayout that makes itself focusable and, each time its own focus changes, sets the
 * selected state of every child it holds at that moment to match, logging each step through
 * PrettyLogger. All three constructors chain into the three-argument one, so setupFocus runs once
 * whichever is used. The focus listener is the only link between the focus handling and
 * syncChildrenFocus. Children inflated from XML are added after the constructor returns, so the
 * child count logged in setupFocus covers only children present at that point.
 */
package com.draveria.widget.constraintlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.PrettyLogger;

public class TVConstraintLayoutChild2SyncToChildren extends ConstraintLayout {
    public TVConstraintLayoutChild2SyncToChildren(Context ctx) {
        this(ctx, null);
    }

    public TVConstraintLayoutChild2SyncToChildren(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public TVConstraintLayoutChild2SyncToChildren(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        setupFocus(ctx);
    }

    private void logEvent(Object...messages) {
        // In edit mode, such as a layout preview, nothing is logged.
        if (isInEditMode()) return;
        PrettyLogger.prettyLog(this.getClass().getSimpleName() + describeView(this), messages);
    }

    /**
     * Builds a label such as " [id(poster), tag(a)]" for a view whose id resolves to the entry
     * name poster and whose tag is the String "a"; a null view gives "view = null".
     */
    private String describeView(View v) {
        if (v == null) return "view = null";
        String res = "";
        if (v.getId() != NO_ID) {
            try {
                res += " [id(" + v.getResources().getResourceEntryName(v.getId()) + ")";
            } catch (Resources.NotFoundException e) {
                // If the id has no resource entry name, the numeric id is used instead.
                res += " [id(" + v.getId() + ")";
            }
        }
        else {
            // With no id, the label starts with "view = NO_ID" rather than an opening bracket, but
            // the tag and closing bracket are still added below.
            res = "view = NO_ID";
        }
        if (v.getTag() instanceof String) {
            res += ", tag(" + v.getTag() + ")]";
        }
        else res += "]";
        return res;
    }

    private void setupFocus(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Read while the constructor runs, before any XML children are attached.
        int viewCount = getChildCount();
        logEvent("init", viewCount);

        // Mirror this layout's focus state onto all children as their selected state
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logEvent("onFocusChange", describeView(v), hasFocus);
                // Children get the selected state, not focus, so focus stays on this layout.
                syncChildrenFocus(hasFocus);
            }
        });
    }

    private void syncChildrenFocus(boolean hasFocus) {
        // The child count is read again on each pass, so the loop covers whatever children exist
        // when focus changes.
        for(int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            childAt.setSelected(hasFocus);
            logEvent("updateAllChildFocusChangeStyle", index, describeView(childAt), hasFocus);
        }
    }
}
