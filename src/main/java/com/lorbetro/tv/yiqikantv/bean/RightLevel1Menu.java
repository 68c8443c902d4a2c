/*
 * Groups a title, a nullable Boolean selection flag and a list of RigntMenuItem entries in public
 * fields; the constructor stores the list reference as passed.
 */
package com.lorbetro.tv.yiqikantv.bean;

import java.util.List;

public class RightLevel1Menu {

    public String title;
    public Boolean isSelect;
    public List<RigntMenuItem> mRigntMenuItems;

    public RightLevel1Menu(String title, Boolean isSelect,List<RigntMenuItem> mRigntMenuItems) {
        this.title = title;
        this.isSelect = isSelect;
        this.mRigntMenuItems = mRigntMenuItems;
    }
}
