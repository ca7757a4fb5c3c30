/*
 * Fetches one category's texts from the server and lists their names. onViewCreated sets up the
 * list and its tap handler, then callGetTexts posts the category with Volley. On a true status the
 * reply fills both the row list and MainActivity.colors with the same texts in the same order, so
 * a row's position is also the page index that ReadActivityShayari opens. A failed request shows a
 * toast.
 */
package com.talrirex.hindishayri.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talrirex.hindishayri.MainActivity;
import com.talrirex.hindishayri.MyApplication;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.ReadActivityShayari;
import com.talrirex.hindishayri.RecyclerItemClickListener;
import com.talrirex.hindishayri.adapter.PaheliListAdapterOnline;
import com.talrirex.hindishayri.handler.Color;
import com.talrirex.hindishayri.model.Category;
import com.talrirex.hindishayri.utill;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the server's texts of the "cat" argument. The loaded texts go to MainActivity.colors, and
 * a tap opens ReadActivityShayari on them at the tapped position.
 */
public class RochakPaheli extends Fragment {
    RecyclerView recyclerView;
    /**
     * Row models from the last successful reply, rebuilt on each one.
     */
    ArrayList<Category> cList;
    /**
     * Sent as the Cat parameter; read from the arguments in onViewCreated.
     */
    String cat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_list, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        recyclerView = v.findViewById(R.id.recycle_list);
        // A missing "cat" key leaves cat null, and getParams then sends the text "null".
        cat = getArguments().getString("cat");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getContext(), ReadActivityShayari.class);
                i.putExtra("type", "online");
                // The position travels as a string, e.g. row 2 becomes "2", which
                // ReadActivityShayari parses back into an index into MainActivity.colors.
                i.putExtra("index", "" + position);
                startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // Runs on every view creation, so returning from the back stack fetches the list again.
        callGetTexts();
    }

    void callGetTexts() {
        // The endpoint is the stored base address, passed through decValues, with "texts"
        // appended; the base needs a trailing "/" for the path to join.
        String url = MyApplication.decValues(new utill(getActivity()).getBaseU()) + "texts";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only "true" in any letter case counts as success; any other status shows the
                    // reply's message.
                    if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                        JSONArray texts = jsonObject.getJSONObject("data").getJSONArray("texts");
                        // MainActivity.colors is replaced only after the whole array parses, so a
                        // text with a missing field leaves the previous list in place.
                        ArrayList<Color> colors = new ArrayList<>();
                        cList = new ArrayList<>();
                        for (int i = 0; i < texts.length(); i++) {
                            JSONObject text = texts.getJSONObject(i);
                            // Each text needs both name and description; getString throws when
                            // either is absent, which ends in the catch below with no toast.
                            colors.add(new Color(text.getString("name"), text.getString("description")));
                            Category category = new Category();
                            category.setcName(text.getString("name"));
                            cList.add(category);
                        }
                        // The reader pages this shared list, so it must be set before a row can be
                        // tapped; a later load by another RochakPaheli replaces it.
                        MainActivity.colors = colors;
                        recyclerView.setAdapter(new PaheliListAdapterOnline(cList, getContext(), getString(R.string.rochak)));
                    } else {
                        // A reply without message also lands in the catch.
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the list keeps whatever adapter it had.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley reports network failures and non-2xx replies here.
                Toast.makeText(getActivity(), "Please check internet connection / May having server trouble", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as a form-encoded POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Cat", "" + cat);
                return params;
            }
        };
        // Each call creates its own request queue.
        Volley.newRequestQueue(getActivity()).add(stringRequest);
    }
}
