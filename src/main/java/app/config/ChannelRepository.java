/*
 * Stores and syncs the channels of each category and turns a channel's encrypted source into a
 * list of play links. updateChannelsFromRemote reconciles one category's stored channels with the
 * server by station number. It updates changed rows, deletes duplicates and stale rows, and
 * inserts new ones, returning whether the database changed. parseSourceList builds a 16-byte key
 * from a SHA-256 of the channel's station number, share content and name combined with bytes from
 * SecretKeyProvider. It decrypts the Base64 source with that key and splits the text on commas
 * into sourceList.
 */
package app.config;

import android.text.TextUtils;

import app.util.SecretKeyProvider;
import app.util.AesCipherUtils;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.result.TVCategoryChildrenResult;
import com.lorbetro.tv.yiqikantv.mode.result.TVCategoryResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class ChannelRepository {

    private static ChannelRepository me = null;

    public static synchronized ChannelRepository getInstance() {
        if (me == null) {
            me = new ChannelRepository();
        }
        return me;
    }

    private ChannelRepository() {
    }

    public void log(Object... va) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), va);
    }

    /***************
     * 解密频道的播放源，密钥由频道信息的哈希与固定密钥拼接而成
     */
    private String generateSourceKey(TVChannel channel) {
        // Despite its name, this returns the decrypted source text itself. It returns an empty
        // string when the source is empty or when any step throws, such as bad Base64, a wrong key
        // or too few key bytes.
        try {
            if (!TextUtils.isEmpty(channel.getSource())) {
                byte[] keyBytes = SecretKeyProvider.getInstance().getKeyBytes("I6IEd4yw0pO16+BRJSy0ZQ==");
                // Empty name or share content is replaced by "0", so the hash input always has the
                // same three parts.
                String name = TextUtils.isEmpty(channel.getName()) ? "0" : channel.getName().trim();
                String shareContent = TextUtils.isEmpty(channel.getShareContent()) ? "0" : channel.getShareContent().trim();
                String stationNumber = String.valueOf(channel.getStationNumber());
                String content = stationNumber + shareContent + name;
                // Drops the first two characters of the joined text. Example: station 105, share
                // content "0" and name "News" give "1050News", and the hash input is "50News". The
                // station number and the "0" fallback guarantee at least two characters.
                String hash = content.substring(2);
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hashSource = digest.digest(hash.getBytes(StandardCharsets.UTF_8));
                // 重新构建密钥
                byte[] newKey = new byte[16];
                // 从哈希中取部分内容并与key结合
                System.arraycopy(hashSource, 9, newKey, 0, 4);
                System.arraycopy(keyBytes, 0, newKey, 4, 4);
                System.arraycopy(hashSource, 23, newKey, 8, 4);
                System.arraycopy(keyBytes, 11, newKey, 12, 4);
                String sourceBase64 = channel.getSource();
                String sourceText = AesCipherUtils.decryptBase64String(sourceBase64, newKey);
                return sourceText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares name, sort, icon, level, source and station number. The category id is left out
     * because the stored channels were already loaded for this category.
     */
    private boolean isChannelChanged(TVChannel item, TVChannel old) {
        if (!StringUtils.equalsNullSafe(item.getName(), old.getName())) {
            return true;
        } else if (!StringUtils.isLongEqual(item.getSort(), old.getSort())) {
            return true;
        } else if (!StringUtils.equalsNullSafe(item.getIcon(), old.getIcon())) {
            return true;
        } else if (!StringUtils.isLongEqual(item.getLevel(), old.getLevel())) {
            return true;
        } else if (!StringUtils.equalsNullSafe(item.getSource(), old.getSource())) {
            return true;
        } else if (!StringUtils.isLongEqual(item.getStationNumber(), old.getStationNumber())) {
            return true;
        }
        return false;
    }

    /**
     * The category id comes from the parent result, not from the child entry.
     */
    public TVChannel toTVChannel(TVCategoryResult category, TVCategoryChildrenResult res) {
        TVChannel item = new TVChannel();
        item.setCategoryId(category.getId());
        item.setName(res.getName());
        item.setIcon(res.getIcon());
        item.setLevel(res.getLevel());
        item.setSource(res.getSource());
        item.setStationNumber(res.getStationNumber());
        item.setSort(res.getSort());
        return item;
    }

    /**
     * Does nothing for a null channel, an empty source or a failed decryption, so any earlier
     * sourceList stays as it was. Example: decrypted text "a, b" gives ["a", "b"]; pieces are
     * trimmed after the empty check.
     */
    public void parseSourceList(TVChannel channel) {
        if (channel != null && !StringUtils.isEmpty(channel.getSource())) {
            String link = generateSourceKey(channel);
            if (StringUtils.isEmpty(link)) {
                return;
            }
            String[] links = link.split(",");
            List<String> temp = new ArrayList<>();
            for (String item : links) {
                if (!StringUtils.isEmpty(item)) {
                    temp.add(item.trim());
                }
            }
            channel.setSourceList(temp);
        }
    }

    public boolean updateChannelsFromRemote(TVCategoryResult category) {
        boolean result = false;
        List<TVCategoryChildrenResult> channels = category.getChildren();
        // A null or empty children list becomes an empty list. The stale pass below then deletes
        // every stored channel of this category.
        if (StringUtils.isListEmpty(channels)) {
            channels = new ArrayList<>();
        }
        List<TVChannel> dbChannels = TVLookDatabase.getInstance().getTvChannelDAO().loadTVChannelsByCategoryId(category.getId());
        for (TVCategoryChildrenResult item : channels) {
            TVChannel newChannel = toTVChannel(category, item);
            boolean hasSameItem = false;
            for (TVChannel old : dbChannels) {
                if (!StringUtils.equalsIntegerNullSafe(newChannel.getStationNumber(), old.getStationNumber())) {
                    continue;
                }
                // The first stored channel with a matching station number is kept; any later one
                // with the same number is deleted as a duplicate.
                if (hasSameItem) {
                    // 那么代表本地有重复的项目
                    TVLookDatabase.getInstance().getTvChannelDAO().deleteTVChannel(old);
                    PrettyLogger.prettyLog("TaskRepository updateTVChannelFromRemote2 那么代表本地有重复的项目 ", old);
                    result = true;
                    continue;
                }
                hasSameItem = true;
                if (isChannelChanged(newChannel, old)) {
                    // 看看是否要更新数据库中的数据
                    old.setName(newChannel.getName());
                    old.setIcon(newChannel.getIcon());
                    old.setLevel(newChannel.getLevel());
                    old.setSource(newChannel.getSource());
                    old.setStationNumber(newChannel.getStationNumber());
                    old.setSort(newChannel.getSort());
                    old.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
                    log("TaskRepository updateTVChannelFromRemote2 那么更新本地数据库 ", old);
                    // 那么代表已经有这个频道在本地了，那么更新一下数据就可以
                    TVLookDatabase.getInstance().getTvChannelDAO().updateTVChannel(old);
                    result = true;
                }
            }
            if (!hasSameItem) {
                // 本地没有找到对应的频道，那么代表远程新增的频道
                newChannel.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
                newChannel.setCreateTime(ServerClock.getInstance().getCurrentTimeMillis());
                TVLookDatabase.getInstance().getTvChannelDAO().insertTVChannel(newChannel);
                result = true;
            }
        }

        // 检查一下那些在本地存在服务器不存在的频道
        for (TVChannel old : dbChannels) {
            boolean hasSameItem = false;
            for (TVCategoryChildrenResult newItem : channels) {
                if (StringUtils.equalsIntegerNullSafe(newItem.getStationNumber(), old.getStationNumber())) {
                    hasSameItem = true;
                    break;
                }
            }
            if (!hasSameItem) {
                // 代表服务器已经没有该频道，那么从本地删除
                TVLookDatabase.getInstance().getTvChannelDAO().deleteTVChannel(old);
                log("TaskRepository updateTVChannelFromRemote2 修改好友变为群不存在 ", old);
                result = true;
            }
        }
        return result;
    }

    /**
     * Stamps the update time from ServerClock before writing, so direct edits carry the same
     * server-based time as synced rows.
     */
    public void updateChannel(TVChannel channel) {
        channel.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
        TVLookDatabase.getInstance().getTvChannelDAO().updateTVChannel(channel);
    }
}
