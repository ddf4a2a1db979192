/*
 * Delivers a list of JobModel entries, or reports failure without detail.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.JobModel;

import java.util.List;

public interface IJobListView {


    void onJobListSuccess(List<JobModel> jobModelList);

    void onJobListFailed();


}
