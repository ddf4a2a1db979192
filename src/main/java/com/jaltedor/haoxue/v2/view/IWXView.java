/*
 * Reports a bind result, passing an error message only on failure.
 */
package com.jaltedor.haoxue.v2.view;

public interface IWXView {


    void onBindSuccess();

    void onBindFailed(String errorMessage);
}
