/*
 * Declares play-state constants from none through getAddressError with no codes, so only name and
 * ordinal identify them.
 */
package com.jaltetor.tv.movie.model.enums;

public enum MoviePlayerPlayErrorType {
    none,
    playError,playErrorSwitch,
    notNetwork,
    serverError,
    networkError,getAddressError
}
