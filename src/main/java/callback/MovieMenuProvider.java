/*
 * Supplies the data for a movie player's menus: the current selection, plus lists of operation,
 * speed, more, and selection-group items.
 */
package callback;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;

import java.util.List;

public interface MovieMenuProvider {
    public MovieSelectionItem getSelection();
    public List<MovieOperationMenuItem> getMenuItems();
    public List<MovieOperationSpeedItem> getSpeedItems();
    public List<MovieOperationMoreItem> getMoreItems();
    public List<MovieSelectionGroupItem> getGroups();
}
