/*
 * Callback for an intro ad being shown with its configuration and later closed.
 */
package callback;

import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

public interface MovieIntroAdListener {
    public void onIntroAdShown(MovieDetailIntroductionAdResult config);
    public void onIntroAdClosed();
}
