/*
 * Lets the user choose a player engine (AUTO, EXO, IJK, ALI) and a decode type (Auto, Soft, Hard)
 * on a remote-driven screen, with the choices held by a PlayerSettingPresenter. onCreate builds
 * the presenter, binds the rows and their listeners, then asks the presenter to load. The
 * presenter reports the current choice back through onEngineChanged and onDecodeChanged, which
 * move the check icon to the matching row. Focus changes call setEngine or setDecode with false
 * and clicks call them with true. The presenter is stopped in onStop and released in onDestroy,
 * together with the AppUpdateManager attached during loading.
 */
package com.jaltetor.tv.movie.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.jaltetor.tv.movie.activity.developmentmode.DevelopmentModeActivity;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.television.all.R;

import app.api.MovieApi;

import app.settings.PlayerSettingPresenter;
import app.settings.PlayerSettingView;
import app.settings.PlayerSettingPresenterImpl;

import app.network.ApiFactory;

import app.config.AppUpdateManager;
import app.movie.core.BuildModeHelper;
import app.dialog2.ThrottledClickListener;
import app.base.BaseFragment.FocusProvider;
import app.config.SettingsStore;

/**
 * Acts as the PlayerSettingView the presenter calls back into. It also acts as a FocusProvider,
 * using the inherited initFocusBorder and updateFocusBorder to draw a scaled border around
 * whichever row holds focus.
 */
public class MovieSettingActivity extends BaseLoginLoadingActivity implements FocusProvider, PlayerSettingView {

    /**
     * Created in createPresenter before initViews runs, because every click and focus listener
     * reads this field when an event arrives. setPresenter can replace it later.
     */
    private PlayerSettingPresenter presenter;

    /**
     * Each option row has three views: a ConstraintLayout that takes focus and clicks, an
     * ImageView check icon shown only on the selected option, and a TextView name whose colour
     * follows focus and selection.
     */
    private TextView titleView;
    private LinearLayout engineContainer;
    private ConstraintLayout defaultEngineLayout;
    private ImageView defaultEngineIcon;
    private TextView defaultEngineName;
    private ConstraintLayout exoEngineLayout;
    private ImageView exoEngineIcon;
    private TextView exoEngineName;
    private ConstraintLayout ijkEngineLayout;
    private ImageView ijkEngineIcon;
    private TextView ijkEngineName;

    private LinearLayout decodeContainer;
    private ConstraintLayout defaultDecodeLayout;
    private ImageView defaultDecodeIcon;
    private TextView defaultDecodeName;
    private ConstraintLayout softDecodeLayout;
    private ImageView softDecodeIcon;
    private TextView softDecodeName;
    private ConstraintLayout hardDecodeLayout;
    private ImageView hardDecodeIcon;
    private TextView hardDecodeName;

    /**
     * The ALI row is declared apart from the other engine rows, but it is handled exactly like
     * them in initViews and onEngineChanged.
     */
    private ConstraintLayout aliEngineLayout;
    private ImageView aliEngineIcon;
    private TextView aliEngineName;

    /**
     * This section is shown only in dev builds; initViews sets its visibility from
     * BuildModeHelper.
     */
    private LinearLayout moreSettingLayout;
    private ConstraintLayout developmentModeLayout;
    private TextView developmentModeName;

