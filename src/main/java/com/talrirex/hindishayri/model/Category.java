package com.talrirex.hindishayri.model;

/**
 * One row of a list screen. Only the name is shown; the ids keep the row's place.
 */
public class Category {
    String cName, cCatTypeId, cId, cParentCat;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public void setcCatTypeId(String cCatTypeId) {
        this.cCatTypeId = cCatTypeId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public void setcParentCat(String cParentCat) {
        this.cParentCat = cParentCat;
    }
}
