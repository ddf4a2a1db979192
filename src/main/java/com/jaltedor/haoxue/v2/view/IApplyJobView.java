/*
 * Reports a job application's outcome, passing an error message only on failure.
 */
package com.jaltedor.haoxue.v2.view;

public interface IApplyJobView {


    void onApplyJobSuccess();

    void onApplyJobFailed(String errorMsg);

}
