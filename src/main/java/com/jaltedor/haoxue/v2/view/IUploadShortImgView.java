/*
 * A single callback fired when an upload succeeds; no failure callback is declared.
 */
package com.jaltedor.haoxue.v2.view;

public interface IUploadShortImgView {


    void onUploadSuccess();

}
