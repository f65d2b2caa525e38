/*
 * Presenter with no requests; its null lifecycle means BasePresenter never registers it.
 */
package org.app.mydukan.presenter;

import org.app.mydukan.utils.BasePresenter;

public class PriceDropClaimPresenter extends BasePresenter {

    protected PriceDropClaimPresenter() {
        super(null);
    }
}
