/*
 * Shows a drop-down popup under an anchor view with three entries, each of which closes the popup
 * and opens one question-bank screen. _show builds a new popup from pop_menu on every call, and
 * item wires one entry to its screen. The shared INSTANCE holds no state, so separate calls never
 * affect each other.
 */
package com.jaltedor.haoxue.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.qb.DayAnswerCardActivity;
import com.jaltedor.haoxue.qb.VAnswerCardActivity;
import com.jaltedor.haoxue.qb.VWrongCardActivity;

/**
 * The "+" menu of the home screen: a popup under the button with the question-bank screens.
 */
public class PopupMenuUtil {

    private static final PopupMenuUtil INSTANCE = new PopupMenuUtil();

    public static PopupMenuUtil getInstance() {
        return INSTANCE;
    }

    public void _show(Activity activity, View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_menu, null);
        // The last constructor argument makes the popup focusable, so it takes touches and the
        // back key while it is open.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        item(activity, popupWindow, R.id.tv_pop_practice, VAnswerCardActivity.class);
        item(activity, popupWindow, R.id.tv_pop_day, DayAnswerCardActivity.class);
        item(activity, popupWindow, R.id.tv_pop_wrong, VWrongCardActivity.class);
        // The popup is shown only after all three listeners are set, and it is placed directly
        // below the anchor.
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Looks the entry up inside this popup's own content view. Dismissing before starting the
     * screen means the popup does not stay over the activity once the new screen opens.
     */
    private void item(Activity activity, PopupWindow popupWindow, int id, Class<? extends Activity> screen) {
        popupWindow.getContentView().findViewById(id).setOnClickListener(v -> {
            popupWindow.dismiss();
            activity.startActivity(new Intent(activity, screen));
        });
    }
}
