/*
 * Single-method hook that hides a panel when called.
 */
package callback;

public interface PanelHider {
    public void hide();
}
