/*
 * Keeps the stored TV categories in step with a server list and builds the category list that is
 * displayed. updateCategoriesFromRemote first lets ChannelRepository sync each remote category's
 * channels. It then matches categories by category id: changed rows are updated, extra local
 * copies are deleted and new ones are inserted. A second pass deletes local categories the server
 * no longer lists, and the method reports whether anything changed. getCategoriesWithCollection
 * loads categories and channels, groups the channels by category id, decrypts each channel's
 * sources, and prepends a synthetic category holding the channels that match the collections.
 */
package app.config;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.db.Collection;
import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.enums.TVCategoryShowType;
import com.lorbetro.tv.yiqikantv.mode.result.TVCategoryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryRepository {

    private static CategoryRepository me = null;

    /**
     * Synchronized so concurrent first calls still create only one shared instance.
     */
    public static synchronized CategoryRepository getInstance() {
        if (me == null) {
            me = new CategoryRepository();
        }
        return me;
    }

    private CategoryRepository() {
    }

    public void log(Object... va) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), va);
    }

    /**
     * Only category id, name and sort are compared, and it returns at the first difference. A
     * category that differs in any other field counts as unchanged and is not rewritten.
     */
    private boolean isCategoryChanged(TVCategory item, TVCategory old) {
        if (!StringUtils.isLongEqual(item.getCategoryId(), old.getCategoryId())) {
            return true;
        } else if (!StringUtils.equalsNullSafe(item.getName(), old.getName())) {
            return true;
        } else if (!StringUtils.isLongEqual(item.getSort(), old.getSort())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies only name, id and sort. Update and create times are left unset; the caller stamps
     * them before inserting.
     */
    public TVCategory toTVCategory(TVCategoryResult category) {
        TVCategory result = new TVCategory();
        result.setName(category.getName());
        result.setCategoryId(category.getId());
        result.setSort(category.getSort());
        return result;
    }

    /**
     * 获取分类和分类下面的频道
     */
    public List<TVCategory> getCategoriesWithCollection() {
        // Maps a collection's target id to a channel's station number. With duplicate target ids,
        // the key keeps its first position but takes the last collection id.
        List<Collection> collections = CollectionRepository.getInstance().getCollections();
        // 使用 LinkedHashMap 保持其插入顺序
        LinkedHashMap<Integer, String> collectionChannelMap = new LinkedHashMap<>();
        LinkedHashMap<Integer, TVChannel> collectionTVChannelMap = new LinkedHashMap<>();
        for (Collection item : collections) {
            // Seeding every key with null fixes the collection order before channels arrive in
            // database order. Keys that no channel fills stay null and are skipped when the
            // synthetic category is built.
            collectionTVChannelMap.put(StringUtils.parseIntOrDefault(item.getTargetId()), null);
            collectionChannelMap.put(StringUtils.parseIntOrDefault(item.getTargetId()), item.getCollectionId());
        }
        List<TVCategory> categories = TVLookDatabase.getInstance().getTVCategoryDAO().loadTVCategorys();
        List<TVChannel> channels = TVLookDatabase.getInstance().getTvChannelDAO().loadTVChannels();
        // Groups channels by category id so each category can take its list in one lookup.
        Map<Integer, List<TVChannel>> cateroryChannelList = new HashMap<Integer, List<TVChannel>>();
        for (TVChannel item : channels) {
            List<TVChannel> temp = cateroryChannelList.get(item.getCategoryId());
            if (temp == null) {
                temp = new ArrayList<TVChannel>();
            }
            // Decrypts the source into sourceList before the channel is handed out, so every
            // returned channel has its play links parsed when decryption succeeds.
            ChannelRepository.getInstance().parseSourceList(item);
            String collectionId = collectionChannelMap.get(item.getStationNumber());
            if (!StringUtils.isEmpty(collectionId)) {
                item.setCollectionId(collectionId);
                // If several channels share a station number, the last one read replaces the
                // earlier one in the collection slot.
                collectionTVChannelMap.put(item.getStationNumber(), item);
            }
            temp.add(item);
            cateroryChannelList.put(item.getCategoryId(), temp);
        }

        for (TVCategory item : categories) {
            // A category with no channels gets null here, not an empty list.
            item.setTvChannels(cateroryChannelList.get(item.getCategoryId()));
        }
        // The synthetic collection category uses -1 for both ids so it cannot clash with a stored
        // category, and it is never saved.
        TVCategory c = new TVCategory();
        c.set_id(-1L);
        c.setCategoryId(-1);
        c.setShowType(TVCategoryShowType.Collection);
        List<TVChannel> channelsTemp = new ArrayList<>();
        for (TVChannel t : collectionTVChannelMap.values()) {
            if (t == null) {
                continue;
            }
            channelsTemp.add(t);
        }
        c.setTvChannels(channelsTemp);
        // Putting it at index 0 makes collections come first. This requires the list returned by
        // loadTVCategorys to be modifiable.
        categories.add(0, c);
        return categories;
    }

    public boolean updateCategoriesFromRemote(List<TVCategoryResult> categories) {
        boolean result = false;
        List<TVCategory> dbCategories = TVLookDatabase.getInstance().getTVCategoryDAO().loadTVCategorys();
        for (TVCategoryResult item : categories) {
            // Channels are synced for every remote category, even ones whose own fields are
            // unchanged. Any channel change alone makes the method return true.
            boolean changed = ChannelRepository.getInstance().updateChannelsFromRemote(item);
            if (!result && changed) {
                result = true;
            }
            TVCategory newCategory = toTVCategory(item);
            boolean hasSameItem = false;
            for (TVCategory old : dbCategories) {
                if (!StringUtils.equalsIntegerNullSafe(newCategory.getCategoryId(), old.getCategoryId())) {
                    continue;
                }
                // The first local row with a matching id is kept and possibly updated; each later
                // row with the same id is deleted. Example: local rows A and B both have id 5 and
                // the server sends id 5, so A is updated if needed and B is deleted.
                if (hasSameItem) {
                    // 那么代表本地有重复的项目
                    TVLookDatabase.getInstance().getTVCategoryDAO().deleteTVCategory(old);
                    PrettyLogger.prettyLog("TaskRepository updateTVCategoryFromRemote2 那么代表本地有重复的项目 ", old);
                    result = true;
                    continue;
                }
                hasSameItem = true;
                if (isCategoryChanged(newCategory, old)) {
                    // 看看是否要更新数据库中的数据
                    old.setCategoryId(newCategory.getCategoryId());
                    old.setSort(newCategory.getSort());
                    old.setName(newCategory.getName());
                    old.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
                    log("TaskRepository updateTVCategoryFromRemote2 那么更新本地数据库 ", old);
                    // 那么代表已经有这个分类在本地了，那么更新一下数据就可以
                    TVLookDatabase.getInstance().getTVCategoryDAO().updateTVCategory(old);
                    result = true;
                }
            }
            if (!hasSameItem) {
                // 本地没有找到对应的分类，那么代表远程新增的分类
                newCategory.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
                newCategory.setCreateTime(ServerClock.getInstance().getCurrentTimeMillis());
                TVLookDatabase.getInstance().getTVCategoryDAO().insertTVCategory(newCategory);
                result = true;
            }
        }

        // 检查一下那些在本地存在服务器不存在的分类
        for (TVCategory old : dbCategories) {
            boolean hasSameItem = false;
            for (TVCategoryResult newItem : categories) {
                if (StringUtils.equalsIntegerNullSafe(newItem.getId(), old.getCategoryId())) {
                    hasSameItem = true;
                    break;
                }
            }
            if (!hasSameItem) {
                // 代表服务器已经没有该分类，那么从本地删除
                TVLookDatabase.getInstance().getTVCategoryDAO().deleteTVCategory(old);
                log("TaskRepository updateTVCategoryFromRemote2 修改好友变为群不存在 ", old);
                result = true;
            }
        }
        return result;
    }
}
