/*
 * Stand-in for the KF5 help-desk SDK (not served): the help centre itself, a small fixed list of
 * forums and their posts (titles "<question>###<short label>") answered in-process as the SDK's
 * JSON replies. Nothing is fetched from any host.
 */
package com.kf5.sdk.helpcenter.mvp.model;

import com.google.gson.Gson;
import com.kf5.sdk.helpcenter.entity.HelpCenterItem;
import com.kf5.sdk.helpcenter.entity.HelpCenterRequestType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HelpCenterModel {

    static final List<HelpCenterItem> FORUMS = Arrays.asList(
            new HelpCenterItem(11, -1, "账号与同步###账号", ""),
            new HelpCenterItem(12, -1, "会员与购买###会员", ""));
    static final List<HelpCenterItem> POSTS = Arrays.asList(
            new HelpCenterItem(101, 11, "如何同步学习进度？###同步进度", "在“我的”页面点击同步学习进度。"),
            new HelpCenterItem(102, 11, "如何修改昵称？###修改昵称", "在“我的”页面点击昵称即可修改。"),
            new HelpCenterItem(201, 12, "会员包含哪些内容？###会员内容", "会员可以进入全部关卡。"),
            new HelpCenterItem(202, 12, "如何恢复购买？###恢复购买", "登录购买时使用的账号后同步即可。"));

    /** The entry of this id, or null. */
    public static HelpCenterItem find(int id) {
        for (HelpCenterItem post : POSTS) if (post.getId() == id) return post;
        return null;
    }

    /** The JSON reply to one request. */
    public String request(HelpCenterRequestType type, Map<String, String> params) {
        List<HelpCenterItem> list = new ArrayList<>();
        if (type == HelpCenterRequestType.FORUM) {
            list.addAll(FORUMS);
        } else if (type == HelpCenterRequestType.POST) {
            for (HelpCenterItem post : POSTS) {
                if (String.valueOf(post.getForum_id()).equals(params.get("forum_id"))) list.add(post);
            }
        } else {
            String query = params.get("query");
            for (HelpCenterItem post : POSTS) {
                if (query != null && (post.getTitle().contains(query.trim()) || post.getContent().contains(query.trim()))) list.add(post);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("data", data);
        return new Gson().toJson(reply);
    }
}
