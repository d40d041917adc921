package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.PersonalizeTable;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the user choose the sections and cities of the home news feed. Each tick stores the choice
 * where ApiCallHandler.fetchHomeData reads it ("fetch_personalize_feed", "interested_feeds",
 * "interested_cities"), and "refresh_home" asks the home feed for a full refresh when it shows again.
 */
public class CustomizeHomeScreenActivity extends AppCompatActivity {

    private final String TAG = "CustomizeHomeScreen";
    /** The section whose subsections are the cities. */
    private static final int CITIES_SECTION_ID = 11;

    /** The check boxes by section id, in the order they are offered. */
    private final Map<String, CheckBox> mFeedBoxes = new LinkedHashMap<>();
    private final Map<String, CheckBox> mCityBoxes = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_home_screen);
        // The feed's sections first, then the other top-level sections but Home and the static pages.
        Map<String, String> feeds = new LinkedHashMap<>();
        for (PersonalizeTable personalizeTable : DatabaseJanitor.getPersonalizeTable()) {
            feeds.put(String.valueOf(personalizeTable.getSecId()), personalizeTable.getSecName());
        }
        // Before any choice, the feed is the section sync's PersonalizeTable, with no city.
        List<String> chosenFeeds = new ArrayList<>(feeds.keySet());
        List<String> chosenCities = new ArrayList<>();
        if (SharedPreferenceHelper.getBoolean(this, "fetch_personalize_feed", false)) {
            chosenFeeds = SharedPreferenceHelper.getStringArrayPref(this, "interested_feeds");
            chosenCities = SharedPreferenceHelper.getStringArrayPref(this, "interested_cities");
        }
        for (SectionTable sectionTable : DatabaseJanitor.getSectionList(0)) {
            String secId = String.valueOf(sectionTable.getSecId());
            if (!"home".equals(sectionTable.getType()) && !"static".equals(sectionTable.getType())
                    && !feeds.containsKey(secId)) {
                feeds.put(secId, sectionTable.getSecName());
            }
        }
        Map<String, String> cities = new LinkedHashMap<>();
        for (SectionTable sectionTable : DatabaseJanitor.getSectionList(CITIES_SECTION_ID)) {
            cities.put(String.valueOf(sectionTable.getSecId()), sectionTable.getSecName());
        }
        addChoices((LinearLayout) findViewById(R.id.layout_customize_feeds), feeds, chosenFeeds, mFeedBoxes);
        addChoices((LinearLayout) findViewById(R.id.layout_customize_cities), cities, chosenCities, mCityBoxes);
    }

    /**
     * A check box for each section, ticked when it is chosen; a tick or an untick stores the choice.
     */
    private void addChoices(LinearLayout layout, Map<String, String> sections, List<String> chosen,
                            Map<String, CheckBox> boxes) {
        for (Map.Entry<String, String> section : sections.entrySet()) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(section.getValue());
            checkBox.setChecked(chosen.contains(section.getKey()));
            checkBox.setOnCheckedChangeListener((button, isChecked) -> saveChoice());
            boxes.put(section.getKey(), checkBox);
            layout.addView(checkBox);
        }
    }

    private void saveChoice() {
        List<String> feeds = checkedIds(mFeedBoxes);
        List<String> cities = checkedIds(mCityBoxes);
        Log.i(TAG, "saveChoice: feeds " + feeds + " cities " + cities);
        SharedPreferenceHelper.putStringArrayPref(this, "interested_feeds", feeds);
        SharedPreferenceHelper.putStringArrayPref(this, "interested_cities", cities);
        SharedPreferenceHelper.putBoolean(this, "fetch_personalize_feed", true);
        SharedPreferenceHelper.putBoolean(this, "refresh_home", true);
    }

    private static List<String> checkedIds(Map<String, CheckBox> boxes) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, CheckBox> box : boxes.entrySet()) {
            if (box.getValue().isChecked()) {
                ids.add(box.getKey());
            }
        }
        return ids;
    }
}
