/* Stand-in for the KF5 help-desk SDK (not served): one help-centre entry (forum or post). */
package com.kf5.sdk.helpcenter.entity;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterItem {
    private int id;
    /** the forum a post belongs to; -1 for a forum */
    private int forum_id = -1;
    private String title;
    private String content;
    private List<Object> subItems = new ArrayList<>();

    public HelpCenterItem(int id, int forumId, String title, String content) {
        this.id = id;
        this.forum_id = forumId;
        this.title = title;
        this.content = content;
    }

    public int getId() { return id; }

    public int getForum_id() { return forum_id; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public List<Object> getSubItems() { return subItems; }

    public void setSubItems(List<?> subItems) { this.subItems = new ArrayList<>(subItems); }
}
