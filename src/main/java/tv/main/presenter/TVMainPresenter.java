package tv.main.presenter;

import com.lorbetro.tv.yiqikantv.mode.request.UserLogoutRequest;

/**
 * Presenter of the live TV screen (TVMainActivity), implemented by MainPresenter. The activity
 * forwards its keys, list callbacks, player errors and login results here.
 */
public interface TVMainPresenter {

    /**
     * Loads the setting rows and the last played channel, and listens to the category sync.
     */
    void start(String host);

    void loadRemoteCategories();

    /**
     * Returns false when Back on the home state asks to exit, true when Back was handled here.
     */
    boolean onKeyDownBack();

    void onKeyDownRight();

    void onKeyDownLeft();

    void onKeyDownMenu();

    void onKeyDownEnter();

    /**
     * Next and previous channel of the home state.
     */
    void onKeyDownNext();

    void onKeyDownPrevious();

    void onSelectedTVCategory(int position);

    void onSelectedTVChannel(int position);

    void onClickTVChannel(int position);

    /**
     * Collects the channel at position, or removes it from the collection.
     */
    void onCollectTVChannel(int position);

    void onSelectedSettingItem(int position, boolean selected);

    void onSelectedSettingOption(int position);

    void onClickSettingOption(int position);

    void onPlayError();

    void logout(UserLogoutRequest request);

    void onLoginSuccess();

    /**
     * Drops the pending work of the screen.
     */
    void unsubscribe();
}
