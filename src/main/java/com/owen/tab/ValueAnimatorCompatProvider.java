/*
 * Holds one shared factory that pairs each new ValueAnimatorCompat with a fresh ValueAnimatorImpl;
 * create() delegates to it.
 */
package com.owen.tab;

class ValueAnimatorCompatProvider {
  static final ValueAnimatorCompat.AnimatorFactory factory = new ValueAnimatorCompat.AnimatorFactory() {
        public ValueAnimatorCompat create() {
          return new ValueAnimatorCompat(new ValueAnimatorImpl());
        }
      };
  
  static ValueAnimatorCompat create() {
    return factory.create();
  }
}
