package app.ui;

import android.os.Bundle;

/**
 * The item-change payload that the detail screens send to their guess-you-like lists, so the
 * adapter restyles only the item's focus state.
 */
public class DefaultListConfig {

    public static Bundle getDefaultBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_focusName", true);
        return bundle;
    }
}
