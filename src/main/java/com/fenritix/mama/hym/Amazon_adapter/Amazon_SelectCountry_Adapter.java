/*
 * Shows a row for each entry in countryname, with the image at the same index from countryimg. A
 * click opens an activity chosen by the row position: 0 opens Alliexpress_activity, 1 opens
 * Ebay_View and 2 opens AmazonActivity. Any other position does nothing.
 */
package com.fenritix.mama.hym.Amazon_adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenritix.mama.hym.Alliexpress_activity;
import com.fenritix.mama.hym.Amazon_classes.AmazonActivity;
import com.fenritix.mama.hym.Amazon_classes.Ebay_View;
import com.fenritix.mama.hym.R;
import com.squareup.picasso.Picasso;

public class Amazon_SelectCountry_Adapter extends RecyclerView.Adapter<ViewHolder> {
    public Context context;
    private String[] countryname;
    private int[] countryimg;
    /**
     * Name of the SharedPreferences file where choosing position 2 stores the "category" value.
     */
    public static final String MyPREFERENCESSS = "MyCategory" ;

    public Amazon_SelectCountry_Adapter(Context context_para, String[] countryname, int[] countryimg) {
        context = context_para;
        this.countryname = countryname;
        this.countryimg = countryimg;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.custem_select_country, parent, false);
        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getItemCount counts only countryname, so countryimg must be at least as long, or this
        // row throws.
        holder.textView.setText(countryname[position]);
        // Picasso loads from a drawable resource id here, not from a URL.
        Picasso.get().load(countryimg[position]).into(holder.imageView);

       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                if(position == 0){
                    Intent i = new Intent(context, Alliexpress_activity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }else if(position == 1){
                    Intent i = new Intent(context, Ebay_View.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
                else if(position == 2){
                    Intent i = new Intent(context, AmazonActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // The preference is written after startActivity has been called. apply() saves
                    // it asynchronously, so the value is in memory at once but may reach disk
                    // later.
                    SharedPreferences.Editor editor = context.getSharedPreferences(MyPREFERENCESSS, Context.MODE_PRIVATE).edit();
                    editor.putInt("category", 4);
                    editor.apply();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return countryname.length;
    }

}
