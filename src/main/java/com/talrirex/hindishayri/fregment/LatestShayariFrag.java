package com.talrirex.hindishayri.fregment;

/**
 * The online Latest Shayari list: RochakPaheli on the "cat" that CheckNetMainFrag gives it.
 */
public class LatestShayariFrag extends RochakPaheli {
}
