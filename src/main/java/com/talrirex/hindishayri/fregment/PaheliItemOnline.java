/*
 * Displays one HTML-formatted text given to newInstance, in the shared custom typeface, at a text
 * size kept in Prefs. Menu entries raise or lower the size by 1 sp within 14 to 25 and save it
 * straight away. setUserVisibleHint applies the saved size again whenever the page becomes
 * visible, so the pages share a single setting.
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

public class PaheliItemOnline extends Fragment {
    Prefs prefs;
    TextView info;
    String MessageText;
    int selSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called and the size buttons to appear.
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
        // The value goes straight to Html.fromHtml without a null test, so newInstance must be
        // given non-null text.
        MessageText = getArguments().getString("MessageText");
        info = v.findViewById(R.id.tv_paheliItem);
        // The flag overload exists from API 24; earlier releases use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            info.setText(Html.fromHtml(MessageText, Html.FROM_HTML_MODE_LEGACY));
        else
            info.setText(Html.fromHtml(MessageText));
        // SplashActivity.custom_font is a static typeface shared with the other text screens.
        info.setTypeface(SplashActivity.custom_font);
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's inflater; entries land in the menu passed in.
        getActivity().getMenuInflater().inflate(R.menu.selitemmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.txtPlus:

                // Capped at 25 sp; for example 24 becomes 25 and is saved, while 25 stays as it
                // is.
                if (selSize < 25) {
                    selSize++;
                    prefs.setTxtSize(selSize);
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
                }
                break;

            case R.id.txtMinus:
                // Floor of 14 sp, checked before decrementing so the value never drops below it.
                if (selSize > 14) {
                    selSize--;
                    prefs.setTxtSize(selSize);
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);

                }
                break;


        }
        // The superclass result is returned, so the selection is not reported as consumed here.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Text travels in the arguments Bundle so it survives when the framework re-creates the
     * fragment.
     */
    public static PaheliItemOnline newInstance(String msg) {
        Bundle bundle = new Bundle();
        PaheliItemOnline fragment = new PaheliItemOnline();
        bundle.putString("MessageText", msg);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Skipped while the view or prefs are not yet created, because this can run before
        // onViewCreated.
        if (isVisibleToUser && info != null && prefs != null) {
            selSize = prefs.getTxtSize();
            info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);

        }
    }


}
