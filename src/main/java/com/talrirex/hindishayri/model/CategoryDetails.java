package com.talrirex.hindishayri.model;

/**
 * One page of a reader: the header is its tab title, the detail its HTML text.
 */
public class CategoryDetails {
    String catHeader, catDetail;

    public CategoryDetails(String catHeader, String catDetail) {
        this.catHeader = catHeader;
        this.catDetail = catDetail;
    }

    public String getCatHeader() {
        return catHeader;
    }

    public String getCatDetail() {
        return catDetail;
    }
}
