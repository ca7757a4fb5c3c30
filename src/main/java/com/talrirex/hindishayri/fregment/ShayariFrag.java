/*
 * Shows the shayari table through MathPaheli, putting "shayari" as tabname into the arguments
 * before handing over to the parent's onViewCreated.
 */
package com.talrirex.hindishayri.fregment;

import android.os.Bundle;
import android.view.View;

/**
 * The shayari list: MathPaheli on table "shayari".
 */
public class ShayariFrag extends MathPaheli {

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        getArguments().putString("tabname", "shayari");
        super.onViewCreated(v, savedInstanceState);
    }
}
