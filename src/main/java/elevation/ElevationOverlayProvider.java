/*
 * Tints a Material surface color by elevation. The overlay color is blended in with an alpha that
 * grows logarithmically with elevation in dp, and a faint accent layer is added on top. The
 * original alpha of the color is kept. overlayIfEnabled and overlayForElevation apply this only
 * when the theme enables it and the color is the theme's surface color.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
    /**
     * round(0.02 * 255) = round(5.1) = 5, which is the alpha of the accent layer.
     */
    private static final int MAX_OVERLAY_SCALE = (int) Math.round(0.020000000000000004 * 255.0);
    private final int accentColor;
    private final int overlayColor;
    private final float density;
    private final boolean enabled;
    private final int surfaceColor;


    /**
     * Reads the Material theme attributes, with disabled and color 0 as the defaults when unset,
     * plus the display density used to turn pixel elevation into dp.
     */
    public ElevationOverlayProvider(Context context) {
        this(MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(boolean enabled, int overlayColor, int accentColor, int surfaceColor, float density) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public float calculateOverlayAlpha(float elevation) {
        if (this.density <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        // elevation is divided by density to get dp. For example, density 2 and elevation 16 give
        // ln(1 + 8) ≈ 2.197; times 4.5 is ≈ 9.89; plus 2 is ≈ 11.89; divided by 100 is ≈ 0.119.
        // The result is capped at 1.
        return Math.min(((((float) Math.log1p(elevation / this.density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
    }

    private boolean isSurfaceColor(int color) {
        // Alpha is forced to 255 before comparing, so translucent variants of the surface color
        // still match.
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }

    public int compositeOverlay(int surfaceColor, float elevation) {
        float calculateOverlayAlpha = calculateOverlayAlpha(elevation);
        // The original alpha is saved here, the blending is done on the opaque color, and the
        // alpha is restored on the result.
        int alpha = Color.alpha(surfaceColor);
        int compositeColors = MaterialColors.layer(ColorUtils.setAlphaComponent(surfaceColor, 255), this.overlayColor, calculateOverlayAlpha);
        // The accent layer is added only when some overlay is visible and an accent color is set.
        if (calculateOverlayAlpha > 0.0f && this.accentColor != 0) {
            compositeColors = MaterialColors.layer(compositeColors, ColorUtils.setAlphaComponent(this.accentColor, MAX_OVERLAY_SCALE));
        }
        return ColorUtils.setAlphaComponent(compositeColors, alpha);
    }

    public int overlayIfEnabled(int color, float elevation) {
        // Returns the color untouched when overlays are disabled or the color is not the surface
        // color.
        return (!this.enabled || !isSurfaceColor(color)) ? color : compositeOverlay(color, elevation);
    }

    public int overlayForElevation(float elevation) {
        return overlayIfEnabled(this.surfaceColor, elevation);
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
