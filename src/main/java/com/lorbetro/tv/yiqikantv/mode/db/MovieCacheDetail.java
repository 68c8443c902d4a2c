/*
 * Describes one episode's offline-cache entry: its movie and resource, the play address and its
 * parsed forms, download state and size, live cache progress, and the last playback position, plus
 * multi-select flags. Entries are built from a movie id and a StickerCustomChild, or rebuilt from
 * an Android Parcel. writeToParcel, the Parcel constructor and readFromParcel must list the same
 * fields in the same order with the same types. Parcel values carry no names, so one mismatch
 * shifts every later read. The rest is getters and setters, and a few fields are also public.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.ServerClock;
import app.util.IdGenerator;

import com.lorbetro.tv.yiqikantv.mode.StickerCustomChild;

/**
 * Description: MovieCacheDetail 模型类
 */
public class MovieCacheDetail implements Parcelable {

    /**
     * IdGenerator fills this on every construction, including the Parcel path, where the parceled
     * idString then overwrites the generated value.
     */
    private String idString = IdGenerator.generate();

    /**
     * 本地数据库id
     */
    private long _id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 电影id
     */
    private String movieId;
    /**
     * 资源类型
     */
    private String resourcesType;
    /**
     * 资源类型名称
     */
    private String resourcesTypeName;
    /**
     * 资源类型的索引值
     */
    public int resourcesTypeIndex;
    /**
     * Copied verbatim from StickerCustomChild and carried through the parcel; this class never
     * interprets it.
     */
    private String action;
    /**
     * 剧集名称
     */
    private String name;
    /**
     * 剧集名称的索引值
     */
    public int nameIndex;
    /**
     * 剧集播放地址
     */
    private String address;
    /**
     * 超时时长
     */
    private long timeOut;
    /**
     * 播放类型
     */
    private String playType;
    /**
     * 缓存状态
     */
    private int cacheStatus;
    /**
     * 本地文件路径
     */
    private String localFilePath;
    /**
     * 下载任务id
     */
    private String ariaDownloadId;
    /**
     * 文件总大小
     */
    private long fileSize;
    /**
     * 资源是否VIP
     */
    private int resourcesIsVipType;

    /**
     * Only the StickerCustomChild constructor stamps these from ServerClock; the empty constructor
     * leaves them 0, and the Parcel path restores the sender's values.
     */
    private long updateTime;
    private long createTime;

    /**
     * 视频名称
     */
    private String movieName;
    /**
     * 视频封面
     */
    private String movieCover;
    /**
     * parseAddress is copied from StickerCustomChild. No constructor sets parseAndResultAddress;
     * only its setter or a parcel fills it.
     */
    private String parseAddress;
    private String parseAndResultAddress;

    /**
     * Unlike the same flags in Movie, these are written into the parcel, so a rebuilt copy keeps
     * its selection state.
     */
    private boolean isMultiSelect;//是否多选编辑模式
    private boolean isSelect;//是否已选择

    /**
     * Live progress values, each set on its own through its setter; cacheSpeed is a preformatted
     * string, and cachePercent is not recomputed from cacheSize and fileSize here.
     */
    private long cacheSize;//已缓存大小
    private String cacheSpeed;//缓存速度
    private int cachePercent;//缓存百分比

    /**
     * Public playback fields. None is derived from another here, so progress is not recomputed
     * when currentPosition or duration changes.
     */
    public int progress;//播放进度
    public long currentPosition;//当前播放位置
    public long duration;//视频总时长




    /**
     * Leaves every field at its default except idString, which the initializer has already filled.
     */
    public MovieCacheDetail() {}


