/*
 * Reports a publish result plus two tag lookups, for DrTagModel and DoctorOfficeModel items.
 * Publish and DrTag failures pass a message; the office tag failure does not.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.DoctorOfficeModel;
import com.jaltedor.haoxue.model.DrTagModel;

import java.util.List;

public interface IPublishJobView {


    void onPublishSuccess();

    void onPublishFailed(String errorMsg);

    void onDrTagSuccess(List<DrTagModel.DataBean> data);

    void onDrTagFailed(String errorMsg);

    void onOfficeTagSuccess(List<DoctorOfficeModel.DataBean> data);

    void onOfficeTagFailed();

}
