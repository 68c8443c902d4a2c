/*
 * Declares the call that receives the stored enabled flag, attached to a PlayerView.
 */
package ui.player;

import app.base.BaseView;

public interface PlayerPresenter extends BaseView<PlayerView> {


    public void setDefaultOn(boolean enable);
}
