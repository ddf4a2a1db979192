/*
 * Inflates the update layout from a CanUpdateModel stored under "URL". It shows the content text,
 * a cancel button that dismisses, and a confirm button that hands the model's url to the system.
 */
package com.jaltedor.haoxue.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.model.CanUpdateModel;

/**
 * Offers the update given as "URL" (a CanUpdateModel): its text, and a button that opens its
 * download link.
 */
public class UpdateAppDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_app, container, false);
        CanUpdateModel model = (CanUpdateModel) getArguments().getSerializable("URL");
        TextView content = view.findViewById(R.id.tv_update_content);
        content.setText(model.getContent());
        // Cancel only closes the dialog.
        view.findViewById(R.id.tv_update_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_update_ok).setOnClickListener(v -> {
            // ACTION_VIEW lets the system choose an app to open the link, and the dialog is
            // dismissed after that activity starts.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl())));
            dismiss();
        });
        return view;
    }
}
