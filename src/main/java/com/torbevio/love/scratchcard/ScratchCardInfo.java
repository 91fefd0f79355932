/*
 * Holds one scratch card parsed from server JSON, together with the UserProfile instance it
 * belongs to. ClaimRewardTask calls claim during its background work. claim sends a
 * ClaimRewardRequest for this card and returns the request's result code.
 */
package com.torbevio.love.scratchcard;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class ScratchCardInfo {
    static final String TAG = ScratchCardInfo.class.getSimpleName();

    /**
     * The card type is compared against TYPE_1 as a number through unboxing. ScratchedOffHandler
     * never shows the claim button for a TYPE_1 card.
     */
    public static final Integer TYPE_1 = Integer.valueOf(1);
    public static final Integer TYPE_2 = Integer.valueOf(2);
    public static final Integer TYPE_3 = Integer.valueOf(3);

    int cardId;
    private int cardType;
    private int rewardNum;
    private String remark;
    private int percent;
    private int status;
    private long createTime;

    UserProfile user;

    public ScratchCardInfo(JSONObject jsonObject) {
        // A null object leaves every field at its default, including user.
        if (jsonObject == null) {
            return;
        }

        Logger.d(TAG, "ScratchCardInfo, info = " + jsonObject.toString());
        // Keys are read in order, and a missing or mistyped key stops parsing there. For example,
        // if "percent" is missing, then percent, status and createTime stay 0 while cardId through
        // remark are filled. user is still set afterwards.
        try {
            cardId = jsonObject.getInt("card_id");
            cardType = jsonObject.getInt("card_type");
            rewardNum = jsonObject.getInt("reward_num");
            remark = jsonObject.getString("remark");
            percent = jsonObject.getInt("percent");
            status = jsonObject.getInt("status");
            createTime = jsonObject.getLong("create_time");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        user = UserProfile.getInstance();
    }

    @Override
    public String toString() {
        // Each call also logs the string. Because showDialog concatenates the card into its own
        // log message, the card gets logged twice there.
        String result = hashCode() + ":card_id=" + cardId + ":card_type=" + cardType
                + ":reward_num=" + rewardNum + ":remark=" + remark + ":percent=" + percent
                + ":status=" + status + ":create_time=" + createTime + ";";
        Logger.d(TAG, result);
        return result;
    }

    public int getCardType() {
        return cardType;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public String getRemark() {
        return remark;
    }

    public Integer claim() {
        ClaimRewardRequest claimRewardRequest = new ClaimRewardRequest(this);
        return (Integer) claimRewardRequest.execute();
    }
}
