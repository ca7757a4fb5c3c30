package com.talrirex.hindishayri.fregment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.Utility.CustomViewPager;
import com.talrirex.hindishayri.adapter.PictureAdapter;

/**
 * Picture Message: the thirteen picture tabs of PictureAdapter.
 */
public class PictureFrag extends Fragment {

    /**
     * Shows the picture categories as swipeable tabs: the shared pager layout is inflated, and
     * once the view exists the pager gets a PictureAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pager_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomViewPager viewPager = view.findViewById(R.id.pager);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle, so they
        // go when it is replaced.
        viewPager.setAdapter(new PictureAdapter(getChildFragmentManager()));
    }
}
