/*
 * Shows the quotes table through MathPaheli, putting "quotes" as tabname into the arguments before
 * handing over to the parent's onViewCreated.
 */
package com.talrirex.hindishayri.fregment;

import android.os.Bundle;
import android.view.View;

/**
 * The quotes list: MathPaheli on table "quotes".
 */
public class QuotesFrag extends MathPaheli {

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        getArguments().putString("tabname", "quotes");
        super.onViewCreated(v, savedInstanceState);
    }
}
