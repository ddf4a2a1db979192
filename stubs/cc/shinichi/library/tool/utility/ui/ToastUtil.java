package cc.shinichi.library.tool.utility.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ToastUtil of the BigImageViewer library: a short Toast.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void _short(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
