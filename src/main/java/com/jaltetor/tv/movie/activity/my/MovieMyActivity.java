/*
 * Opens a screen that hosts a single MyFragment in R.id.contentFrame. On create it sets the layout
 * and enables the focus border. It then reuses a fragment already registered under the tag, such
 * as one the fragment manager restored after recreation, or else creates one and adds it.
 */
package com.jaltetor.tv.movie.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseFragment;
import app.ui.mine.MyFragment;

import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.jaltetor.tv.television.all.R;

import app.util.FragmentNavigator;

public class MovieMyActivity extends BaseLoginLoadingActivity implements BaseFragment.FocusProvider {

    /**
     * The lookup and the add must use this same tag, or an existing fragment would not be found
     * and a second one would be added.
     */
    private String            fragmentTag = "MovieMyFragment";

    private MyFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MovieMyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_my);

        initFocusBorder();
        showMovieMyFragment();
    }

    private void showMovieMyFragment() {
        fragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = MyFragment.newInstance();
            FragmentNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame, fragmentTag);
        } else {
            FragmentNavigator.showFragment(getSupportFragmentManager(), fragment);
        }
    }
}
