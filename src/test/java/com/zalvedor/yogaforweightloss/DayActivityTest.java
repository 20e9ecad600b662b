/*
 * Robolectric tests drive DayActivity through StartDay.launch and check the toolbar title, the
 * rows, and what the start button stores and starts. They seed the SQLite rows and preferences
 * before launching. Each test relies on starting from freshly created tables and empty
 * preferences, as Robolectric gives every test a new application. StartDay.rows binds every
 * adapter row, so the assertions see all exercises and not just the ones that fit on screen.
 */
package com.zalvedor.yogaforweightloss;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalvedor.yogaforweightloss.activities.DayActivity;
import com.zalvedor.yogaforweightloss.activities.MainExcerciseActivity;
import com.zalvedor.yogaforweightloss.adapters.IndividualDayAdapter;
import com.zalvedor.yogaforweightloss.database.DatabaseOperations;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {

    /**
     * The same application context that the activity's DatabaseOperations uses, so writes made
     * here are read by the screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The first getWritableDatabase call creates and fills the tables through onCreate. That is
     * why an UPDATE made before any launch still finds the "day1" row. The helper is closed
     * afterwards.
     */
    private void updateDays(String sql, Object... values) {
        try (DatabaseOperations databaseOperations = new DatabaseOperations(context)) {
            databaseOperations.getWritableDatabase().execSQL(sql, values);
        }
    }

    /**
     * The value is passed as a bind argument, so a null cycles stores SQL NULL, as the last test
     * needs.
     */
    private void setCycles(String day, String cycles) {
        updateDays("UPDATE days SET cycles = ? WHERE day = ?", cycles, day);
    }

    /**
     * Opens plan day index 0 as "beginner", with no name and progress 0.
     */
    private static ActivityController<DayActivity> launchDay1() {
        return StartDay.launch("day1", 0, "beginner", null, 0);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void planDayShowsItsExercisesWithCountsFromTheDatabase() {
        // Four counts, because day1 lists four exercises. The loop below indexes counts by every
        // name, so a longer day1 array would fail here.
        setCycles("day1", "{\"0\":3,\"1\":2,\"2\":0,\"3\":5}");
        DayActivity activity = launchDay1().get();

        // With a null name, the title is built from the day key.
        assertEquals("Day 1", text(activity.findViewById(R.id.mtoolbar_title)));
        String[] names = context.getResources().getStringArray(R.array.day1);
        List<IndividualDayAdapter.ViewHolder> rows = StartDay.rows(activity);
        assertEquals(names.length, rows.size());
        String[] counts = {"3", "2", "0", "5"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(rows.get(i).excName));
            assertEquals(counts[i], text(rows.get(i).excCycles));
            // Every day1 exercise is animated from exactly two images.
            assertEquals(2, ((AnimationDrawable) rows.get(i).excImage.getDrawable()).getNumberOfFrames());
        }
        assertEquals(context.getString(R.string.desc_yoga_Surya_Namaskara), text(rows.get(0).excDescription));
    }

    @Test
    public void everyPlanDayAndProgramOpensWithAFullList() {
        for (int dayNum = 0; dayNum < 30; dayNum++) {
            DayActivity activity = StartDay.launch("day" + (dayNum + 1), dayNum, "beginner", null, 0).get();
            assertEquals(context.getResources().getStringArray(DayActivity.allDays[dayNum]).length, StartDay.rows(activity).size());
        }
        // Programs use dayNum 1 to 8, which maps to inapp_allDays[dayNum - 1]. Plan days above
        // used dayNum 0 to 29 as a direct index.
        for (int dayNum = 1; dayNum <= 8; dayNum++) {
            int arrayId = DayActivity.inapp_allDays[dayNum - 1];
            DayActivity activity = StartDay.launch(context.getResources().getResourceEntryName(arrayId), dayNum, "advanced", "Program", 0).get();
            assertEquals(context.getResources().getStringArray(arrayId).length, StartDay.rows(activity).size());
        }
    }

    @Test
    public void programShowsItsExercisesEachWithItsOwnSide() {
        // dayNum 7 is inapp_allDays[6]. The name passed in becomes the title instead of a "Day"
        // label.
        DayActivity activity = StartDay.launch("migrane_headche", 7, "advanced", "Migraine relief", 0).get();

        assertEquals("Migraine relief", text(activity.findViewById(R.id.mtoolbar_title)));
        String[] names = context.getResources().getStringArray(R.array.migrane_headche);
        List<IndividualDayAdapter.ViewHolder> rows = StartDay.rows(activity);
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], text(rows.get(i).excName));
        // A pose done on both sides appears twice, as Left then Right, and each side keeps its own
        // description resource.
        assertEquals("Adho Mukha Svanasana Left", names[1]);
        assertEquals(context.getString(R.string.desc_Tri_Pada_Adho_Mukha_Svanasana_left), text(rows.get(1).excDescription));
        assertEquals(context.getString(R.string.desc_Tri_Pada_Adho_Mukha_Svanasana_right), text(rows.get(2).excDescription));
    }

    @Test
    public void startStoresTheListAndOpensTheExerciseScreenOnce() {
        // The launch below passes progress 0, so a 40.5 in the started Intent shows the value
        // comes from this database row.
        updateDays("UPDATE days SET progress = ? WHERE day = ?", 40.5f, "day2");
        DayActivity activity = StartDay.launch("day2", 1, "beginner", null, 0).get();
        View start = activity.findViewById(R.id.buttonTwo);
        start.performClick();
        // The second click must not start a second screen; this is checked by the null at the end.
        start.performClick();
        // Runs everything the click posted to the main looper within one second, including the ad
        // stub's callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString("workoutDataListYoga", "").contains("Ardha Matsyendrasana Left"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainExcerciseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("day2", started.getStringExtra("day"));
        assertEquals(40.5f, started.getFloatExtra("progress", -1), 0);
        assertEquals("beginner", started.getStringExtra("excercise"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Built from the very Intent that DayActivity started; it reads the list back from the
        // preference and shows day2's first exercise.
        MainExcerciseActivity exercise = Robolectric.buildActivity(MainExcerciseActivity.class, started).setup().get();
        assertEquals("Surya Namaskara", text(exercise.findViewById(R.id.excName)));
    }

    @Test
    public void startShowsALoadedAdFirstAndGoesStraightOnWithout() {
        // The stub's ad load was posted during setup and has already run, so this screen has an ad
        // ready.
        DayActivity withAd = StartDay.launch("healthyhair", 8, "advanced", "Hair", 0).get();
        assertTrue(withAd.interstitialDayAct.isLoaded());
        withAd.findViewById(R.id.buttonTwo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Showing the ad clears its loaded flag, and the exercise screen starts only after the
        // close callback.
        assertFalse(withAd.interstitialDayAct.isLoaded());
        assertEquals(0f, shadowOf(withAd).getNextStartedActivity().getFloatExtra("progress", -1), 0);
        assertTrue(withAd.isFinishing());

        DayActivity noAd = launchDay1().get();
        // A fresh ad that was never asked to load reports not loaded, so the click has to start
        // the exercise screen straight away.
        noAd.interstitialDayAct = new InterstitialAd(noAd);
        noAd.findViewById(R.id.buttonTwo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainExcerciseActivity.class.getName(), shadowOf(noAd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void navigationButtonHomeItemAndBackKeyCloseTheScreen() {
        DayActivity byNavigation = launchDay1().get();
        Toolbar toolbar = byNavigation.findViewById(R.id.mtoolbar);
        // The toolbar's navigation button is its ImageButton child, so every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(byNavigation.isFinishing());

        DayActivity byHome = launchDay1().get();
        // The home item must be consumed, which means true is returned, as well as closing the
        // screen.
        assertTrue(byHome.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(byHome.isFinishing());

        DayActivity byBack = launchDay1().get();
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
    }

    @Test
    public void languagePreferenceSetsTheLocale() {
        assertEquals("en", launchDay1().get().getResources().getConfiguration().locale.getLanguage());
        // commit writes synchronously, so the next launch reads "fr".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("languageToLoad", "fr").commit();
        assertEquals("fr", launchDay1().get().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void countsChangedWhileOpenShowOnResume() {
        ActivityController<DayActivity> controller = launchDay1();
        // Written after the first launch, so row 0 can only show 4 if the screen re-reads the
        // counts on resume.
        setCycles("day1", "{\"0\":4,\"1\":0,\"2\":0,\"3\":0}");
        controller.pause().resume();
        assertEquals("4", text(StartDay.rows(controller.get()).get(0).excCycles));
    }

    @Test
    public void aCountThatIsNotANumberShowsZeroAndTheOthersKeepTheirs() {
        // Row 1's value is not a number. It shows 0 while its neighbours keep 2 and 6.
        setCycles("day1", "{\"0\":2,\"1\":\"many\",\"2\":6,\"3\":1}");
        List<IndividualDayAdapter.ViewHolder> rows = StartDay.rows(launchDay1().get());
        assertEquals("2", text(rows.get(0).excCycles));
        assertEquals("0", text(rows.get(1).excCycles));
        assertEquals("6", text(rows.get(2).excCycles));
    }

    @Test
    public void countsMissingFromTheStoredObjectShowZero() {
        // Only key "0" is present. Rows still follow the name array, and absent keys show 0.
        setCycles("day1", "{\"0\":2}");
        List<IndividualDayAdapter.ViewHolder> rows = StartDay.rows(launchDay1().get());
        assertEquals(4, rows.size());
        assertEquals("2", text(rows.get(0).excCycles));
        assertEquals("0", text(rows.get(3).excCycles));

        // A NULL cycles column gives four rows, all showing 0.
        setCycles("day1", null);
        rows = StartDay.rows(launchDay1().get());
        assertEquals(4, rows.size());
        assertEquals("0", text(rows.get(0).excCycles));
    }
}
