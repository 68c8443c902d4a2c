package com.lorbetro.tv.yiqikantv.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbetro.tv.yiqikantv.MyApplication;

/**
 * Root of the app's screens: keeps every living activity in MyApplication.activities, which
 * exitApp finishes.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.activities.remove(this);
        super.onDestroy();
    }
}
