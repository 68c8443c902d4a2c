package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * One banner of a home section.
 */
public class HomeBanner {
}
