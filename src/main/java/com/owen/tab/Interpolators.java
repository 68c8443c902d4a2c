/*
 * Holds one shared instance of each interpolator used by the tab code, plus integer linear
 * interpolation. The field names do not match the classes they hold: easeIn holds FastOutSlowIn,
 * easeOut holds FastOutLinearIn and easeInOut holds LinearOutSlowIn.
 */
package com.owen.tab;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

class Interpolators {
  static final Interpolator linearInterpolator = new LinearInterpolator();
  
  static final Interpolator easeInInterpolator = new FastOutSlowInInterpolator();
  
  static final Interpolator easeOutInterpolator;
  
  static final Interpolator easeInOutInterpolator;
  
  static final Interpolator decelerateInterpolator;
  
  /**
   * Rounds the scaled distance to the nearest int, e.g. lerp(10, 20, 0.25f) gives 10 + round(2.5)
   * = 13; a fraction outside 0..1 extrapolates past either end.
   */
  static int lerp(int paramInt1, int paramInt2, float paramFloat) {
    return paramInt1 + Math.round(paramFloat * (paramInt2 - paramInt1));
  }
  
  static  {
    easeOutInterpolator = new FastOutLinearInInterpolator();
    easeInOutInterpolator = new LinearOutSlowInInterpolator();
    decelerateInterpolator = new DecelerateInterpolator();
  }
}
