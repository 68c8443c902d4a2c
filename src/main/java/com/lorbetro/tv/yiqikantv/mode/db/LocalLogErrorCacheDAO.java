/*
 * Declares batch insert, batch delete and a count-limited read of cached error log entries.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

public interface LocalLogErrorCacheDAO {
    /**
     * 创建
     * @param targets 要插入的数组
     * @return 记录id
     */
    List<Long> create(LocalLogErrorCache... targets);

    int delete(LocalLogErrorCache... targets);

    List<LocalLogErrorCache> localLogErrorList(long count);
}