    /**
     * Opens the screen with a plain explicit intent and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MovieSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The icon is visible only when the row is selected, and its drawable switches between the
     * white and normal variants with focus. The focused and unselected colours are the same
     * resource, so only an unfocused, selected row changes colour. For example, hasFocus=false and
     * isSelected=true gives ornament_color text and the ic_select icon. hasFocus=true and
     * isSelected=false gives a hidden icon and level_1 text.
     */
    private void updateItemState(boolean hasFocus, boolean isSelected, ImageView iconView, TextView nameView) {
        iconView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        int focusedColor = R.color.movie_text_color_level_1;
        int selectedColor = R.color.ornament_color;
        int unselectedColor = R.color.movie_text_color_level_1;
        if (hasFocus) {
            nameView.setTextColor(ContextCompat.getColor(this, focusedColor));
            iconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_select_white));
        } else {
            nameView.setTextColor(ContextCompat.getColor(this, isSelected ? selectedColor : unselectedColor));
            iconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_select));
        }
    }

    /**
     * This runs after initViews. If the presenter calls onEngineChanged or onDecodeChanged during
     * load, the icon and name fields it touches are already bound.
     */
    private void loadSettings() {
        AppUpdateManager.getInstance().attach(this);
        this.presenter.load();
    }


    /**
     * The API client is built from the app config's apiUrl2 base, and the SettingsStore is built
     * on getActivity2(). The view passed in is this activity.
     */
    private void createPresenter() {
        this.presenter = new PlayerSettingPresenterImpl(this, new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)), new SettingsStore(getActivity2()));
    }

    private void initViews() {
        initFocusBorder();
        // The title id is resolved through a different R class from the other views on this
        // screen.
        titleView = (TextView) this.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);
        engineContainer = (LinearLayout) this.findViewById(R.id.layout_play_engine_all);
        defaultEngineLayout = (ConstraintLayout) this.findViewById(R.id.layout_play_engine_default);
        defaultEngineIcon = (ImageView) this.findViewById(R.id.play_engine_default_imageView);
        defaultEngineName = (TextView) this.findViewById(R.id.play_engine_default_name);
        exoEngineLayout = (ConstraintLayout) this.findViewById(R.id.layout_play_engine_exo);
        exoEngineIcon = (ImageView) this.findViewById(R.id.play_engine_exo_imageView);
        exoEngineName = (TextView) this.findViewById(R.id.play_engine_exo_name);
        ijkEngineLayout = (ConstraintLayout) this.findViewById(R.id.layout_play_engine_ijk);
        ijkEngineIcon = (ImageView) this.findViewById(R.id.play_engine_ijk_imageView);
        ijkEngineName = (TextView) this.findViewById(R.id.play_engine_ijk_name);
        decodeContainer = (LinearLayout) this.findViewById(R.id.layout_play_decode_all);
        defaultDecodeLayout = (ConstraintLayout) this.findViewById(R.id.layout_play_decode_default);
        defaultDecodeIcon = (ImageView) this.findViewById(R.id.play_decode_default_imageView);
        defaultDecodeName = (TextView) this.findViewById(R.id.play_decode_default_name);
        softDecodeLayout = (ConstraintLayout) this.findViewById(R.id.layout_play_decode_soft);
        softDecodeIcon = (ImageView) this.findViewById(R.id.play_decode_soft_imageView);
        softDecodeName = (TextView) this.findViewById(R.id.play_decode_soft_name);
        hardDecodeLayout = (ConstraintLayout) this.findViewById(R.id.layout_play_decode_hard);
        hardDecodeIcon = (ImageView) this.findViewById(R.id.play_decode_hard_imageView);
        hardDecodeName = (TextView) this.findViewById(R.id.play_decode_hard_name);
        aliEngineLayout = (ConstraintLayout) this.findViewById(R.id.layout_play_engine_ali);
        aliEngineIcon = (ImageView) this.findViewById(R.id.play_engine_ali_imageView);
        aliEngineName = (TextView) this.findViewById(R.id.play_engine_ali_name);
        moreSettingLayout = (LinearLayout) this.findViewById(R.id.layout_more_setting);
        developmentModeLayout = (ConstraintLayout) this.findViewById(R.id.layout_development_mode);
        developmentModeName = (TextView) this.findViewById(R.id.development_mode_name);

        moreSettingLayout.setVisibility(BuildModeHelper.getInstance().isDevBuild() ? View.VISIBLE : View.GONE);
        // The throttled wrapper keeps repeated presses from starting DevelopmentModeActivity more
        // than once in quick succession.
        developmentModeLayout.setOnClickListener(new ThrottledClickListener(this::openDevelopmentMode));

        refresh();

        defaultEngineLayout.setOnClickListener(new ThrottledClickListener(this::selectAutoEngine));
        // This runs on both gaining and losing focus. Each time it moves the border, calls
        // setEngine with false for AUTO, and then recolours the row from the presenter's current
        // selection. So the selection state is read after setEngine, not before.
        defaultEngineLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                presenter.setEngine(false, PlayerManagerType.AUTO);
                updateItemState(hasFocus, presenter.isEngineSelected(PlayerManagerType.AUTO), defaultEngineIcon, defaultEngineName);
            }
        });
        // Same focus pattern as the AUTO row, for EXO; a click goes to selectExoEngine.
        exoEngineLayout.setOnClickListener(new ThrottledClickListener(this::selectExoEngine));
        exoEngineLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                presenter.setEngine(false, PlayerManagerType.EXO);
                updateItemState(hasFocus, presenter.isEngineSelected(PlayerManagerType.EXO), exoEngineIcon, exoEngineName);
            }
        });
        // Same focus pattern, for IJK; a click goes to selectIjkEngine.
        ijkEngineLayout.setOnClickListener(new ThrottledClickListener(this::selectIjkEngine));
        ijkEngineLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                presenter.setEngine(false, PlayerManagerType.IJK);
                updateItemState(hasFocus, presenter.isEngineSelected(PlayerManagerType.IJK), ijkEngineIcon, ijkEngineName);
            }
        });
        // Same focus pattern, for ALI; a click goes to selectAliEngine.
        aliEngineLayout.setOnClickListener(new ThrottledClickListener(this::selectAliEngine));
        aliEngineLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                presenter.setEngine(false, PlayerManagerType.ALI);
                updateItemState(hasFocus, presenter.isEngineSelected(PlayerManagerType.ALI), aliEngineIcon, aliEngineName);
            }
        });

        // The decode rows mirror the engine rows. Focus calls setDecode with false and then checks
        // isDecodeSelected for the row's type, and a click calls setDecode with true.
        defaultDecodeLayout.setOnClickListener(new ThrottledClickListener(this::selectAutoDecode));
        defaultDecodeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                presenter.setDecode(false, PlayerDecodeType.Auto);
                updateItemState(hasFocus, presenter.isDecodeSelected(PlayerDecodeType.Auto), defaultDecodeIcon, defaultDecodeName);
            }
        });
        // Same focus pattern for Soft decode; a click goes to selectSoftDecode.
        softDecodeLayout.setOnClickListener(new ThrottledClickListener(this::selectSoftDecode));
        softDecodeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                presenter.setDecode(false, PlayerDecodeType.Soft);
                updateItemState(hasFocus, presenter.isDecodeSelected(PlayerDecodeType.Soft), softDecodeIcon, softDecodeName);
            }
        });
        // Same focus pattern for Hard decode; a click goes to selectHardDecode.
        hardDecodeLayout.setOnClickListener(new ThrottledClickListener(this::selectHardDecode));
        hardDecodeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                presenter.setDecode(false, PlayerDecodeType.Hard);
                updateItemState(hasFocus, presenter.isDecodeSelected(PlayerDecodeType.Hard), hardDecodeIcon, hardDecodeName);
            }
        });

        // Posting the request runs it after the current message, once the content view is attached
        // and laid out, so the AUTO engine row can actually take focus when the screen opens.
        defaultEngineLayout.post(this::requestDefaultFocus);
    }

    /**
     * Only the row equal to type keeps its check icon; for example, EXO shows exoEngineIcon and
     * hides the other three. All four names are reset to level_1, which clears any ornament colour
     * left by updateItemState until the next focus change recolours a row.
     */
    @Override
    public void onEngineChanged(PlayerManagerType type) {
        defaultEngineIcon.setVisibility(type == PlayerManagerType.AUTO ? View.VISIBLE : View.GONE);
        exoEngineIcon.setVisibility(type == PlayerManagerType.EXO ? View.VISIBLE : View.GONE);
        ijkEngineIcon.setVisibility(type == PlayerManagerType.IJK ? View.VISIBLE : View.GONE);
        aliEngineIcon.setVisibility(type == PlayerManagerType.ALI ? View.VISIBLE : View.GONE);
        defaultEngineName.setTextColor(ContextCompat.getColor(this, R.color.movie_text_color_level_1));
        exoEngineName.setTextColor(ContextCompat.getColor(this, R.color.movie_text_color_level_1));
        ijkEngineName.setTextColor(ContextCompat.getColor(this, R.color.movie_text_color_level_1));
        aliEngineName.setTextColor(ContextCompat.getColor(this, R.color.movie_text_color_level_1));
    }

    /**
     * Works the same way for the three decode rows: the icon matching type stays visible, and
     * every name goes back to level_1.
     */
    @Override
    public void onDecodeChanged(PlayerDecodeType type) {
        defaultDecodeIcon.setVisibility(type == PlayerDecodeType.Auto ? View.VISIBLE : View.GONE);
        softDecodeIcon.setVisibility(type == PlayerDecodeType.Soft ? View.VISIBLE : View.GONE);
        hardDecodeIcon.setVisibility(type == PlayerDecodeType.Hard ? View.VISIBLE : View.GONE);
        defaultDecodeName.setTextColor(ContextCompat.getColor(this, R.color.movie_text_color_level_1));
        softDecodeName.setTextColor(ContextCompat.getColor(this, R.color.movie_text_color_level_1));
        hardDecodeName.setTextColor(ContextCompat.getColor(this, R.color.movie_text_color_level_1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_setting);
        createPresenter();
        initViews();
        loadSettings();
    }

    /**
     * Releases the presenter and then the AppUpdateManager singleton that loadSettings attached to
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.release();
        AppUpdateManager.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
    }

    /**
     * Opens the development screen; the row that triggers this is visible only in dev builds.
     */
    private void openDevelopmentMode(View v) {
        DevelopmentModeActivity.start(this);
    }

    /**
     * Click handlers pass true to the presenter, while the focus listeners pass false for the same
     * type.
     */
    private void selectAutoEngine(View v) {
        this.presenter.setEngine(true, PlayerManagerType.AUTO);
    }

    private void selectExoEngine(View v) {
        this.presenter.setEngine(true, PlayerManagerType.EXO);
    }

    private void selectIjkEngine(View v) {
        this.presenter.setEngine(true, PlayerManagerType.IJK);
    }

    private void selectAliEngine(View v) {
        this.presenter.setEngine(true, PlayerManagerType.ALI);
    }

    private void selectAutoDecode(View v) {
        this.presenter.setDecode(true, PlayerDecodeType.Auto);
    }

    private void selectSoftDecode(View v) {
        this.presenter.setDecode(true, PlayerDecodeType.Soft);
    }

    private void selectHardDecode(View v) {
        this.presenter.setDecode(true, PlayerDecodeType.Hard);
    }

    /**
     * Called through post from initViews so that the AUTO engine row starts with focus.
     */
    private void requestDefaultFocus() {
        defaultEngineLayout.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the presenter each time the screen leaves view; the presenter is released only later,
     * in onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.stop();
    }

    /**
     * Listeners read the presenter field at event time, so a presenter set here receives later
     * focus, click, stop and release calls.
     */
    @Override
    public void setPresenter(PlayerSettingPresenter presenter) {
        this.presenter = presenter;
    }
}
