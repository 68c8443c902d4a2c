/*
 * Wraps a callback and drops repeat clicks on the same view within one second. Last forwarded
 * click times live in the shared AppState.clickTimes map, keyed by the view's hashCode.
 */
package app.dialog2;

import android.os.SystemClock;
import android.view.View;

import app.config.AppState;

public class ThrottledClickListener implements View.OnClickListener{
    public interface ClickCallback {
        void onClick(View v);
    }

    private ClickCallback listener;

    public ThrottledClickListener(ClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Long lastClickTime1 = AppState.clickTimes.get(view.hashCode());
        if (null == lastClickTime1) {
            lastClickTime1 = 0L;
        }
        // An entry older than 10 seconds counts as no entry. It becomes 0, so the next check
        // always passes.
        if (Math.abs(SystemClock.elapsedRealtime() - lastClickTime1) > 1000 * 10) {
            lastClickTime1 = 0L;
        }
        if (SystemClock.elapsedRealtime() - lastClickTime1 < 1000) {
            return;
        }
        // At 100 entries the whole map is cleared, which also forgets recent clicks on other
        // views.
        if (AppState.clickTimes.size() >= 100) {
            AppState.clickTimes.clear();
        }
        // A time is recorded only when a callback exists, so clicks with no callback never
        // throttle later ones.
        if (listener != null) {
            AppState.clickTimes.put(view.hashCode(), SystemClock.elapsedRealtime());
            listener.onClick(view);
        }
    }
}
