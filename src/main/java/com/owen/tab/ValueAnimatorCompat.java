/*
 * Exposes a value animator through a fixed API and forwards each call to a pluggable AnimatorImpl.
 * Listener methods wrap the caller's callbacks so they receive this wrapper instead of the
 * underlying animator. Instances come from ValueAnimatorCompatProvider, which pairs the wrapper
 * with ValueAnimatorImpl. Typical use is to set values and duration, add listeners, then start.
 */
package com.owen.tab;

import android.view.animation.Interpolator;

class ValueAnimatorCompat {
  /**
   * The single backend; every public method forwards to it.
   */
  private final AnimatorImpl impl;
  
  ValueAnimatorCompat(AnimatorImpl paramAnimatorImpl) {
    this.impl = paramAnimatorImpl;
  }
  
  public float getAnimatedFraction() {
    return this.impl.getAnimatedFraction();
  }
  
  /**
   * Only meaningful after setIntValues; ValueAnimatorImpl casts the value to Integer, so float
   * values would make the cast fail.
   */
  public int getAnimatedValue() {
    return this.impl.getAnimatedValue();
  }
  
  public boolean isRunning() {
    return this.impl.isRunning();
  }
  
  public void setInterpolator(Interpolator paramInterpolator) {
    this.impl.setInterpolator(paramInterpolator);
  }
  
  /**
   * Each call adds another listener; null is passed straight to the backend rather than ignored.
   */
  public void addListener(final OnAnimationListener listener) {
    if (listener != null) {
      this.impl.addListener(new AnimatorImpl.ImplAnimationListener() {
            public void onAnimationStart() {
              listener.onAnimationStart(ValueAnimatorCompat.this);
            }
            
            public void onAnimationEnd() {
              listener.onAnimationEnd(ValueAnimatorCompat.this);
            }
            
            public void onAnimationCancel() {
              listener.onAnimationCancel(ValueAnimatorCompat.this);
            }
          });
    } else {
      this.impl.addListener(null);
    } 
  }
  
  public void setIntValues(int paramInt1, int paramInt2) {
    this.impl.setIntValues(paramInt1, paramInt2);
  }
  
  public void setDuration(long paramLong) {
    this.impl.setDuration(paramLong);
  }
  
  public void start() {
    this.impl.start();
  }
  
  public void cancel() {
    this.impl.cancel();
  }
  
  /**
   * Adapts the backend's no-argument update callback into one that passes this wrapper.
   */
  public void addUpdateListener(final OnUpdateListener listener) {
    if (listener != null) {
      this.impl.addUpdateListener(new AnimatorImpl.ImplUpdateListener() {
            public void onAnimationUpdate() {
              listener.onAnimationUpdate(ValueAnimatorCompat.this);
            }
          });
    } else {
      this.impl.addUpdateListener(null);
    } 
  }
  
  public long getDuration() {
    return this.impl.getDuration();
  }
  
  public void setFloatValues(float paramFloat1, float paramFloat2) {
    this.impl.setFloatValues(paramFloat1, paramFloat2);
  }
  
  /**
   * The contract a backend implements; its methods are package-private, so backends live in this
   * package.
   */
  public static abstract class AnimatorImpl {
    abstract void addListener(ImplAnimationListener param1ImplAnimationListener);
    
    abstract void addUpdateListener(ImplUpdateListener param1ImplUpdateListener);
    
    abstract void cancel();
    
    abstract float getAnimatedFraction();
    
    abstract int getAnimatedValue();
    
    abstract long getDuration();
    
    abstract boolean isRunning();
    
    abstract void setDuration(long param1Long);
    
    abstract void setFloatValues(float param1Float1, float param1Float2);
    
    abstract void setIntValues(int param1Int1, int param1Int2);
    
    abstract void setInterpolator(Interpolator param1Interpolator);
    
    abstract void start();
    
    public static interface ImplUpdateListener {
      void onAnimationUpdate();
    }
    
    public static interface ImplAnimationListener {
      void onAnimationStart();
      
      void onAnimationEnd();
      
      void onAnimationCancel();
    }
  }
  
  public static interface OnAnimationListener {
    void onAnimationStart(ValueAnimatorCompat param1ValueAnimatorCompat);
    
    void onAnimationEnd(ValueAnimatorCompat param1ValueAnimatorCompat);
    
    void onAnimationCancel(ValueAnimatorCompat param1ValueAnimatorCompat);
  }
  
  /**
   * Supplies empty start and cancel callbacks, so a subclass must implement only onAnimationEnd.
   */
  public static abstract class OnAnimationListenerAdapter implements OnAnimationListener {
    public void onAnimationStart(ValueAnimatorCompat animator) {}
    
    public void onAnimationCancel(ValueAnimatorCompat animator) {}
  }
  
  public static interface OnUpdateListener {
    void onAnimationUpdate(ValueAnimatorCompat param1ValueAnimatorCompat);
  }
  
  /**
   * Creates a wrapper already bound to a backend; ValueAnimatorCompatProvider holds the shared
   * instance.
   */
  public static interface AnimatorFactory {
    ValueAnimatorCompat create();
  }
}
