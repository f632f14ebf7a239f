/*
 * Shows a list of SpeakingModel items in a RecyclerView, each row holding a title and an image
 * that Glide loads from the item's image link, and passes the tapped item to the listener given at
 * construction. The list is held by reference, so setData only swaps the reference, and the caller
 * must request a refresh for rows to change.
 */
package com.dalvovex.biblequiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.model.SpeakingModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PlacelistAdapter1 extends RecyclerView.Adapter<PlacelistAdapter1.MyViewHolder> {
    private ArrayList<SpeakingModel> placelist;
    public Context context;
    private onSelectedPlaceListener m_onSelectedPlaceListener;

    public PlacelistAdapter1(ArrayList<SpeakingModel> placelist, Context context, onSelectedPlaceListener m_onSelectedPlaceListener) {
        this.placelist = placelist;
        this.context = context;
        this.m_onSelectedPlaceListener=m_onSelectedPlaceListener;
    }

    public interface onSelectedPlaceListener {
        public void onClick(SpeakingModel place);
    }
    @Override
    public int getItemCount() {
        // Row count follows the current list, so an empty list gives zero rows.
        return placelist.size();
    }
    public void setData(ArrayList<SpeakingModel> placelist) {
        this.placelist = placelist;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SpeakingModel place = placelist.get(position);

        holder.name.setText(place.getTitle());

        // The bound item is stored as a tag on both the row and its image, so code holding either
        // view can get the item back.
        holder.itemView.setTag(place);
        holder.image.setTag(place);
        Glide.with(context).load(place.getImagelink()).into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched at click time through the static getter, so it is
                // whatever this adapter holds when the tap happens.
                onSelectedPlaceListener m_onSelectedPlaceListener=getOnSelectedPlaceListener(PlacelistAdapter1.this);
                m_onSelectedPlaceListener.onClick(place);
            }
        });
    }
    public static onSelectedPlaceListener getOnSelectedPlaceListener(PlacelistAdapter1 adapter){
        return adapter.m_onSelectedPlaceListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.placelist_roww, parent, false);

        return new MyViewHolder(itemView);
    }
    /**
     * Converts degrees to radians, for example 180 gives π and 90 gives π/2.
     */
    public static double toRad(double value) {
        return value * Math.PI / 180;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, venocity, distance;
        public ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.imgImage);

        }
    }
}
