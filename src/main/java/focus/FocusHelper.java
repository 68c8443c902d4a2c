package focus;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Feedback for a focus move that finds no target: the focused view shakes briefly along the
 * direction of the key, so the user sees that the edge is reached.
 */
public class FocusHelper {

    private static final FocusHelper instance = new FocusHelper();

    private FocusHelper() {
    }

    public static FocusHelper getInstance() {
        return instance;
    }

    /**
     * Called by a focus container that keeps focus from leaving in this direction.
     */
    public void interceptFocus(View focused, int direction) {
        onFocusBlocked(focused, direction);
    }

    /**
     * Shakes the view horizontally for LEFT/RIGHT and vertically for UP/DOWN; other directions
     * are ignored.
     */
    public void onFocusBlocked(View focused, int direction) {
        String property;
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            property = "translationX";
        } else if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            property = "translationY";
        } else {
            return;
        }
        float distance = 6 * focused.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(focused, property, 0, distance, -distance, distance, -distance, 0);
        animator.setDuration(300);
        animator.start();
    }
}
