/*
 * A new adapter resets the index to 0 and shows its first item. A popup click goes through
 * setSelectedIndex, which ignores positions out of range.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the third-party NiceSpinner widget (not its code): a TextView showing the selected
 * item, with a popup list on tap. Items come from setAdapter or from android:entries in a layout.
 * Selecting an item, also through setSelectedIndex, tells the OnItemSelectedListener.
 */
public class NiceSpinner extends TextView {
    private ListAdapter adapter;
    private AdapterView.OnItemSelectedListener listener;
    private int selectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int entries = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        if (entries != 0) {
            setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                    context.getResources().getTextArray(entries)));
        }
        setOnClickListener(this::showPopup);
    }

    private void showPopup(View anchor) {
        if (adapter == null) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            setSelectedIndex(position);
        });
        popup.show();
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        selectedIndex = 0;
        setText(adapter.isEmpty() ? "" : String.valueOf(adapter.getItem(0)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(adapter.getItem(position)));
        if (listener != null) {
            listener.onItemSelected(null, this, position, position);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
