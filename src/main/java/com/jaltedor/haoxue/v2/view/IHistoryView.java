/*
 * Delivers HistoryModel.DataBean entries, or signals that loading them failed.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.HistoryModel;

import java.util.List;

public interface IHistoryView {


    void onHistorySuccess(List<HistoryModel.DataBean> historyList);

    void onHistoryFailed();


}
