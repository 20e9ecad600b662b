/*
 * Binds a caller-owned list of WorkoutData to RecyclerView rows built from individual_day_row. The
 * RecyclerView asks getItemCount for the row count. It calls onCreateViewHolder once per reusable
 * row and onBindViewHolder every time a row is filled. Every bind builds a fresh frame animation
 * from the item's image ids, so a recycled row never keeps an earlier item's frames.
 */
package com.zalvedor.yogaforweightloss.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvedor.yogaforweightloss.R;

import java.util.ArrayList;

/**
 * Shows each exercise of a day or program as a row: its name, its frames played in turn, its
 * description and its cycle count. Both flows show the same row, so day and exercise_type are not
 * kept.
 */
public class IndividualDayAdapter extends RecyclerView.Adapter<IndividualDayAdapter.ViewHolder> {

    public Context context;
    public ArrayList<WorkoutData> workoutDataList;

    public IndividualDayAdapter(Context context, ArrayList<WorkoutData> workoutDataList, String day, String exercise_type) {
        this.context = context;
        this.workoutDataList = workoutDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.individual_day_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WorkoutData item = workoutDataList.get(position);
        holder.excName.setText(item.getExcName());
        // setText(int) treats the value as a string resource id, so excDescResId must name a real
        // string, or a Resources.NotFoundException is thrown.
        holder.excDescription.setText(item.getExcDescResId());
        // The count is turned into a String first; setText(int) would otherwise look it up as a
        // resource id.
        holder.excCycles.setText(String.valueOf(item.getExcCycles()));

        // Each frame shows for half a second, then the next, round and round.
        AnimationDrawable frames = new AnimationDrawable();
        // imageIdList must not be null. An empty array leaves the animation with no frames, and
        // the image shows nothing.
        for (int imageId : item.getImageIdList())
            frames.addFrame(ContextCompat.getDrawable(context, imageId), 500);
        holder.excImage.setImageDrawable(frames);
        frames.start();
    }

    @Override
    public int getItemCount() {
        return workoutDataList.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the layout again
     * each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView excName, excDescription, excCycles;
        public ImageView excImage;

        public ViewHolder(View itemView) {
            super(itemView);
            excName = itemView.findViewById(R.id.excName);
            excDescription = itemView.findViewById(R.id.excDescription);
            excCycles = itemView.findViewById(R.id.excCycles);
            excImage = itemView.findViewById(R.id.excImage);
        }
    }
}
