/*
 * Callback that delivers a loaded splash ad item and signals when the splash ad finishes.
 */
package callback;

import com.jaltetor.tv.movie.model.result.SplashAdItemResult;

public interface SplashAdListener {

    public void onSplashAdLoaded(SplashAdItemResult adItem);
    public void onSplashAdFinished();
}
