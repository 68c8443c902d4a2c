/*
 * Inflates a shared status layout into a parent view and switches it between three mutually
 * exclusive states: a loading spinner, an error panel with a retry control, and an empty panel.
 * The constructor does all view lookup in attachTo, so a null parent leaves every view field null,
 * and showState and hide then return without effect because they check allLayout. showState is the
 * single switch: it makes the outer layout visible, hides all three state layouts, then reveals
 * one. Retry clicks are forwarded to whatever RetryListener the caller has set by the time of the
 * click.
 */
package common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.ThrottledClickListener;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.enums.BaseLoadingViewAllType;
import com.jaltetor.tv.television.all.R;

public class LoadingView {

    private Context context;
    private ConstraintLayout allLayout;
    private ConstraintLayout loadingLayout;
    private ProgressBar loadingProgress;
    private ConstraintLayout errorLayout;
    private ImageView errorImage;
    private TextView errorTips1;
    private TextView errorTips2;
    private TextView errorRetry;

    private ConstraintLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyTitle2;
    private int topAnchorId = -1;
    private int bottomAnchorId = -1;
    private RetryListener listener;

    public LoadingView(ViewGroup parent) {
        attachTo(parent);
    }

    private void hideStates() {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void attachTo(ViewGroup parent) {
        if (parent == null)
            return;
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no root, so the layout's own root params are dropped; it is then added
        // with MATCH_PARENT in both directions to cover the parent.
        final View view = inflater.inflate(R.layout.activity_base_layout_loading_all, null, false);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //如果是ConstraintLayout，设置顶部anchor和底部anchor(可选)
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            boolean set = false;
            if (topAnchorId != -1) {
                layoutParams.topToBottom = topAnchorId;
                set = true;
            }
            if (bottomAnchorId != -1) {
                layoutParams.bottomToBottom = bottomAnchorId;
                set = true;
            }
            if (set) {
                layoutParams.height = 0;
                view.setLayoutParams(layoutParams);
            }
        }

        allLayout = view.findViewById(R.id.layout_loading_layout_all);

        loadingLayout = view.findViewById(R.id.layout_loading_layout_loading_data);
        loadingProgress = view.findViewById(R.id.layout_loading_layout_loading_data_view);

        errorLayout = view.findViewById(R.id.layout_loading_layout_error);
        errorImage = view.findViewById(R.id.layout_loading_layout_error_image);
        errorTips1 = view.findViewById(R.id.layout_loading_layout_error_tips_1);
        errorTips2 = view.findViewById(R.id.layout_loading_layout_error_tips_2);
        errorRetry = view.findViewById(R.id.layout_loading_layout_error_retry);

        emptyLayout = view.findViewById(R.id.layout_loading_layout_empty);
        emptyImage = view.findViewById(R.id.layout_loading_layout_empty_image);
        emptyTitle = view.findViewById(R.id.layout_loading_layout_empty_title);
        emptyTitle2 = view.findViewById(R.id.layout_loading_layout_empty_title_2);

        // The colored tip is set once at attach time, and showError later replaces it with plain
        // text.
        setErrorTips();
        // Retry clicks pass through ThrottledClickListener to onRetryClick, which does nothing
        // until a listener is set.
        errorRetry.setOnClickListener(new ThrottledClickListener(this::onRetryClick));
    }

    private void onRetryClick(View v) {
        if (listener != null) {
            listener.onRetry();
        }
    }

    public void setRetryListener(RetryListener listener) {
        this.listener = listener;
    }

    private void showAll() {
        if (allLayout == null)
            return;
        allLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the outer container and also clears each inner state, so nothing stale appears if the
     * container is shown again.
     */
    public void hide() {
        if (allLayout == null)
            return;
        allLayout.setVisibility(View.GONE);
        hideStates();
    }

    /**
     * These width setters cast to ConstraintLayout.LayoutParams, so each state layout must sit
     * directly inside a ConstraintLayout in the inflated layout. They are reached only through
     * setWidth.
     */
    private void setEmptyWidth(int width) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) emptyLayout.getLayoutParams();
        params.width = width;
        emptyLayout.setLayoutParams(params);
    }

    private void setErrorWidth(int width) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) errorLayout.getLayoutParams();
        params.width = width;
        errorLayout.setLayoutParams(params);
    }

    private void setLoadingWidth(int width) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loadingLayout.getLayoutParams();
        params.width = width;
        loadingLayout.setLayoutParams(params);
    }

    private void setErrorTips() {
        if (context == null)
            return;

        try {
            // 设置提示文本，第二段使用强调色
            String tips2 = context.getString(R.string.layout_loading_layout_error_tips_2);
            String tips3 = context.getString(R.string.layout_loading_layout_error_tips_3);
            String allString = tips2 + tips3;
            SpannableStringBuilder builder = new SpannableStringBuilder(allString);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.ornament_color));

            // Only the tips3 part is colored. With a tips2 of 4 characters and a tips3 of 6, the
            // span covers 4 to 10. SPAN_EXCLUSIVE_INCLUSIVE also extends the span over text
            // appended at its end.
            builder.setSpan(span, tips2.length(), tips2.length() + tips3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            errorTips2.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one width, in the units LayoutParams expects, to all three state layouts so that
     * switching states keeps the same size.
     */
    public void setWidth(int width) {
        setLoadingWidth(width);
        setErrorWidth(width);
        setEmptyWidth(width);
    }

    public void setEmptyImage(int resId) {
        if (emptyImage == null)
            return;
        emptyImage.setImageResource(resId);
    }

    public void setEmptyTitle2Visible(boolean visible) {
        if (emptyTitle2 == null)
            return;
        emptyTitle2.setVisibility(StringUtils.visibleOrGone(visible));
    }

    /**
     * Switches to the error state first, then overwrites the second error tip with the given
     * message, with null becoming empty. This discards the colored text built in setErrorTips.
     */
    public void showError(String error) {
        showState(BaseLoadingViewAllType.Error);
        errorTips2.setText(StringUtils.nullToEmpty(error));
    }

    public void showState(BaseLoadingViewAllType type) {
        if (allLayout == null)
            return;
        showAll();
        // Hiding all three before the switch ensures that at most one state layout is visible
        // afterward.
        hideStates();
        switch (type) {
            case Error:
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case Loading:
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case Empty:
                emptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showEmpty() {
        showState(BaseLoadingViewAllType.Empty);
    }

    public void showLoading() {
        showState(BaseLoadingViewAllType.Loading);
    }

    public interface RetryListener {
        void onRetry();
    }

}
