package callback;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Player callback with empty defaults: subclasses override only the events they need.
 * The end of a source is also reported as onPlayComplete.
 */
public class PlayerCallbackAdapter extends GSYSampleCallBack {

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        onPlayComplete(url, objects);
    }

    /**
     * The source played to its end.
     */
    public void onPlayComplete(String url, Object... objects) {
    }

    /**
     * Any other player event; nothing by default.
     */
    public void onPlayerEvent(String url, Object... objects) {
    }
}
