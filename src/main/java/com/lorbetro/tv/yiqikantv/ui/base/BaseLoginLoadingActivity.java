/*
 * A base activity that adds shared screen helpers to BaseActivity: a custom action bar, a loading
 * dialog, a focus border for remote navigation, toasts, and RxJava subscriptions released with the
 * lifecycle. onCreate hides the system bars, sets up the status bar, builds the loading dialog and
 * creates the two disposable containers, so subclasses must call super.onCreate before using any
 * of them. The action bar helpers work only after bindActionBarViews; before that they log a
 * message and return. The focus border stays null until initFocusBorder runs, and the focus
 * helpers do nothing before then.
 */
package com.lorbetro.tv.yiqikantv.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.utils.Utils;
import com.owen.focus.AbsFocusBorder;
import com.owen.focus.FocusBorder;
import com.jaltetor.tv.television.all.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.ui.ErrorMessages;

import app.config.ToastHelper;

public class BaseLoginLoadingActivity extends BaseActivity {
    /**
     * These action bar fields stay null until bindActionBarViews runs, and any id missing from the
     * subclass layout leaves its field null.
     */
    public LinearLayout actionBar;
    public RelativeLayout actionBarContent;
    public ImageView leftBackImage;
    public Button cancelButton;
    public TextView leftTitle;
    public TextView leftBigTitle;
    public TextView centerTitle;
    public Button confirmButton;
    public ImageView deleteImage;
    public ImageView moreImage;
    public TextView rightTextButton;
    public ImageView rightImageButton;
    private View actionBarDivider;
    private TextView centerTitleBottom;
    /**
     * Built in onCreate by initProgressDialog. The field is public, so subclasses can also drive
     * it directly.
     */
    public ProgressDialog progressDialog;
    /**
     * True from onPause until the next onResume. onResume clears it before calling super.onResume,
     * so it is already false while the superclass resumes.
     */
    private boolean paused = false;
    /**
     * When true, onStart installs the touch listener that hides the soft keyboard.
     */
    private boolean hideKeyboardOnTouch = true;

    /**
     * Emptied in onStop.
     */
    private CompositeDisposable stopSubscriptions;

    /**
     * Filled through addDestroySubscription and emptied in onDestroy. clear disposes every held
     * subscription and leaves the container usable.
     */
    private CompositeDisposable destroySubscriptions;

