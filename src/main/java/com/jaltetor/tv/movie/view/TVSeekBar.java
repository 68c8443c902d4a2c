/*
 * Seek bar that turns D-pad left and right presses into the same start and stop tracking callbacks
 * a touch drag produces. It forwards those and the progress-change events to an optional
 * SeekBarListener. The constructor registers the bar as its own OnSeekBarChangeListener, so
 * observers attach through setListener; calling setOnSeekBarChangeListener would replace that
 * registration, and the SeekBarListener would then receive nothing. The tracking flag pairs each
 * key-driven start with at most one stop. focusSearch(int) lets an optional InBorderKeyListener
 * claim a direction, and in that case returns null.
 */
package com.jaltetor.tv.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.util.PrettyLogger;

import com.jaltetor.tv.television.all.R;

import app.dialog2.InBorderKeyListener;

public class TVSeekBar extends AppCompatSeekBar
    implements SeekBar.OnSeekBarChangeListener
{
    private InBorderKeyListener inBorderKeyListener;
    private SeekBarListener listener = null;
    private boolean tracking = false;

    public TVSeekBar(Context paramContext) {
        this(paramContext, null);
    }

    public TVSeekBar(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, R.attr.seekBarStyle);
    }

    public TVSeekBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initListener(paramContext, paramAttributeSet);
    }

    private void initListener(Context paramContext, AttributeSet paramAttributeSet) {
        super.setOnSeekBarChangeListener(this);
    }

    public View focusSearch(int paramInt) {
        // If the border listener handles the direction, no next view is returned; otherwise the
        // normal search runs.
        if ((this.inBorderKeyListener != null) && (this.inBorderKeyListener.onInBorderKeyEvent(paramInt, this))) {
            return null;
        }
        return super.focusSearch(paramInt);
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        logEvent(new Object[] { "onKeyDown", Integer.valueOf(paramInt) });
        logEvent(new Object[] { "setProgressAndTime2 onKeyDown ", Integer.valueOf(paramInt) });
        // Key codes 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT. Every other key goes
        // straight to the parent class.
        switch (paramInt) {
            default:
                return super.onKeyDown(paramInt, paramKeyEvent);
            case 22:
            // Both cases are empty, so control leaves the switch and reaches the start-tracking
            // call below.
            case 21:
        }onStartTrackingTouch(this);
        // The start callback runs on every left or right down event, including auto-repeats while
        // the key is held. The flag only records that a stop is due.
        this.tracking = true;
        // The parent class applies the progress step after the start callback, so that press's
        // change arrives after onStartTrackingTouch2.
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        logEvent(new Object[] { "onKeyUp", Integer.valueOf(paramInt) });
        logEvent(new Object[] { "setProgressAndTime2 onKeyUp ", Integer.valueOf(paramInt) });
        switch (paramInt) {
            default:
                return super.onKeyUp(paramInt, paramKeyEvent);
            case 22:
            case 21:
        }
        // The flag makes the stop callback fire once per press and release. It does not fire at
        // all if the matching down event never reached this bar.
        if (this.tracking) {
            onStopTrackingTouch(this);
            this.tracking = false;
        }
        return super.onKeyUp(paramInt, paramKeyEvent);
    }

    public void onProgressChanged(SeekBar seekBar, int paramInt, boolean paramBoolean) {
        logEvent(new Object[] { "onProgressChanged" });
        // Progress and the fromUser flag pass through unchanged. The start and stop callbacks
        // instead read getProgress() at the moment they run.
        if (this.listener != null)
            this.listener.onProgressChanged2(this, paramInt, paramBoolean);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        logEvent(new Object[] { "onStartTrackingTouch" });
        if (this.listener != null)
            this.listener.onStartTrackingTouch2(this, getProgress());
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        logEvent(new Object[] { "onStopTrackingTouch" });
        if (this.listener != null)
            this.listener.onStopTrackingTouch2(this, getProgress());
    }

    public void setListener(SeekBarListener paramSeekBarListener) {
        this.listener = paramSeekBarListener;
    }

    public void setOnInBorderKeyEventListener(InBorderKeyListener paramInBorderKeyListener) {
        this.inBorderKeyListener = paramInBorderKeyListener;
    }

    private void logEvent(Object[] paramArrayOfObject) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), paramArrayOfObject);
    }

    /**
     * Callbacks that mirror OnSeekBarChangeListener. Each receives this bar; start and stop also
     * receive the progress at that moment.
     */
    public static abstract interface SeekBarListener
    {
        public abstract void onProgressChanged2(TVSeekBar paramTVSeekBar, int paramInt, boolean paramBoolean);

        public abstract void onStopTrackingTouch2(TVSeekBar paramTVSeekBar, int paramInt);

        public abstract void onStartTrackingTouch2(TVSeekBar paramTVSeekBar, int paramInt);
    }
}
