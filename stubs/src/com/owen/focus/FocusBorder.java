/*
 * Stand-in for TvFocusBorder's FocusBorder (com.owen:tv-focusborder), written from the app's calls
 * (app/base/BaseFragment.java, app/ui/MovieHeadHolder.java,
 * com/lorbetro/tv/yiqikantv/ui/base/BaseLoginLoadingActivity.java): a border that follows the
 * focused view and scales it.
 */
package com.owen.focus;

import android.view.View;

public interface FocusBorder {

    void setVisible(boolean visible);

    /** Moves the border onto focusView and scales the view as the options say. */
    void onFocus(View focusView, Options options);

    class Builder {
        public ColorFocusBorder.Builder asColor() {
            return new ColorFocusBorder.Builder();
        }
    }

    class Options {
        final float scaleX;
        final float scaleY;
        final float roundRadius;

        Options(float scaleX, float scaleY, float roundRadius) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.roundRadius = roundRadius;
        }
    }

    class OptionsFactory {
        public static Options get(float scaleX, float scaleY, float roundRadius) {
            return new Options(scaleX, scaleY, roundRadius);
        }
    }
}
