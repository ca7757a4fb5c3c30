/*
 * Makes one tab per entry of the static MainActivity.colors list instead of a list handed to the
 * constructor; each page is a PaheliItemOnline built from the entry's description and titled with
 * its name rendered as HTML.
 */
package com.talrirex.hindishayri.adapter;

import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrirex.hindishayri.MainActivity;
import com.talrirex.hindishayri.fregment.PaheliItemOnline;
import com.talrirex.hindishayri.model.CategoryDetails;

import java.util.ArrayList;

public class PagerAdapterOnline extends FragmentPagerAdapter{
    ArrayList<CategoryDetails> categoryDetailses = new ArrayList<>();
    public PagerAdapterOnline(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        return PaheliItemOnline.newInstance(MainActivity.colors.get(position).getDescription());

    }

    @Override
    public int getCount() {
        // With a null or empty list the count is 0, so the pager never calls getItem or
        // getPageTitle and those calls never read the list.
        return (MainActivity.colors!= null && MainActivity.colors.size() > 0)?MainActivity.colors.size():0;
    }
    @Override
    public CharSequence getPageTitle(int position) {

        // Html.fromHtml turns any markup in the name into styled text for the tab label.
        return Html.fromHtml(MainActivity.colors.get(position).getName());
    }
}
