package com.talrirex.hindishayri.model;

/**
 * Common type of the rows in a picture list: a picture (ImagesData) or the loading footer
 * (FooterImages).
 */
public abstract class ItemImages {
}
