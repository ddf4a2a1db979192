/*
 * Builds the list view, then requests the sections of every chapter at once. Each answer is stored
 * at its chapter's index and the whole list is rebuilt. sections and the adapter are refilled
 * together, so a tap's position picks the matching section.
 */
package com.jaltedor.haoxue.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CourseChapterListModel;
import com.jaltedor.haoxue.model.SeactionModel;
import com.jaltedor.haoxue.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sections of the chapters given as "DOWN_COURSE", in chapter order; a tap hands the
 * section's video id and name to the listener. Without chapters the list is empty.
 */
public class DownLoadDialog extends BaseDialogFragment {

    public interface OnDownloadListener {
        void download(String videoId, String sectionName);
    }

    private OnDownloadListener listener;
    /**
     * Holds one slot per chapter, created before any request, so answers arriving in any order
     * land at their own index.
     */
    private List<List<SeactionModel.DataBean>> chapterSections = new ArrayList<>();
    /**
     * A flat list in chapter order that runs parallel to the adapter's rows.
     */
    private List<SeactionModel.DataBean> sections = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download, container, false);
        ListView listView = view.findViewById(R.id.lv_download_section);
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, item, position, id) -> {
            if (listener != null) {
                listener.download(sections.get(position).getVideoId(), sections.get(position).getSectionName());
            }
        });
        // Missing arguments or a missing "DOWN_COURSE" leave the list empty and send no request.
        ArrayList<CourseChapterListModel.DataBean> chapters = getArguments() == null ? null
                : (ArrayList<CourseChapterListModel.DataBean>) getArguments().getSerializable("DOWN_COURSE");
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                // The empty slot must exist before the request so that set(index) in its answer
                // has a position to replace.
                chapterSections.add(new ArrayList<>());
                loadSections(i, chapters.get(i).getId());
            }
        }
        return view;
    }

    private void loadSections(int index, String chapterId) {
        // The user id is read from SpUtils under "user_id".
        addSubscription(apiStores().courseSectionList(chapterId, SpUtils.getString(getContext(), "user_id", "")), new ApiCallback<SeactionModel>() {
            @Override
            public void onSuccess(SeactionModel model) {
                // A failed or unsuccessful answer leaves that chapter's slot empty, and the other
                // chapters still show.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    chapterSections.set(index, model.getData());
                    showSections();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void showSections() {
        // The list is rebuilt from all slots each time. For example, with chapters A and B, if B
        // answers first the list shows B's sections; once A answers it shows A's and then B's.
        sections.clear();
        adapter.clear();
        for (List<SeactionModel.DataBean> list : chapterSections) {
            sections.addAll(list);
            for (SeactionModel.DataBean section : list) {
                adapter.add(section.getSectionName());
            }
        }
    }
}
