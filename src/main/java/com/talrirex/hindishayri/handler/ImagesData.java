package com.talrirex.hindishayri.handler;

import com.talrirex.hindishayri.model.ItemImages;

/**
 * One picture from the server's list.
 */
public class ImagesData extends ItemImages {
    String id, imgUrl, thumb;

    public ImagesData(String id, String imgUrl, String thumb) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.thumb = thumb;
    }

    /**
     * The URL of the picture that the row shows.
     */
    public String getsName() {
        return imgUrl;
    }
}
