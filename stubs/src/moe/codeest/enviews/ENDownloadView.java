/*
 * Stand-in for ENViews' ENDownloadView (moe.codeest:enviews), written from the app's calls (the GSY
 * players' loading indicator: start() while preparing, reset() otherwise). A plain view that
 * keeps its state and draws nothing.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {

    private boolean running;

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void reset() {
        running = false;
        invalidate();
    }
}
