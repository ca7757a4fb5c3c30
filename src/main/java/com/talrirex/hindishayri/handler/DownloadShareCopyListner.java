/*
 * Callback that a list row calls with the clicked view and the row's position, one method per row
 * action.
 */
package com.talrirex.hindishayri.handler;

import android.view.View;

public interface DownloadShareCopyListner {
    void onClickDownload(View v, int pos);
    void onClickWhats(View v, int pos);
    void onClickShare(View v, int pos);
}
