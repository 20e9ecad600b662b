/*
 * Shows the ordered list of yoga exercises for one workout day and starts that workout when the
 * start button is pressed. onCreate reads the day key, day index, progress and exercise type from
 * the launching Intent, then fills two name-keyed lookup tables: animation frame arrays and
 * description strings, using the beginner or the advanced set. onResume turns the day's
 * string-array resource and the per-exercise cycle counts from DatabaseOperations into WorkoutData
 * items for IndividualDayAdapter. The start button saves that list as JSON in the default
 * SharedPreferences, puts day, progress and type extras on an Intent for MainExcerciseActivity,
 * and launches it either at once or after a loaded interstitial ad is closed.
 */
package com.zalvedor.yogaforweightloss.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.zalvedor.yogaforweightloss.R;
import com.zalvedor.yogaforweightloss.adapters.IndividualDayAdapter;
import com.zalvedor.yogaforweightloss.adapters.WorkoutData;
import com.zalvedor.yogaforweightloss.database.DatabaseOperations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DayActivity extends AppCompatActivity {



    public RecyclerView recyclerAllDaysList;
    public IndividualDayAdapter individualDayAdapter;
    public ArrayList<WorkoutData> workoutDataList;

    public DatabaseOperations databaseOperations;

    /**
     * Beginner day-plan string arrays, 30 entries, indexed by the zero-based day_num. Element k is
     * the resource read for day_num k, so the title "Day" + (day_num + 1) and this index always
     * refer to the same day; some positions hold the same resource.
     */
    public static int[] allDays = {R.array.day1, R.array.day2, R.array.day3, R.array.day3, R.array.day5,
            R.array.day6, R.array.day7, R.array.day3, R.array.day9, R.array.day10, R.array.day11,
            R.array.day3, R.array.day13, R.array.day14, R.array.day15, R.array.day3, R.array.day17,
            R.array.day18, R.array.day19, R.array.day3, R.array.day21, R.array.day22,
            R.array.day23, R.array.day3, R.array.day25, R.array.day26,
            R.array.day27, R.array.day3, R.array.day29, R.array.day30};

    /**
     * Advanced plan arrays, 8 entries. prepareAdapterData indexes this with day_num - 1, so
     * advanced screens expect a one-based day_num from 1 to 8.
     */
    public static int[] inapp_allDays = {R.array.gooddigestion,R.array.glowingskin,R.array.detoxification,
    R.array.healthyheart,R.array.anxietydipression,R.array.relieveconstipation,R.array.migrane_headche,
            R.array.healthyhair};

    /**
     * Exercise name to an array resource of animation frame drawables. The keys must match the
     * strings in the day's plan array exactly, including case and spacing, because
     * prepareAdapterData looks each plan entry up here.
     */
    public HashMap<String, Integer> hashMapExcAnimResIds;
    /**
     * Exercise name to the string resource ID of its description, filled from the same table set
     * as the animation map and looked up with the same plan strings.
     */
    public HashMap<String, Integer> hashMapExcDescription;
    /**
     * day is the key passed to the database queries and forwarded to the exercise screen;
     * exercise_type is "beginner" or "advanced" and picks the tables, plan array and database
     * query.
     */
    public String day, exercise_type;
    public int day_num=-1;
    /**
     * First read from the launching Intent; the start button replaces it before forwarding, with
     * the stored value for beginner days or 0 for advanced ones.
     */
    public float progress;

    /**
     * Guards against repeated start taps while the delayed launch is pending; cleared again in
     * onResume so the button works after the user comes back.
     */
    public boolean IsClicked = false;

    public InterstitialAd interstitialDayAct;
    public AdRequest adRequest;
    /**
     * Built in the start button's delayed task and started either there or from the ad listener's
     * onAdClosed, so it has to be assigned before the interstitial is shown, which the task's
     * order ensures.
     */
    public Intent intentMainExcerciseActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window changes and the locale update come before setContentView: the no-title
        // feature has to be requested before content is added, and inflating after updateLocale
        // makes the layout pick up strings for the saved language.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The saved language code defaults to "en" when nothing has been stored under
        // "languageToLoad".
        String language = preferences.getString("languageToLoad","en");
        updateLocale(language);

        setContentView(R.layout.day_layout);

        // An exception while setting up ads is only printed, so the screen still opens without
        // one.
        try {
            setAdMobAds();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        recyclerAllDaysList =
                 findViewById(R.id.recyclerAllDaysList);
        Button buttonRealStart =  findViewById(R.id.buttonTwo);
        Toolbar myToolbar =  findViewById(R.id.mtoolbar);
        TextView mTextView = myToolbar.findViewById(R.id.mtoolbar_title);

        // getExtras() and the "excercise_type" string are used without a null check, so the
        // launching Intent has to carry these extras; the switch below throws if the type string
        // is null.
        Bundle extras = getIntent().getExtras();
        day = extras.getString("day");
        day_num = extras.getInt("day_num");
        progress = extras.getFloat("progress");
        exercise_type = getIntent().getStringExtra("excercise_type");

        databaseOperations = new DatabaseOperations(DayActivity.this);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only "beginner" and "advanced" fill the lookup tables. The beginner title shows day_num
        // + 1 (day_num 0 gives "Day" followed by 1), while the advanced title is taken from the
        // "name" extra.
        switch (exercise_type) {
            case "beginner":
                mTextView.setText(getResources().getString(R.string.day) + (day_num + 1));
                mapAnimResIds();
                getExcDescription();
                break;
            case "advanced":
                mTextView.setText(getIntent().getStringExtra("name"));
                mapAnimResIdsInapp();
                getExcDescriptionInapp();
                break;
        }
        buttonRealStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The first tap sets the flag and schedules the launch; any further tap before
                // onResume resets the flag returns here without scheduling another one.
                if (IsClicked)
                    return;
                IsClicked = true;
                // The launch runs one second after the tap on the button view's handler.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        intentMainExcerciseActivity = new Intent(DayActivity.this, MainExcerciseActivity.class);

                        // The whole current list, built in onResume, is serialized with Gson and
                        // stored under "workoutDataListYoga" through apply(), which writes
                        // asynchronously; only the day, progress and type travel as Intent extras.
                        Gson gson = new Gson();
                        String json = gson.toJson(workoutDataList);

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("workoutDataListYoga", json);
                        editor.apply();

                        intentMainExcerciseActivity.putExtra("day", day);
                        // Beginner days fetch the current stored progress for this day key at tap
                        // time instead of reusing the value received at launch; advanced sessions
                        // always forward 0.
                        switch (exercise_type) {
                            case "beginner":
                                progress = databaseOperations.getExcDayProgress(day);
                                break;
                            case "advanced":
                                progress = 0;
                                break;
                        }
                        intentMainExcerciseActivity.putExtra("progress", progress);
                        intentMainExcerciseActivity.putExtra("excercise", exercise_type);

                        // If an interstitial has finished loading it is shown and the exercise
                        // screen is opened from onAdClosed; otherwise, including after a failed
                        // load, the screen opens and this activity finishes right away.
                        if(interstitialDayAct.isLoaded())
                            interstitialDayAct.show();
                        else {
                            startActivity(intentMainExcerciseActivity);
                            finish();
                        }

                    }
                },1000);
            }
        });
    }

    /**
     * Beginner description table. Each key is a plan entry spelled exactly as it appears in the
     * day arrays; for example "Virabhadrasana1 left" uses a lower-case side while "Virabhadrasana3
     * Left" does not, and a plan string with different spelling would not be found here.
     */
    private void getExcDescription() {
        hashMapExcDescription = new HashMap<>();

        hashMapExcDescription.put("Paripurna Navasana", R.string.desc_yoga_Paripurna_Navasana);
        hashMapExcDescription.put("Surya Namaskara", R.string.desc_yoga_Surya_Namaskara);
        hashMapExcDescription.put("Chaturanga Dandasana", R.string.desc_yoga_Chaturanga_Dandasana);
        hashMapExcDescription.put("Utthita Parsvakonasana", R.string.desc_yoga_utthita_parsvakonasana);
        hashMapExcDescription.put("Balasana", R.string.desc_yoga_Balasana);
        hashMapExcDescription.put("Baddha Konasana", R.string.desc_yoga_BaddhaKonasana);
        hashMapExcDescription.put("Ardha Matsyendrasana Left", R.string.desc_yoga_Ardha_Matsyendrasana_left);
        hashMapExcDescription.put("Ardha Matsyendrasana Right", R.string.desc_yoga_Ardha_Matsyendrasana_right);
        hashMapExcDescription.put("Utkatasana", R.string.desc_yoga_Utkatasana);
        hashMapExcDescription.put("Malasana", R.string.desc_yoga_Malasana);
        hashMapExcDescription.put("Urdhva Mukha Svanasana", R.string.desc_yoga_Urdhva_Mukha_Svanasana);
        hashMapExcDescription.put("Virabhadrasana3 Left", R.string.desc_yoga_Virabhadrasanaiii_left);
        hashMapExcDescription.put("Virabhadrasana3 Right", R.string.desc_yoga_Virabhadrasanaiii_right);
        hashMapExcDescription.put("Virabhadrasana1 left", R.string.desc_yoga_Virabhadrasana1_left);
        hashMapExcDescription.put("Virabhadrasana1 right", R.string.desc_yoga_Virabhadrasana1_right);
        hashMapExcDescription.put("Anjaneyasana Left", R.string.desc_yoga_Anjaneyasana_left);
        hashMapExcDescription.put("Anjaneyasana Right", R.string.desc_yoga_Anjaneyasana_right);
        hashMapExcDescription.put("Vrikshasana Left", R.string.desc_yoga_Vrikshasana_left);
        hashMapExcDescription.put("Vrikshasana Right", R.string.desc_yoga_Vrikshasana_right);
        hashMapExcDescription.put("Anandabalasana", R.string.desc_yoga_Anandabalasana);
        hashMapExcDescription.put("Virabhadrasana2 Left", R.string.desc_yoga_Virabhadrasanaii_left);
        hashMapExcDescription.put("Virabhadrasana2 Right", R.string.desc_yoga_Virabhadrasanaii_right);
        hashMapExcDescription.put("Adho Mukha Svanasana", R.string.desc_AdhoMukhaSvanasana);
        hashMapExcDescription.put("Ardha Chandrasana Left",R.string.desc_yoga_Ardha_Chandrasana_left);
        hashMapExcDescription.put("Ardha Chandrasana Right", R.string.desc_yoga_Ardha_Chandrasana_right);
        hashMapExcDescription.put("Anantasana Left", R.string.desc_yoga_Anantasana_left);
        hashMapExcDescription.put("Anantasana Right", R.string.desc_yoga_Anantasana_right);
        hashMapExcDescription.put("Supta Baddha Konasana", R.string.desc_yoga_SuptaBaddhaKonasana);
        hashMapExcDescription.put("Natarajasana Left", R.string.desc_yoga_Natarajasana_left);
        hashMapExcDescription.put("Natarajasana Right", R.string.desc_yoga_Natarajasana_right);
        hashMapExcDescription.put("Vasisthasana Left", R.string.desc_yoga_Vasisthasana_left);
        hashMapExcDescription.put("Vasisthasana Right", R.string.desc_yoga_Vasisthasana_right);
    }
    /**
     * Advanced description table. It replaces the map built by getExcDescription rather than
     * adding to it, and some names share another pose's text, such as "Trikonasana" and
     * "Bhujangasana". "Utanasana" and "Uttanasana" are separate keys with different descriptions,
     * as are "AdhoMukhaSvanasana" and "Adho Mukha Svanasana".
     */
    private void getExcDescriptionInapp() {
        hashMapExcDescription = new HashMap<>();

        hashMapExcDescription.put("Pavanmuktasana",R.string.desc_Pavanmuktasana_digestion);
        hashMapExcDescription.put("Ustrasana",R.string.desc_Ustrasana);
        hashMapExcDescription.put("Paschimottasana",R.string.desc_Paschimottasana);
        hashMapExcDescription.put("Ardha Matsyendrasana Left", R.string.desc_yoga_Ardha_Matsyendrasana_left);
        hashMapExcDescription.put("Ardha Matsyendrasana Right", R.string.desc_yoga_Ardha_Matsyendrasana_right);
        hashMapExcDescription.put("Apanasana",R.string.desc_Apanasana);
        hashMapExcDescription.put("Malasana", R.string.desc_yoga_Malasana);
        hashMapExcDescription.put("Setu Bandha Sarvangasana",R.string.desc_Setu_Bandha_Sarvangasana);
        hashMapExcDescription.put("Jathara Parivartanasana",R.string.desc_Jathara_Parivartanasana);
        hashMapExcDescription.put("Virabhadrasana1 left", R.string.desc_yoga_Virabhadrasana1_left);
        hashMapExcDescription.put("Virabhadrasana1 right", R.string.desc_yoga_Virabhadrasana1_right);
        hashMapExcDescription.put("Trikonasana", R.string.desc_yoga_utthita_parsvakonasana);
        hashMapExcDescription.put("Bhujangasana", R.string.desc_yoga_Urdhva_Mukha_Svanasana);
        hashMapExcDescription.put("Vrikshasana Left", R.string.desc_yoga_Vrikshasana_left);
        hashMapExcDescription.put("Vrikshasana Right", R.string.desc_yoga_Vrikshasana_right);
        hashMapExcDescription.put("Tadasana",R.string.desc_Tadasana);
        hashMapExcDescription.put("Marjariasana",R.string.desc_Marjariasana);
        hashMapExcDescription.put("Utkatasana", R.string.desc_Utkatasana_inapp);
        hashMapExcDescription.put("Dhanurasana", R.string.desc_Dhanurasana);
        hashMapExcDescription.put("Surya Namaskara", R.string.desc_yoga_Surya_Namaskara);
        hashMapExcDescription.put("Pranayama",R.string.desc_Pranayama);
        hashMapExcDescription.put("Sirsasana",R.string.desc_Sirsasana);
        hashMapExcDescription.put("Savasana",R.string.desc_Savasana);
        hashMapExcDescription.put("Salamba Sarvangasana",R.string.desc_Salamba_Sarvangasana);
        hashMapExcDescription.put("Uttanasana",R.string.desc_Uttanasana);
        hashMapExcDescription.put("Matsyasana",R.string.desc_Matsyasana);
        hashMapExcDescription.put("Adho Mukha Svanasana", R.string.desc_AdhoMukhaSvanasana);
        hashMapExcDescription.put("Balasana", R.string.desc_yoga_Balasana);
        hashMapExcDescription.put("Utanasana",R.string.desc_Uttanasana_migrane);
        hashMapExcDescription.put("Supta Baddha Konasana",R.string.desc_Supta_Baddha_Konasana_migrane);
        hashMapExcDescription.put("Padmasana",R.string.desc_Padmasana);
        hashMapExcDescription.put("Legs Up with Wall",R.string.desc_Legs_Up_with_Wall);
        hashMapExcDescription.put("Vajrasana",R.string.desc_Vajrasana);
        hashMapExcDescription.put("AdhoMukhaSvanasana",R.string.desc_AdhoMukhaSvanasana_healthyhair);
        hashMapExcDescription.put("Uttanpadasana",R.string.desc_Uttanpadasana);
        hashMapExcDescription.put("Sasangasana",R.string.desc_Sasangasana);
        hashMapExcDescription.put("Kapalbhati Pranayama",R.string.desc_Kapalbhati_Pranayama);
        hashMapExcDescription.put("Anandabalasana", R.string.desc_yoga_Anandabalasana);
        hashMapExcDescription.put("Anjaneyasana Left", R.string.desc_yoga_Anjaneyasana_left);
        hashMapExcDescription.put("Anjaneyasana Right", R.string.desc_yoga_Anjaneyasana_right);
        hashMapExcDescription.put("Virabhadrasana3 Left", R.string.desc_yoga_Virabhadrasanaiii_left);
        hashMapExcDescription.put("Virabhadrasana3 Right", R.string.desc_yoga_Virabhadrasanaiii_right);
        hashMapExcDescription.put("Garudasana",R.string.desc_Garudasana);
        hashMapExcDescription.put("Adho Mukha Svanasana Left",R.string.desc_Tri_Pada_Adho_Mukha_Svanasana_left);
        hashMapExcDescription.put("Adho Mukha Svanasana Right",R.string.desc_Tri_Pada_Adho_Mukha_Svanasana_right);
        hashMapExcDescription.put("Viparita Karani",R.string.desc_Viparita_Karani);
        hashMapExcDescription.put("Chakrasana",R.string.desc_Chakrasana);
        hashMapExcDescription.put("Halasana",R.string.desc_halasana);
        hashMapExcDescription.put("Supta Matsyendrasana",R.string.desc_Supta_Matsyendrasana);
        hashMapExcDescription.put("Ardha Paschimottanasana Left",R.string.desc_yoga_ardha_Baddha_Padma_Paschimottanasana_left);
        hashMapExcDescription.put("Ardha Paschimottanasana Right",R.string.desc_yoga_ardha_Baddha_Padma_Paschimottanasana_right);
        hashMapExcDescription.put("Baddha Konasana",R.string.desc_yoga_BaddhaKonasana);
    }

    /**
     * Beginner animation table, keyed with the same strings as getExcDescription so that each plan
     * entry finds both its frames and its description.
     */
    private void mapAnimResIds() {

        hashMapExcAnimResIds = new HashMap<>();

        hashMapExcAnimResIds.put("Paripurna Navasana", R.array.yoga_Paripurna_Navasana);
        hashMapExcAnimResIds.put("Surya Namaskara", R.array.yoga_Surya_Namaskara);
        hashMapExcAnimResIds.put("Chaturanga Dandasana", R.array.yoga_Chaturanga_Dandasana);
        hashMapExcAnimResIds.put("Utthita Parsvakonasana", R.array.yoga_utthita_parsvakonasana);
        hashMapExcAnimResIds.put("Balasana", R.array.yoga_Balasana);
        hashMapExcAnimResIds.put("Baddha Konasana", R.array.yoga_BaddhaKonasana);
        hashMapExcAnimResIds.put("Ardha Matsyendrasana Left",R.array.yoga_Ardha_Matsyendrasana_left);
        hashMapExcAnimResIds.put("Ardha Matsyendrasana Right",R.array.yoga_Ardha_Matsyendrasana_right);
        hashMapExcAnimResIds.put("Utkatasana",R.array.yoga_Utkatasana);
        hashMapExcAnimResIds.put("Malasana",R.array.yoga_Malasana);
        hashMapExcAnimResIds.put("Urdhva Mukha Svanasana",R.array.yoga_Urdhva_Mukha_Svanasana);
        hashMapExcAnimResIds.put("Virabhadrasana3 Left",R.array.yoga_Virabhadrasanaiii_left);
        hashMapExcAnimResIds.put("Virabhadrasana3 Right",R.array.yoga_Virabhadrasanaiii_right);
        hashMapExcAnimResIds.put("Virabhadrasana1 left", R.array.yoga_Virabhadrasana1_left);
        hashMapExcAnimResIds.put("Virabhadrasana1 right", R.array.yoga_Virabhadrasana1_right);
        hashMapExcAnimResIds.put("Anjaneyasana Left", R.array.yoga_Anjaneyasana_left);
        hashMapExcAnimResIds.put("Anjaneyasana Right", R.array.yoga_Anjaneyasana_right);
        hashMapExcAnimResIds.put("Vrikshasana Left", R.array.yoga_Vrikshasana_left);
        hashMapExcAnimResIds.put("Vrikshasana Right", R.array.yoga_Vrikshasana_right);
        hashMapExcAnimResIds.put("Anandabalasana",R.array.yoga_Anandabalasana);
        hashMapExcAnimResIds.put("Virabhadrasana2 Left",R.array.yoga_Virabhadrasanaii_left);
        hashMapExcAnimResIds.put("Virabhadrasana2 Right",R.array.yoga_Virabhadrasanaii_right);
        hashMapExcAnimResIds.put("Adho Mukha Svanasana", R.array.yoga_Adho_Mukha_Svanasana);
        hashMapExcAnimResIds.put("Ardha Chandrasana Left", R.array.yoga_Ardha_Chandrasana_left);
        hashMapExcAnimResIds.put("Ardha Chandrasana Right", R.array.yoga_Ardha_Chandrasana_right);
        hashMapExcAnimResIds.put("Anantasana Left", R.array.yoga_Anantasana_left);
        hashMapExcAnimResIds.put("Anantasana Right", R.array.yoga_Anantasana_right);
        hashMapExcAnimResIds.put("Supta Baddha Konasana", R.array.yoga_SuptaBaddhaKonasana);
        hashMapExcAnimResIds.put("Natarajasana Left", R.array.yoga_Natarajasana_left);
        hashMapExcAnimResIds.put("Natarajasana Right", R.array.yoga_Natarajasana_right);
        hashMapExcAnimResIds.put("Vasisthasana Left", R.array.yoga_Vasisthasana_left);
        hashMapExcAnimResIds.put("Vasisthasana Right", R.array.yoga_Vasisthasana_right);

    }

    /**
     * Advanced animation table, rebuilt from scratch. Where a key is put twice the later put wins:
     * "Dhanurasana" ends up mapped to R.array.Dhanurasana, not the earlier
     * yoga_Paripurna_Navasana, and the second "Salamba Sarvangasana" put stores the same value
     * again.
     */
    private void mapAnimResIdsInapp() {

        hashMapExcAnimResIds = new HashMap<>();

        hashMapExcAnimResIds.put("Pavanmuktasana", R.array.Pavanmuktasana);
        hashMapExcAnimResIds.put("Ustrasana", R.array.Ustrasana);
        hashMapExcAnimResIds.put("Paschimottasana", R.array.Paschimottasana);
        hashMapExcAnimResIds.put("Ardha Matsyendrasana Left",R.array.yoga_Ardha_Matsyendrasana_left);
        hashMapExcAnimResIds.put("Ardha Matsyendrasana Right",R.array.yoga_Ardha_Matsyendrasana_right);
        hashMapExcAnimResIds.put("Apanasana", R.array.Apanasana);
        hashMapExcAnimResIds.put("Malasana", R.array.Malasana);
        hashMapExcAnimResIds.put("Trikonasana", R.array.yoga_utthita_parsvakonasana);
        hashMapExcAnimResIds.put("Setu Bandha Sarvangasana", R.array.Setu_Bandha_Sarvangasana);
        hashMapExcAnimResIds.put("Jathara Parivartanasana",R.array.yoga_Jathara_Parivartanasana);
        hashMapExcAnimResIds.put("Virabhadrasana1 left", R.array.yoga_Virabhadrasana1_left);
        hashMapExcAnimResIds.put("Virabhadrasana1 right", R.array.yoga_Virabhadrasana1_right);
        hashMapExcAnimResIds.put("Bhujangasana", R.array.yoga_Urdhva_Mukha_Svanasana);
        hashMapExcAnimResIds.put("Vrikshasana Left", R.array.yoga_Vrikshasana_left);
        hashMapExcAnimResIds.put("Vrikshasana Right", R.array.yoga_Vrikshasana_right);
        hashMapExcAnimResIds.put("Tadasana",R.array.Tadasana);
        hashMapExcAnimResIds.put("Marjariasana",R.array.Marjariasana);
        hashMapExcAnimResIds.put("Utkatasana",R.array.Utkatasana_inapp);
        hashMapExcAnimResIds.put("Dhanurasana",R.array.yoga_Paripurna_Navasana);
        hashMapExcAnimResIds.put("Surya Namaskara", R.array.yoga_Surya_Namaskara);
        hashMapExcAnimResIds.put("Pranayama",R.array.Pranayama);
        hashMapExcAnimResIds.put("Sirsasana",R.array.Sirsasana);
        hashMapExcAnimResIds.put("Savasana",R.array.Savasana);
        hashMapExcAnimResIds.put("Salamba Sarvangasana",R.array.Salamba_Sarvangasana);
        hashMapExcAnimResIds.put("Dhanurasana",R.array.Dhanurasana);
        hashMapExcAnimResIds.put("Uttanasana",R.array.Uttanasana);
        hashMapExcAnimResIds.put("Matsyasana",R.array.Matsyasana);

        hashMapExcAnimResIds.put("Adho Mukha Svanasana", R.array.yoga_Adho_Mukha_Svanasana);
        hashMapExcAnimResIds.put("Balasana",R.array.yoga_Balasana);
        hashMapExcAnimResIds.put("Utanasana",R.array.Uttanasana_Migrane);
        hashMapExcAnimResIds.put("Supta Baddha Konasana",R.array.yoga_SuptaBaddhaKonasana);
        hashMapExcAnimResIds.put("Padmasana",R.array.Padmasana);
        hashMapExcAnimResIds.put("Legs Up with Wall",R.array.Legs_UpThe_Wall);
        hashMapExcAnimResIds.put("Vajrasana",R.array.Vajrasana);
        hashMapExcAnimResIds.put("AdhoMukhaSvanasana",R.array.yoga_Adho_Mukha_Svanasana);
        hashMapExcAnimResIds.put("Uttanpadasana",R.array.Uttanpadasana);
        hashMapExcAnimResIds.put("Sasangasana",R.array.Sasangasana);
        hashMapExcAnimResIds.put("Salamba Sarvangasana",R.array.Salamba_Sarvangasana);
        hashMapExcAnimResIds.put("Kapalbhati Pranayama",R.array.Kapalabhati_Pranayama);
        hashMapExcAnimResIds.put("Anandabalasana",R.array.yoga_Anandabalasana);
        hashMapExcAnimResIds.put("Anjaneyasana Left",R.array.yoga_Anjaneyasana_left);
        hashMapExcAnimResIds.put("Anjaneyasana Right",R.array.yoga_Anjaneyasana_right);
        hashMapExcAnimResIds.put("Virabhadrasana3 Left",R.array.yoga_Virabhadrasanaiii_left);
        hashMapExcAnimResIds.put("Virabhadrasana3 Right",R.array.yoga_Virabhadrasanaiii_right);
        hashMapExcAnimResIds.put("Garudasana",R.array.garudasana);
        hashMapExcAnimResIds.put("Adho Mukha Svanasana Left",R.array.TriPadaAdhoMukha_left);
        hashMapExcAnimResIds.put("Adho Mukha Svanasana Right",R.array.TriPadaAdhoMukha_right);
        hashMapExcAnimResIds.put("Viparita Karani",R.array.Viparita_Karani);
        hashMapExcAnimResIds.put("Chakrasana",R.array.chakrasana);
        hashMapExcAnimResIds.put("Halasana",R.array.yoga_halasana);
        hashMapExcAnimResIds.put("Supta Matsyendrasana",R.array.Supta_Matsyendrasana);
        hashMapExcAnimResIds.put("Ardha Paschimottanasana Left",R.array.ardha_Paschimottanasana_left);
        hashMapExcAnimResIds.put("Ardha Paschimottanasana Right",R.array.ardha_Paschimottanasana_right);
        hashMapExcAnimResIds.put("Baddha Konasana",R.array.yoga_BaddhaKonasana);
    }

    /**
     * Releases the list and both tables when the activity is destroyed; the null checks only skip
     * assignments that would change nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(workoutDataList != null)
            workoutDataList = null;
        if(hashMapExcAnimResIds != null)
            hashMapExcAnimResIds = null;
        if(hashMapExcDescription != null)
            hashMapExcDescription = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return, so cycle counts changed in the database while
        // another screen was open show up in a freshly built list and adapter. Any exception while
        // building is printed and leaves the list as it was.
        try {
            // Resetting here is what re-enables the start button after the user comes back from
            // the exercise screen without this activity having been finished.
            IsClicked = false;
            workoutDataList = prepareAdapterData();
            individualDayAdapter = new IndividualDayAdapter(this, workoutDataList, day, exercise_type);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerAllDaysList.setLayoutManager(layoutManager);
            recyclerAllDaysList.setAdapter(individualDayAdapter);
            individualDayAdapter.notifyDataSetChanged();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Builds one WorkoutData per plan entry, in plan order, with its name, description resource,
     * frame drawable IDs, cycle count and position. It relies on onCreate having filled the lookup
     * tables for the same exercise type.
     */
    @SuppressLint("Recycle")
    public ArrayList<WorkoutData> prepareAdapterData() {

        // Starts empty and is resized once the plan length is known, so a plan of n exercises
        // gives n counts that stay 0 unless the JSON supplies a value.
        int[] excCycles = new int[0];

        ArrayList<WorkoutData> WorkoutDataList = new ArrayList<>();

        String[] allExerciseList = null;
        String day_exc_cycles = null;

        // Beginner plans come from allDays[day_num] with counts from getDayExcCycles; advanced
        // ones from inapp_allDays[day_num - 1] with counts from getDayExcCyclesInapp. A database
        // exception is printed and leaves the counts string null.
        if (exercise_type.equalsIgnoreCase("beginner")) {
            allExerciseList = getResources().getStringArray(allDays[day_num]);

            try {
                day_exc_cycles = databaseOperations.getDayExcCycles(day);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(exercise_type.equalsIgnoreCase("advanced")){
            allExerciseList = getResources().getStringArray(inapp_allDays[day_num-1]);

            try {
                day_exc_cycles = databaseOperations.getDayExcCyclesInapp(day);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e("TAG", "Day exc cycles: " + day_exc_cycles);
        // An empty JSONObject is the fallback when the database returned null or the string fails
        // to parse, so every lookup below then misses and every count stays 0.
        JSONObject jsonObject = new JSONObject();
        try {
            excCycles = new int[allExerciseList.length];
            if (day_exc_cycles != null) {
                jsonObject = new JSONObject(day_exc_cycles);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each plan string must be a key in hashMapExcAnimResIds; a missing name gives null, which
        // cannot be unboxed into the int resource ID and throws out to onResume's catch.
        for (int i = 0; i < allExerciseList.length; i++) {
            TypedArray typedArray = getResources().obtainTypedArray(hashMapExcAnimResIds.get(allExerciseList[i]));
            int[] imageResources = new int[typedArray.length()];
            WorkoutData item = new WorkoutData();
            for (int j = 0; j < imageResources.length; j++) {
                // Each frame entry is read as a resource ID, with -1 when an entry holds no
                // resource reference.
                imageResources[j] = typedArray.getResourceId(j, -1);
            }
            item.setExcName(allExerciseList[i]);
            item.setExcDescResId(hashMapExcDescription.get(allExerciseList[i]));
            try {
                // Counts are stored under the exercise's position as a string key. For example,
                // with {"0":20,"1":15} and three exercises the counts become 20, 15 and 0, the
                // third lookup failing and being printed.
                excCycles[i] = jsonObject.getInt(String.valueOf(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            item.setExcCycles(excCycles[i]);
            // The position mirrors the plan index and the JSON key, which lets later code refer to
            // an exercise by its place in the day.
            item.setPosition(i);
            item.setImageIdList(imageResources);
            WorkoutDataList.add(item);

        }
        return WorkoutDataList;
    }

    /**
     * super.onBackPressed() finishes the activity first; the list and tables are then emptied in
     * place, which also empties the list the adapter holds a reference to.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(workoutDataList != null)
            workoutDataList.clear();
        if(hashMapExcAnimResIds != null)
            hashMapExcAnimResIds.clear();
        if(hashMapExcDescription != null)
            hashMapExcDescription.clear();

    }

    /**
     * The toolbar navigation click and the action bar home item both finish the activity; any
     * other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) return super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * Replaces the locale on the application Resources configuration with one built from the saved
     * language code, so string lookups after this call, including the layout inflated next, use
     * that language.
     */
    private void updateLocale(String locale) {
        Locale myLocale = new Locale(locale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }



    /**
     * Starts loading an ad into the interstitial; isLoaded() in the start handler stays false
     * until the load completes.
     */
    private void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        interstitialDayAct.loadAd(adRequest);
    }

    /**
     * Creates the interstitial for this activity, starts loading it right away and attaches the
     * listener that finishes the launch flow after the ad is dismissed.
     */
    private void setAdMobAds()
    {
        interstitialDayAct = new InterstitialAd(DayActivity.this);
        interstitialDayAct.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();

        interstitialDayAct.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Ads","onAdLoaded");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(intentMainExcerciseActivity);
                finish();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Ads","onAdFailedToLoad");
                super.onAdFailedToLoad(errorCode);
            }
        });
    }


}
