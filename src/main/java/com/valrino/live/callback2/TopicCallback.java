/*
 * Delivers the loaded TopicEntity list and, separately, the id of the topic the user selected.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.TopicEntity;

import java.util.ArrayList;

public interface TopicCallback {

    void onTopicsLoaded(ArrayList<TopicEntity> list);

    void onTopicSelected(String selectId);
}
