/*
 * Declares two plain constants, Index and Movie, with no codes or lookup.
 */
package com.jaltetor.tv.movie.model.enums;

public enum HomeCategoryType {
    Index, Movie
}
