/*
 * Holds one row of a detail screen's introduction page. viewItemType picks the row kind, and only
 * the child field that kind uses is filled: the type, group or episode list, the guess-you-like
 * list, the base info or the title. Each of the four list fields has a matching horizontal scroll
 * position, which starts at 0. A new item gets an id from IdGenerator and the unKnow type, and
 * setIdString can replace the id later.
 */
package com.jaltetor.tv.movie.model;

import com.jaltetor.tv.movie.model.enums.HomeDetailIntroductionViewItemType;

import app.util.IdGenerator;

import java.util.List;

/**
 * 动漫详情，简介页面的显示数据项
 */
public class MovieDetailIntroductionItem {

    // 获取唯一标识字符串
    public String getIdString() {
        return idString;
    }


    /**
     * Changing the type leaves the other child fields as they are; nothing here clears data the
     * new kind does not use.
     */
    public void setViewItemType(HomeDetailIntroductionViewItemType viewItemType) {
        this.viewItemType = viewItemType;
    }

    public HomeDetailIntroductionViewItemType getViewItemType() {
        return viewItemType;
    }

    // 父视图所在的section index
    private int sectionIndex;

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    // 分组的子Item，类型类目
    private List<MovieSelectionTypeItem> childMovieSelectionTypeList;

    // 分组的正常子Item，类型选集的分组
    private List<MovieSelectionGroupItem> childMovieSelectionGroupList;

    // 分组的正常子Item，类型选集的选集
    private List<MovieSelectionItem> childMovieSelectionList;

    // 分组的正常子Item，类型猜你喜欢
    private List<MovieDetailIntroductionItemMovieItem> childMovieWhatYouLikeList;

    // 分组的正常子Item，类型动漫基本信息
    private MovieDetailIntroductionItemMovieBaseInfo childMovieBaseInfo;

    // 分组的正常子Item，类型动漫标题
    private MovieDetailIntroductionItemMovieTitle childMovieTitle;

    public List<MovieSelectionTypeItem> getChildMovieSelectionTypeList() {
        return childMovieSelectionTypeList;
    }

    public List<MovieSelectionGroupItem> getChildMovieSelectionGroupList() {
        return childMovieSelectionGroupList;
    }

    public List<MovieSelectionItem> getChildMovieSelectionList() {
        return childMovieSelectionList;
    }

    public List<MovieDetailIntroductionItemMovieItem> getChildMovieWhatYouLikeList() {
        return childMovieWhatYouLikeList;
    }

    public MovieDetailIntroductionItemMovieBaseInfo getChildMovieBaseInfo() {
        return childMovieBaseInfo;
    }

    public MovieDetailIntroductionItemMovieTitle getChildMovieTitle() {
        return childMovieTitle;
    }

    public void setChildMovieSelectionTypeList(List<MovieSelectionTypeItem> childMovieSelectionTypeList) {
        this.childMovieSelectionTypeList = childMovieSelectionTypeList;
    }

    public void setChildMovieSelectionGroupList(List<MovieSelectionGroupItem> childMovieSelectionGroupList) {
        this.childMovieSelectionGroupList = childMovieSelectionGroupList;
    }

    public void setChildMovieSelectionList(List<MovieSelectionItem> childMovieSelectionList) {
        this.childMovieSelectionList = childMovieSelectionList;
    }

    public void setChildMovieWhatYouLikeList(List<MovieDetailIntroductionItemMovieItem> childMovieWhatYouLikeList) {
        this.childMovieWhatYouLikeList = childMovieWhatYouLikeList;
    }

    public void setChildMovieBaseInfo(MovieDetailIntroductionItemMovieBaseInfo childMovieBaseInfo) {
        this.childMovieBaseInfo = childMovieBaseInfo;
    }

    public void setChildMovieTitle(MovieDetailIntroductionItemMovieTitle childMovieTitle) {
        this.childMovieTitle = childMovieTitle;
    }

    // 每组动漫选集类目的分组子项的数据显示项数组
    // 横向显示的分组子Item的列表的position
    private int childMovieSelectionTypeScrollPosition;

    public int getChildMovieSelectionTypeScrollPosition() {
        return childMovieSelectionTypeScrollPosition;
    }

    public void setChildMovieSelectionTypeScrollPosition(int childMovieSelectionTypeScrollPosition) {
        this.childMovieSelectionTypeScrollPosition = childMovieSelectionTypeScrollPosition;
    }

    // 每组动漫选集分组的分组子项的列表项
    // 横向显示的分组子Item的列表的position
    private int childMovieSelectionGroupScrollPosition;

    public int getChildMovieSelectionGroupScrollPosition() {
        return childMovieSelectionGroupScrollPosition;
    }

    public void setChildMovieSelectionGroupScrollPosition(int childMovieSelectionGroupScrollPosition) {
        this.childMovieSelectionGroupScrollPosition = childMovieSelectionGroupScrollPosition;
    }

    // 每组动漫选集的列表项
    // 横向显示的分组子Item的列表的position
    private int childMovieSelectionScrollPosition;

    public int getChildMovieSelectionScrollPosition() {
        return childMovieSelectionScrollPosition;
    }

    public void setChildMovieSelectionScrollPosition(int childMovieSelectionScrollPosition) {
        this.childMovieSelectionScrollPosition = childMovieSelectionScrollPosition;
    }

    // 每组猜你喜欢的分组子项数据显示项数据
    // 横向显示的分组子Item的列表的position
    private int childMovieWhatYouLikeScrollPosition;

    public int getChildMovieWhatYouLikeScrollPosition() {
        return childMovieWhatYouLikeScrollPosition;
    }

    public void setChildMovieWhatYouLikeScrollPosition(int childMovieWhatYouLikeScrollPosition) {
        this.childMovieWhatYouLikeScrollPosition = childMovieWhatYouLikeScrollPosition;
    }

    // typeTitle 目前暂定于选集组的名称
    private String typeTitle;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    // isShowTitle 对于选集item有用
    private boolean isShowTitle;

    // 每组数据的唯一标识
    private String idString;

    /**
     * Never null after construction, because the constructor sets unKnow.
     */
    private HomeDetailIntroductionViewItemType viewItemType;


    /**
     * Each new instance calls IdGenerator once, so rows built separately get separate ids.
     */
    public MovieDetailIntroductionItem() {
        this.idString = IdGenerator.generateId();
        this.viewItemType = HomeDetailIntroductionViewItemType.unKnow;
    }

    /**
     * Overwrites the generated id; the stored value is not checked.
     */
    public void setIdString(String idString) {
        this.idString = idString;
    }
}