    /**
     * Refills this existing instance from a Parcel in exactly the order writeToParcel used,
     * overwriting idString too. It mirrors the Parcel constructor, so a field added to one must be
     * added to the other and to writeToParcel at the same position.
     */
    public void readFromParcel(Parcel in){
        _id = in.readLong();
        userId = in.readString();
        idString = in.readString();
        movieId = in.readString();
        resourcesType = in.readString();
        resourcesTypeName = in.readString();
        resourcesTypeIndex = in.readInt();
        action = in.readString();
        name = in.readString();
        nameIndex = in.readInt();
        address = in.readString();
        timeOut = in.readLong();
        playType = in.readString();
        cacheStatus = in.readInt();
        localFilePath = in.readString();
        ariaDownloadId = in.readString();
        fileSize = in.readLong();
        resourcesIsVipType = in.readInt();
        updateTime = in.readLong();
        createTime = in.readLong();
        movieName = in.readString();
        movieCover = in.readString();
        parseAddress = in.readString();
        parseAndResultAddress = in.readString();
        isMultiSelect = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        cacheSize = in.readLong();
        cacheSpeed = in.readString();
        cachePercent = in.readInt();
        progress = in.readInt();
        currentPosition = in.readLong();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // _id goes first and duration last. Both readers depend on this exact sequence of long,
        // string, int and byte writes.
        dest.writeLong(this._id);
        dest.writeString(this.userId);
        dest.writeString(this.idString);
        dest.writeString(this.movieId);
        dest.writeString(this.resourcesType);
        dest.writeString(this.resourcesTypeName);
        dest.writeInt(this.resourcesTypeIndex);
        dest.writeString(this.action);
        dest.writeString(this.name);
        dest.writeInt(this.nameIndex);
        dest.writeString(this.address);
        dest.writeLong(this.timeOut);
        dest.writeString(this.playType);
        dest.writeInt(this.cacheStatus);
        dest.writeString(this.localFilePath);
        dest.writeString(this.ariaDownloadId);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.resourcesIsVipType);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
        dest.writeString(this.movieName);
        dest.writeString(this.movieCover);
        dest.writeString(this.parseAddress);
        dest.writeString(this.parseAndResultAddress);
        // Each flag goes as one byte, 1 for true and 0 for false; the readers treat any non-zero
        // byte as true.
        dest.writeByte(this.isMultiSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeLong(this.cacheSize);
        dest.writeString(this.cacheSpeed);
        dest.writeInt(this.cachePercent);
        dest.writeInt(this.progress);
        dest.writeLong(this.currentPosition);
        dest.writeLong(this.duration);
    }

    /**
     * CREATOR calls this constructor; it reads the same sequence as readFromParcel. For example,
     * if writeToParcel put userId before _id while this still read _id first, readLong would
     * consume the string's data and every later field would be misread.
     */
    protected MovieCacheDetail(Parcel in) {
        this._id = in.readLong();
        this.userId = in.readString();
        this.idString = in.readString();
        this.movieId = in.readString();
        this.resourcesType = in.readString();
        this.resourcesTypeName = in.readString();
        this.resourcesTypeIndex = in.readInt();
        this.action = in.readString();
        this.name = in.readString();
        this.nameIndex = in.readInt();
        this.address = in.readString();
        this.timeOut = in.readLong();
        this.playType = in.readString();
        this.cacheStatus = in.readInt();
        this.localFilePath = in.readString();
        this.ariaDownloadId = in.readString();
        this.fileSize = in.readLong();
        this.resourcesIsVipType = in.readInt();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
        this.movieName = in.readString();
        this.movieCover = in.readString();
        this.parseAddress = in.readString();
        this.parseAndResultAddress = in.readString();
        this.isMultiSelect = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.cacheSize = in.readLong();
        this.cacheSpeed = in.readString();
        this.cachePercent = in.readInt();
        this.progress = in.readInt();
        this.currentPosition = in.readLong();
        this.duration = in.readLong();
    }

