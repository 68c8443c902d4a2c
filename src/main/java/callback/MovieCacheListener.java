/*
 * Callback reporting that a movie cache item is ready, or that it failed with a message.
 */
package callback;

import com.jaltetor.tv.movie.model.MovieCacheCallBackItem;

public interface MovieCacheListener {
    public void onCacheItemReady(MovieCacheCallBackItem item);
    void onCacheItemError(MovieCacheCallBackItem item, String msg);
}
