/*
 * Orders users by most unread messages first, then VIP status, then the latest conversation time.
 * load must run before any comparison, because it fills rankMap from the first entry of
 * allMessages; without it, getRank reads a null map. The unread count and last time both come from
 * the Conversation stored under the user's id. A user with no conversation counts as zero for
 * both.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.api.IndexMineApi;

import java.util.Map;

public class UserInfoComparator extends BaseComparator {

    private static final String TAG = UserInfoComparator.class.getSimpleName();

    private Map rankMap;

    @Override
    public int compare(Object object1, Object object2) {
        return compareUsers((UserInfo) object1, (UserInfo) object2);
    }

    @Override
    public void load() {
        // Takes the private-chat entry (0) of allMessages as a map from user id to Conversation.
        UserProfile indexApi = IndexMineApi.getIndexMine();
        rankMap = (Map) indexApi.allMessages.get(0);
    }

    public int compareUsers(UserInfo user1, UserInfo user2) {
        // Each later test only breaks ties left by the one before it, so VIP status never
        // outweighs a higher unread count.
        int result = compareRank(user1, user2);
        if (result == 0) {
            result = compareVip(user1, user2);
            if (result == 0) {
                result = compareTime(user1, user2);
            }
        }
        return result;
    }

    private int compareTime(UserInfo user1, UserInfo user2) {
        int result = 0;
        long time1 = getTime(user1);
        long time2 = getTime(user2);
        // Long times are compared directly rather than subtracted, so no difference has to fit in
        // an int.
        if (time1 != time2) {
            if (time1 > time2) {
                result = -1;
            } else if (time2 > time1) {
                result = 1;
            }
        }
        return result;
    }

    private int compareRank(UserInfo user1, UserInfo user2) {
        int result = 0;
        int rank1 = getRank(user1);
        int rank2 = getRank(user2);
        if (rank1 != rank2) {
            if (rank1 > rank2) {
                result = -1;
            } else if (rank2 > rank1) {
                result = 1;
            }
        }
        return result;
    }

    private int getRank(UserInfo user) {
        int rank = 0;
        // user.userId is autoboxed to Integer for the lookup, so the map's keys must be Integer
        // for lookups to find a conversation.
        Conversation conversation = (Conversation) rankMap.get(user.userId);
        if (conversation != null) {
            rank = conversation.unreadCount;
        }
        return rank;
    }

    private long getTime(UserInfo user) {
        long time = 0;
        Conversation conversation = (Conversation) rankMap.get(user.userId);
        if (conversation != null) {
            time = conversation.lastTime;
        }
        return time;
    }

    private int compareVip(UserInfo user1, UserInfo user2) {
        int result = 0;
        if (user1.vip != user2.vip) {
            // Only VALUE_ONE counts as VIP, so two different non-VIP values, such as 0 and 2,
            // compare as equal.
            if (user1.vip == ProfileOptions.VALUE_ONE && user2.vip != ProfileOptions.VALUE_ONE) {
                result = -1;
            } else if (user2.vip == ProfileOptions.VALUE_ONE && user1.vip != ProfileOptions.VALUE_ONE) {
                result = 1;
            }
        }
        return result;
    }

}
