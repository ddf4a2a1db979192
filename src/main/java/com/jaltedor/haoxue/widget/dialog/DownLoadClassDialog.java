/*
 * Builds a list dialog from the "CLASS_DOWNLOAD" argument. names holds the course names in the
 * same order as courses, so a tap's index picks from both.
 */
package com.jaltedor.haoxue.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.jaltedor.haoxue.model.CourseClassModel;

import java.util.List;

/**
 * Lists the courses of the class given as "CLASS_DOWNLOAD"; a tap hands the course's video and
 * name to the listener.
 */
public class DownLoadClassDialog extends BaseDialogFragment {

    public interface OnClassDownloadListener {
        void download(String classUrl, String className);
    }

    private OnClassDownloadListener listener;

    public void setListener(OnClassDownloadListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CourseClassModel.DataBean data = (CourseClassModel.DataBean) getArguments().getSerializable("CLASS_DOWNLOAD");
        List<CourseClassModel.DataBean.CourselistBean> courses = data.getCourselist();
        // A null course list yields an empty array and an empty dialog, so the tap handler never
        // indexes courses.
        String[] names = new String[courses == null ? 0 : courses.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = courses.get(i).getCourseName();
        }
        return new AlertDialog.Builder(getContext())
                .setTitle("选择下载的课程")
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        // Passes getClassUrl of the tapped course. With no listener set, the tap
                        // only closes the dialog.
                        listener.download(courses.get(which).getClassUrl(), names[which]);
                    }
                })
                .create();
    }
}
