/*
 * Lays labels out left to right in a single line that does not wrap.
 */
package com.jaltedor.haoxue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltedor.haoxue.R;

import java.util.List;

/**
 * A row of labels, one small framed text each.
 */
public class LabelsView extends LinearLayout {

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLabels(List<String> labels) {
        // Clearing first makes each call replace the labels, so an empty list leaves the row
        // empty.
        removeAllViews();
        for (String text : labels) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(12);
            label.setBackgroundResource(R.drawable.label_bg);
            // Padding and margin are raw pixels while setTextSize(12) is in sp, so labels scale
            // differently with screen density and font size.
            label.setPadding(12, 4, 12, 4);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = 12;
            addView(label, params);
        }
    }
}
