/*
 * Backs a RecyclerView with a list of SubmittedAudio items, inflating one submitted_audio_row per
 * entry and looking up its name view once per holder. The row count is read from the list's
 * current size on each call, and setData replaces the list reference, so the caller must request a
 * refresh for rows to change.
 */
package com.dalvovex.biblequiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.model.SubmittedAudio;

import java.util.ArrayList;

public class SubmittedAudioAdapter extends RecyclerView.Adapter<SubmittedAudioAdapter.MyViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show up in getItemCount.
     */
    private ArrayList<SubmittedAudio> placelist;

    private onSelectedPlaceListener m_onSelectedPlaceListener;

    public SubmittedAudioAdapter(ArrayList<SubmittedAudio> placelist, Context context, onSelectedPlaceListener m_onSelectedPlaceListener) {
        this.placelist = placelist;
        this.m_onSelectedPlaceListener=m_onSelectedPlaceListener;
    }

    public interface onSelectedPlaceListener {
        public void onClick(SubmittedAudio place);
    }
    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list passed to setData makes this throw.
        return placelist.size();
    }
    public void setData(ArrayList<SubmittedAudio> placelist) {
        this.placelist = placelist;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SubmittedAudio place = placelist.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.submitted_audio_row, parent, false);

        return new MyViewHolder(itemView);
    }
    /**
     * Degrees to radians, for example 90 gives π/2, about 1.5708.
     */
    public static double toRad(double value) {
        return value * Math.PI / 180;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, venocity, distance;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so binding can reuse the view.
            name = itemView.findViewById(R.id.name);

        }
    }
}
