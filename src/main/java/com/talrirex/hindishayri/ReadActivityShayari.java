/*
 * Opens a reader over either local or online texts, chosen by the "type" extra. For "online" it
 * pages MainActivity.colors, as RochakPaheli last filled it, and jumps to the tapped position.
 * Otherwise it reads the table through SqlLiteDbHelper and starts at the first page.
 */
package com.talrirex.hindishayri;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrirex.hindishayri.Utility.CustomViewPager;
import com.talrirex.hindishayri.adapter.PagerAdapter;
import com.talrirex.hindishayri.adapter.PagerAdapterOnline;
import com.talrirex.hindishayri.handler.SqlLiteDbHelper;

/**
 * Type "status": pages through the table named by "index" from its first row. Type "online": pages
 * through MainActivity.colors, opened at position "index".
 */
public class ReadActivityShayari extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_view);
        CustomViewPager viewPager = findViewById(R.id.pager);
        String index = getIntent().getStringExtra("index");
        // Any type other than "online" takes the table branch; the type extra must be present for
        // equals to be called on it.
        if (getIntent().getStringExtra("type").equals("online")) {
            viewPager.setAdapter(new PagerAdapterOnline(getSupportFragmentManager()));
            // index is a position as a decimal string, e.g. "3" opens the fourth text; parseInt
            // throws on anything that is not a number.
            viewPager.setCurrentItem(Integer.parseInt(index));
        } else {
            SqlLiteDbHelper sqlLiteDbHelper = new SqlLiteDbHelper(this);
            sqlLiteDbHelper.openDataBase();
            // Here index names the table itself, and the rows are fully read before the helper
            // closes.
            viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), sqlLiteDbHelper.GetDetailList(index)));
            sqlLiteDbHelper.close();
        }
    }
}
