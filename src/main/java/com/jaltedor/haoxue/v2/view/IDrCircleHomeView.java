/*
 * Results of loading AskExModel posts, loading TopicSqureModel.DataBean items and deleting a
 * publication. Only the delete failure passes an error message.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.AskExModel;
import com.jaltedor.haoxue.model.TopicSqureModel;

import java.util.List;

public interface IDrCircleHomeView {


    void onDrCircleSuccess(List<AskExModel> drCircleList);

    void onDrCircleFailed();

    void onSqureSuccess(List<TopicSqureModel.DataBean> data);

    void onSqureFailed();

    void onDeletePublishSuccess();

    void onDeletePublishFailed(String errorMessage);
}
