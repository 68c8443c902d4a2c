/*
 * View contract whose presenter type is Screen.
 */
package app.screen;

import app.base.BaseView;

public interface ScreenHost extends BaseView<Screen> {
}
