/*
 * Callbacks for the version check: one with the server's answer and one for a failed request.
 */
package com.jaltedor.haoxue.ui.view;

import com.jaltedor.haoxue.model.CanUpdateModel;

/**
 * The answer of the version check; the view decides from its status whether an update is offered.
 */
public interface IHomeUpdateView {

    void onUpdateSuccess(CanUpdateModel model);

    void onUpdateFailed();
}
