/*
 * Builds a swipeable reader over one local table. It reads every (name, text) row through
 * SqlLiteDbHelper, hands the list to PagerAdapter, then moves the pager to the row whose header
 * equals the "index" extra.
 */
package com.talrirex.hindishayri;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrirex.hindishayri.Utility.CustomViewPager;
import com.talrirex.hindishayri.adapter.PagerAdapter;
import com.talrirex.hindishayri.handler.SqlLiteDbHelper;
import com.talrirex.hindishayri.model.CategoryDetails;

import java.util.ArrayList;

/**
 * Pages through the rows of the table "tblName", opened at the row whose name is "index".
 */
public class ReadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_view);
        CustomViewPager viewPager = findViewById(R.id.pager);
        SqlLiteDbHelper sqlLiteDbHelper = new SqlLiteDbHelper(this);
        // openDataBase must run before GetDetailList, because it sets the db field that the query
        // uses; the helper is closed once the whole list is in memory.
        sqlLiteDbHelper.openDataBase();
        ArrayList<CategoryDetails> details = sqlLiteDbHelper.GetDetailList(getIntent().getStringExtra("tblName"));
        sqlLiteDbHelper.close();
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), details));
        String index = getIntent().getStringExtra("index");
        // The loop does not stop at a match, so with duplicate names the pager ends on the last
        // one; with no match it stays on page 0.
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).getCatHeader().equals(index)) {
                viewPager.setCurrentItem(i);
            }
        }
    }
}
