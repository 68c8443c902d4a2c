/*
 * Distinguishes history and collection pages, each in a general and a sport variant.
 */
package com.jaltetor.tv.movie.model.enums;

public enum HistoryPageType {
    History,
    HistorySport,
    Collection,
    CollectionSport
}
