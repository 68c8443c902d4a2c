/*
 * Lazily created singleton for build-mode queries; it keeps no state besides its own instance.
 */
package app.movie.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jaltetor.tv.movie.model.enums.BuildModeType;

public class BuildModeHelper {
    private static BuildModeHelper instance = null;

    public static synchronized BuildModeHelper getInstance() {
        if (instance == null) {
            instance = new BuildModeHelper();
        }
        return instance;
    }

    private BuildModeHelper() {

    }


    /**
     * Always returns null, whatever context is passed.
     */
    public Drawable getPlaceholder(Context context) {
        return null;
    }
    public boolean isDevBuild() {
        // True only when BuildModeType.valueOfValue maps the literal "releaseKey" to the dev
        // constant.
        return BuildModeType.valueOfValue("releaseKey") == BuildModeType.dev;
    }
}
