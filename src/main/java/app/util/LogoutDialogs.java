/*
 * Builds and shows two dialogs: one confirming logout and one shown when leaving the app. Each
 * dialog and its views are inflated on the first show call and kept in fields, so later calls
 * reuse them along with the activity and listener captured then. Every show resets button
 * focusability and schedules a focus request, so key navigation starts on the confirm or menu
 * button. The logout confirm button only calls the listener, while the exit dialog's buttons
 * dismiss it before acting.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.jaltetor.tv.television.all.R;

public class LogoutDialogs {
    /**
     * 登出账号
     */
    private AlertDialog loginOutDialog;
    private TextView determineView;
    private TextView cancelView;
    /**
     * 退出APP
     */
    private AlertDialog signOutDialog;
    /**
     * Views of the exit dialog, looked up once on first show; of these, only tipTwoView,
     * signOutView and menuView are set up further by this class.
     */
    private RelativeLayout qrCodeLayout;
    private ImageView qrCodeImage;
    private View centerView;
    private TextView tipOneView;
    private TextView shareCodeView;
    private View dividerView;
    private TextView tipTwoView;
    private TextView tipThreeView;
    private TextView signOutView;
    private TextView menuView;

    public LogoutDialogs() {

    }

    public void dismissLoginOutDialog() {
        if (loginOutDialog != null) {
            loginOutDialog.dismiss();
        }
    }

    public void dismissSignOutDialog() {
        if (signOutDialog != null) {
            signOutDialog.dismiss();
        }
    }

    public void showLoginOutDialog(Activity activity, OnActionListener listener) {
        // Built once, so the click handlers keep the activity and listener from the first call
        // even if later calls pass others.
        if (loginOutDialog == null) {
            View view = View.inflate(activity, R.layout.login_out_dialog_view, null);
            determineView = view.findViewById(R.id.tv_determine);
            cancelView = view.findViewById(R.id.tv_loginout_cancel);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTransparent);
            builder.setView(view);
            builder.setCancelable(true);
            loginOutDialog = builder.create();
            // Width is 600 dp converted to pixels and height wraps the content; this is set after
            // create() so the window exists.
            loginOutDialog.getWindow().setLayout(ScreenUtils.dpToPx(activity, 600), ViewGroup.LayoutParams.WRAP_CONTENT);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissLoginOutDialog();
                }
            });

            determineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does not dismiss the dialog; the caller must call dismissLoginOutDialog.
                    listener.onConfirm();
                }
            });
        }
        // Focusability is reapplied on every show so remote or key navigation can move between the
        // two buttons.
        determineView.setFocusableInTouchMode(true);
        determineView.setFocusable(true);
        cancelView.setFocusableInTouchMode(true);
        cancelView.setFocusable(true);
        // Posting defers the focus request until the view has been attached by the show call
        // below.
        determineView.post(() -> requestDetermineFocus());

        loginOutDialog.show();
    }

    public void showSignOutDialog(Activity activity, OnActionListener listener) {
        if (signOutDialog == null) {
            View view = View.inflate(activity, R.layout.sign_out_dialog_view, null);
            qrCodeLayout = view.findViewById(R.id.ll_qrcode);
            qrCodeImage = view.findViewById(R.id.iv_qrcode);
            centerView = view.findViewById(R.id.v_centerHorizontal);
            tipOneView = view.findViewById(R.id.tv_01);
            shareCodeView = view.findViewById(R.id.tv_share_code);
            dividerView = view.findViewById(R.id.v_01);
            tipTwoView = view.findViewById(R.id.tv_02);
            tipThreeView = view.findViewById(R.id.tv_03);
            signOutView = view.findViewById(R.id.tv_sign_out);
            menuView = view.findViewById(R.id.tv_menu);

            // Fills the version line by passing a fixed string as the format argument of the
            // resource.
            tipTwoView.setText(activity.getString(R.string.version_name_chinese, "2.3.2"));
            signOutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then finishes the activity captured on the first show, then
                    // asks the application object to exit.
                    dismissSignOutDialog();
                    activity.finish();
                    MyApplication.getInstance().exitApp();
                }
            });

            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissSignOutDialog();
                    listener.onConfirm();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTransparent);
            builder.setView(view);
            builder.setCancelable(true);

            signOutDialog = builder.create();
            // Fixed window of 500 by 300 dp, converted to pixels.
            signOutDialog.getWindow().setLayout(ScreenUtils.dpToPx(activity, 500), ScreenUtils.dpToPx(activity, 300));
        }
        menuView.setFocusableInTouchMode(true);
        menuView.setFocusable(true);
        menuView.setClickable(true);
        signOutView.setFocusableInTouchMode(true);
        signOutView.setFocusable(true);
        signOutView.setClickable(true);
        // Menu focus is requested after 200 ms, giving the dialog time to show and lay out first.
        menuView.postDelayed(() -> {
            requestMenuFocus();
        },200);

        signOutDialog.show();
    }

    private void requestDetermineFocus() {
        determineView.requestFocus();
    }

    private void requestMenuFocus() {
        menuView.requestFocus();
    }

    /**
     * Callback for the confirm action of either dialog.
     */
    public interface OnActionListener {
        void onConfirm();
    }
}
