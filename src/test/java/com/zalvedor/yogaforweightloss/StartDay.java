/*
 * Launches DayActivity under Robolectric with a hand-built Intent. The start test reads its extras
 * from system properties and prints the toolbar title and one line per row. The DayActivityTest
 * tests reuse launch and rows to open any day or program and to read every bound row.
 */
package com.zalvedor.yogaforweightloss;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvedor.yogaforweightloss.activities.DayActivity;
import com.zalvedor.yogaforweightloss.adapters.IndividualDayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part: starts DayActivity with the Intent that Android would give it, its extras
 * from -D properties, and prints the toolbar title and the rows. See README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDay {

    @Test
    public void start() {
        // The "day" and "day_num" properties are required: parseInt throws NumberFormatException
        // when day_num is missing. "progress" defaults to 0, and "name" may be absent, which sends
        // a null name.
        DayActivity activity = launch(System.getProperty("day"), Integer.parseInt(System.getProperty("day_num")),
                System.getProperty("excercise_type"), System.getProperty("name"),
                Float.parseFloat(System.getProperty("progress", "0"))).get();
        System.out.println(((TextView) activity.findViewById(R.id.mtoolbar_title)).getText());
        for (IndividualDayAdapter.ViewHolder row : rows(activity))
            System.out.println(row.excName.getText() + " | " + row.excDescription.getText() + " | " + row.excCycles.getText());
    }

    public static ActivityController<DayActivity> launch(String day, int dayNum, String exerciseType, String name, float progress) {
        // The extra keys must match the ones DayActivity reads, spelling included; a mismatched
        // key arrives as absent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayActivity.class)
                .putExtra("day", day).putExtra("day_num", dayNum).putExtra("excercise_type", exerciseType)
                .putExtra("name", name).putExtra("progress", progress);
        // setup takes the activity through create, start and resume, and makes it visible, so the
        // list and adapter exist when this returns.
        return Robolectric.buildActivity(DayActivity.class, intent).setup();
    }

    /** Binds every row of the list, as the RecyclerView does for the rows it shows. */
    public static List<IndividualDayAdapter.ViewHolder> rows(DayActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerAllDaysList);
        IndividualDayAdapter adapter = (IndividualDayAdapter) list.getAdapter();
        List<IndividualDayAdapter.ViewHolder> rows = new ArrayList<>();
        // Binds rows outside the RecyclerView's layout, so rows that would be off screen are
        // returned too.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The adapter has only one row type, so the viewType is 0. The list is only the
            // inflation parent; the row is never attached to it.
            IndividualDayAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            rows.add(row);
        }
        return rows;
    }
}
