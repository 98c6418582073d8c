/*
 * Builds one list row for an ExtendedCheckBox item, with a star-styled check box on the left and a
 * vertical column holding the item's two texts on the right. The check box state is copied into
 * the item. A user click also adds the item to FavoritesManager or removes it from there.
 * setCheckBoxState updates both the widget and the item but leaves favorites alone.
 */
package com.mitaria.utils;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitaria.dict.enpl.R;

public class ExtendedCheckBoxListView extends LinearLayout {

    /**
     * Vertical column that holds the two text views; protected, so subclasses can reach it.
     */
    protected LinearLayout mLl;
    /**
     * The item this row shows, held by reference; the row writes its check state back into it.
     */
    private ExtendedCheckBox mCheckBoxText;
    private TextView mText;
    private TextView mText2;
    private CheckBox mCheckBox;

    /**
     * textSizeBig picks the larger text_top_big and text_middle_big styles instead of text_top and
     * text_middle.
     */
    public ExtendedCheckBoxListView(Context context, final ExtendedCheckBox cbt,
            boolean textSizeBig) {
        super(context);
        this.setOrientation(HORIZONTAL);

        mCheckBoxText = cbt;

        mCheckBox = new CheckBox(context);
        mCheckBox.setButtonDrawable(R.drawable.checkbox_star);
        mCheckBox.setPadding(0, 0, 20, 0);
        // The widget starts from the item's stored state, so the row opens in sync with it.
        mCheckBox.setChecked(cbt.getChecked());
        // This is a click listener, not a checked-change listener, so calls to setChecked from
        // setCheckBoxState never reach FavoritesManager.
        mCheckBox.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // A CheckBox toggles itself before it calls onClick, so this read already gives
                // the new value.
                mCheckBoxText.setChecked(ExtendedCheckBoxListView.this.getCheckBoxState());
                if (mCheckBoxText.getChecked())
                    FavoritesManager.addToFavorites(mCheckBoxText);
                else
                    FavoritesManager.removeFromFavorites(mCheckBoxText);
            }
        });
        addView(mCheckBox, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT));
        // The check box is made non-focusable so the list row itself still gets focus and item
        // clicks.
        mCheckBox.setFocusable(false);
        mCheckBox.setFocusableInTouchMode(false);

        mLl = new LinearLayout(context);
        mLl.setOrientation(VERTICAL);
        addView(mLl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mText = new TextView(context);
        mText.setText(cbt.getText());
        mLl.addView(mText, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // The texts are non-clickable and non-focusable for the same reason, which leaves touches
        // to the row.
        mText.setClickable(false);
        mText.setFocusable(false);
        mText.setFocusableInTouchMode(false);
        if (textSizeBig)
            mText.setTextAppearance(context, R.style.text_top_big);
        else
            mText.setTextAppearance(context, R.style.text_top);
        mText.setPadding(6, 6, 6, 2);

        mText2 = new TextView(context);
        mText2.setText(cbt.getText2());
        mLl.addView(mText2, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        mText2.setClickable(false);
        mText2.setFocusable(false);
        mText2.setFocusableInTouchMode(false);
        if (textSizeBig)
            mText2.setTextAppearance(context, R.style.text_middle_big);
        else
            mText2.setTextAppearance(context, R.style.text_middle);
        mText2.setPadding(6, 6, 6, 2);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public String getText() {
        return mText.getText().toString();
    }

    public void setText2(String text2) {
        mText2.setText(text2);
    }

    public String getText2() {
        return mText2.getText().toString();
    }

    /**
     * Goes through setCheckBoxState, so the item is flipped as well, but favorites are not
     * changed.
     */
    public void toggleCheckBoxState() {
        setCheckBoxState(!getCheckBoxState());
    }

    public void setCheckBoxState(boolean checked) {
        mCheckBox.setChecked(checked);
        mCheckBoxText.setChecked(checked);
    }

    /**
     * Reads the widget, not the item; the two differ only if the item was changed elsewhere.
     */
    public boolean getCheckBoxState() {
        return mCheckBox.isChecked();
    }
}
