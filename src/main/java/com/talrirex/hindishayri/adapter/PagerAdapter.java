/*
 * Makes one tab per CategoryDetails entry, each page being a PaheliItem built from that entry's
 * catDetail and titled with its catHeader.
 */
package com.talrirex.hindishayri.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrirex.hindishayri.fregment.PaheliItem;
import com.talrirex.hindishayri.model.CategoryDetails;

import java.util.ArrayList;

public class PagerAdapter extends FragmentPagerAdapter{
    /**
     * Replaced by the constructor's argument; the caller's list is kept by reference, so changing
     * it later changes the pages.
     */
    ArrayList<CategoryDetails> categoryDetailses = new ArrayList<>();
    public PagerAdapter(FragmentManager fm,ArrayList<CategoryDetails> categoryDetailses) {
        super(fm);
        this.categoryDetailses=categoryDetailses;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when no fragment for the position is already held
        // by the FragmentManager, so a new instance is made each time.
        return PaheliItem.newInstance(categoryDetailses.get(position).getCatDetail());

    }

    @Override
    public int getCount() {
        return categoryDetailses.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {

        return categoryDetailses.get(position).getCatHeader();
    }
}
