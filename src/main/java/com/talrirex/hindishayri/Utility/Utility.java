/*
 * Shows alert dialogs and opens the app's "hindishayari" folder, or a named file inside it, in
 * another app. Each dialog builder uses the Material alert theme from Lollipop on. The two Open
 * dialogs call the matching openFolder overload. That overload builds a view intent, grants read
 * permission on the URI and starts the intent only if some activity can handle it, otherwise
 * showing a toast. The context passed to the constructor is used for every dialog, intent and
 * toast.
 */
package com.talrirex.hindishayri.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;

public class Utility {
    /**
     * For showAlertDialog this must be an Activity, since its OK button casts it to finish the
     * screen.
     */
    Context mContext;

    public Utility(Context context) {
        this.mContext = context;
    }

    public void showAlertDialog(String title, String msg) {
        // Build alert dialog
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(mContext);
        }
        alertDialog.setTitle(title)
                .setMessage(msg)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses first, then finishes the host Activity; a non-Activity context
                        // throws ClassCastException at the cast.
                        dialog.dismiss();
                        ((Activity) mContext).finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    public void showAlertDialogOpenFolder(String title, String msg) {
        // Build alert dialog
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(mContext);
        }
        alertDialog.setTitle(title)
                .setMessage(msg)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openFolder();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    public void openFolder() {

        String path = Environment.getExternalStorageDirectory() + "/hindishayari/";
        Uri uri;
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a raw file path cannot be handed to another app, so the URI is built
            // through the FileProvider with this authority, which has to match the provider
            // declared for the app.
            uri = FileProvider.getUriForFile(mContext, "com.talrirex.hindishayri.provider", file);
        } else {
            // Older versions take the plain path; it has no scheme, so the URI is just that path
            // string.
            uri = Uri.parse(path);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        Log.e("mimetype", "==>" + mimeType);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The type is fixed rather than taken from the path, so only apps registered for this
        // folder type can match.
        intent.setDataAndType(uri, "resource/folder");
        // Checking for a handler first avoids the exception startActivity throws when no activity
        // matches.
        if (intent.resolveActivityInfo(mContext.getPackageManager(), 0) != null) {
            mContext.startActivity(intent);
        } else {
            // if you reach this place, it means there is no any file
            // explorer app installed on your device
            Toast.makeText(mContext, "File Manager not found", Toast.LENGTH_LONG).show();

        }
    }

    public void showAlertDialogOpenImage(String title, String msg, final String name) {
        // Build alert dialog
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(mContext);
        }
        alertDialog.setTitle(title)
                .setMessage(msg)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openFolder(name);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    public void openFolder(String name) {

        // name is appended directly, so it must be a file name relative to the folder, for example
        // "a.jpg".
        String path = Environment.getExternalStorageDirectory() + "/hindishayari/" + name;
        Uri uri;
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.talrirex.hindishayri.provider", file);
        } else {
            uri = Uri.parse(path);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type follows the name's extension: "a.jpg" gives extension "jpg" and type
        // "image/jpeg". A name without a known extension yields null, leaving the intent with no
        // type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        if (intent.resolveActivityInfo(mContext.getPackageManager(), 0) != null) {
            mContext.startActivity(intent);
        } else {
            // no app installed that can open this file
            Toast.makeText(mContext, "File Manager not found", Toast.LENGTH_LONG).show();

        }
    }

}
