/*
 * Callback for a published notice that delivers either the loaded notice or an error message.
 */
package callback;

import com.lorbetro.tv.yiqikantv.mode.result.PublishNotice;

public interface NoticeListener {
    void onNoticeLoaded(PublishNotice item);
    void onNoticeError(String msg);
}
