/*
 * Serializable record of one task, with its category, priority, texts, reward amount, goal, and
 * process and reward status codes.
 */
package com.torbevio.love.data.model;

import java.io.Serializable;

public class IndexPersonTask implements Serializable {
    public int id;

    public int missionId;
    
    public int category;
    
    public int priority;
    
    public String title;

    public String description;

    public int rewards;

    public int goal;

    public int processStatus;

    public int rewardStatus;

    public IndexPersonTask() {
    }

    @Override
    public String toString() {
        // Fields use snake_case labels, and rewardStatus is printed under the label reword_status.
        return "IndexPersonTask [id=" + id + ", mission_id=" + missionId + ", category=" + category
                + ", priority=" + priority + ", title=" + title + ", description=" + description
                + ", rewards=" + rewards + ", goal=" + goal + ", process_status=" + processStatus
                + ", reword_status=" + rewardStatus + "]";
    }
}
