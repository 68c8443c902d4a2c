package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

/**
 * Reads and writes LocalChannelItemData rows keyed by an int id.
 */
public interface LocalChannelItemDataDAO {
    /**
     * 创建
     * @param item 电视
     * @return 记录id
     */
    List<Long> insertLocalChannelItemData(LocalChannelItemData... item);

    /**
     * Here this returns null when no row has the given id.
     */
    LocalChannelItemData loadLocalChannelItemDataById(int id);

    /**
     * 删除记录
     * @param data 记录数组
     * @return 受影响的行数
     */
    int deleteLocalChannelItemData(LocalChannelItemData... data);
}