    /**
     * Adds a top margin equal to the status bar height so the action bar content sits below the
     * status bar. The cast requires the content's parent to be a LinearLayout, because its layout
     * params come from that parent; any other parent throws ClassCastException.
     */
    private void setupActionBarMargin() {
        RelativeLayout actionBarContent = (RelativeLayout) findViewById(R.id.new_action_bar_content);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) actionBarContent.getLayoutParams();
        linearParams.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        actionBarContent.setLayoutParams(linearParams);
        StatusBarUtils.init(this);
    }

    /**
     * Runs on every onStart. setOnTouchListener keeps only one listener, so repeated starts
     * replace it instead of stacking. The listener returns false, so the touch still reaches the
     * views. The try covers a content view with no child, where getChildAt(0) returns null.
     */
    private void setupTouchListener() {
        if (!hideKeyboardOnTouch) return;

        try {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            contentView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtils.hideSoftKeyboard(BaseLoginLoadingActivity.this);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing until initFocusBorder has built the border.
     */
    protected void setFocusBorderVisible(boolean visible) {
        if (focusBorder != null)
            focusBorder.setVisible(visible);
    }

    /**
     * The null and isShowing checks run on the calling thread. From a background thread the show
     * call is posted through runOnUiThread, because dialogs must be touched on the UI thread.
     */
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (Utils.isMainThread()) {
                progressDialog.show();
            } else {
                getActivity2().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                    }
                });
            }
        }
    }

    public void setLeftImageVisible(boolean visible) {
        if (leftBackImage == null) {
            PrettyLogger.writeLog("请先初始化View");
            return;
        }
        leftBackImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the back image visible and routes its clicks to onBackPressed, so the normal back
     * behaviour applies.
     */
    public void setLeftBackListener() {
        if (leftBackImage == null) {
            PrettyLogger.writeLog("请先初始化View");
            return;
        }
        leftBackImage.setVisibility(View.VISIBLE);
        leftBackImage.setOnClickListener(view -> onLeftBackClick(view));
    }

    public void setCenterTitle(CharSequence charSequenceRes) {
        if (centerTitle == null) {
            PrettyLogger.writeLog("请先初始化View");
            return;
        }
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText(charSequenceRes);
    }

    /**
     * Mirrors showProgress: it dismisses only a showing dialog, and it moves to the UI thread when
     * called from another thread.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (Utils.isMainThread()) {
                progressDialog.dismiss();
            } else {
                getActivity2().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        initStatusBar();
        initProgressDialog();
        // The containers are created here, so addDestroySubscription fails on a null field if it
        // is called before onCreate.
        stopSubscriptions = new CompositeDisposable();
        destroySubscriptions = new CompositeDisposable();
        logLifecycle("wwwww onCreate");
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before super.onDestroy, while the window still exists.
        KeyboardUtils.hideSoftKeyboard(this);
        super.onDestroy();
        // Dismissing a dialog that is still showing avoids the window-leak error Android reports
        // when an activity is destroyed with a dialog attached.
        dismissProgress();
        destroySubscriptions.clear();
        logLifecycle("wwwww onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifecycle("wwwww onPause");
        paused = true;
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume, so code that runs during resume already sees the activity
        // as not paused.
        paused = false;
        super.onResume();
        logLifecycle("wwwww onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupTouchListener();
        logLifecycle("wwwww onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopSubscriptions.clear();
        logLifecycle("wwwww onStop");
    }

    /**
     * The order matters. Binding comes first, because setCenterTitle and setLeftBackListener check
     * the bound fields and would otherwise only log a message. The margin step looks up its view
     * on its own.
     */
    public void initActionBar(CharSequence centerText) {
        bindActionBarViews();
        setupActionBarMargin();
        setCenterTitle(centerText);
        setLeftBackListener();
    }

    /**
     * Builds the border only once, so repeat calls keep the existing border.
     */
    public void initFocusBorder() {
        if (focusBorder == null) {
            focusBorder = new FocusBorder.Builder()
                    .asColor()
                    .borderColorRes(R.color.rectangle_round_new_success_enable)
                    .borderWidth(1, 10)
                    .animMode(AbsFocusBorder.Mode.ONLY_SCALE)
                    .build(this);
        }
    }

    /**
     * Null until initFocusBorder runs; setFocusBorderVisible, updateFocusBorder and getFocusBorder
     * read it.
     */
    private FocusBorder focusBorder;

    public void bindActionBarViews() {
        actionBar = (LinearLayout) findViewById(R.id.new_action_bar);
        actionBarContent = (RelativeLayout) findViewById(R.id.new_action_bar_content);
        leftBackImage = (ImageView) findViewById(R.id.image_left_back);
        cancelButton = (Button) findViewById(R.id.cancel);
        leftTitle = (TextView) findViewById(R.id.center_left_title);
        leftBigTitle = (TextView) findViewById(R.id.center_left_big_title);
        centerTitle = (TextView) findViewById(R.id.center_title);
        confirmButton = (Button) findViewById(R.id.confirm);
        deleteImage = (ImageView) findViewById(R.id.image_delete);
        moreImage = (ImageView) findViewById(R.id.image_more);
        rightTextButton = (TextView) findViewById(R.id.right_text_button);
        rightImageButton = (ImageView) findViewById(R.id.right_image_button);
        actionBarDivider = (View) findViewById(R.id.actionBar_divider);
        centerTitleBottom = (TextView) findViewById(R.id.center_title_bottom);
    }

    /**
     * The dialog can be cancelled with the back key but not by touching outside it.
     */
    public void initProgressDialog() {
        this.progressDialog = new LoadingDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The same scale applies to both the x and y axes, and round sets the border's corner
     * rounding.
     */
    protected void updateFocusBorder(View itemView, float scale, float round) {
        if (focusBorder != null) {
            focusBorder.onFocus(itemView, FocusBorder.OptionsFactory.get(scale, scale, round));
        }
    }

    public void setRightTextButton(CharSequence charSequence, View.OnClickListener clickListener) {
        if (rightTextButton == null) {
            PrettyLogger.writeLog("请先初始化View");
            return;
        }
        rightTextButton.setText(charSequence);
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setOnClickListener(clickListener);
    }

    private void onLeftBackClick(View v) {
        onBackPressed();
    }

    public void initStatusBar() {
        StatusBarUtils.init(this);
    }


    public FocusBorder getFocusBorder() {
        return focusBorder;
    }

    /**
     * Resolves the string resource, then shows it through showToast.
     */
    public void showToastById(int textId) {
        showToast(getString(textId));
    }

    public void showToast(CharSequence msg) {
        ToastHelper.getInstance().show(this, msg);
    }


    /**
     * ErrorMessages turns the throwable into user-facing text before it is shown as a toast.
     */
    public void showError(final Throwable throwable) {
        final CharSequence message = ErrorMessages.errorMessage(throwable);
        showToast(message);
    }

    /**
     * StringUtils builds the message from the result object, and it is shown as a toast.
     */
    public void showResultError(final BaseResult baseResult) {
        final CharSequence message = StringUtils.getResultMessage(baseResult);
        showToast(message);
    }

    /**
     * The disposable is disposed when onDestroy clears the container. Do not call this before
     * onCreate.
     */
    public void addDestroySubscription(Disposable disposable) {
        destroySubscriptions.add(disposable);
    }

    public void logLifecycle(Object... info) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), info);
    }

    /**
     * Returns this activity; showProgress and dismissProgress use it as the runOnUiThread target.
     */
    public Activity getActivity2() {
        return this;
    }
}
