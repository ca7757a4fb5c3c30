package com.talrirex.hindishayri.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrirex.hindishayri.model.Category;
import com.talrirex.hindishayri.model.CategoryDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the database that ships in assets. Every table holds (name, text) rows. Table names can't
 * be bound as parameters, so callers pass only the app's own table constants.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "hindishayari.db";
    private static final int DATABASE_VERSION = 1;
    Context mContext;
    SQLiteDatabase db;

    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Copies the asset into databases/ the first time, then opens it. A later call keeps the copy.
     */
    public void openDataBase() {
        File dbFile = mContext.getDatabasePath(DATABASE_NAME);
        if (!dbFile.exists()) {
            try {
                copyDataBase(dbFile);
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        db = getReadableDatabase();
    }

    private void copyDataBase(File dbFile) throws IOException {
        dbFile.getParentFile().mkdirs();
        InputStream in = mContext.getAssets().open(DATABASE_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    public ArrayList<Category> GetMainList(String tbl) {
        ArrayList<Category> cList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM " + tbl, null);
        while (cursor.moveToNext()) {
            Category category = new Category();
            category.setcName(cursor.getString(0));
            cList.add(category);
        }
        cursor.close();
        return cList;
    }

    /**
     * The rows of a table in their stored order, each as one reader page.
     */
    public ArrayList<CategoryDetails> GetDetailList(String tbl) {
        ArrayList<CategoryDetails> details = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name, text FROM " + tbl, null);
        while (cursor.moveToNext()) {
            details.add(new CategoryDetails(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return details;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copied asset, which already has this version.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
