/*
 * Loads bundled Lottie JSON animations into a LottieAnimationView by asset path; each public
 * method picks one file under an assets subfolder and hands it to a shared guarded loader.
 */
package app.config;

import com.airbnb.lottie.LottieAnimationView;

import app.util.StringUtils;

import java.io.File;

public class LottieAnimationHelper {

    private static LottieAnimationHelper instance;

    public static synchronized LottieAnimationHelper getInstance() {
        if (instance == null) {
            instance = new LottieAnimationHelper();
        }
        return instance;
    }

    private LottieAnimationHelper() {
    }

    /**
     *  lottie动画播放
     */
    public void playOnliveAnimation(LottieAnimationView animationLv) {
        String fileName = "lottie_channle_playing"+ File.separator+"onlive.json";
        playAnimation(animationLv, fileName);
    }

    public void playLoadingAnimation(LottieAnimationView animationLv) {
        String fileName = "lottie_loading"+File.separator+"brief_loading.json";
        playAnimation(animationLv, fileName);
    }
    /**
     * Null views and layout-editor previews are skipped, so design-time rendering does not try to
     * load assets. Only setAnimation is called, so playback depends on the view's own autoPlay and
     * loop settings.
     */
    private void  playAnimation(LottieAnimationView animationLv, String fileName){
        if (animationLv == null || StringUtils.isEmpty(fileName)) {
            return;
        }
        if (animationLv.isInEditMode()) {
            return;
        }
        animationLv.setAnimation(fileName);
    }

}
