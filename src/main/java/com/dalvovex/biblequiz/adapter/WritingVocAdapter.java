/*
 * Lists Vocabulary entries in a RecyclerView, each row showing the word, its definition and an
 * example, each with a label in front. Rows come from writing_voc_adapter_row: the holder finds
 * its three text views once when it is created, and binding fills them from the item at each
 * position.
 */
package com.dalvovex.biblequiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.model.Vocabulary;

import java.util.ArrayList;

public class WritingVocAdapter extends RecyclerView.Adapter<WritingVocAdapter.MyViewHolder> {
    private ArrayList<Vocabulary> placelist;

    private onSelectedPlaceListener m_onSelectedPlaceListener;

    public WritingVocAdapter(ArrayList<Vocabulary> placelist, Context context, onSelectedPlaceListener m_onSelectedPlaceListener) {
        this.placelist = placelist;
        this.m_onSelectedPlaceListener=m_onSelectedPlaceListener;
    }

    public interface onSelectedPlaceListener {
        public void onClick(Vocabulary place);
    }
    @Override
    public int getItemCount() {
        // Follows the current list, so an empty list gives zero rows.
        return placelist.size();
    }
    /**
     * Only the reference changes, so the caller must request a refresh for rows to update.
     */
    public void setData(ArrayList<Vocabulary> placelist) {
        this.placelist = placelist;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position comes from RecyclerView and is within 0..getItemCount()-1 for the list it last
        // counted.
        final Vocabulary place = placelist.get(position);

        // For a word "abide" this shows "Vocabulary: abide"; a null value shows "Vocabulary: null"
        // through Java string concatenation.
        holder.voc.setText("Vocabulary: "+ place.getVoc());

        holder.def.setText("Definition: "+ place.getDef());

        holder.example.setText("Example: "+place.getExample());
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.writing_voc_adapter_row, parent, false);

        return new MyViewHolder(itemView);
    }
    /**
     * Degrees to radians, for example 45 gives π/4, about 0.7854.
     */
    public static double toRad(double value) {
        return value * Math.PI / 180;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView voc, def, example;

        /**
         * The three lookups run once per holder, so binding never searches the view tree.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            voc = itemView.findViewById(R.id.voc);
            def = itemView.findViewById(R.id.def);
            example = itemView.findViewById(R.id.example);

        }
    }
}
