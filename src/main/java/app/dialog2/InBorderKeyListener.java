/*
 * Callback that takes a key code and a view and returns a boolean.
 */
package app.dialog2;

import android.view.View;

public interface InBorderKeyListener {

    boolean onInBorderKeyEvent(int keyCode, View view);

}
