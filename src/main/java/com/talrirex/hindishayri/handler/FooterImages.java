package com.talrirex.hindishayri.handler;

import com.talrirex.hindishayri.model.ItemImages;

/**
 * The loading row at the end of a picture list while the next page is on its way.
 */
public class FooterImages extends ItemImages {
}
