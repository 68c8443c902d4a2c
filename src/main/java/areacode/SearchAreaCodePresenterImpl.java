package areacode;

import app.api.MovieApi;
import app.config.AreaCodeManager;
import app.config.SettingsStore;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.KeyboardItem;
import com.jaltetor.tv.movie.model.enums.MovieSearchViewScrollType;
import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every area code until something is typed, then the ones whose name (or its pinyin) matches
 * the typed letters. A click hands the chosen area code back to the screen.
 */
public class SearchAreaCodePresenterImpl implements SearchAreaCodePresenter {
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    private SearchAreaCodeView view;
    private MovieApi movieApi;
    private SettingsStore settingsStore;
    private List<KeyboardItem> keyboardItems = new ArrayList<>();
    private List<SelectAreaCodeItem> allAreaCodes = new ArrayList<>();
    private List<SelectAreaCodeItem> shownAreaCodes = new ArrayList<>();
    private String inputText = "";

    public SearchAreaCodePresenterImpl(SearchAreaCodeView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.settingsStore = settingsStore;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        keyboardItems = new ArrayList<>();
        for (int i = 0; i < KEYS.length(); i++) {
            keyboardItems.add(new KeyboardItem(String.valueOf(KEYS.charAt(i))));
        }
        view.showKeyboardItems(keyboardItems);
        view.showInputText(inputText);
        // Typing starts on the first key.
        view.selectKeyboardItem(0);
        AreaCodeManager.getInstance().getAreaCodes((areaCodes, groupIndex) -> {
            allAreaCodes = areaCodes;
            if (view != null) {
                showAreaCodes(allAreaCodes);
            }
        });
    }

    private void showAreaCodes(List<SelectAreaCodeItem> list) {
        shownAreaCodes = list;
        view.showAreaCodes(shownAreaCodes, true);
        view.showHotSearch();
    }

    /**
     * An empty input shows every area code again; otherwise the match is searched. A result that
     * comes back for an older input is dropped.
     */
    private void onInputChanged() {
        view.showInputText(inputText);
        if (StringUtils.isEmpty(inputText)) {
            showAreaCodes(allAreaCodes);
            return;
        }
        AreaCodeManager.getInstance().search(inputText, (keyword, searchResults) -> {
            if (view != null && StringUtils.equalsStringNullSafe(keyword, inputText)) {
                showAreaCodes(searchResults);
            }
        });
    }

    @Override
    public void onKeyboardItemClick(int position) {
        if (!StringUtils.isValidIndex(position, keyboardItems)) {
            return;
        }
        inputText += keyboardItems.get(position).getContent();
        onInputChanged();
    }

    @Override
    public void clearInput() {
        if (StringUtils.isEmpty(inputText)) {
            return;
        }
        inputText = "";
        onInputChanged();
    }

    @Override
    public void deleteInput() {
        if (StringUtils.isEmpty(inputText)) {
            return;
        }
        inputText = inputText.substring(0, inputText.length() - 1);
        onInputChanged();
    }

    @Override
    public void onAreaCodeClick(int position) {
        if (StringUtils.isValidIndex(position, shownAreaCodes)) {
            view.onAreaCodeSelected(shownAreaCodes.get(position));
        }
    }

    /**
     * The list is the same in every pane, so a pane change needs no reload.
     */
    @Override
    public void onScrollTypeChanged(MovieSearchViewScrollType type) {
    }

    /**
     * Nothing runs in the background between the screen's resume and stop.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    /**
     * After this no search result reaches the destroyed screen.
     */
    @Override
    public void onDestroy() {
        view = null;
    }
}
