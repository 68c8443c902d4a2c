/*
 * Builds the dialog's view in code: a vertical LinearLayout of five text views inside a
 * ScrollView, with 24dp padding and a larger title. The constructor creates the views once.
 * bindMovie fills them and can be called again for another movie.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.movie.core.MovieResourceManager;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.db.Movie;

/**
 * Dialog with a movie's details: name, area and year, score, director / actors / type, and the
 * introduction, laid out like the detail page's own info block.
 */
public class MovieInfoDialog extends Dialog {

    private final TextView titleText;
    private final TextView areaYearText;
    private final TextView scoreText;
    private final TextView peopleText;
    private final TextView introductionText;

    public MovieInfoDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // dpToPx turns 24dp into pixels using the screen density, for example 24 × 2.0 = 48 px.
        int padding = dpToPx(activity, 24);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        titleText = addText(content, 22);
        areaYearText = addText(content, 16);
        scoreText = addText(content, 16);
        peopleText = addText(content, 16);
        // Views appear in the order they are added, so these calls fix the on-screen order from
        // the title down to the introduction.
        introductionText = addText(content, 16);

        // The ScrollView lets a long introduction scroll instead of being cut off by the dialog's
        // height.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }

    private static TextView addText(LinearLayout parent, int textSizeSp) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        parent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private static int dpToPx(Activity activity, int dp) {
        // The cast truncates, so 24dp at density 1.33 gives 31 px, not 32.
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Fills the dialog from the movie; a null movie leaves the shown values alone.
     */
    public void bindMovie(Movie movie) {
        if (movie == null) {
            return;
        }
        titleText.setText(StringUtils.nullToEmpty(movie.getName()));
        // Area and year share one line, and director, actors and type share another, each built by
        // MovieResourceManager.joinNonBlank.
        areaYearText.setText(MovieResourceManager.getInstance().joinNonBlank(movie.getArea(), movie.getYear()));
        scoreText.setText(StringUtils.nullToEmpty(movie.getScore()));
        peopleText.setText(MovieResourceManager.getInstance().joinNonBlank(movie.getDirector(),
                movie.getActress(),
                movie.getClassType()));
        introductionText.setText(StringUtils.nullToEmpty(movie.getIntroduction()));
    }
}
