/*
 * Reports the save of user info, whose failure includes a message, and delivery of a UserInfoModel
 * state.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.UserInfoModel;

public interface IHealthView {


    void onSaveUserInfoSuccess();

    void onSaveUserInfoFailed(String errorMessage);

    void onStateSuccess(UserInfoModel stateModel);

    void onStateFailed();

}
