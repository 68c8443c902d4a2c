/*
 * Contract the area code search screen calls into; in SearchAreaCodePresenterImpl, start builds
 * the keyboard and loads area codes, and onDestroy detaches the view.
 */
package areacode;

import com.jaltetor.tv.movie.model.enums.MovieSearchViewScrollType;

/**
 * Input events of the area code search screen.
 */
public interface SearchAreaCodePresenter {
    void start();

    void onKeyboardItemClick(int position);

    void clearInput();

    void deleteInput();

    void onAreaCodeClick(int position);

    void onScrollTypeChanged(MovieSearchViewScrollType type);

    void onResume();

    void onStop();

    void onDestroy();
}
