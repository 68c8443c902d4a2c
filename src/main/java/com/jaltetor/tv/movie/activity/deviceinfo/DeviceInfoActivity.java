/*
 * Shows a list of device info entries in a centred panel sized from the screen, with the data
 * loaded through a presenter. onCreate sets the layout, builds the presenter from an API client on
 * the config's apiUrl2 and a settings store, finds and sizes the views, sets up the list, then
 * asks the presenter to load. The presenter answers through showDeviceInfo with the items and an
 * optional diff. The presenter field is shared by the loading call and by onStop and onDestroy, so
 * initPresenter must run before any of them.
 */
package com.jaltetor.tv.movie.activity.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.DeviceInfoItem;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.jaltetor.tv.television.all.R;

import presenter.DeviceInfoPresenterImpl;
import presenter.DeviceInfoView;
import presenter.DeviceInfoPresenter;

import app.util.ScreenUtils;

import java.util.List;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.network.ApiFactory;

import loading.LoadingView.LoadingViewCallback;

import app.adapter.DeviceInfoAdapter;

/**
 * 设备信息
 */
public class DeviceInfoActivity extends BaseLoginLoadingActivity implements DeviceInfoView, LoadingViewCallback {
    /**
     * Set in initPresenter and replaceable through setPresenter; onStop and onDestroy call it
     * without a null check, so it must be set by then.
     */
    private DeviceInfoPresenter presenter;
    private TextView backTextOne;
    private ImageView backImage;
    private ConstraintLayout contentLayout;
    private TextView contentTitle;
    private TextView backTextTwo;
    private RecyclerView recyclerView;
    private LinearLayout backLayout;

    /**
     * Created in initRecyclerView, so the list must be set up before showDeviceInfo can deliver
     * data.
     */
    private DeviceInfoAdapter adapter;

    /**
     * Only starts the load; the result comes back later through showDeviceInfo.
     */
    private void requestData() {
        presenter.loadData();
    }

    private void initPresenter() {
        MovieApi repository = new MovieApi(
                ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)
        );

        // The activity is passed in as the view, so the presenter's results return to
        // showDeviceInfo.
        presenter = new DeviceInfoPresenterImpl(
                this,
                repository,
                new SettingsStore(getActivity2())
        );
    }


    private void initRecyclerView() {
        // 创建 Adapter 对象
        adapter = new DeviceInfoAdapter();
        // 设置 RecyclerView 垂直展示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity2());
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置 Adapter 到 RecyclerView 中
        recyclerView.setAdapter(adapter);
        // With no item animator, changes dispatched from a diff are applied without the default
        // change animations.
        recyclerView.setItemAnimator(null);
    }


    private void initViews() {
        initProgressDialog();

        contentLayout = findViewById(R.id.layout_content);
        contentTitle = findViewById(R.id.content_title);
        recyclerView = findViewById(R.id.content_RecyclerView);

        backLayout = findViewById(R.id.layout_back);
        backTextOne = findViewById(R.id.back_text_1);
        backImage = findViewById(R.id.back_image_2);
        backTextTwo = findViewById(R.id.back_text_3);

        // Must follow the lookups above, since it reads the layout params of contentLayout and
        // contentTitle.
        adjustLayoutSize();
        initRecyclerView();

        backLayout.setOnClickListener(this::goBack);
        // Focus is requested from a posted task rather than at once, so that key navigation starts
        // on the back row.
        backLayout.post(this::requestBackFocus);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void requestBackFocus() {
        backLayout.requestFocus();
    }

    private void adjustLayoutSize() {
        // 获取屏幕宽高度
        int[] screenWidthHeight = ScreenUtils.getScreenSize(this);
        // If the helper gives fewer than two values, the panel keeps its layout-file size.
        if (screenWidthHeight.length < 2) {
            return;
        }

        // 父布局的宽度是屏幕宽度的50%
        float maxFrameWidth = screenWidthHeight[0] * 0.5f;

        // 父布局的高度是屏幕高度的70%
        float maxFrameHeight = screenWidthHeight[1] * 0.7f;

        // 设置 layout_content 的大小
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.width = (int) maxFrameWidth;
        layoutParams.height = (int) maxFrameHeight;
        contentLayout.setLayoutParams(layoutParams);

        // 设置 content_title 的高度，占总高度的17%
        ViewGroup.LayoutParams titleLayoutParams = contentTitle.getLayoutParams();
        // Truncated to int, so a 756 panel gives a 128 title.
        titleLayoutParams.height = (int) (maxFrameHeight * 0.17f);
        contentTitle.setLayoutParams(titleLayoutParams);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The new list is set first, then either the diff moves only the changed rows or, with a null
     * diff, every row is rebound.
     */
    @Override
    public void showDeviceInfo(List<DeviceInfoItem> deviceInfoItemList, DiffUtil.DiffResult diffResult) {
        // 更新 Adapter
        adapter.setData(deviceInfoItemList);
        // 差异化更新
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(DeviceInfoPresenter iDeviceInfoPresenter) {
        this.presenter = iDeviceInfoPresenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        // The presenter is built before the views and before the load, so requestData has a
        // presenter to call.
        initPresenter();
        initViews();
        requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work after the activity's own teardown.
        presenter.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
