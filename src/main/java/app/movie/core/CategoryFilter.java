/*
 * Answers whether a category label belongs to a fixed whitelist of seven labels, held in a lazily
 * created singleton. Null or empty labels are rejected before the set lookup. Matching is exact,
 * so any difference in case or surrounding spaces makes a label unknown.
 */
package app.movie.core;

import app.util.StringUtils;

import com.google.common.collect.Sets;

import java.util.HashMap;
import java.util.Set;

/**
 * 分类过滤器
 *
 * 负责判断分类是否在白名单中。
 */
public class CategoryFilter {

    private static CategoryFilter instance;

    public static synchronized CategoryFilter getInstance() {
        if (instance == null) {
            instance = new CategoryFilter();
        }
        return instance;
    }

    private CategoryFilter() {
    }

    public HashMap<String, Integer> categoryCounts = new HashMap<>();

    private Set<String> categoryWhitelist = Sets.newHashSet(new String[]{"推荐", "韩国", "电影", "电视剧", "综艺", "动漫", "纪录片"});

    public boolean isKnownCategory(String category) {
        if (StringUtils.isEmpty(category)) {
            return false;
        }
        return categoryWhitelist.contains(category);
    }
}
