package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

/**
 * Reads and writes the collected channels (Collection rows) of each user.
 */
public interface CollectionDAO {

    void insertCollection(Collection collection);

    void updateCollection(Collection collection);

    void deleteCollection(Collection collection);

    /**
     * Rows of the user in insertion order.
     */
    List<Collection> loadCollectionsByUserId(String userId);

    List<Collection> loadCollectionsByCollectionId(String userId, String collectionId);
}
