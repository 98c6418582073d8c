/*
 * Shows dictionary rows for the text typed in the search box, or the saved favorites, as a list of
 * star-and-text rows. onCreate opens the database adapter and loads favorites before anything can
 * search, since each result row asks FavoritesManager whether it is starred. Every text change and
 * every resume rebuilds the list, first through search and then through showItems, which installs
 * a fresh adapter. onDestroy closes the database.
 */
package com.mitaria.dict.enpl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.mitaria.dict.db.DBAdapter;
import com.mitaria.dict.db.DBConstants;
import com.mitaria.utils.ExtendedCheckBox;
import com.mitaria.utils.ExtendedCheckBoxListView;
import com.mitaria.utils.FavoritesManager;
import com.mitaria.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The search screen: rows of DBAdapter.queryDict for the typed text, or the favorites.
 */
public class Dictionary extends Activity {

    /**
     * Opened in onCreate and closed in onDestroy; queries on a closed adapter throw
     * IllegalStateException, so search may run only between the two.
     */
    private DBAdapter mDbAdapter;
    private EditText mSearch;
    private ListView mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mDbAdapter = new DBAdapter(this).open();
        // Must come before the first search, which calls isFavorite for every row; it also sets
        // the preferences that later star clicks write to.
        FavoritesManager.loadFavorites(this);

        mList = findViewById(R.id.list);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row shares its word and definition; the star inside the row is handled
                // by the row view, not by this listener.
                Util.share(Dictionary.this, (ExtendedCheckBox) parent.getItemAtPosition(position));
            }
        });
        mSearch = findViewById(R.id.search);
        mSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Runs a full query on every edit, deletions included, so emptying the box clears
                // the list.
                search();
            }
        });
    }

    /**
     * Runs the search again, so changed settings take effect on the way back from Preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this gives the first, empty list; it also replaces a
        // favorites list opened from the menu with search results again.
        search();
    }

    @Override
    protected void onDestroy() {
        mDbAdapter.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.favorites:
            // Every favorite is shown starred; this list stays only until the next edit or resume,
            // both of which call search.
            List<ExtendedCheckBox> items = new ArrayList<ExtendedCheckBox>();
            for (Map.Entry<String, String> favorite : FavoritesManager.getFavorites().entrySet())
                items.add(new ExtendedCheckBox(favorite.getKey(), favorite.getValue(), true));
            showItems(items);
            return true;
        case R.id.settings:
            startActivity(new Intent(this, Preferences.class));
            return true;
        case R.id.about:
            Util.showInfoDialog(this, R.string.about);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void search() {
        List<ExtendedCheckBox> items = new ArrayList<ExtendedCheckBox>();
        // Normalized so typed text matches the stored forms; for example, the typed "Źródło" finds
        // the row whose definition is "źródło".
        String query = Util.normalizeString(mSearch.getText().toString());
        // An empty query skips the database and shows an empty list.
        if (query.length() > 0) {
            String searchType = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(Constants.PREF_SEARCH_TYPE, Constants.SEARCH_TYPE_DEFAULT);
            // Word-start is used for any stored value that is neither exact-match nor
            // any-substring.
            int queryType = DBConstants.QUERY_TYPE_WORD_START;
            if (searchType.equals(Constants.SEARCH_TYPE_EXACT_MATCH))
                queryType = DBConstants.QUERY_TYPE_EXACT_MATCH;
            else if (searchType.equals(Constants.SEARCH_TYPE_ANY_SUBSTRING))
                queryType = DBConstants.QUERY_TYPE_ANY_SUBSTRING;

            // Column 0 is read as the word and column 1 as the definition; the word also keys the
            // favorite check.
            Cursor cursor = mDbAdapter.queryDict(query, queryType);
            while (cursor.moveToNext())
                items.add(new ExtendedCheckBox(cursor.getString(0), cursor.getString(1),
                        FavoritesManager.isFavorite(cursor.getString(0))));
            // The rows keep only the strings read out, so the cursor can close before showItems.
            cursor.close();
        }
        showItems(items);
    }

    private void showItems(List<ExtendedCheckBox> items) {
        // Read once per call and captured by the adapter, so a changed setting appears only after
        // the next showItems, for example on resume.
        final boolean textSizeBig = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(Constants.PREF_BIGGER_TEXT, false);
        // Layout id 0 is never inflated because getView is overridden; each call replaces the
        // previous adapter.
        mList.setAdapter(new ArrayAdapter<ExtendedCheckBox>(this, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so each call builds a new row view.
                return new ExtendedCheckBoxListView(getContext(), getItem(position), textSizeBig);
            }
        });
    }
}
