/*
 * Renders a String array in a Spinner, using one spinner_item layout for both the closed spinner
 * and its drop-down list.
 */
package com.dalvovex.biblequiz.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvovex.biblequiz.R;

public class SimpleSpinnerCustomAdapter  extends ArrayAdapter<String> {
    private Context context;
    private String[] data;
    public LayoutInflater inflater;

    public SimpleSpinnerCustomAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.data = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Both the drop-down entries and the collapsed view go through getCustomView, so they look
        // the same.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, which is why the
        // ViewHolder lint warning is suppressed.
        @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.spinner_item, parent, false);
        // position must fall within the array passed to the constructor.
        String task = data[position];

        TextView txtView = row.findViewById(R.id.spinnerTarget);
        txtView.setText(task);
        // The tag holds the string so code given only the view can read the value.
        txtView.setTag(task);
        return row;
    }

}
