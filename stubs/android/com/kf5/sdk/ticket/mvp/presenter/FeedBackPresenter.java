/*
 * Stand-in for the KF5 help-desk SDK (not served): sends the form's attachments, then the ticket
 * (the form's fields plus the attachment tokens), off the main thread, and tells the form.
 */
package com.kf5.sdk.ticket.mvp.presenter;

import com.kf5.sdk.system.mvp.presenter.BasePresenter;
import com.kf5.sdk.ticket.mvp.repository.FeedBackRepository;
import com.kf5.sdk.ticket.mvp.view.FeedBackView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    private final FeedBackRepository repository;

    public FeedBackPresenter(FeedBackRepository repository) {
        this.repository = repository;
    }

    public void uploadAttachments() {
        FeedBackView target = view;
        List<File> files = new ArrayList<>(target.getAttachmentFiles());
        new Thread(() -> target.onAttachmentsUploaded(repository.model.uploadAttachments(files))).start();
    }

    public void createTicket(Map<String, String> attachments) {
        FeedBackView target = view;
        Map<String, String> ticket = new HashMap<>(target.getTicketFields());
        if (attachments != null) ticket.put("uploads", String.join(",", attachments.values()));
        new Thread(() -> {
            repository.model.createTicket(ticket);
            target.onCreateTicketSuccess();
        }).start();
    }
}
