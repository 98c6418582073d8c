/*
 * Holds static helpers. normalizeString folds text to lowercase plain Latin. share sends an item's
 * two texts through the system share chooser. showInfoDialog shows a string resource in an OK-only
 * dialog.
 */
package com.mitaria.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mitaria.dict.enpl.Constants;
import com.mitaria.dict.enpl.R;

import java.util.HashMap;
import java.util.Map;

public class Util {

    // Maps Polish diacritic letters to their plain Latin counterparts
    private static Map<Character,Character> MAP_NORM = new HashMap<Character,Character>();
    static {
        MAP_NORM.put('Ą', 'a');
        MAP_NORM.put('ą', 'a');
        MAP_NORM.put('Ć', 'c');
        MAP_NORM.put('ć', 'c');
        MAP_NORM.put('Ę', 'e');
        MAP_NORM.put('ę', 'e');
        MAP_NORM.put('Ł', 'l');
        MAP_NORM.put('ł', 'l');
        MAP_NORM.put('Ń', 'n');
        MAP_NORM.put('ń', 'n');
        MAP_NORM.put('Ó', 'o');
        MAP_NORM.put('ó', 'o');
        MAP_NORM.put('Ś', 's');
        MAP_NORM.put('ś', 's');
        MAP_NORM.put('Ź', 'z');
        MAP_NORM.put('ź', 'z');
        MAP_NORM.put('Ż', 'z');
        MAP_NORM.put('ż', 'z');
    }


    /**
     * Lowercases with Constants.OTHER_LOCALE, then replaces each mapped diacritic in place. For
     * example, "Żółw" becomes "zolw". Characters not in the map pass through unchanged, and null
     * input returns null.
     */
    public static String normalizeString(String str) {
        if (str == null)
            return null;

        // The edits happen on a StringBuilder copy, so the caller's string is left untouched.
        StringBuilder tmp = new StringBuilder(str.toLowerCase(Constants.OTHER_LOCALE));
        for (int i=0; i<str.length(); i++) {
            Character newC = MAP_NORM.get(tmp.charAt(i));
            if (newC != null)
                tmp.setCharAt(i, newC);
        }

        return tmp.toString();
    }

    public static void share(Context context, ExtendedCheckBox cbt) {
        // The shared text is "text: text2"; for example, "dog" and "pies" give "dog: pies".
        StringBuilder str = new StringBuilder(cbt.getText());
        str.append(": ").append(cbt.getText2());

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, str.toString());

        // createChooser shows the app picker every time instead of using a remembered default.
        context.startActivity(Intent.createChooser(shareIntent, context
                .getString(R.string.share)));
    }

    /**
     * info is a string resource id, resolved here with getString.
     */
    public static void showInfoDialog(Context context, int info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so back presses and outside touches do not dismiss it;
        // only the OK button closes it.
        builder.setMessage(context.getString(info)).setCancelable(false).setPositiveButton(context.getString(R.string.ok),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        AlertDialog infoDialog = builder.create();
        infoDialog.show();
    }
}
