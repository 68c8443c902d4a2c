/*
 * Declares the call that stores whether playback is enabled.
 */
package ui.player;

import app.base.BasePresenter;

public interface PlayerView extends BasePresenter {

    public void setPlaybackEnabled(boolean enabled);
}
