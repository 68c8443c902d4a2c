/*
 * Maps category titles to drawable resource ids. A HashMap of fifteen fixed entries is filled on
 * the first lookup, and -1 is returned for any title not in it.
 */
package app.movie.core;

import com.jaltetor.tv.television.all.R;

import app.util.StringUtils;

import java.util.HashMap;

public class MovieCategoryIconMap {
    private static MovieCategoryIconMap instance=null;

    public static synchronized MovieCategoryIconMap getInstance() {
        if (instance == null) {
            instance = new MovieCategoryIconMap();

        }

        return instance;
    }
    private MovieCategoryIconMap() {
        iconMap = new HashMap<String, Integer>();
    }


    private HashMap<String, Integer> iconMap;
    /**
     * Each put pairs an exact title string with its icon, so a lookup must match those characters
     * exactly, with no extra spaces.
     */
    private void fillIconMap() {

        iconMap.put("推荐", R.drawable.ic_movie_title_tuijian);

        iconMap.put("韩国", R.drawable.ic_movie_title_hangguo);

        iconMap.put("电影", R.drawable.ic_movie_title_dianyin);

        iconMap.put("电视剧", R.drawable.ic_movie_title_dianshiju);
        iconMap.put("综艺", R.drawable.ic_movie_title_zhongyi);

        iconMap.put("动漫", R.drawable.ic_movie_title_dongman);
        iconMap.put("纪录片", R.drawable.ic_movie_title_jilupian);
        iconMap.put("爱情", R.drawable.ic_movie_title_aiqing);

        iconMap.put("搞笑", R.drawable.ic_movie_title_gaoxiao);
        iconMap.put("都市", R.drawable.ic_movie_title_dushi);
        iconMap.put("汽车", R.drawable.ic_movie_title_qiche);

        iconMap.put("美食", R.drawable.ic_movie_title_meishi);
        iconMap.put("亲子", R.drawable.ic_movie_title_qinzi);
        iconMap.put("美剧", R.drawable.ic_movie_title_meiju);

        iconMap.put("体育", R.drawable.ic_movie_title_tiyu);

    }
    public int getIconRes(String name){
        // Fills the map lazily: the first call, or any call made while the map is still empty,
        // populates it before the lookup.
        if(iconMap.size()<=0)
        {
            fillIconMap();
        }

        // The name goes through StringUtils.nullToEmpty first; for example, "电影" yields
        // R.drawable.ic_movie_title_dianyin.
        Integer iconRes = iconMap.get(StringUtils.nullToEmpty(name));

        if(iconRes!=null)
            return iconRes;

        // -1 marks an unknown title; callers must check for it before using the value as a
        // resource id.
        return -1;

    }
}
