/*
 * Builds the settings screen from stored values and writes each change straight back: the theme
 * flag through UserPref, the text size through SharedPreferenceHelper, and the read-aloud rate,
 * pitch and language through TTSPreference. Each control is set to its stored value before its
 * listener is attached, so showing the screen stores nothing and does not recreate the activity.
 * The language list fills in only after the speech engine started in initTtsLanguages reports
 * back, and onDestroy shuts that engine down.
 */
package com.zensadex.thehindu.fragments;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import com.evranex.util.UserPref;
import com.ns.tts.TTSPreference;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.tts.LanguageItem;
import com.zensadex.thehindu.tts.OnSeekbarFinalValueListener;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The reader's settings that the app reads back: day/night theme, article text size and the
 * read-aloud speed, pitch and language.
 */
public class SettingsFragment extends Fragment {

    private static final String TAG = "SettingsFragment";
    /**
     * Radio buttons in size order: index i is stored as size i + 1, so stored sizes run from 1 to
     * 4.
     */
    private static final int[] TEXT_SIZE_IDS = {R.id.settings_text_size_1, R.id.settings_text_size_2,
            R.id.settings_text_size_3, R.id.settings_text_size_4};

    /**
     * Held only to list the available languages; it is created with each view and released in
     * onDestroy.
     */
    private TextToSpeech mTextToSpeech;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        Switch nightModeSwitch = (Switch) view.findViewById(R.id.settings_night_mode);
        // Checked means night, the inverse of the stored day flag. It is set before the listener
        // exists, so this call does not trigger a recreate.
        nightModeSwitch.setChecked(!UserPref.getInstance(getActivity()).isUserThemeDay());
        // The theme is applied when an activity is created, so the screen is made again.
        nightModeSwitch.setOnCheckedChangeListener((button, isNight) -> {
            UserPref.getInstance(getActivity()).setUserThemeDay(!isNight);
            getActivity().recreate();
        });

        RadioGroup textSizeGroup = (RadioGroup) view.findViewById(R.id.settings_text_size);
        int currentSize = SharedPreferenceHelper.getInt(getActivity(), "current_size", 1);
        // Stored sizes outside 1 to 4 are clamped: a stored 0 gives index max(0, -1) = 0, the
        // first button, and a stored 7 gives min(3, 6) = 3, the last.
        textSizeGroup.check(TEXT_SIZE_IDS[Math.max(0, Math.min(3, currentSize - 1))]);
        textSizeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Only an id found in TEXT_SIZE_IDS stores a size; any other id, such as -1 when the
            // check is cleared, leaves the stored size unchanged.
            for (int i = 0; i < TEXT_SIZE_IDS.length; i++) {
                if (TEXT_SIZE_IDS[i] == checkedId) {
                    SharedPreferenceHelper.putInt(getActivity(), "current_size", i + 1);
                }
            }
        });

        final TTSPreference ttsPreference = TTSPreference.getInstance(getActivity());
        // Speed and pitch share one seek bar mapping; each lambda receives the released value and
        // stores it as a float.
        initTtsSeekBar((SeekBar) view.findViewById(R.id.settings_tts_speed), ttsPreference.getSpeed(),
                value -> ttsPreference.setSpeed(value.floatValue()));
        initTtsSeekBar((SeekBar) view.findViewById(R.id.settings_tts_pitch), ttsPreference.getPitch(),
                value -> ttsPreference.setPitch(value.floatValue()));
        initTtsLanguages((Spinner) view.findViewById(R.id.settings_tts_language), ttsPreference);

        // Called on every onCreateView, including after the theme switch recreates the activity.
        GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(), "Settings Screen");
        return view;
    }

    /**
     * A rate from 0.5 to 2.0 in steps of 0.1, stored when the reader lets go.
     */
    private void initTtsSeekBar(SeekBar seekBar, Number value, final OnSeekbarFinalValueListener listener) {
        // Progress is the rate in tenths minus 5: 1.0 gives 10 - 5 = 5, 0.5 gives 0 and 2.0 gives
        // 15.
        seekBar.setProgress(Math.round(value.floatValue() * 10) - 5);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // This reverses the mapping above: progress 5 gives (5 + 5) / 10 = 1.0. Only the
                // release is stored, not each step of the drag.
                listener.finalValue((bar.getProgress() + 5) / 10f);
            }
        });
    }

    /**
     * The languages the speech engine offers, the stored one selected.
     */
    private void initTtsLanguages(final Spinner spinner, final TTSPreference ttsPreference) {
        // The engine binds asynchronously. This listener can run after onDestroy has nulled the
        // field or after the fragment has left its activity, and the guard below checks both.
        mTextToSpeech = new TextToSpeech(getActivity(), status -> {
            if (status != TextToSpeech.SUCCESS || mTextToSpeech == null || getActivity() == null
                    || mTextToSpeech.getAvailableLanguages() == null) {
                return;
            }
            // Parallel lists: names feeds the spinner and languages keeps the locale parts, so one
            // spinner position indexes both.
            final List<LanguageItem> languages = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (Locale locale : mTextToSpeech.getAvailableLanguages()) {
                LanguageItem item = new LanguageItem();
                item.language = locale.getLanguage();
                item.country = locale.getCountry();
                item.displayName = locale.getDisplayName();
                // Both language and country must match the stored pair. A locale with the right
                // language but a different country stays unselected.
                item.isSelected = item.language.equals(ttsPreference.getLanguage())
                        && item.country.equals(ttsPreference.getCountry());
                languages.add(item);
                names.add(item.displayName);
            }
            spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
            // Selects the stored language; if none matches, the spinner stays on its first entry.
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).isSelected) {
                    spinner.setSelection(i);
                }
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first selection comes from the spinner's own layout, not the reader.
                    if (!languages.get(position).isSelected) {
                        // Only a different language is stored. The flags then move so that the
                        // chosen item alone is marked, and choosing it again stores nothing.
                        ttsPreference.setLanguage(languages.get(position).language);
                        ttsPreference.setCountry(languages.get(position).country);
                        for (LanguageItem item : languages) {
                            item.isSelected = item == languages.get(position);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTextToSpeech != null) {
            // Releases the engine; nulling the field makes a late init callback stop at its guard.
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }
}
