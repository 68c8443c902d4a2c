package callback;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Lock button listener of the fullscreen player: the player's lock click is passed on as a
 * change of the lock state.
 */
public interface LockStateListener extends LockClickListener {

    void onLockStateChanged(View view, boolean lock);

    @Override
    default void onClick(View view, boolean lock) {
        onLockStateChanged(view, lock);
    }
}
