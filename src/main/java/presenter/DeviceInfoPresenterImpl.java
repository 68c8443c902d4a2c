/*
 * Builds a list of label and value rows in a fixed order and passes it to the view in a single
 * call. The app rows are literals in the code, while the device, screen and network rows are read
 * when loadData runs. After onDestroy the view reference is null, and loadData then returns
 * without doing anything.
 */
package presenter;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.DeviceInfoItem;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.MovieApi;
import app.config.SettingsStore;

/**
 * Lists what the app knows about the device it runs on: the app's own version, the hardware and
 * system, the screen and the network. Everything is read locally.
 */
public class DeviceInfoPresenterImpl implements DeviceInfoPresenter {

    private DeviceInfoView view;
    private final MovieApi movieApi;
    private final SettingsStore settingsStore;

    public DeviceInfoPresenterImpl(DeviceInfoView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.settingsStore = settingsStore;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        // Keeps loadData harmless once onDestroy has cleared the view.
        if (view == null) {
            return;
        }
        List<DeviceInfoItem> items = new ArrayList<>();
        // These three values are fixed in the code and are not read from the installed package.
        items.add(new DeviceInfoItem("软件版本", "2.3.2"));
        items.add(new DeviceInfoItem("版本号", String.valueOf(20221122)));
        items.add(new DeviceInfoItem("应用ID", "com.jaltetor.tv.television.all"));
        items.add(new DeviceInfoItem("设备品牌", Build.BRAND));
        items.add(new DeviceInfoItem("设备型号", Build.MODEL));
        items.add(new DeviceInfoItem("系统版本", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"));
        // The screen rows are added only when the application instance is available; otherwise the
        // list simply has no resolution or density rows.
        Context context = MyApplication.getInstance();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            items.add(new DeviceInfoItem("屏幕分辨率", metrics.widthPixels + "x" + metrics.heightPixels));
            items.add(new DeviceInfoItem("屏幕密度", String.valueOf(metrics.densityDpi)));
        }
        // Whatever NetworkUtils returns is turned into text with String.valueOf.
        items.add(new DeviceInfoItem("网络类型", String.valueOf(NetworkUtils.getNetworkType())));
        // A null diff tells the view to treat the whole list as new.
        view.showDeviceInfo(items, null);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
