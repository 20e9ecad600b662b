/*
 * Rebuilds a list of WorkoutData objects with Gson from one preference string, keeps it in a
 * public field, and puts the first item's name into the layout's excName view.
 */
package com.zalvedor.yogaforweightloss.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvedor.yogaforweightloss.R;
import com.zalvedor.yogaforweightloss.adapters.WorkoutData;

import java.util.ArrayList;

/**
 * The exercise screen. DayActivity leaves the workout's list as JSON under "workoutDataListYoga"
 * in the default preferences; this reads it back and shows the first exercise.
 */
public class MainExcerciseActivity extends AppCompatActivity {

    public ArrayList<WorkoutData> workoutDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_excercise_layout);

        String json = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("workoutDataListYoga", null);
        // The anonymous TypeToken subclass carries the full generic type, so Gson builds
        // WorkoutData elements instead of generic maps.
        workoutDataList = new Gson().fromJson(json, new TypeToken<ArrayList<WorkoutData>>() {}.getType());

        TextView excName = findViewById(R.id.excName);
        // The stored list must hold at least one exercise; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        excName.setText(workoutDataList.get(0).getExcName());
    }
}