    /**
     * Android uses this to rebuild entries from a Parcel. createFromParcel hands off to the
     * protected Parcel constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Creator<MovieCacheDetail> CREATOR = new Creator<MovieCacheDetail>() {
        @Override
        public MovieCacheDetail createFromParcel(Parcel source) {
            return new MovieCacheDetail(source);
        }

        @Override
        public MovieCacheDetail[] newArray(int size) {
            return new MovieCacheDetail[size];
        }
    };




    /**
     * Builds a fresh cache entry for one episode of movieId from the chosen StickerCustomChild.
     * stickerCustom and its cache status must be non-null, since getCacheStatus().getValue() is
     * called directly. Only the int value of the status object is stored. Both indexes, the local
     * path, the download id, sizes, movie name, cover and playback fields stay at their defaults
     * until set.
     */
    public MovieCacheDetail(String movieId, StickerCustomChild stickerCustom) {
        this.movieId = movieId;
        this.resourcesType = stickerCustom.getResourcesType();
        this.resourcesTypeName = stickerCustom.getResourcesTypeName();
        this.action = stickerCustom.getAction();
        this.name = stickerCustom.getName();
        this.address = stickerCustom.getAddress();
        this.parseAddress = stickerCustom.getParseAddress();
        this.timeOut = stickerCustom.getTimeOut();
        this.playType = stickerCustom.getPlayType();
        this.cacheStatus = stickerCustom.getCacheStatus().getValue();
        this.resourcesIsVipType = stickerCustom.getResourcesIsVipType();

        // These are two ServerClock reads, so createTime may trail updateTime slightly if the
        // clock advances between them.
        this.updateTime = ServerClock.getInstance().getCurrentTimeMillis();
        this.createTime = ServerClock.getInstance().getCurrentTimeMillis();
    }


    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getAction() {
        return this.action;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAriaDownloadId() {
        return this.ariaDownloadId;
    }

    public int getCachePercent() {
        return this.cachePercent;
    }

    public long getCacheSize() {
        return this.cacheSize;
    }

    public String getCacheSpeed() {
        return this.cacheSpeed;
    }

    /**
     * Returns the raw int taken from the status object's getValue() at construction or set later,
     * not the status object itself.
     */
    public int getCacheStatus() {
        return this.cacheStatus;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getCurrentPosition() {
        return this.currentPosition;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getIdString() {
        return this.idString;
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    public String getMovieCover() {
        return this.movieCover;
    }

    public String getMovieId() {
        return this.movieId;
    }

    public String getMovieName() {
        return this.movieName;
    }

    public String getName() {
        return this.name;
    }

    public int getNameIndex() {
        return this.nameIndex;
    }

    public String getParseAddress() {
        return this.parseAddress;
    }

    public String getParseAndResultAddress() {
        return this.parseAndResultAddress;
    }

    public String getPlayType() {
        return this.playType;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getResourcesIsVipType() {
        return this.resourcesIsVipType;
    }

    public String getResourcesType() {
        return this.resourcesType;
    }

    public int getResourcesTypeIndex() {
        return this.resourcesTypeIndex;
    }

    public String getResourcesTypeName() {
        return this.resourcesTypeName;
    }

    public long getTimeOut() {
        return this.timeOut;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() { return this.userId; }

    public long get_id() {
        return this._id;
    }


    public boolean isMultiSelect() {
        return this.isMultiSelect;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAriaDownloadId(String ariaDownloadId) {
        this.ariaDownloadId = ariaDownloadId;
    }

    public void setCachePercent(int cachePercent) {
        this.cachePercent = cachePercent;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCacheSpeed(String cacheSpeed) {
        this.cacheSpeed = cacheSpeed;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setMovieCover(String movieCover) {
        this.movieCover = movieCover;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setMultiSelect(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameIndex(int nameIndex) {
        this.nameIndex = nameIndex;
    }

    public void setParseAddress(String parseAddress) {
        this.parseAddress = parseAddress;
    }

    public void setParseAndResultAddress(String parseAndResultAddress) {
        this.parseAndResultAddress = parseAndResultAddress;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResourcesIsVipType(int resourcesIsVipType) {
        this.resourcesIsVipType = resourcesIsVipType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public void setResourcesTypeIndex(int resourcesTypeIndex) {
        this.resourcesTypeIndex = resourcesTypeIndex;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        this.resourcesTypeName = resourcesTypeName;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * No non-parcel constructor sets userId; it stays null until this setter or a parcel fills it.
     */
    public void setUserId(String userId) { this.userId = userId; }

    public void set_id(long id) {
        this._id = id;
    }

    /**
     * Debug string limited to idString and the three live cache progress fields. Ids, addresses
     * and playback data are left out.
     */
    public String toString() {
        return "MovieCacheDetail{idString='" + this.idString + '\'' + ", cacheSize=" + this.cacheSize + ", cacheSpeed='" + this.cacheSpeed + '\'' + ", cachePercent=" + this.cachePercent + '}';
    }
}
