/*
 * Shows a dialog-style prompt after the user has been flagged, logs the local session out, and
 * lets the user leave the app or go back to login. launch() starts it in a fresh task and passes
 * an error type and an optional message as extras. onCreate reads those extras before building the
 * views, so initViews depends on readIntentExtras running first. The static foreground flag, kept
 * by onStart and onStop, makes launch() ignore calls while the prompt is showing. Both buttons
 * exit the app, while Back opens LoginActivity, finishes this screen and broadcasts FINISH_MAIN.
 */
package com.lorbetro.tv.yiqikantv.ui.userchecked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.enums.ResponseCode;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.jaltetor.tv.television.all.R;

import app.config.LocalSessionManager;

import app.login.LoginPrefs;

/**
 * 用户被检测到问题时提示
 */
public class UserCheckedActivity extends BaseLoginLoadingActivity {
    /**
     * Static, so it is shared by every instance through onStart and onStop; launch() reads it so a
     * second prompt is not stacked over a visible one.
     */
    private static boolean isForeground;
    private ConstraintLayout layoutContainer;
    private TextView titleText;
    private TextView messageText;
    private TextView negativeButton;
    private View verticalDividers;
    private View horizontalDividers;
    private TextView positiveButton;
    private int errorType;
    private String outMessage;

    private void readIntentExtras() {
        // A missing extra counts as TokenError, so the generic token-expired text is shown unless
        // a message was passed.
        errorType = getIntent().getIntExtra("login_error_type", ResponseCode.TokenError.getValue());
        outMessage = getIntent().getStringExtra("login_out_message");
    }

    private void initViews() {
        layoutContainer = findViewById(R.id.layout);
        titleText = findViewById(R.id.title);
        messageText = findViewById(R.id.message);
        negativeButton = findViewById(R.id.negative);
        verticalDividers = findViewById(R.id.vertical_dividers);
        horizontalDividers = findViewById(R.id.horizontal_dividers);
        positiveButton = findViewById(R.id.positive);

        positiveButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pressing left on the positive button makes the negative button focusable first;
                // returning false still lets the default focus search move there.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        negativeButton.setFocusable(true);
                        return false;
                    }
                }
                return false;
            }
        });


        // The session is cleared as soon as the prompt is built, before the user presses anything.
        LocalSessionManager.getInstance().logout();
        // A local copy, so the defaults chosen below leave the field unchanged. Example:
        // UserLocked with a null message resolves to logout_lock_message. TokenError with a null
        // message stays empty and falls to token_overdue_des below. An unknown type discards any
        // passed message.
        String outMessage = this.outMessage;
        switch (ResponseCode.valueOfValue(errorType)) {
            case TokenError:
                break;
            case UserLocked:
                if (StringUtils.isEmpty(outMessage)) {
                    outMessage = getString(R.string.logout_lock_message);
                }
                break;
            case UserLoginOther:
                if (StringUtils.isEmpty(outMessage)) {
                    outMessage = getString(R.string.logout_des);
                }
                break;
            default:
                outMessage = "";
                break;
        }
        titleText.setText(R.string.tips_title);

        if (!StringUtils.isEmpty(outMessage)) {
            messageText.setText(outMessage);
        } else {
            messageText.setText(R.string.token_overdue_des);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().exitApp();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().exitApp();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_checked);
        // Touches outside the dialog-style window don't close it, so the prompt can only be left
        // through its buttons or Back.
        setFinishOnTouchOutside(false);
        readIntentExtras();
        initViews();
    }


    @Override
    protected void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    private void goToLogin() {
        // Either result of this check on the stored user id and phone number starts LoginActivity.
        boolean isEmpty1 = TextUtils.isEmpty(LoginPrefs.getInstance(UserCheckedActivity.this).getUserId(""));
        boolean isEmpty2 = TextUtils.isEmpty(LoginPrefs.getInstance(UserCheckedActivity.this).getTelephone(null));
        if (!isEmpty1 && !isEmpty2) {
            Intent intent = new Intent(UserCheckedActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(UserCheckedActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
        // Sent after finish() so that receivers of FINISH_MAIN can close the main screen;
        // overridePendingTransition(0, 0) removes the switch animation.
        sendBroadcast(new Intent("FINISH_MAIN"));
        overridePendingTransition(0, 0);
    }

    public static void launch(Context context, int errorType, String outMessage) {
        // While the prompt is in the foreground, a call returns at once and its error type and
        // message are dropped.
        if (isForeground) {
            return;
        }
        Intent intent = new Intent(context, UserCheckedActivity.class);
        // NEW_TASK lets a non-activity context start the prompt, and with CLEAR_TASK the task is
        // emptied so the prompt becomes its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("login_error_type", errorType);
        intent.putExtra("login_out_message", outMessage);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        goToLogin();
    }
}
