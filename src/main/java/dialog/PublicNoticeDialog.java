/*
 * Shows a notice as HTML in a WebView inside a DialogFragment. It has a close area and an "open
 * now" button that appears only when the notice carries a URL. The Builder supplies the notice, a
 * NoticeListener and a PanelHider before show adds the fragment through a transaction. A close
 * tap, the back key, an outside touch and a failed show each end by calling hide on the
 * PanelHider, so that panel goes away with the dialog.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.PrettyLogger;
import app.util.StringUtils;

import callback.PanelHider;

import com.lorbetro.tv.yiqikantv.mode.result.PublishNotice;
import com.jaltetor.tv.television.all.R;

public class PublicNoticeDialog extends DialogFragment {

    private PublishNotice notice;
    private PanelHider popup;
    private NoticeListener listener;
    private ConstraintLayout layout;
    private WebView webView;
    private LinearLayout closeLayout;
    private TextView openNowButton;

    private Context context;
    private WebViewClient webViewClient;

    private void initViews(View view) {
        // onCreateView passes null here when inflation failed, so setup stops before touching any
        // view.
        if (view == null) return;
        layout = view.findViewById(R.id.layout);
        webView = view.findViewById(R.id.web_view);
        closeLayout = view.findViewById(R.id.layout_close);
        openNowButton = view.findViewById(R.id.open_now);
        // Hidden by default; only a notice whose URL StringUtils.isEmpty reports non-empty turns
        // it on.
        openNowButton.setVisibility(View.GONE);

        closeLayout.setOnClickListener(this::onCloseClicked);
        openNowButton.setOnClickListener(this::onOpenNowClicked);
        webView.setWebViewClient(webViewClient);

        // Without a notice the WebView stays empty, and only the close area does anything.
        if (notice != null) {
            webView.setVisibility(View.GONE);
            // With a null base URL, the notice content is loaded as inline HTML decoded as UTF-8.
            webView.loadDataWithBaseURL(null, notice.getContent(), "text/html; charset=utf-8", "UTF-8", null);
            if (!StringUtils.isEmpty(notice.getUrl())) {
                openNowButton.setVisibility(View.VISIBLE);
            }
            webView.reload();
            webView.setVisibility(View.VISIBLE);
        }
    }

    private void onCloseClicked(View view) {
        if (listener != null) listener.onClose(this);
        dismiss();
    }

    /**
     * Does not dismiss; the listener decides what to open and whether to close.
     */
    private void onOpenNowClicked(View view) {
        if (listener != null) listener.onOpenNow(this, notice);
    }

    /**
     * Overriding dismiss makes both the close tap and the back key hide the panel as well.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (popup != null) popup.hide();
    }

    /**
     * An outside touch arrives as a cancel rather than through dismiss, so the panel is hidden
     * here too.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (popup != null) popup.hide();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = null;
        try {
            v = inflater.inflate(R.layout.dialog_public_notice, container);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a failed inflation the dialog is dismissed, but setup still continues and a null
        // view is returned.
        if (v == null) {
            dismiss();
        }
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);

            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            // Back always closes the dialog through the overridden dismiss and is consumed, so the
            // panel hides with it.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreateView");
        initViews(v);
        return v;
    }

    /**
     * A plain commit throws IllegalStateException once the activity has saved its state. In that
     * case the dialog never appears, so the panel is hidden instead of being left on screen.
     */
    @Override
    public void show(FragmentManager fragmentManager, @Nullable String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
            if (popup != null) popup.hide();
        }
    }

    public void setPopup(PanelHider popup) {
        this.popup = popup;
    }

    public interface NoticeListener {
        void onClose(DialogFragment dialogFragment);

        void onOpenNow(DialogFragment dialogFragment, PublishNotice notice);
    }

    public static class Builder {

        PublicNoticeDialog popup;

        public Builder() {
            popup = new PublicNoticeDialog();
        }

        /**
         * Stores the activity as context and shows under a fixed tag; show handles the state error
         * itself.
         */
        public PublicNoticeDialog show(FragmentActivity activity) {
            popup.context = activity;
            popup.show(
                    activity.getSupportFragmentManager(),
                    "PublicNoticeDialog");
            return popup;
        }

        public Builder setPopup(PanelHider popup) {
            this.popup.setPopup(popup);
            return this;
        }

        public Builder setListener(NoticeListener listener) {
            popup.listener = listener;
            return this;
        }

        public Builder setNotice(PublishNotice notice) {
            popup.notice = notice;
            return this;
        }
    }
}
