/*
 * Displays one HTML-formatted text handed in through newInstance, in the shared custom typeface,
 * at a size the user can adjust. The size lives in Prefs: onViewCreated reads it, each menu step
 * changes it by 1 sp within 14 to 25 and saves it, and setUserVisibleHint reads it again when the
 * page becomes visible. Because the value is stored rather than kept per fragment, a change made
 * on one page appears on the next page shown.
 */
package com.talrirex.hindishayri.fregment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.SplashActivity;
import com.talrirex.hindishayri.Utility.Prefs;

public class PaheliItem extends Fragment {
    Prefs prefs;
    TextView info;
    String MessageText;
    int selSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the size buttons do not
        // appear.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_paheli_item, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        prefs = new Prefs(getActivity());
        selSize = prefs.getTxtSize();
        // The key must match the one written by newInstance; when the value is null, the checks
        // below leave the view with the layout's own text.
        MessageText = getArguments().getString("MessageText");
        info = v.findViewById(R.id.tv_paheliItem);
        // API 24 and later use the overload with a mode flag; older releases only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (MessageText != null) {
                info.setText(Html.fromHtml(MessageText, Html.FROM_HTML_MODE_LEGACY));
            }
        } else {
            if (MessageText != null) {
                info.setText(Html.fromHtml(MessageText));
            }
        }

        info.setTypeface(SplashActivity.custom_font);
        // Size is in scaled pixels, so it also follows the system font-scale setting.
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's inflater instead of the one passed in; the menu entries are
        // added to the same menu either way.
        getActivity().getMenuInflater().inflate(R.menu.selitemmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.txtPlus:

                // Upper limit 25 sp: at 24 a press gives 25 and saves it, while at 25 nothing
                // changes.
                if (selSize < 25) {
                    selSize++;
                    prefs.setTxtSize(selSize);
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);

                }
                break;

            case R.id.txtMinus:
                // Lower limit 14 sp, mirroring the upper limit above.
                if (selSize > 14) {
                    selSize--;
                    prefs.setTxtSize(selSize);
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);

                }
                break;
        }
        // Returns the superclass result instead of true, so the selection is not marked as handled
        // here.
        return super.onOptionsItemSelected(item);

    }

    public static PaheliItem newInstance(String msg) {
        /*
        * Bundle arguments are normally a great place to pass parameters. Avoid passing parameters through the fragment's constructor, as when the system restores your fragment these are NOT called*/
        Bundle bundle = new Bundle();
        PaheliItem fragment = new PaheliItem();
        // Same key that onViewCreated reads back.
        bundle.putString("MessageText", msg);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework can call this before onViewCreated, while info and prefs are still null,
        // so the update is skipped until both exist.
        if (isVisibleToUser && info != null && prefs != null) {
            selSize = prefs.getTxtSize();
            info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);

        }
    }


}
