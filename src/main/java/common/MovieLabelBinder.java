/*
 * Binds the score text, episode count and update badge of a movie card from several item types.
 * The typed entry points only extract category, score, episode count, serialize status and the
 * update flag, then pass them to bindMovieInfo. The exception is bindRecommendItemSimple, which
 * uses bindMovieInfoSimple. Both core methods return without binding anything if any of their four
 * views is null, including the label view that the typed entry points do not check themselves.
 */
package common;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.movie.core.MovieResourceManager;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.result.BaseMovieItemResult;
import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.jaltetor.tv.movie.model.HomeRecommend2Item;
import com.jaltetor.tv.movie.view.widget.BeveLabelView;
import com.jaltetor.tv.television.all.R;

public class MovieLabelBinder {

    /**
     * The score text is formatted through movie_layout_score_text with a null score replaced by
     * empty. Its visibility comes from StringUtils.emptyToGone applied to the raw score.
     */
    public static void bindMovieInfo(TextView scoreTv,
                                     ConstraintLayout updateLayout,
                                     TextView updateTv,
                                     BeveLabelView labelView,
                                     String category,
                                     String score,
                                     int tvNumber,
                                     int movieStatus,
                                     boolean ifShowUpdateBubble) {
        if (scoreTv == null
                || updateLayout == null
                || updateTv == null
                || labelView == null)
            return;

        //设置电影得分
        scoreTv.setText(scoreTv.getContext().getString(R.string.movie_layout_score_text, StringUtils.nullToEmpty(score)));
        scoreTv.setVisibility(StringUtils.emptyToGone(score));

        //设置集数
        boolean ifUpdateLayoutVisible = tvNumber > 0 && MovieResourceManager.getInstance().isNonFilmCategory(category);
        updateLayout.setVisibility(StringUtils.visibleOrGone(ifUpdateLayoutVisible));
        // The episode text is set whether or not the row is visible. A status for which
        // StringUtils.isOne holds picks movie_episode_all, and any other status picks
        // movie_episode_wait; both are formatted with tvNumber.
        if (StringUtils.isOne(movieStatus)) {//完结
            String updateMessage = updateTv.getContext().getString(R.string.movie_episode_all, tvNumber);
            updateTv.setText(updateMessage);
        } else {//更新至
            String updateMessage = updateTv.getContext().getString(R.string.movie_episode_wait, tvNumber);
            updateTv.setText(updateMessage);
        }

        //设置更新字样
        labelView.setVisibility(StringUtils.visibleOrGone(ifShowUpdateBubble));
    }

    /**
     * Follows the same rules as bindMovieInfo, except that the episode visibility is applied to
     * updateTv itself. updateLayout is checked for null but is never changed.
     */
    public static void bindMovieInfoSimple(TextView scoreTv,
                                           ConstraintLayout updateLayout,
                                           TextView updateTv,
                                           BeveLabelView labelView,
                                           String category,
                                           String score,
                                           int tvNumber,
                                           int movieStatus,
                                           boolean ifShowUpdateBubble) {
        if (scoreTv == null
                || updateLayout == null
                || updateTv == null
                || labelView == null)
            return;

        //设置电影得分
        scoreTv.setText(scoreTv.getContext().getString(R.string.movie_layout_score_text, StringUtils.nullToEmpty(score)));
        scoreTv.setVisibility(StringUtils.emptyToGone(score));

        //设置集数
        boolean ifUpdateLayoutVisible = tvNumber > 0 && MovieResourceManager.getInstance().isNonFilmCategory(category);
        updateTv.setVisibility(StringUtils.visibleOrGone(ifUpdateLayoutVisible));
        if (StringUtils.isOne(movieStatus)) {//完结
            String updateMessage = updateTv.getContext().getString(R.string.movie_episode_all, tvNumber);
            updateTv.setText(updateMessage);
        } else {//更新至
            String updateMessage = updateTv.getContext().getString(R.string.movie_episode_wait, tvNumber);
            updateTv.setText(updateMessage);
        }

        //设置更新字样
        labelView.setVisibility(StringUtils.visibleOrGone(ifShowUpdateBubble));
    }

    public static void bindBaseMovieItem(TextView scoreTv,
                                         ConstraintLayout updateLayout,
                                         TextView updateTv,
                                         BeveLabelView labelView,
                                         BaseMovieItemResult information) {

        if (scoreTv == null
                || updateLayout == null
                || updateTv == null
                || information == null)
            return;

        // The item's isUpdateTime flag drives the update badge directly.
        bindMovieInfo(scoreTv,
                updateLayout,
                updateTv,
                labelView,
                information.getCategory(),
                information.getScore(),
                information.getTvNumber(),
                information.getSerializeStatus(),
                information.isUpdateTime());
    }

    public static void bindRecommendItem(TextView scoreTv,
                                         ConstraintLayout updateLayout,
                                         TextView updateTv,
                                         BeveLabelView labelView,
                                         HomeRecommend2Item information) {
        if (scoreTv == null
                || updateLayout == null
                || updateTv == null
                || information == null)
            return;
        // The badge shows when StringUtils.isOne holds for getIsUpdateEpisode, so the numeric flag
        // becomes a boolean here rather than inside bindMovieInfo.
        bindMovieInfo(scoreTv,
                updateLayout,
                updateTv,
                labelView,
                information.getCategory(),
                information.getScore(),
                information.getTvNumber(),
                information.getSerializeStatus(),
                StringUtils.isOne(information.getIsUpdateEpisode()));
    }

    public static void bindRecommendItemSimple(TextView scoreTv,
                                               ConstraintLayout updateLayout,
                                               TextView updateTv,
                                               BeveLabelView labelView,
                                               HomeRecommend2Item information) {
        if (scoreTv == null
                || updateLayout == null
                || updateTv == null
                || information == null)
            return;
        bindMovieInfoSimple(scoreTv,
                updateLayout,
                updateTv,
                labelView,
                information.getCategory(),
                information.getScore(),
                information.getTvNumber(),
                information.getSerializeStatus(),
                StringUtils.isOne(information.getIsUpdateEpisode()));
    }

    public static void bindSearchItem(TextView scoreTv,
                                      ConstraintLayout updateLayout,
                                      TextView updateTv,
                                      BeveLabelView labelView,
                                      SearchMovieInfoByKey information) {
        if (scoreTv == null
                || updateLayout == null
                || updateTv == null
                || information == null)
            return;
        // Search results carry the category under getMovieCategory; otherwise the mapping matches
        // bindBaseMovieItem.
        bindMovieInfo(scoreTv,
                updateLayout,
                updateTv,
                labelView,
                information.getMovieCategory(),
                information.getScore(),
                information.getTvNumber(),
                information.getSerializeStatus(),
                information.isUpdateTime());
    }

}
