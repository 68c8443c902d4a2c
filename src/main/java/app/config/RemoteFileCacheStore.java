/*
 * Saves a RemoteFileCache row to the database and mirrors it into the in-memory AppState maps by
 * address and by bucket plus SHA-256.
 */
package app.config;

import com.lorbetro.tv.yiqikantv.mode.db.RemoteFileCache;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;

import app.util.StringUtils;

import app.config.AppState;

public class RemoteFileCacheStore {

    private static RemoteFileCacheStore instance;

    public static synchronized RemoteFileCacheStore getInstance() {
        if (instance == null) {
            instance = new RemoteFileCacheStore();
        }
        return instance;
    }

    private RemoteFileCacheStore() {
    }

    public void saveRemoteFileCache(RemoteFileCache cache) {
        try {

            // Upsert keyed by owner id and address: a missing row is inserted, otherwise the
            // existing row's _id is copied onto the cache so update targets that row.
            RemoteFileCache remoteFileCache = TVLookDatabase.getInstance()
                    .getRemoteFileCacheDAO().queryRemoteFileCache(cache.getOwnerId(), cache.getAddress());
            if (remoteFileCache == null) {
                TVLookDatabase.getInstance().getRemoteFileCacheDAO().insert(cache);
            } else {
                cache.set_id(remoteFileCache.get_id());
                TVLookDatabase.getInstance().getRemoteFileCacheDAO().update(cache);
            }

            if (!StringUtils.isEmpty(cache.getAddress())) {
                AppState.remoteFileCacheByAddress.put(cache.getAddress(), cache);
            }

            if (!StringUtils.isEmpty(cache.getSha256())) {
                // The key is the bucket followed by the hash, with a null bucket treated as empty;
                // for example bucket "b1" and hash "abc" give "b1abc".
                AppState.remoteFileCacheBySha256.put(StringUtils.nullToEmpty(cache.getBucket()) + cache.getSha256(), cache);
            }

        } catch (Exception e) {
            // Any database or map error is only logged, and map updates after the failing step are
            // skipped.
            e.printStackTrace();
        }

    }

}
