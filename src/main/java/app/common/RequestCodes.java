package app.common;

/**
 * Request codes of activities started for a result.
 */
public class RequestCodes {

    /**
     * The area-code picker (SearchAreaCodeActivity), started from the login screen.
     */
    public static final int SEARCH_AREA_CODE = 1001;

    /**
     * The code the login screen checks in onActivityResult: the area-code picker's.
     */
    public static final int AREA_CODE = SEARCH_AREA_CODE;
}
