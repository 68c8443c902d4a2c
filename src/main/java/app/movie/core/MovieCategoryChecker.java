package app.movie.core;

/**
 * Tells whether a category holds series (titles with episodes). Every category but Film does,
 * by the same rule as MovieResourceManager.isNonFilmCategory.
 */
public class MovieCategoryChecker {

    private static MovieCategoryChecker instance;

    public static synchronized MovieCategoryChecker getInstance() {
        if (instance == null) {
            instance = new MovieCategoryChecker();
        }
        return instance;
    }

    private MovieCategoryChecker() {
    }

    public boolean isSeriesCategory(String category) {
        return MovieResourceManager.getInstance().isNonFilmCategory(category);
    }
}
