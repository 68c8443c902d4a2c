package presenter;

import androidx.recyclerview.widget.DiffUtil;

import com.lorbetro.tv.yiqikantv.mode.DeviceInfoItem;

import java.util.List;

import app.base.BaseView;

/**
 * View contract of the device information screen.
 */
public interface DeviceInfoView extends BaseView<DeviceInfoPresenter> {

    /**
     * A null diffResult means the whole list is new.
     */
    void showDeviceInfo(List<DeviceInfoItem> deviceInfoItemList, DiffUtil.DiffResult diffResult);
}
