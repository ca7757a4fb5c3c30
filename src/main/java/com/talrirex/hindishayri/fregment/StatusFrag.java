/*
 * Shows a vertical list with one row per entry of MyApplication.statusLanguage and opens
 * ReadActivityShayari for the row the user taps. onViewCreated creates and opens a
 * SqlLiteDbHelper, builds the rows with GetMainListString, binds them through PaheliListAdapter
 * and attaches a RecyclerItemClickListener. onDestroyView closes that helper, so each view
 * lifetime opens and closes one helper. A tap sends "type" as "status" and the
 * MyApplication.tblList entry at the tapped position as "index".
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

import com.talrirex.hindishayri.MyApplication;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.ReadActivityShayari;
import com.talrirex.hindishayri.RecyclerItemClickListener;
import com.talrirex.hindishayri.adapter.PaheliListAdapter;
import com.talrirex.hindishayri.handler.SqlLiteDbHelper;
import com.talrirex.hindishayri.model.Category;

import java.util.ArrayList;

public class StatusFrag extends Fragment {
    RecyclerView recyclerView;
    private PaheliListAdapter adapter;
    SqlLiteDbHelper sqlLiteDbHelper;
    ArrayList<Category> cList;
    String tblName;
    int start = 1;
    int stop = 47;
    String[] titles = {"\\u092a\\u094c\\u0930\\u093e\\u0923\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0902",
            "\\u092a\\u094c\\u0930\\u093e\\u0923\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0902",
            "\\u0906\\u0927\\u094d\\u092f\\u093e\\u0924\\u094d\\u092e\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0901"};

    public StatusFrag() {
        // Required empty public constructor
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fregment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycle_list);
        sqlLiteDbHelper = new SqlLiteDbHelper(getActivity());
        // The helper is opened before the list is built. A view recreated after back navigation
        // creates and opens a fresh helper here, which onDestroyView then closes.
        sqlLiteDbHelper.openDataBase();
        // Throws NullPointerException if the fragment was added without an arguments bundle.
        tblName = getArguments().getString("tabname");
        cList = GetMainListString();
        adapter = new PaheliListAdapter(cList, getContext(),getString(R.string.math));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps are detected on the RecyclerView itself, so position is the adapter position of the
        // touched row. Long presses are ignored.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getContext(), ReadActivityShayari.class);
                i.putExtra("type","status");
                // Position indexes the list built from statusLanguage, so tblList needs at least
                // as many entries as statusLanguage. Otherwise this throws
                // ArrayIndexOutOfBoundsException.
                i.putExtra("index", MyApplication.tblList[position]);
                startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the openDataBase call in onViewCreated. The fragment instance can outlive its
        // view on the back stack, so the helper is released with the view rather than with the
        // fragment.
        sqlLiteDbHelper.close();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Builds one Category per statusLanguage entry, in array order. The index as a string is used
     * for type id, id and parent, so entry 2 gets "2" in all three fields. An empty array gives an
     * empty list and no rows.
     */
    public ArrayList<Category> GetMainListString() {
        ArrayList<Category> arrayList = new ArrayList<>();
        for (int i = 0; i < MyApplication.statusLanguage.length; i++) {

            Category category = new Category();
            category.setcName(MyApplication.statusLanguage[i]);
            category.setcCatTypeId(i+"");
            category.setcId(i+"");
            category.setcParentCat(i+"");

            arrayList.add(category);
        }
        return arrayList;
    }

}
