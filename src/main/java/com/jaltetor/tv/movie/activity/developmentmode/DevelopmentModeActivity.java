/*
 * Hosts one developer setting as a switch whose state belongs to a presenter object built on a
 * MovieApi for the apiUrl2 endpoint and a SettingsStore. The presenter pushes the stored state in
 * through setDefaultOn. User toggles go back out through setPlaybackEnabled. The activity forwards
 * onResume, onStop and onDestroy to the presenter. Views are looked up before the presenter is
 * created, so the switch already exists whenever the presenter calls back.
 */
package com.jaltetor.tv.movie.activity.developmentmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.MovieApi;
import app.network.ApiFactory;
import app.config.SettingsStore;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.jaltetor.tv.television.all.R;

import ui.player.PlayerPresenter;
import ui.player.PlayerPresenterImpl;
import ui.player.PlayerView;

//开发者模式
public class DevelopmentModeActivity extends BaseLoginLoadingActivity implements PlayerPresenter {

    private TextView enableSetConfigText;
    private TextView enableSetConfigTips;
    private SwitchCompat enableSetConfigSwitch;
    private ConstraintLayout layoutEnableSetConfig;


    /**
     * Created in initPresenter and replaceable through setPresenter. The lifecycle overrides and
     * the switch listener call it without a null check, so it must be set before any of them run.
     */
    private PlayerView presenter;

    private void initPresenter() {
        presenter = new PlayerPresenterImpl(this,
                new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getActivity2()));
    }

    private void initViews() {
        initActionBar(getString(R.string.development_mode_name));
        layoutEnableSetConfig = findViewById(R.id.layout_enable_set_config);
        enableSetConfigText = findViewById(R.id.enable_set_config_text);
        enableSetConfigTips = findViewById(R.id.enable_set_config_tips);
        enableSetConfigSwitch = findViewById(R.id.enable_set_config_switch);
        enableSetConfigSwitch.setOnCheckedChangeListener(this::onConfigSwitchChanged);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DevelopmentModeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_development_mode);

        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * This also runs when setDefaultOn changes the checked state, because CompoundButton notifies
     * its listener on programmatic changes. Restoring a default is therefore also reported through
     * setPlaybackEnabled.
     */
    private void onConfigSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setPlaybackEnabled(isChecked);
    }

    @Override
    public void setPresenter(PlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDefaultOn(boolean defaultOn) {
        enableSetConfigSwitch.setChecked(defaultOn);
    }
}
