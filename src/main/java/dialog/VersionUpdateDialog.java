/*
 * Offers an app update in a non-cancelable DialogFragment with an install button and a later
 * button, and then serves as the download progress view. Callers drive it in order:
 * onDownloadStarted switches to progress mode, updateProgress reports each percentage, and
 * onDownloadFinished shows the result or closes. A must-update flag of 1 on the VersionResult
 * hides the later button, blocks back and keeps the dialog open after a successful download. The
 * downloading flag, which those methods set and clear, also blocks back. On dismiss an
 * OverlayHider is hidden unless the Builder turned hideOnDismiss off.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.PrettyLogger;
import app.util.StringUtils;

import callback.OverlayHider;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.result.VersionResult;
import com.jaltetor.tv.television.all.R;

public class VersionUpdateDialog extends DialogFragment {

    /**
     * Read during setup and by onKey. setupViews replaces null with an empty VersionResult before
     * installing onKey, so that handler never sees null.
     */
    public VersionResult version;
    private ConstraintLayout layout;
    private TextView titleView; //标题
    private TextView messageView; //描述
    private TextView installNowButton; //立即更新
    private TextView laterButton; //稍后更新
    private ProgressBar progressBar;

    private UpdateActionListener listener;
    private InstallListener installListener;
    private LaterListener laterListener;

    private Context context;
    private OverlayHider popup;
    /**
     * Defaults to true; when false, dismiss leaves the OverlayHider alone.
     */
    private boolean hideOnDismiss = true;

    /**
     * Runs once from onCreateView. The progress methods later update the same views and null-check
     * them because they may be called before this runs.
     */
    private void setupViews(View view) {
        layout = view.findViewById(R.id.layout);
        titleView = view.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);
        messageView = view.findViewById(R.id.message);
        installNowButton = view.findViewById(R.id.experience_now);
        laterButton = view.findViewById(R.id.not_updated_yet);
        progressBar = view.findViewById(R.id.progressBar3);

        progressBar.setVisibility(View.GONE);
        // With a max of 100, updateProgress takes percentages: 45 fills the bar to 45%.
        progressBar.setMax(100);

        installNowButton.setOnClickListener(this::onUpdateClicked);
        laterButton.setOnClickListener(this::onLaterClicked);

        if (version == null) {
            version = new VersionResult();
        }
        // Both ternaries give the two buttons the same drawable: the rectangle selector when
        // isFromMovie is true, otherwise the login_out selector.
        installNowButton.setBackground(ResourcesCompat.getDrawable(
                MyApplication.getAppContext().getResources(),
                version.isFromMovie() ?
                        R.drawable.rectangle_dialog_button_selector
                        : R.drawable.login_out_button_bg_selector,
                view.getContext().getTheme()));
        laterButton.setBackground(ResourcesCompat.getDrawable(
                MyApplication.getAppContext().getResources(),
                !version.isFromMovie() ?
                        R.drawable.login_out_button_bg_selector
                        : R.drawable.rectangle_dialog_button_selector,
                view.getContext().getTheme()));
        if (!StringUtils.isEmpty(version.getUpdateContent())) {
            String line_separator = System.getProperty("line.separator");
            String messageText = StringUtils.nullToEmpty(version.getUpdateContent());
            // Update content holds literal backslash-n pairs rather than real newlines. Each pair
            // becomes the platform line separator, so "Fix crash\nFaster start" shows on two
            // lines.
            messageView.setText(messageText.replace("\\n", StringUtils.nullToEmpty(line_separator)));

            // Multi-line notes are aligned to the start edge; single-line text keeps the layout's
            // alignment.
            if (messageText.contains("\\n")) {
                messageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }
        // A mandatory update offers no way to postpone.
        laterButton.setVisibility(version.getIsMustUpdate() == 1 ? View.GONE : View.VISIBLE);

        // 设置默认焦点
        installNowButton.setFocusableInTouchMode(true);
        installNowButton.setFocusable(true);
        laterButton.setFocusableInTouchMode(true);
        laterButton.setFocusable(true);
        installNowButton.post(this::focusInstallButton);

        // set cancelable
        if (getDialog() != null) {
            // Neither cancel nor outside taps close this dialog; back events go to onKey.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this::onKey);
        }
    }

    /**
     * Does not dismiss, so the same dialog can then show progress through onDownloadStarted and
     * updateProgress.
     */
    private void onUpdateClicked(View view) {
        if (listener != null) listener.onUpdate(this);
        if (installListener != null) installListener.onInstall(this);
    }

    private void onLaterClicked(View view) {
        if (listener != null) listener.onLater(this);
        if (laterListener != null) laterListener.onLater(this);
        // Listeners are told either way; the dialog closes only when StringUtils.isOne does not
        // report the update as mandatory.
        if ((version == null || !StringUtils.isOne(version.getIsMustUpdate())))
            dismiss();
    }

    /**
     * e.g. 45 sets the bar to 45 and formats 45 into the progress text. The install button stays
     * disabled and labelled "install" while the download runs.
     */
    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (messageView != null) {
            messageView.setText(getString(R.string.dialog_downloading_progress, progress));
        }
        if (installNowButton != null) {
            installNowButton.setEnabled(false);
            installNowButton.setText(getString(R.string.dialog_downloading_install_now));
        }
    }

    public void onDownloadFinished(boolean successful) {
        if (version != null) {
            // Clearing the flag first means onKey stops consuming back unless the update is
            // mandatory.
            version.setDownloading(false);
        }
        // Only a successful optional update closes the dialog; every other case keeps it open and
        // shows the final state.
        if (successful) {
            if ((version == null || !StringUtils.isOne(version.getIsMustUpdate()))) {
                dismiss();
                return;
            }
        }
        if (messageView != null) {
            // A mandatory update that succeeded shows 100, the success title and an enabled
            // install button. Any failure shows 0, the failure title and an enabled retry button.
            messageView.setText(getString(R.string.dialog_downloading_progress, successful ? 100 : 0));
        }
        if (progressBar != null) {
            progressBar.setProgress(successful ? 100 : 0);
        }
        if (titleView != null) {
            titleView.setText(getString(successful ? R.string.dialog_downloading_title_success : R.string.dialog_downloading_title_failed));
        }
        if (installNowButton != null) {
            installNowButton.setText(getString(successful ? R.string.dialog_downloading_install_now : R.string.dialog_downloading_retry_now));
            installNowButton.setEnabled(true);
        }
        if (laterButton != null) {
            // The later button stays hidden after a failure too, so retry is the only choice
            // offered.
            laterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The OverlayHider is hidden only after the fragment is dismissed and only while
        // hideOnDismiss is on.
        if (popup != null && hideOnDismiss) {
            popup.hide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_version_update_two, container);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        }
        setupViews(v);
        return v;
    }

    @Override
    public void show(FragmentManager fragmentManager, @Nullable String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state. The added dialog can then be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    public void onDownloadStarted() {
        if (version != null) {
            // Setting this flag makes onKey block back for the whole download.
            version.setDownloading(true);
        }
        if (titleView != null) {
            titleView.setText(getString(R.string.dialog_downloading_title));
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
        if (laterButton != null) {
            laterButton.setVisibility(View.GONE);
        }
        if (messageView != null) {
            messageView.setText(getString(R.string.dialog_downloading_progress, 0));
        }
        if (installNowButton != null) {
            installNowButton.setEnabled(false);
            installNowButton.setText(getString(R.string.dialog_downloading_install_now));
        }
    }

    private void focusInstallButton() {
        installNowButton.requestFocus();
    }

    private boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Consumes back while the update is mandatory or a download is running. Otherwise it
        // returns false and leaves the event to the dialog's default handling.
        if (i == KeyEvent.KEYCODE_BACK
                && (version.getIsMustUpdate() == 1 || version.isDownloading())) {
            return true;
        }
        return false;
    }

    public void setPopup(OverlayHider popup) {
        this.popup = popup;
    }

    public void setInstallListener(InstallListener installListener) {
        this.installListener = installListener;
    }

    public interface UpdateActionListener {
        void onUpdate(DialogFragment dialogFragment);

        void onLater(DialogFragment dialogFragment);
    }

    public interface InstallListener {
        void onInstall(DialogFragment dialogFragment);
    }

    public interface LaterListener {
        void onLater(DialogFragment dialogFragment);
    }

    public static class Builder {
        /**
         * The constructor creates one dialog and every setter writes into it. The version is read
         * when the view is created, so set it before show.
         */
        VersionUpdateDialog dialog;

        public Builder() {
            dialog = new VersionUpdateDialog();
        }

        public Builder setHideOnDismiss(boolean hideOnDismiss) {
            dialog.hideOnDismiss = hideOnDismiss;
            return this;
        }

        public Builder setPopup(OverlayHider popup) {
            dialog.setPopup(popup);
            return this;
        }

        public Builder setInstallListener(InstallListener installListener) {
            dialog.setInstallListener(installListener);
            return this;
        }

        public Builder setVersion(VersionResult version) {
            dialog.version = version;
            return this;
        }

        public VersionUpdateDialog show(FragmentActivity activity) {
            dialog.context = activity;
            // Uses a fixed tag; a failed transaction is only printed by show.
            dialog.show(activity.getSupportFragmentManager(), "AlertDialogFragment2");
            return dialog;
        }
    }
}
