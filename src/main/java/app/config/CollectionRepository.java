/*
 * Keeps the current user's saved channel collections in the local database in step with a list
 * fetched from the server, and also adds or removes single rows when a channel is collected or
 * uncollected. Rows are matched by collection id. toCollection turns a remote item into a
 * Collection, and isCollectionChanged decides whether a matched local row must be rewritten. The
 * repository is a lazily created singleton with no state of its own, so every call reads and
 * writes the database directly.
 */
package app.config;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.Collection;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.result.CollectionInfoResult;

import java.util.ArrayList;
import java.util.List;

public class CollectionRepository {
    private static CollectionRepository instance;

    /**
     * Synchronized, so two threads calling at first use cannot each create an instance.
     */
    public static synchronized CollectionRepository getInstance() {
        if (instance == null) {
            instance = new CollectionRepository();
        }
        return instance;
    }

    /**
     * Only these four fields are compared, through StringUtils.equalsNullSafe. User id and
     * timestamps are ignored, so a row that differs only in those is left alone.
     */
    private boolean isCollectionChanged(Collection remote, Collection local) {
        if (!StringUtils.equalsNullSafe(remote.getImage(), local.getImage())) {
            return true;
        }
        if (!StringUtils.equalsNullSafe(remote.getName(), local.getName())) {
            return true;
        }
        if (!StringUtils.equalsNullSafe(remote.getTargetId(), local.getTargetId())) {
            return true;
        }
        return !StringUtils.equalsNullSafe(remote.getCollectionId(), local.getCollectionId());
    }

    /**
     * The station number becomes the target id as a decimal string, and create and update time
     * both come from ServerClock. No lookup for an existing row with the same collection id
     * happens first, so each call inserts a new row.
     */
    public void addCollection(TVChannel tvChannel) {
        Collection collection = new Collection();
        collection.setCollectionId(tvChannel.getCollectionId());
        collection.setTargetId(String.valueOf(tvChannel.getStationNumber()));
        collection.setName(tvChannel.getName());
        collection.setUserId(MyApplication.getAppUser().getUserId());
        collection.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
        collection.setCreateTime(ServerClock.getInstance().getCurrentTimeMillis());
        TVLookDatabase.getInstance().getCollectionDAO().insertCollection(collection);
    }

    /**
     * Only name, image, target id and the remote id (stored as collection id) are copied. User id
     * and timestamps stay unset, so a caller that inserts the result must fill them, as the sync
     * does for new items.
     */
    public Collection toCollection(CollectionInfoResult item) {
        Collection collection = new Collection();
        collection.setName(item.getName());
        collection.setImage(item.getImage());
        collection.setTargetId(item.getTargetId());
        collection.setCollectionId(item.getId());
        return collection;
    }

    /**
     * Without a logged-in user it returns a fresh empty list and does not query the database.
     */
    public List<Collection> getCollections() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return new ArrayList<>();
        }
        return TVLookDatabase.getInstance().getCollectionDAO().loadCollectionsByUserId(MyApplication.getAppUser().getUserId());
    }

    /**
     * Deletes every row of the current user whose collection id matches the channel, so duplicates
     * go together.
     */
    public void removeCollections(TVChannel tvChannel) {
        List<Collection> collections = TVLookDatabase.getInstance()
                .getCollectionDAO()
                .loadCollectionsByCollectionId(MyApplication.getAppUser().getUserId(), tvChannel.getCollectionId());
        for (Collection collection : collections) {
            TVLookDatabase.getInstance().getCollectionDAO().deleteCollection(collection);
        }
    }

    /**
     * Works in two passes: each remote item is matched against the local rows, then each local row
     * is checked against the remote list. It returns true if anything was inserted, updated or
     * deleted. Example: local rows A, A, B and remote items A (renamed) and C give the first A
     * updated, the second A deleted as a duplicate, C inserted, and B deleted in the second pass.
     */
    public boolean syncCollectionsFromRemote(String userId, List<CollectionInfoResult> remoteList) {
        boolean isDataChanged = false;
        List<Collection> localList = TVLookDatabase.getInstance()
                .getCollectionDAO()
                .loadCollectionsByUserId(userId);

        for (CollectionInfoResult remoteItem : remoteList) {
            Collection remote = toCollection(remoteItem);
            boolean found = false;
            for (Collection local : localList) {
                if (!StringUtils.equalsStringNullSafe(remote.getCollectionId(), local.getCollectionId())) {
                    continue;
                }
                // A later local row with the same id as one already matched is a duplicate and is
                // deleted. The first match is the one kept and possibly updated.
                if (found) {
                    TVLookDatabase.getInstance().getCollectionDAO().deleteCollection(local);
                    PrettyLogger.prettyLog("TaskRepository updateCollectionFromRemote2 那么代表本地有重复的项目 ", local);
                    isDataChanged = true;
                    continue;
                }
                // Fields are copied from the remote object and the update time is refreshed before
                // the row is written back.
                if (isCollectionChanged(remote, local)) {
                    local.setName(remote.getName());
                    local.setImage(remote.getImage());
                    local.setTargetId(remote.getTargetId());
                    local.setCollectionId(remote.getCollectionId());
                    local.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
                    log("TaskRepository updateCollectionFromRemote2 那么更新本地数据库 ", local);
                    TVLookDatabase.getInstance().getCollectionDAO().updateCollection(local);
                    isDataChanged = true;
                }
                found = true;
            }
            // No local row had this id, so the converted remote object is inserted after filling
            // in the user id and the timestamps that toCollection leaves unset.
            if (!found) {
                remote.setUserId(userId);
                remote.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
                remote.setCreateTime(ServerClock.getInstance().getCurrentTimeMillis());
                TVLookDatabase.getInstance().getCollectionDAO().insertCollection(remote);
                isDataChanged = true;
            }
        }

        // localList is the snapshot loaded before the first pass, so rows inserted above are not
        // in it. Rows deleted as duplicates are in it, but their id is in the remote list, so they
        // are not deleted again.
        for (Collection local : localList) {
            boolean found = false;
            for (CollectionInfoResult remoteItem : remoteList) {
                if (StringUtils.equalsStringNullSafe(remoteItem.getId(), local.getCollectionId())) {
                    found = true;
                    break;
                }
            }
            // An empty remote list deletes every local row of the user.
            if (!found) {
                TVLookDatabase.getInstance().getCollectionDAO().deleteCollection(local);
                log("TaskRepository updateCollectionFromRemote2 修改好友变为群不存在 ", local);
                isDataChanged = true;
            }
        }
        return isDataChanged;
    }

    private CollectionRepository() {
    }

    /**
     * Tags each log entry with the simple class name.
     */
    public void log(Object... obj) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), obj);
    }
}
