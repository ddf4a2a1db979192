/*
 * Declares no methods, so implementing it adds no callbacks.
 */
package com.jaltedor.haoxue.v2.view;

public interface IAnswerEvaUploadView {

}
