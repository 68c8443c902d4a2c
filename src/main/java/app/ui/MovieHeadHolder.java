/*
 * Wires the header bar of a movie screen. It finds the login, search, history and TV-mode buttons,
 * the clock and the logo in the activity's layout, attaches click and focus handlers, and offers
 * navigation and visibility methods. Clicks go through ThrottledClickListener to the open methods,
 * which start other screens from the stored activity and return quietly when it is null. Any focus
 * change on a header button hides the focus border supplied by setFocusFrame, and the TV-mode
 * button also swaps its icon and text colour by focus.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.dialog2.ThrottledClickListener;
import app.movie.core.BuildModeHelper;

import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.owen.focus.FocusBorder;
import com.jaltetor.tv.movie.activity.historyandcollection.HistoryAndCollectionActivity;
import com.jaltetor.tv.movie.activity.my.MovieMyActivity;
import com.jaltetor.tv.movie.activity.search.MovieSearchActivity;
import com.jaltetor.tv.movie.model.enums.HistoryPageType;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.constraintlayout.TVConstraintLayoutChild2;
import com.draveria.widget.constraintlayout.TVConstraintLayoutGroup2;

public class MovieHeadHolder {

    private Activity activity;
    private TVConstraintLayoutGroup2 headLayout;
    private TVConstraintLayoutChild2 loginLayout;
    private TVConstraintLayoutChild2 searchLayout;
    private TVConstraintLayoutChild2 historyLayout;
    private TVConstraintLayoutChild2 tvModeLayout;
    private ImageView loginImage;
    private TextView loginName;
    private ImageView searchImage;
    private TextView searchName;
    private ImageView historyImage;
    private TextView historyName;
    private ImageView tvModeImage;
    private TextView tvModeName;
    private TextClock clock;
    private ImageView logoImage;

    /**
     * Null until setFocusFrame is called; until then the focus handlers skip hiding it.
     */
    private FocusBorder focusFrame;

    public MovieHeadHolder(Activity activity) {
        this.activity = activity;
        bindViews(activity);
    }

    /**
     * A null activity returns before any lookup, leaving every view field null.
     */
    private void bindViews(Activity activity) {
        if (activity == null) {
            return;
        }
        this.headLayout = (TVConstraintLayoutGroup2) activity.findViewById(R.id.layout_movie_base_head);
        this.loginLayout = (TVConstraintLayoutChild2) activity.findViewById(R.id.layout_login);
        this.loginImage = (ImageView) activity.findViewById(R.id.login_image);
        this.loginName = (TextView) activity.findViewById(R.id.login_name);
        this.searchLayout = (TVConstraintLayoutChild2) activity.findViewById(R.id.layout_search);
        this.searchImage = (ImageView) activity.findViewById(R.id.search_image);
        this.searchName = (TextView) activity.findViewById(R.id.search_name);
        this.historyLayout = (TVConstraintLayoutChild2) activity.findViewById(R.id.layout_history);
        this.historyImage = (ImageView) activity.findViewById(R.id.history_image);
        this.historyName = (TextView) activity.findViewById(R.id.history_name);
        this.tvModeLayout = (TVConstraintLayoutChild2) activity.findViewById(R.id.layout_tv_mode);
        this.tvModeImage = (ImageView) activity.findViewById(R.id.tv_mode_image);
        this.tvModeName = (TextView) activity.findViewById(R.id.tv_mode_name);
        this.clock = (TextClock) activity.findViewById(R.id.text_clock);
        this.logoImage = (ImageView) activity.findViewById(R.id.image_logo);

        // The logo drawable comes from BuildModeHelper for this activity rather than from the
        // layout.
        logoImage.setImageDrawable(BuildModeHelper.getInstance().getPlaceholder(this.activity));

        this.headLayout.setOnResumeChildFocus(true);
        this.headLayout.setInterceptedDirections(View.FOCUS_LEFT);
        this.headLayout.setInterceptedDirections(View.FOCUS_RIGHT);
        // The login button's click opens the My Movies screen through onLoginClick, not
        // LoginActivity.
        this.loginLayout.setOnClickListener(new ThrottledClickListener(this::onLoginClick));
        this.loginLayout.setOnFocusChangeListener(this::onLoginFocusChange);
        this.searchLayout.setOnClickListener(new ThrottledClickListener(this::onSearchClick));
        this.searchLayout.setOnFocusChangeListener(this::onSearchFocusChange);
        this.historyLayout.setOnClickListener(new ThrottledClickListener(this::onHistoryClick));
        this.historyLayout.setOnFocusChangeListener(this::onHistoryFocusChange);
        this.tvModeLayout.setOnClickListener(new ThrottledClickListener(this::onTvModeClick));
        // The lambda passes the activity on, so the handler can read resources with its theme.
        this.tvModeLayout.setOnFocusChangeListener((v, hasFocus) -> onTvModeFocusChange(activity, v, hasFocus));
    }

    /**
     * The focused argument is ignored: both gaining and losing focus hide the border.
     */
    private void onLoginFocusChange(View view, boolean focused) {
        if (focusFrame != null) {
            focusFrame.setVisible(false);
        }
    }

    private void onSearchFocusChange(View view, boolean focused) {
        if (focusFrame != null) {
            focusFrame.setVisible(false);
        }
    }

    private void onHistoryFocusChange(View view, boolean focused) {
        if (focusFrame != null) {
            focusFrame.setVisible(false);
        }
    }

    /**
     * With the border hidden, the TV-mode button marks focus itself by choosing the select or
     * unselect icon and text colour from the activity's resources and theme.
     */
    private void onTvModeFocusChange(Activity activity, View view, boolean focused) {
        if (focusFrame != null) {
            focusFrame.setVisible(false);
        }
        tvModeImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), focused ? R.drawable.ic_tvmode_small_select : R.drawable.ic_tvmode_small_unselect, activity.getTheme()));
        tvModeName.setTextColor(ResourcesCompat.getColor(activity.getResources(), focused ? R.color.movie_tv_mode_text_select_color : R.color.movie_tv_mode_text_unselect_color, activity.getTheme()));
    }

    public void openHistory() {
        if (this.activity == null) {
            return;
        }
        HistoryAndCollectionActivity.start(this.activity, HistoryPageType.History);
    }


    public void openLogin() {
        if (this.activity == null) {
            return;
        }
        final Intent intent = new Intent(this.activity, LoginActivity.class);
        // The activity receives request code 666 in onActivityResult when the login screen returns
        // a result.
        this.activity.startActivityForResult(intent, 666);
    }

    public void openMyMovies() {
        if (this.activity == null) {
            return;
        }
        MovieMyActivity.start(this.activity);
    }

    public void openSearch() {
        if (this.activity == null) {
            return;
        }
        MovieSearchActivity.start(this.activity);
    }

    public void openTvMode() {
        if (this.activity == null) {
            return;
        }
        TVMainActivity.launchWithoutUpdateCheck(this.activity);
    }

    public void showLoginName() {
       // Returns quietly when the view was not found.
       if (this.loginName == null)  {
           return;
       }
       this.loginName.setText(this.loginName.getResources().getText(R.string.login_my));
    }

    private void onLoginClick(View view) {
        openMyMovies();
    }

    private void onSearchClick(View view) {
        openSearch();
    }

    private void onHistoryClick(View view) {
        openHistory();
    }

    private void onTvModeClick(View view) {
        openTvMode();
    }

    public void focusChild(View view) {
        // Sets view as the header group's custom next view for the down direction; this expects
        // bindViews to have found headLayout.
        headLayout.setCustomNextView(view, View.FOCUS_DOWN);
    }

    public void setFocusFrame(FocusBorder focusFrame) {
        this.focusFrame = focusFrame;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden header takes up no layout space.
     */
    public void setHeadVisible(boolean visible) {
        this.headLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
