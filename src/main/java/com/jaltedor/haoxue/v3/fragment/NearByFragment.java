/*
 * Runs one asynchronous AMap place search when the view is built, centred on the coordinates
 * VHomeActivity returns from getLa and getLo. It fills the list with an adapter over the results
 * or shows the empty text. There is no presenter and nothing is attached.
 */
package com.jaltedor.haoxue.v3.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.v2.VHomeActivity;
import com.jaltedor.haoxue.v2.adapter.NearByAdapter;

/**
 * 附近: the places within RADIUS metres of the location the home screen holds, nearest first.
 */
public class NearByFragment extends XFragment {

    private static final int RADIUS = 5000;

    @Override
    public void initView() {
        super.initView();
        RecyclerView recyclerView = getView().findViewById(R.id.rv_circle_list);
        TextView empty = getView().findViewById(R.id.tv_circle_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Searches around the location the home screen holds.
        VHomeActivity home = (VHomeActivity) getActivity();
        PoiSearch search = new PoiSearch(getContext());
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(home.getLa(), home.getLo()), RADIUS));
        search.setOnPoiSearchListener((result, rCode) -> {
            // The answer can arrive after the view is gone, and then there is nothing to update.
            if (getView() == null) {
                return;
            }
            // Only rCode 1000 with at least one place sets the adapter. Any other code, or an
            // empty result, shows the empty text instead.
            if (rCode == 1000 && result.getPois().size() > 0) {
                recyclerView.setAdapter(new NearByAdapter(result.getPois()));
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        });
        search.searchPOIAsyn();
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_circle_list;
    }
}
