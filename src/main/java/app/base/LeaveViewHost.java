package app.base;

import android.view.View;

/**
 * Implemented by a host activity to hand its fragments the view that focus moves to when it
 * leaves a fragment's list in the given direction.
 */
public interface LeaveViewHost {
    View getFocusView(int direction);
}
