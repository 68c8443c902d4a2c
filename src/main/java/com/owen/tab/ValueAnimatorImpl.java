/*
 * Backs ValueAnimatorCompat with a platform ValueAnimator, which each instance creates and owns.
 * Setter calls are passed through, with the two end values wrapped into arrays. Listener calls
 * wrap the compat callbacks in platform listener objects. Because every addListener and
 * addUpdateListener call registers a new platform listener and nothing removes them, repeated
 * calls stack callbacks.
 */
package com.owen.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorImpl extends ValueAnimatorCompat.AnimatorImpl {
  /**
   * Created with the instance and never replaced, so every call acts on the same animator.
   */
  final ValueAnimator animator = new ValueAnimator();
  
  public float getAnimatedFraction() {
    return this.animator.getAnimatedFraction();
  }
  
  public int getAnimatedValue() {
    // The cast needs integer values from setIntValues; after setFloatValues the animated value is
    // a Float.
    return ((Integer)this.animator.getAnimatedValue()).intValue();
  }
  
  public boolean isRunning() {
    return this.animator.isRunning();
  }
  
  public void setInterpolator(Interpolator interpolator) {
    this.animator.setInterpolator(interpolator);
  }
  
  /**
   * AnimatorListenerAdapter leaves repeat callbacks empty, so only start, end and cancel reach the
   * listener.
   */
  public void addListener(final ValueAnimatorCompat.AnimatorImpl.ImplAnimationListener listener) {
    this.animator.addListener(new AnimatorListenerAdapter() {
          public void onAnimationStart(Animator animator) {
            listener.onAnimationStart();
          }
          
          public void onAnimationEnd(Animator animator) {
            listener.onAnimationEnd();
          }
          
          public void onAnimationCancel(Animator animator) {
            listener.onAnimationCancel();
          }
        });
  }
  
  public void setIntValues(int value1, int value2) {
    // Animates from value1 to value2; e.g. (0, 100) with the linear interpolator gives 50 at
    // fraction 0.5.
    this.animator.setIntValues(new int[] { value1, value2 });
  }
  
  public void setDuration(long duration) {
    this.animator.setDuration(duration);
  }
  
  public void start() {
    this.animator.start();
  }
  
  public void cancel() {
    this.animator.cancel();
  }
  
  public void addUpdateListener(final ValueAnimatorCompat.AnimatorImpl.ImplUpdateListener listener) {
    this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          public void onAnimationUpdate(ValueAnimator animator) {
            listener.onAnimationUpdate();
          }
        });
  }
  
  public long getDuration() {
    return this.animator.getDuration();
  }
  
  public void setFloatValues(float value1, float value2) {
    this.animator.setFloatValues(new float[] { value1, value2 });
  }
}
