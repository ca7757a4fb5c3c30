/*
 * A fixed pager of 13 picture tabs; each page is a PictureLove fragment given its position as a
 * string, and each tab has a fixed English title.
 */
package com.talrirex.hindishayri.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrirex.hindishayri.fregment.PictureLove;

public class PictureAdapter extends FragmentPagerAdapter{

    public PictureAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 11 each map to their own digit string and any other position falls to
        // "12", so for the 13 real positions the argument equals the position as text, for example
        // position 7 gives "7".
        Fragment fragment =null;
        if (position == 0)
            fragment = PictureLove.newInstance("0");
        else if (position == 1)
            fragment = PictureLove.newInstance("1");
        else if (position == 2)
            fragment = PictureLove.newInstance("2");
        else if (position == 3)
            fragment = PictureLove.newInstance("3");
        else if (position == 4)
            fragment = PictureLove.newInstance("4");
        else if(position==5)
            fragment=PictureLove.newInstance("5");
        else if(position==6)
            fragment=PictureLove.newInstance("6");
        else if(position==7)
            fragment=PictureLove.newInstance("7");
        else if(position==8)
            fragment=PictureLove.newInstance("8");
        else if(position==9)
            fragment=PictureLove.newInstance("9");
        else if(position==10)
            fragment=PictureLove.newInstance("10");
        else if(position==11)
            fragment=PictureLove.newInstance("11");
        else
            fragment=PictureLove.newInstance("12");



        return fragment;

    }

    @Override
    public int getCount() {
        // Has to equal the number of cases handled in getItem and getPageTitle; adding a tab means
        // changing all three methods together.
        return 13;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order as getItem's arguments, so position 0 is POPULAR and the
        // final else, position 12, is GOOD NIGHT.
        if (position == 0)
            return "POPULAR";
        else if (position == 1)
            return "ROMANTIC";
        else if (position == 2)
            return "LOVE";
        else if (position == 3)
            return "CUTE";
        else if (position == 4)
            return "ATTITUDE/COOL";
        else if (position == 5)
            return "FUNNY";
        else if(position==6)
            return "SAD";
        else if(position==7)
            return "FRIENDS";
        else if(position==8)
            return "MONSSON";
        else if(position==9)
            return  "SAYINGS";
        else if(position==10)
            return "MOTIVATIONAL";
        else if(position==11)
            return "GOOD MORNING";
        else
            return "GOOD NIGHT";


    }
}
