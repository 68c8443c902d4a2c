/*
 * Sports counterpart of the movie menu provider: it supplies sport selection groups and the
 * current sport selection, alongside operation, speed, and more item lists.
 */
package callback;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;

import java.util.List;

public interface SportMenuProvider {
    public List<SportSelectionGroupItem> getSportGroups();
    public List<MovieOperationMenuItem> getMenuItems();
    public List<MovieOperationSpeedItem> getSpeedItems();
    public List<MovieOperationMoreItem> getMoreItems();
    public SportSelectionItem getSportSelection();
}
