/*
 * Declares two constants, player and introduction, which carry no extra data.
 */
package com.jaltetor.tv.movie.model.enums;

public enum MovieDetail2ViewType {
    player,
    introduction
}
