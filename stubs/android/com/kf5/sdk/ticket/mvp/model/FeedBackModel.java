/* Stand-in for the KF5 help-desk SDK (not served): the desk side of a ticket (in-process desk). */
package com.kf5.sdk.ticket.mvp.model;

import com.kf5.sdk.system.http.HttpManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackModel {

    /** Uploads the files; the reply maps each file to its attachment token. */
    public Map<String, String> uploadAttachments(List<File> files) {
        Map<String, String> tokens = new HashMap<>();
        for (File file : files) tokens.put(file.getName(), "attachment-" + file.getName());
        return tokens;
    }

    /** Keeps the ticket at the desk. */
    public void createTicket(Map<String, String> ticket) {
        HttpManager.getInstance().tickets.add(ticket);
    }
}
