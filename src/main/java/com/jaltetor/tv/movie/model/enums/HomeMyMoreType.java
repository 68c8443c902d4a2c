/*
 * Declares two plain constants, Setting and AboutUs, carrying no extra data.
 */
package com.jaltetor.tv.movie.model.enums;

public enum HomeMyMoreType {
    Setting,AboutUs
}
