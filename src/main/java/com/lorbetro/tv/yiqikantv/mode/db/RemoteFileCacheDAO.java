/*
 * Declares the batch writes and the owner-plus-address lookup for stored RemoteFileCache rows.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

public interface RemoteFileCacheDAO {
    List<Long> insert(RemoteFileCache... entities);

    void update(RemoteFileCache... entities);

    int delete(RemoteFileCache... entities);

    RemoteFileCache queryRemoteFileCache(String ownerId, String address);
}
