/*
 * Lets the user override the API base URL. A switch enables a text field, the built-in apiUrl2 is
 * shown for reference, and a presenter loads the saved config, runs a countdown and stores the
 * choice. The save button and the end of the countdown both call saveApiUrl with the switch state
 * and the field text. On success the screen opens whichever main screen, movies or TV, was last
 * used. presenter.start runs only after initViews, so any view callbacks it triggers find their
 * widgets.
 */
package com.jaltetor.tv.movie.activity.editconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.api.MovieApi;
import app.network.ApiFactory;
import app.settings.SettingsPresenter;
import app.settings.SettingsPresenterImpl;
import app.settings.SettingsView;
import app.config.SettingsStore;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.jaltetor.tv.television.all.R;

import java.util.HashMap;

public class EditConfigActivity extends BaseLoginLoadingActivity implements SettingsView {
    private SettingsPresenter presenter;

    private TextView apiUrlListText;
    private TextView sourceApiUrlText;
    private SwitchCompat apiUrlSwitch;
    private EditText apiUrlEditText;
    private TextView tipsText;

    /**
     * Shows the remaining countdown seconds. Tapping it stops the countdown and removes the
     * button, leaving only a manual save.
     */
    private Button countDownButton;

    private void initPresenter() {
        presenter = new SettingsPresenterImpl(this,
                new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getActivity2()));
    }

    private void initViews() {
        initActionBar("自定义配置");
        setLeftImageVisible(false);
        setRightTextButton("保存", this::onSaveClick);

        apiUrlListText = findViewById(R.id.apiUrlList);
        sourceApiUrlText = findViewById(R.id.source_apiUrlList);
        apiUrlSwitch = findViewById(R.id.switch_apiUrlList);
        apiUrlEditText = findViewById(R.id.editText_apiUrlList);

        tipsText = findViewById(R.id.tips);
        countDownButton = findViewById(R.id.button_count_down_to_main);
        countDownButton.setOnClickListener(this::onCountDownClick);
        apiUrlSwitch.setOnCheckedChangeListener(this::onApiUrlSwitchChanged);
    }

    private void onCountDownClick(View view) {
        presenter.cancelCountdown();
        countDownButton.setVisibility(View.GONE);
    }

    /**
     * Disabling greys the field but keeps its text. Enabling an empty field prefills it with
     * apiUrl2, so the user edits from the current endpoint rather than from nothing.
     */
    private void onApiUrlSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        apiUrlEditText.setEnabled(isChecked);
        if (isChecked && StringUtils.isEditTextEmpty(apiUrlEditText)) {
            StringUtils.setTextSafely(apiUrlEditText, MyApplication.getAppConfig().apiUrl2);
        }
        apiUrlEditText.setTextColor(ContextCompat.getColor(getActivity2(),
                isChecked ? R.color.black : R.color.gary_20));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EditConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showConfig(HashMap<String, String> config) {
        sourceApiUrlText.setText(MyApplication.getAppConfig().apiUrl2);

        // A non-empty saved URL turns the switch on, which runs onApiUrlSwitchChanged and may
        // prefill apiUrl2. The following setTextSafely then replaces that text with the saved
        // value. Example: a saved value X gives switch on, field enabled and field text X.
        String apiUrl = config.get("apiUrlKey");
        apiUrlSwitch.setChecked(!StringUtils.isEmpty(apiUrl));

        StringUtils.setTextSafely(apiUrlEditText, apiUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_config);
        initPresenter();
        initViews();

        presenter.start();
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

    @Override
    public void onSaveSuccess() {
        // Read through the application context. Movies opens MovieIndexActivity, TV opens
        // TVMainActivity, and any other value starts nothing. This activity is not finished in any
        // case.
        LastPlayModelType playModelType = new SettingsStore(MyApplication.getAppContext()).getLastPlayModelType();

        switch (playModelType) {
            case Movies:
                MovieIndexActivity.start(this);
                break;
            case TV:
                TVMainActivity.launch(this);
                break;
        }


    }

    /**
     * A manual save takes the same path as the countdown expiring.
     */
    private void onSaveClick(View view) {

        onCountdownFinished();
    }

    @Override
    public void setPresenter(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCountdown(int second) {
        // Formats the seconds into the label resource.
        String countDownTips = getString(R.string.button_count_down_to_main, second);
        countDownButton.setText(countDownTips);
    }

    @Override
    public void onCountdownFinished() {
        presenter.saveApiUrl(apiUrlSwitch.isChecked(),
                StringUtils.getEditTextText(apiUrlEditText));
    }




}
