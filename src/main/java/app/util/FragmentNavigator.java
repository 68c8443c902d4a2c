package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentNavigator {

    /**
     * Adds the fragment to the container under the tag (findFragmentByTag finds it again).
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .show(fragment)
                .commit();
    }
}
