/*
 * Delivers a DrSearchModel.DataBean when the search succeeds, or signals failure without detail.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.DrSearchModel;

public interface IDrCircleSearchView {


    void onDrSearchCircleSuccess(DrSearchModel.DataBean drCircleModel);

    void onDrSearchCircleFailed();

}
