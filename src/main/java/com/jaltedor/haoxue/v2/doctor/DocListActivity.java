/*
 * Shows one page of doctors for the office passed in the intent. createIntent stores the office
 * under "OFFICE", and initView reads it back for both the title and the "offices" request
 * parameter. A single request then either fills the list adapter or reveals the empty text. No
 * presenter is used; the request runs through addSubscription.
 */
package com.jaltedor.haoxue.v2.doctor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.MyGridAdapter;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.DorListModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The doctors of one office (ApiStores.dorList), titled with the office name.
 */
public class DocListActivity extends XActivity {

    /**
     * Start the activity through this intent, since initView reads the office back from the same
     * "OFFICE" key; a missing extra leaves both the title and the query null.
     */
    public static Intent createIntent(Context context, String office) {
        Intent intent = new Intent(context, DocListActivity.class);
        intent.putExtra("OFFICE", office);
        return intent;
    }

    @Override
    protected void initView() {
        String office = getIntent().getStringExtra("OFFICE");
        ((TextView) findViewById(R.id.tv_title_name)).setText(office);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        TextView empty = findViewById(R.id.tv_circle_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_circle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyGridAdapter adapter = new MyGridAdapter(this, 2);
        // The adapter is attached empty and filled only when the request succeeds.
        recyclerView.setAdapter(adapter);
        Map<String, String> options = new HashMap<>();
        options.put("offices", office);
        // Only the first page is ever requested; nothing here asks for later pages.
        options.put("page", "1");
        addSubscription(apiStores().dorList(options), new ApiCallback<DorListModel>() {
            @Override
            public void onSuccess(DorListModel model) {
                // A list is shown only for status "0" with at least one doctor; any other status,
                // a null list or an empty one reveals the empty text instead.
                if (model.getStatus().equals("0") && model.getData() != null && model.getData().size() > 0) {
                    adapter.setDorListData(model.getData());
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                empty.setVisibility(View.VISIBLE);
                toastShow(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_doc_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
