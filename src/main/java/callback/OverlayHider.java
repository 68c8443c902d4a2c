/*
 * Single-method hook that hides an overlay when called.
 */
package callback;

public interface OverlayHider {
    public void hide();
}
