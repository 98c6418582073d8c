package com.mitaria.dict.enpl;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: search type and bigger text, kept in the default SharedPreferences.
 */
public class Preferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
