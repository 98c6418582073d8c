/*
 * Drives the Dictionary and Preferences activities under Robolectric through their real views and
 * menus. It checks search modes, favorites, text size, sharing, the about dialog and the database
 * adapter. Helpers type into the search box and read each list row back as "word: definition",
 * with " *" for a starred row, so expectations read as plain strings. Settings change either on
 * the default preferences directly or through the Preferences screen, and take effect when the
 * activity is paused and resumed, because onResume reruns the search.
 */
package com.mitaria.dict.enpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitaria.dict.db.DBAdapter;
import com.mitaria.dict.db.DBConstants;
import com.mitaria.utils.ExtendedCheckBoxListView;
import com.mitaria.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * These are the same default preferences the activities read, so writes here change the
     * activities' behavior.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<Dictionary> controller;

    private Dictionary start() {
        // setup runs create through resume, so the first search has already run; the controller is
        // kept for later pause, resume and destroy calls.
        controller = Robolectric.buildActivity(Dictionary.class).setup();
        return controller.get();
    }

    /** Types text into the search box; gives the rows as "word: definition", " *" when starred. */
    private List<String> search(Dictionary dictionary, String text) {
        ((EditText) dictionary.findViewById(R.id.search)).setText(text);
        // setText fires the TextWatcher synchronously, so the list already holds the new results.
        return rows(dictionary);
    }

    private List<String> rows(Dictionary dictionary) {
        List<String> rows = new ArrayList<String>();
        ListView list = dictionary.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ExtendedCheckBoxListView row = row(dictionary, i);
            rows.add(row.getText() + ": " + row.getText2() + (row.getCheckBoxState() ? " *" : ""));
        }
        return rows;
    }

    private ExtendedCheckBoxListView row(Dictionary dictionary, int position) {
        ListView list = dictionary.findViewById(R.id.list);
        // The row is built fresh through the adapter with no recycled view, so it reflects the
        // item's current checked state.
        return (ExtendedCheckBoxListView) list.getAdapter().getView(position, null, list);
    }

    private void clickStar(Dictionary dictionary, int position) {
        // Child 0 of the row is the star; clicking it adds or removes the favorite.
        row(dictionary, position).getChildAt(0).performClick();
    }

    private float textSize(ExtendedCheckBoxListView row, int line) {
        return ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(line)).getTextSize();
    }

    @Test
    public void startCopiesTheDatabaseAndWordStartSearchListsMatchesByWord() {
        Dictionary dictionary = start();
        assertTrue(dictionary.getDatabasePath(DBConstants.DB_NAME).isFile());
        // Before any typing, the list is empty.
        assertEquals(List.of(), rows(dictionary));
        // Word-start mode is in effect here, so "cat" also matches catalog and category.
        assertEquals(List.of("cat: kot", "catalog: katalog", "category: kategoria"),
                search(dictionary, "cat"));
        assertEquals(List.of("o'clock: godzina"), search(dictionary, "o'clock"));
        // Clearing the box empties the list again.
        assertEquals(List.of(), search(dictionary, ""));
    }

    @Test
    public void aFileThatIsNotADatabaseIsCopiedOver() throws Exception {
        File db = RuntimeEnvironment.getApplication().getDatabasePath(DBConstants.DB_NAME);
        db.getParentFile().mkdirs();
        // Junk bytes sit at the database path; the search below works only if start replaces them.
        Files.write(db.toPath(), "not a database".getBytes());
        assertEquals(List.of("book: książka"), search(start(), "book"));
    }

    @Test
    public void exactMatchFindsTheWordAlone() {
        prefs.edit().putString(Constants.PREF_SEARCH_TYPE, Constants.SEARCH_TYPE_EXACT_MATCH).commit();
        assertEquals(List.of("cat: kot"), search(start(), "cat"));
    }

    @Test
    public void anySubstringChosenInPreferencesSearchesNormalizedDefinitions() {
        Dictionary dictionary = start();
        // Nothing starts with "rodl" in word-start mode.
        assertEquals(List.of(), search(dictionary, "rodl"));
        shadowOf(dictionary).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(dictionary).getNextStartedActivity();
        Preferences preferences = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        ((ListPreference) preferences.findPreference(Constants.PREF_SEARCH_TYPE))
                .setValue(Constants.SEARCH_TYPE_ANY_SUBSTRING);
        // Pause and resume rerun the search for the still-typed "rodl", now in any-substring mode,
        // which finds it inside the normalized definition of source.
        controller.pause().resume();

        assertEquals(List.of("source: źródło"), rows(dictionary));
        // Typing the accented form finds the same row after normalization.
        assertEquals(List.of("source: źródło"), search(dictionary, "Źródło"));
        assertEquals(List.of("o'clock: godzina"), search(dictionary, "o'clock"));
    }

    @Test
    public void biggerTextMakesBothLinesLarger() {
        Dictionary dictionary = start();
        search(dictionary, "cat");
        // Kept from before the setting change, for comparison.
        ExtendedCheckBoxListView normal = row(dictionary, 0);
        prefs.edit().putBoolean(Constants.PREF_BIGGER_TEXT, true).commit();
        controller.pause().resume();

        ExtendedCheckBoxListView big = row(dictionary, 0);
        assertTrue(textSize(big, 0) > textSize(normal, 0));
        assertTrue(textSize(big, 1) > textSize(normal, 1));
    }

    @Test
    public void starAddsAFavoriteThatOutlastsARestartAndASecondClickRemovesIt() {
        Dictionary dictionary = start();
        search(dictionary, "cat");
        clickStar(dictionary, 0);
        // Destroying the activity closes the database; the favorite must come back from
        // preferences on the next start.
        controller.pause().stop().destroy();

        dictionary = start();
        assertEquals("cat: kot *", search(dictionary, "cat").get(0));
        clickStar(dictionary, 0);
        assertEquals("cat: kot", search(dictionary, "cat").get(0));
    }

    @Test
    public void favoritesListsStarredWordsSortedAndUnstarringRemovesOne() {
        Dictionary dictionary = start();
        // Each word is the first row of its own search, so position 0 stars it.
        for (String word : new String[]{"Poland", "cat", "apple"}) {
            search(dictionary, word);
            clickStar(dictionary, 0);
        }
        shadowOf(dictionary).clickMenuItem(R.id.favorites);
        // Poland comes last, although plain String order puts capital P before lowercase letters,
        // so this order comes from the comparator.
        assertEquals(List.of("apple: jabłko *", "cat: kot *", "Poland: Polska *"), rows(dictionary));

        // Position 1 is cat; the menu is clicked again to rebuild the list from the updated
        // favorites.
        clickStar(dictionary, 1);
        shadowOf(dictionary).clickMenuItem(R.id.favorites);
        assertEquals(List.of("apple: jabłko *", "Poland: Polska *"), rows(dictionary));
    }

    @Test
    public void checkStateCallsLeaveFavoritesAlone() {
        Dictionary dictionary = start();
        search(dictionary, "cat");
        ExtendedCheckBoxListView row = row(dictionary, 0);
        // Toggling the view's state directly changes only the view.
        row.toggleCheckBoxState();
        assertTrue(row.getCheckBoxState());
        // A new search reads isFavorite, which has not changed.
        assertEquals("cat: kot", search(dictionary, "cat").get(0));
    }

    @Test
    public void clickOnARowSharesWordAndDefinition() {
        Dictionary dictionary = start();
        search(dictionary, "cat");
        ((ListView) dictionary.findViewById(R.id.list)).performItemClick(row(dictionary, 0), 0, 0);
        Intent chooser = shadowOf(dictionary).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(dictionary.getString(R.string.share),
                chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the send intent, whose text is "word: definition".
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("cat: kot", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsADialogThatOkCloses() {
        Dictionary dictionary = start();
        shadowOf(dictionary).clickMenuItem(R.id.about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dictionary.getString(R.string.about), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the click run before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closedAdapterRefusesQueriesAndNullNormalizesToNull() {
        // An adapter created outside any activity, so close is tested on its own.
        DBAdapter adapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        adapter.close();
        assertThrows(IllegalStateException.class,
                () -> adapter.queryDict("cat", DBConstants.QUERY_TYPE_WORD_START));
        // Dictionary.search never passes null, because getText().toString() always yields a
        // string.
        assertNull(Util.normalizeString(null));
    }
}
