/*
 * Lists the rows of the SQLite table named by the "tabname" argument in a RecyclerView, in a
 * random order that changes each time the view is built. A tap opens ReadActivity with the tapped
 * row's name and the table name. The database helper lives with the view: it is opened in
 * onViewCreated and closed in onDestroyView. GetMainListString builds a fixed list of Category
 * entries from embedded strings without touching the database.
 */
package com.talrirex.hindishayri.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.ReadActivity;
import com.talrirex.hindishayri.RecyclerItemClickListener;
import com.talrirex.hindishayri.adapter.PaheliListAdapter;
import com.talrirex.hindishayri.handler.SqlLiteDbHelper;
import com.talrirex.hindishayri.model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MathPaheli extends Fragment {

    RecyclerView recyclerView;
    String tblName;
    /**
     * Adapter and click handler both read cList, so its order after the shuffle decides which row
     * a tapped position refers to.
     */
    private PaheliListAdapter adapter;
    ArrayList<Category> cList;
    SqlLiteDbHelper sqlLiteDbHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_list, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        recyclerView = v.findViewById(R.id.recycle_list);
        sqlLiteDbHelper = new SqlLiteDbHelper(getActivity());
        // The database must be opened before GetMainList reads from it; onDestroyView closes it
        // again.
        sqlLiteDbHelper.openDataBase();
        // The fragment must be created with an arguments Bundle holding "tabname"; without one
        // getArguments() returns null and this line throws.
        tblName = getArguments().getString("tabname");

        cList = sqlLiteDbHelper.GetMainList(tblName);

        // Seeding from nanoTime gives a different order on each view creation, so the same row
        // rarely keeps its position.
        long seed = System.nanoTime();
        Collections.shuffle(cList, new Random(seed));
        // The string resource R.string.math is passed as the adapter's third argument.
        adapter = new PaheliListAdapter(cList, getContext(), getString(R.string.math));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps are detected through a touch listener instead of the adapter, and the reported
        // position indexes the shuffled cList directly.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i=new Intent(getContext(),ReadActivity.class);
                // The "index" extra carries the row's cName, not its numeric position.
                i.putExtra("index",cList.get(position).getcName());
                i.putExtra("tblName",tblName);
                startActivity(i);
            }

            // Long presses are ignored.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances openDataBase; a new view opens a fresh helper in onViewCreated.
        sqlLiteDbHelper.close();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    int start = 1;
    int stop = 47;

    String[] titles = new String[]{
            "\\u092a\\u094c\\u0930\\u093e\\u0923\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0902",
            "\\u092a\\u094c\\u0930\\u093e\\u0923\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0902",
            "\\u0906\\u0927\\u094d\\u092f\\u093e\\u0924\\u094d\\u092e\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0901"
    };

    /**
     * Returns a new list on each call, with one Category per entry of names in array order.
     */
    public ArrayList<Category> GetMainListString() {
        ArrayList<Category> cList = new ArrayList<>();
        String[] names = new String[]{
                "\u0939\u0940\u0930-\u0930\u093e\u0902\u091d\u093e",
                "\u0910\u0924\u093f\u0939\u093e\u0938\u093f\u0915 \u092a\u094d\u0930\u0947\u092e",
                "\u0932\u0918\u0941 \u092a\u094d\u0930\u0947\u092e \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0902",
                "\u092a\u094d\u0930\u0947\u092e \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0902",
                "7 \u0905\u0926\u094d\u092d\u0941\u0924 \u092a\u094d\u0930\u0947\u092e",
                "\u0938\u091a\u094d\u091a\u0940 \u092a\u094d\u0930\u0947\u092e \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0902",
                "\u0926\u0930\u094d\u0926 \u092d\u0930\u093e \u092a\u094d\u0930\u0947\u092e",
                "\u0905\u0927\u0942\u0930\u0940 \u092a\u094d\u0930\u0947\u092e \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0902",
                "\u0905\u0928\u094b\u0916\u0940 \u092a\u094d\u0930\u0947\u092e \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0902",
                "\u092c\u0947\u092e\u093f\u0938\u093e\u0932 \u092a\u094d\u0930\u0947\u092e \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0902",
                "\u0917\u0939\u0930\u093e \u092a\u094d\u0930\u0947\u092e",
                "\u092a\u093e\u0920\u0915 \u0938\u0902\u0917\u094d\u0930\u0939"
        };
        // All twelve titles are added in array order.
        for (int i = 0; i < names.length; i++) {
            Category category = new Category();
            category.setcName(names[i]);
            // The loop index is turned into a string and used as type id, id and parent, so the
            // third entry gets "2" for all three.
            category.setcCatTypeId(i + "");
            category.setcId(i + "");
            category.setcParentCat(i + "");
            cList.add(category);
        }
        return cList;
    }
}
