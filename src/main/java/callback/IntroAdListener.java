/*
 * Callback that receives a loaded intro-ad configuration and a signal when the ad ends.
 */
package callback;

import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

public interface IntroAdListener {
    public void onIntroAdLoaded(MovieDetailIntroductionAdResult adConfig);
    public void onIntroAdFinished();
}
