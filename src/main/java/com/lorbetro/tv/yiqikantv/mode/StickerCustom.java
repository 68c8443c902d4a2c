package com.lorbetro.tv.yiqikantv.mode;

import java.util.List;

/**
 * Groups StickerCustomChild entries under a name and a name type, with a flag for whether the
 * group is selected.
 */
public class StickerCustom {
    private String nameType;
    private String name;
    /**
     * The list stays null until setChildren is called and is returned as stored, not copied.
     */
    private List<StickerCustomChild> children;
    private boolean isSelect;

    public List<StickerCustomChild> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public String getNameType() {
        return nameType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChildren(List<StickerCustomChild> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
