/*
 * Listener told when a service is toggled, when its configuration loads, and when the selected
 * service changes.
 */
package callback;

import com.lorbetro.tv.yiqikantv.bean.ConfigBean;
import com.lorbetro.tv.yiqikantv.mode.ServiceItem;

public interface ServiceStateListener {
    void onToggled(boolean isOpen);

    void onConfigLoaded(ConfigBean configBean);

    void onServiceSelected(boolean isSelected, ServiceItem oldService, ServiceItem newService);
}
