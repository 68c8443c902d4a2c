/*
 * Phone-number login screen driven by an on-screen keypad. Digit keys feed either a phone buffer
 * or a six-digit code buffer, depending on whether the code field is visible. The get-code key
 * calls requestVerificationCode; on success it swaps the phone row for the code field and starts a
 * 60-second countdown run by the handler. Typing the sixth code digit calls submitVerification,
 * whose result type routes to loginWithToken (type 0) or registerAccount (type 1), and both of
 * these end in onLoginSuccess. The area code sent with every request starts as AreaCodeManager's
 * default and can be replaced by the result of the area-code search screen.
 */
package com.lorbetro.tv.yiqikantv.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.QrCodeUtil;
import app.util.StringUtils;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;
import com.lorbetro.tv.yiqikantv.mode.request.RegisterRequest;
import com.lorbetro.tv.yiqikantv.mode.request.SendPhoneCode;
import com.lorbetro.tv.yiqikantv.mode.result.RegisterResult;
import com.lorbetro.tv.yiqikantv.mode.result.UserInfoResult;
import com.lorbetro.tv.yiqikantv.mode.result.VerificationCodeResult;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.jaltetor.tv.movie.activity.selectareacode.SearchAreaCodeActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.television.all.R;

import app.api.MovieApi;
import app.network.ApiFactory;
import io.reactivex.Observer;
import app.network.ApiException;
import app.common.RequestCodes;
import app.movie.core.SearchHistoryManager;
import app.dialog2.ThrottledClickListener;
import app.config.AreaCodeManager;
import app.config.CategorySync;
import app.config.UserManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseLoginLoadingActivity implements View.OnClickListener {

    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvFive;
    private TextView tvSix;
    private ImageView ivQrcode;
    private TextView tvSeven;
    private TextView tvEight;
    private TextView tvNine;
    private TextView tvZero;
    private TextView tvClear;
    private TextView tvDelete;
    private TextView tvGetCode;
    private TextView tvInputPhone;
    /**
     * Digits typed while the phone row is visible, sent as the phone in both requests. It has no
     * length limit, and while it is empty the get-code key does nothing.
     */
    private String phone = "";
    /**
     * Digits typed while the code field is shown. onPhoneCodeEntered keeps it at six characters or
     * fewer.
     */
    private String phoneCode = "";
    /**
     * Message id for countdown ticks. The handler ignores every other message id.
     */
    private int countdownWhat = 100;
    /**
     * Seconds left before another code can be requested. The handler decrements it once per tick
     * and resets it to 60 after it reaches 0.
     */
    private int countdownSeconds = 60;
    private MovieApi movieApi;

    /**
     * Taken from the launching intent's "needFinish" extra, defaulting to false. When true, a back
     * press also calls exitApp.
     */
    private boolean needFinish;

    private TextView tvInputCode;
    private TextView tvUserAgreement;
    private TextView tvPrivacyPolicy;

    private ConstraintLayout layoutAreaCode;
    private TextView tvAreaCodeName;
    private LinearLayout layoutInputPhone;

    private TextView tvAreaCodeValue;

    /**
     * Area code attached to both requests. initData sets it to the default, and updateAreaCode
     * replaces it with the search screen's result.
     */
    private SelectAreaCodeItem selectedAreaCode = null;

    /**
     * The handler is created without a looper while the activity is built, so its ticks run on the
     * main thread and may touch views. Trace: the first label shows 60s, and each tick lowers it
     * (59, 58, … 0). The next tick, with the count at 0, restores the label, enables the key and
     * resets the count, so the whole cycle takes about 61 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countdownWhat) {
                if (countdownSeconds != 0) {
                    countdownSeconds--;
                    tvGetCode.setText("重新获取验证码(" + countdownSeconds + "s)");
                    // Each tick schedules the next one, so the chain continues until the count
                    // reaches zero.
                    handler.sendEmptyMessageDelayed(countdownWhat, 1000);
                } else {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setEnabled(true);
                    // Drops any other pending tick so that no tick is left queued once the key is
                    // re-enabled.
                    handler.removeMessages(countdownWhat);
                    countdownSeconds = 60;
                }
            }
        }
    };


    /**
     * Writes straight to the label, which replaces any hint text showing there.
     */
    private void appendPhoneDigit(String digit) {
        phone += digit;
        tvInputPhone.setText(phone);
    }

    /**
     * Puts the hint into the label only. The phone buffer stays empty, so the hint text is never
     * sent.
     */
    private void showPhoneEmptyHint() {
        if (StringUtils.isEmpty(phone)) {
            tvInputPhone.setText(R.string.please_input_phone);
        }
    }

    /**
     * Same as the phone hint, but for the code field.
     */
    private void showCodeEmptyHint() {
        if (StringUtils.isEmpty(phoneCode)) {
            tvInputCode.setText(R.string.please_input_phone_code);
        }
    }

    /**
     * Must run after initViews because it sets the bitmap on ivQrcode, which initViews looks up.
     * The QR image is a 450×450 bitmap of a fixed string.
     */
    private void initData() {
        needFinish = getIntent().getBooleanExtra("needFinish", false);
        ivQrcode.setImageBitmap(QrCodeUtil.createQrCode("www.baidu.com", 450, 450));
        // Must come before any request, because every network call goes through movieApi.
        initApiService();
        // onActivityResult can later replace this default through updateAreaCode.
        selectedAreaCode = AreaCodeManager.getInstance().getDefaultAreaCode();
    }

    /**
     * Looks up every view, then attaches the focus and click listeners for the two protocol links
     * and the area-code row. The keypad listeners are attached separately in setKeyListeners.
     */
    private void initViews() {
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThree = findViewById(R.id.tv_three);
        tvFour = findViewById(R.id.tv_four);
        tvFive = findViewById(R.id.tv_five);
        tvSix = findViewById(R.id.tv_six);
        tvSeven = findViewById(R.id.tv_seven);
        tvEight = findViewById(R.id.tv_eight);
        tvNine = findViewById(R.id.tv_nine);
        tvZero = findViewById(R.id.tv_zero);
        tvClear = findViewById(R.id.tv_clear);
        tvDelete = findViewById(R.id.tv_delete);
        ivQrcode = findViewById(R.id.iv_qrcode);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvInputPhone = findViewById(R.id.tv_input_phone);
        tvInputCode = findViewById(R.id.tv_input_code);
        tvUserAgreement = findViewById(R.id.protocol_text_2);
        tvPrivacyPolicy = findViewById(R.id.protocol_text_4);
        layoutAreaCode = findViewById(R.id.layout_area_code);
        tvAreaCodeName = findViewById(R.id.area_code_name);
        layoutInputPhone = findViewById(R.id.layout_input_phone);
        tvAreaCodeValue = findViewById(R.id.area_code_value);
        tvUserAgreement.setOnFocusChangeListener(this::updateUserAgreementColor);
        tvUserAgreement.setOnClickListener(this::onUserAgreementClick);
        tvPrivacyPolicy.setOnFocusChangeListener(this::updatePrivacyPolicyColor);
        tvPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        layoutAreaCode.setOnClickListener(new ThrottledClickListener(this::onAreaCodeClick));
        // Gives initial focus to the five key after a 200 ms delay. The runnable is posted through
        // tvOne, so it runs on the UI thread once the layout has had time to settle.
        tvOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvFive.requestFocus();
            }
        }, 200);
    }

    /**
     * Called after each code digit is appended. A seventh digit is trimmed away without redrawing
     * or resubmitting. At exactly six digits the code is sent with the phone and area code.
     * Example: "12345" plus "6" submits "123456". Pressing "7" next makes "1234567", which is cut
     * back to "123456" and not sent again.
     */
    private void onPhoneCodeEntered() {
        if (phoneCode.length() > 6) {
            phoneCode = phoneCode.substring(0, 6);
        } else {
            tvInputCode.setText(phoneCode);
            if (phoneCode.length() == 6) {
                SendPhoneCode sendPhoneCode = new SendPhoneCode();
                sendPhoneCode.setPhone(phone);
                sendPhoneCode.setType("AutoLogin");
                // String.valueOf turns the area code into text for the request. The value must not
                // be null at this point.
                sendPhoneCode.setAreaCode(String.valueOf(selectedAreaCode.getCode()));
                sendPhoneCode.setCode(phoneCode);
                submitVerification(sendPhoneCode);
            }
        }
    }

    /**
     * Shared end point of both login paths. It calls migrateGuestHistory, marks category sync as
     * not done, sets RESULT_OK for the caller and finishes the activity.
     */
    private void onLoginSuccess(UserInfoResult data) {
        SearchHistoryManager.getInstance().migrateGuestHistory();
        CategorySync.getInstance().setSynced(false);
        setResult(Activity.RESULT_OK);
        showToastById(R.string.login_success);
        finish();
    }
    /**
     * 验证结果
     */
    private static VerificationCodeResult checkVerificationResult(BaseResult baseResult) throws ApiException {
        // Runs inside map on the io thread. A non-success result is thrown as ApiException, which
        // RxJava sends to onError instead of onNext.
        if (!StringUtils.isSuccess(baseResult)) {
            throw new ApiException(baseResult);
        }
        return (VerificationCodeResult) baseResult.getData();
    }
    /**
     * Opens the link only when the app config holds a non-empty URL. Otherwise the click does
     * nothing.
     */
    private void onUserAgreementClick(View view) {
        if (!StringUtils.isEmpty(MyApplication.getAppConfig().userAgreement)) {
            openWebPage(MyApplication.getAppConfig().userAgreement);
        }
    }

    private void onPrivacyPolicyClick(View view) {
        if (!StringUtils.isEmpty(MyApplication.getAppConfig().privacyPolicy)) {
            openWebPage(MyApplication.getAppConfig().privacyPolicy);
        }
    }



    /**
     * Runs in doOnNext on the io thread, before onNext runs on the main thread. The user is
     * therefore saved before onLoginSuccess finishes the activity. It stores the request's area
     * code, the oAuth from the verification result and the fetched user info.
     */
    private static void saveLoginInfo(SendPhoneCode sendPhoneCode, VerificationCodeResult data, BaseResult baseResult) {
        if (StringUtils.hasSuccessData(baseResult)) {
            UserManager.getInstance().saveLoginUser(sendPhoneCode.getAreaCode(), data.getoAuth(),
                    (UserInfoResult) baseResult.getData());
        }
    }

    /**
     * Sends every keypad key and the get-code key to onClick. It depends on initViews having
     * filled these fields first.
     */
    private void setKeyListeners() {
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
        tvFive.setOnClickListener(this);
        tvSix.setOnClickListener(this);
        tvSeven.setOnClickListener(this);
        tvEight.setOnClickListener(this);
        tvNine.setOnClickListener(this);
        tvZero.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    /**
     * A null item is ignored, which keeps the previous selection and labels. onCreate calls this
     * with the default so the labels show it at startup.
     */
    private void updateAreaCode(SelectAreaCodeItem areaCodeItem) {
        if (areaCodeItem == null) {
            return;
        }
        selectedAreaCode = areaCodeItem;
        tvAreaCodeName.setText(StringUtils.nullToEmpty(areaCodeItem.getName()));
        tvAreaCodeValue.setText(getString(R.string.area_code_show, selectedAreaCode.getCode()));
    }

    /**
     * Shows progress before subscribing, but never dismisses it on success. The follow-up call in
     * loginWithToken or registerAccount dismisses it when that request completes or fails.
     */
    public void submitVerification(SendPhoneCode sendPhoneCode) {
        showProgress();
        movieApi.sendVerificationCode(sendPhoneCode)
                .subscribeOn(Schedulers.io())
                .map(baseResult -> checkVerificationResult(baseResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerificationCodeResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the base activity through
                        // addDestroySubscription.
                        addDestroySubscription(disposable);
                    }

                    @Override
                    public void onNext(VerificationCodeResult verificationCodeResult) {
                        // Type 0 carries an oAuth token for a direct login. Type 1 carries a
                        // register token that is used to create the account. Any other value is
                        // ignored.
                        switch (verificationCodeResult.getType()) {
                            case 0:
                                loginWithToken(verificationCodeResult, sendPhoneCode);
                                break;
                            case 1:
                                // The register request reuses the phone and area code from the
                                // verification request, sends an empty password and reports the
                                // device model from Build.MODEL.
                                RegisterRequest registerRequest = new RegisterRequest();
                                registerRequest.setPhone(sendPhoneCode.getPhone());
                                registerRequest.setAreaCode(sendPhoneCode.getAreaCode());
                                registerRequest.setToken(verificationCodeResult.getRegisterToken());
                                registerRequest.setPassWord("");
                                registerRequest.setModel(Build.MODEL);
                                registerAccount(registerRequest);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(e);
                        dismissProgress();
                    }

                    // Left empty on purpose: the next request owns the progress indicator and
                    // dismisses it itself.
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 请求手机验证码
     */
    public void requestVerificationCode(SendPhoneCode sendPhoneCode) {
        // Unlike submitVerification, this shows progress in onSubscribe and dismisses it in both
        // onComplete and onError.
        movieApi.sendPhoneCode(sendPhoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDestroySubscription(disposable);
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (StringUtils.isSuccessResult(baseResult)) {
                            showToastById(R.string.send_verification_code_success);
                            // isShown is true only when the row and all its parents are visible.
                            // On a resend the row is already gone, so only the focus change and
                            // the countdown repeat.
                            if (layoutInputPhone.isShown()) {
                                layoutInputPhone.setVisibility(View.GONE);
                                tvInputCode.setVisibility(View.VISIBLE);
                            }
                            // Moves focus back to the keypad so the user can start typing code
                            // digits.
                            tvFive.requestFocus();
                            // The key stays disabled until the handler's final tick re-enables it,
                            // so only one countdown chain can be started.
                            tvGetCode.setEnabled(false);
                            tvGetCode.setText("重新获取验证码(" + countdownSeconds + "s)");
                            handler.sendEmptyMessageDelayed(countdownWhat, 1000);
                        } else {
                            // A result code of 10301 produces no toast. Every other failure shows
                            // the server's message.
                            if (baseResult.getResultCode() != 10301) {
                                showToast(StringUtils.getResultMessage(baseResult));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(e);
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RequestCodes.AREA_CODE) {
            if (data == null) {
                return;
            }
            SelectAreaCodeItem areaCodeItem = data.getParcelableExtra("login_area_code_result");
            updateAreaCode(areaCodeItem);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (needFinish) {
            finish();
            MyApplication.getInstance().exitApp();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                if (isCodeInputShown()) {
                    phoneCode += "1";
                    // May submit the code or trim it, depending on its length afterwards.
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("1");
                }
                break;
            case R.id.tv_two:
                if (isCodeInputShown()) {
                    phoneCode += "2";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("2");
                }
                break;
            case R.id.tv_three:
                if (isCodeInputShown()) {
                    phoneCode += "3";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("3");
                }
                break;
            case R.id.tv_four:
                if (isCodeInputShown()) {
                    phoneCode += "4";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("4");
                }
                break;
            case R.id.tv_five:
                if (isCodeInputShown()) {
                    phoneCode += "5";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("5");
                }
                break;
            case R.id.tv_six:
                if (isCodeInputShown()) {
                    phoneCode += "6";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("6");
                }
                break;
            case R.id.tv_seven:
                if (isCodeInputShown()) {
                    phoneCode += "7";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("7");
                }
                break;
            case R.id.tv_eight:
                if (isCodeInputShown()) {
                    phoneCode += "8";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("8");
                }
                break;
            case R.id.tv_nine:
                if (isCodeInputShown()) {
                    phoneCode += "9";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("9");
                }
                break;
            case R.id.tv_zero:
                if (isCodeInputShown()) {
                    phoneCode += "0";
                    onPhoneCodeEntered();
                } else {
                    appendPhoneDigit("0");
                }
                break;
            case R.id.tv_clear:
                if (isCodeInputShown()) {
                    phoneCode = "";
                    tvInputCode.setText("");
                    showCodeEmptyHint();
                } else {
                    // Clears the phone only when it has digits, so a hint already showing is left
                    // as it is.
                    if (!TextUtils.isEmpty(phone)) {
                        phone = "";
                        tvInputPhone.setText("");
                        showPhoneEmptyHint();
                    }
                }
                break;
            case R.id.tv_delete:
                if (isCodeInputShown()) {
                    // Guards the substring call: deleting from an empty code only re-shows the
                    // hint.
                    if (phoneCode.length() > 0) {
                        phoneCode = phoneCode.substring(0, phoneCode.length() - 1);
                        tvInputCode.setText(phoneCode);
                    }
                    showCodeEmptyHint();
                } else {
                    if (phone.length() > 0) {
                        phone = phone.substring(0, phone.length() - 1);
                        tvInputPhone.setText(phone);
                    }
                    showPhoneEmptyHint();
                }
                break;
            case R.id.tv_get_code:
                // Returns silently when no phone has been typed. The phone is not checked further
                // before sending.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                SendPhoneCode sendPhoneCode = new SendPhoneCode();
                sendPhoneCode.setPhone(phone);
                sendPhoneCode.setType("AutoLogin");
                sendPhoneCode.setAreaCode(String.valueOf(selectedAreaCode.getCode()));
                requestVerificationCode(sendPhoneCode);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        initViews();
        initData();
        setKeyListeners();
        updateAreaCode(selectedAreaCode);
    }

    /**
     * 注册
     */
    public void registerAccount(RegisterRequest registerRequest) {
        movieApi.register(registerRequest)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResult<RegisterResult>>() {
                    @Override
                    public void accept(BaseResult<RegisterResult> baseResult) {
                        if (StringUtils.hasSuccessData(baseResult) && baseResult.getData().getoAuth() != null
                                && baseResult.getData().getUser() != null) {
                            UserManager.getInstance().saveLoginUser(registerRequest.getAreaCode(),
                                    baseResult.getData().getoAuth(), baseResult.getData().getUser());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<RegisterResult>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDestroySubscription(disposable);
                        // Shows progress again. It was already shown by submitVerification, which
                        // left it open.
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResult<RegisterResult> baseResult) {
                        if (StringUtils.hasSuccessData(baseResult)) {
                            onLoginSuccess(baseResult.getData().getUser());
                        } else {
                            showToast(StringUtils.getResultMessage(baseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(e);
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * 使用 token 登录
     */
    public void loginWithToken(VerificationCodeResult data, SendPhoneCode sendPhoneCode) {
        MyApplication.setSessionToken(data.getoAuth().getToken());
        movieApi.getUserInfo()
                .subscribeOn(Schedulers.io())
                .doOnNext(baseResult -> saveLoginInfo(sendPhoneCode, data, baseResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<UserInfoResult>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDestroySubscription(disposable);
                    }

                    @Override
                    public void onNext(BaseResult<UserInfoResult> baseResult) {
                        if (StringUtils.hasSuccessData(baseResult)) {
                            onLoginSuccess(baseResult.getData());
                        } else {
                            MyApplication.setSessionToken(null);
                            showToast(StringUtils.getResultMessage(baseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        MyApplication.setSessionToken(null);
                        showError(e);
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }



    /**
     * Builds the API client from apiUrl2 in the app config. Every request in this class uses it.
     */
    private void initApiService() {
        movieApi = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
    }

    /**
     * 打开地区码搜索页面
     */
    private void openAreaCodeSearch() {
        SearchAreaCodeActivity.start(this);
    }

    /**
     * 检查验证码输入框是否已显示
     */
    private boolean isCodeInputShown() {
        return tvInputCode.isShown();
    }

    /**
     * Turns the link white while it has focus and back to the ornament colour when focus leaves.
     * The privacy link follows the same rule.
     */
    private void updateUserAgreementColor(View v, boolean hasFocus) {
        tvUserAgreement.setTextColor(getResources().getColor(hasFocus ? com.just.agentweb.R.color.white : R.color.ornament_color));
    }

    private void updatePrivacyPolicyColor(View v, boolean hasFocus) {
        tvPrivacyPolicy.setTextColor(getResources().getColor(hasFocus ? com.just.agentweb.R.color.white : R.color.ornament_color));
    }

    /**
     * The click reaches here through ThrottledClickListener and opens the search screen, whose
     * result arrives in onActivityResult.
     */
    private void onAreaCodeClick(View v) {
        openAreaCodeSearch();
    }

    /**
     * Shows the URL in MovieWebViewActivity. Both protocol links use this.
     */
    public void openWebPage(String url) {
        MovieWebViewActivity.start(this, url);
    }
}
