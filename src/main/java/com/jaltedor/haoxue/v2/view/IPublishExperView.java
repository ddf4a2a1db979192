/*
 * Reports publish success, or failure with a message, and the result of a multi-image upload as a
 * list of strings.
 */
package com.jaltedor.haoxue.v2.view;

import java.util.List;

public interface IPublishExperView {


    void onPublishSuccess();

    void onPublishFailed(String errorMsg);

    void onUploadMoreSuccess(List<String> strings);

    void onOsUpLoadImgFailed();

}
