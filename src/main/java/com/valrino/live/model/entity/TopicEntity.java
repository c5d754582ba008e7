/*
 * Topic that Gson fills, with a read-only id and title matched to JSON keys by name.
 */
package com.valrino.live.model.entity;

/**
 * A live topic (live/topic).
 */
public class TopicEntity {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
