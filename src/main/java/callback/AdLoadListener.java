package callback;

/**
 * Told when an ad request ends without any ad to show.
 */
public interface AdLoadListener {
    void onNoAdAvailable();
}
