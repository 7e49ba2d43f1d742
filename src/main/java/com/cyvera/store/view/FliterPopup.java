/*
 * Drop-down popup holding a three-option radio group. Checking an option maps it to index 0, 1 or
 * 2, reports that index to the registered listener and closes the popup. Tapping the spacer view
 * also closes it, and reset() clears the choice without reporting anything.
 */
package com.cyvera.store.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.zenraria.store.R;

public class FliterPopup extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    interface OnOptionSelectedListener {
        void onOptionSelected(int index);
    }

    private Context context;
    private RadioGroup radioGroup;
    /**
     * -1 means no option is chosen; reset() sets it back to -1.
     */
    private int selectedIndex = -1;
    private View spaceView;
    private OnOptionSelectedListener listener;

    public FliterPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        this.context = context;
        init();
    }

    private void init() {
        inflateContent();
        bindListeners();
    }

    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(this);
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void inflateContent() {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_fliter, null);
        radioGroup = content.findViewById(R.id.popup_fliter_rg);
        spaceView = content.findViewById(R.id.popup_view_space);
        setContentView(content);
        // Being outside-touchable and focusable lets a tap outside the popup dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void reset() {
        selectedIndex = -1;
        // clearCheck fires onCheckedChanged with -1, which would dismiss the popup; detaching the
        // listener first keeps the reset silent.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.popup_fliter_rb1) {
            selectedIndex = 0;
        } else if (checkedId == R.id.popup_fliter_rb2) {
            selectedIndex = 1;
        } else if (checkedId == R.id.popup_fliter_rb3) {
            selectedIndex = 2;
        }
        // Nothing is reported while selectedIndex is still -1, meaning no option has been mapped
        // since construction or the last reset; the popup still closes.
        if (listener != null && selectedIndex >= 0) {
            listener.onOptionSelected(selectedIndex);
        }
        dismiss();
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }
}
