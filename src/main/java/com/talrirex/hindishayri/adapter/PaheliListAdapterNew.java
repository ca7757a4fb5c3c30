/*
 * Lists categories in a RecyclerView with the adapter's category string choosing one icon for
 * every row, like the other category adapters, but the title is parsed as HTML so markup in a
 * category name shows as styled text in the shared app font.
 */
package com.talrirex.hindishayri.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.SplashActivity;
import com.talrirex.hindishayri.model.Category;

import java.util.ArrayList;

public class PaheliListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context mContext;
    /**
     * Overwritten in the constructor; the list is held by reference, so the caller's later changes
     * need a notify call.
     */
    ArrayList<Category> cList= new ArrayList<>();
    String Cat;
    int Begining;
    int Count;

    /**
     * category is matched against four string resources to pick the row icon.
     */
    public PaheliListAdapterNew(ArrayList<Category> cList, Context context, String category) {
        this.mContext = context;
        this.Cat = category;
        this.cList = cList;
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycl_adapter_item, parent, false);
            return new PaheliListItem(itemView);


    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // cName may hold HTML markup; it is parsed below rather than set as plain text.
            String catName=cList.get(position).getcName();

            // Every row of one adapter takes the same branch because Cat is fixed; if no resource
            // matches, the layout's own icon stays.
            if (Cat.equals(mContext.getString(R.string.math))) {
                ((PaheliListItem) holder).getIcon().setImageResource(R.mipmap.ic_launcher);
            } else if(Cat.equals(mContext.getString(R.string.rochak)))
            {
                ((PaheliListItem) holder).getIcon().setImageResource(R.drawable.roc_ic);

            }else if(Cat.equals(mContext.getString(R.string.mazedar))){
                ((PaheliListItem) holder).getIcon().setImageResource(R.drawable.maz_ic);
            }
        else if(Cat.equals(mContext.getString(R.string.other_paheliya)))
        {
            ((PaheliListItem) holder).getIcon().setImageResource(R.drawable.any_ic);

        }
        // From API 24 (N) the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used; older
        // releases only have the one-argument form, so both branches give legacy-mode parsing with
        // the same font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((PaheliListItem) holder).getTitle().setText(Html.fromHtml(catName,Html.FROM_HTML_MODE_LEGACY));
            ((PaheliListItem) holder).getTitle().setTypeface(SplashActivity.custom_font);
        } else {
            ((PaheliListItem) holder).getTitle().setText(Html.fromHtml(catName));
            ((PaheliListItem) holder).getTitle().setTypeface(SplashActivity.custom_font);
        }

    }

    @Override
    public int getItemCount() {
        return cList.size();
    }
    /**
     * Holds the icon and title views found once per inflated row; the title is set directly
     * through getTitle.
     */
    class PaheliListItem extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;


        public TextView getTitle() {
            return title;
        }

        public ImageView getIcon() {
            return icon;
        }



        public PaheliListItem(View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.img_list_icon);
            title=itemView.findViewById(R.id.tv_listitem);
        }

    }


}
