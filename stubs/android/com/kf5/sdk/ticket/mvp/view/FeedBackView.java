/* Stand-in for the KF5 help-desk SDK (not served): the ticket form as its presenter sees it. */
package com.kf5.sdk.ticket.mvp.view;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface FeedBackView {
    Map<String, String> getTicketFields();

    List<File> getAttachmentFiles();

    void onAttachmentsUploaded(Map<String, String> map);

    void onCreateTicketSuccess();
}
