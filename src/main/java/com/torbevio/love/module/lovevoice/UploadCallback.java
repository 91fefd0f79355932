/*
 * Records what a successful upload returned; any nonzero code changes nothing. In mode 0 it stores
 * the server file name and the duration in the session profile and saves the profile through
 * UserInfoTable. In mode 1 it adds to the sent list a chat message from the user to the target,
 * holding the name, the duration and the current time. In both modes voiceUrl takes the name, and
 * HttpUploader stores it against the local file path.
 */
package com.torbevio.love.module.lovevoice;

import com.torbevio.love.api.HttpUploader;
import com.torbevio.love.api.UploadResultListener;
import com.torbevio.love.cache.UserInfoTable;
import com.torbevio.love.data.model.ChatMessage;

class UploadCallback implements UploadResultListener {
    final ActivityLoveVoice activity;

    UploadCallback(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override public void onResult(int respCode, String attachFileName) {
        if (respCode == 0) {
            if (activity.mType == 0) {
                activity.mineModel.loveVoiceUrl = attachFileName;
                activity.mineModel.loveVoiceTime = activity.duration;
                new UserInfoTable().saveUserInfo(activity.mineModel);
            } else {
                ChatMessage reply = new ChatMessage();
                reply.fromUserId = activity.mineModel.userId;
                reply.toUserId = activity.userId;
                reply.content = attachFileName;
                reply.contentTime = activity.duration;
                reply.sortTime = System.currentTimeMillis();
                activity.mineModel.professSendList.add(reply);
            }
            activity.voiceUrl = attachFileName;
            HttpUploader.saveValue(activity, attachFileName, activity.voiceFile.getAbsolutePath());
        }
    }
}
