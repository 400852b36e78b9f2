/* Stand-in for the KF5 help-desk SDK (not served): the ticket repository over the desk model. */
package com.kf5.sdk.ticket.mvp.repository;

import com.kf5.sdk.ticket.mvp.model.FeedBackModel;

public class FeedBackRepository {
    public final FeedBackModel model;

    public FeedBackRepository(FeedBackModel model) {
        this.model = model;
    }
}
