package loading;

/**
 * Holder of the contract between a page and its loading state.
 */
public class LoadingView {

    /**
     * Implemented by the pages that show a loading state (device info, movie detail 2).
     */
    public interface LoadingViewCallback {
    }
}
