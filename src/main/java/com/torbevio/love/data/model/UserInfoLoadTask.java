/*
 * Loads a user's full profile bundle in the background and copies it into the UserInfo that
 * started the task. doInBackground asks PersonCache for the bundle by userId, and onPostExecute
 * passes it to applyProfile. applyProfile clears isLoadInfo, copies each present section into the
 * user and saves it through UserInfoService, then marks the user loaded and notifies the callback.
 * A null bundle or a non-zero result code reports an error through AppHelper, and the callback is
 * not called.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.api.UserInfoService;

class UserInfoLoadTask extends ContainerAsyncTask<Void, Void, UserProfileBundle> {

    /**
     * The same UserInfo object the caller holds, so every assignment below is visible to the
     * caller directly.
     */
    final UserInfo user;
    final LoadCallback callback;

    UserInfoLoadTask(UserInfo user, Object container, LoadCallback callback) {
        super(container);
        this.user = user;
        this.callback = callback;
    }

    @Override
    protected UserProfileBundle doInBackground(Void... params) {
        return loadProfile(params);
    }

    @Override
    protected void onPostExecute(UserProfileBundle result) {
        applyProfile(result);
    }

    protected UserProfileBundle loadProfile(Void... params) {
        // The id is read when the background work runs, not when the task is built.
        return PersonCache.getInstance().getProfileData(user.userId);
    }

    protected void applyProfile(UserProfileBundle pcd) {
        // Cleared before any check, so loadAllInfo can start again after a failure as well as
        // after a success.
        user.isLoadInfo = false;
        if (pcd != null) {
            // Only result code 0 is applied; every other code falls to the default branch.
            switch (pcd.result) {
                case 0:
                    // This must run before glamour is overwritten below. Otherwise the two values
                    // would always match and gifts would never reset.
                    if (pcd.commonInfo != null && user.glamour != pcd.commonInfo.glamour) {
                        user.resetGifts();
                    }
                    // location fields
                    user.latitude = pcd.location.latitude;
                    user.longitude = pcd.location.longitude;
                    // status fields
                    user.status = pcd.followStatus;
                    user.level = pcd.accessCount;
                    user.score = pcd.praiseAll;
                    user.rank = pcd.fansNum;

                    if (pcd.commonInfo != null) {
                        user.sex = pcd.commonInfo.sex;
                        user.nickname = pcd.commonInfo.nickname;
                        user.email = pcd.commonInfo.email;
                        user.phone = pcd.commonInfo.phone;
                        user.provinceId = pcd.commonInfo.provinceId;
                        user.cityId = pcd.commonInfo.cityId;
                        user.townId = pcd.commonInfo.townId;
                        user.age = pcd.commonInfo.age;
                        user.birthday = pcd.commonInfo.birthday;
                        user.height = pcd.commonInfo.height;
                        user.personality = pcd.commonInfo.personality;
                        user.loveVoiceUrl = pcd.commonInfo.loveVoiceUrl;
                        user.loveVoiceTime = pcd.commonInfo.loveVoiceTime;
                        user.loveVoiceFlag = pcd.commonInfo.loveVoiceFlag;
                        user.headUrlH = pcd.commonInfo.headUrlH;
                        user.headUrlM = pcd.commonInfo.headUrlM;
                        user.headUrl = pcd.commonInfo.headUrl;
                        user.preHeadUrlH = pcd.commonInfo.preHeadUrlH;
                        user.preHeadUrlM = pcd.commonInfo.preHeadUrlM;
                        user.preHeadUrl = pcd.commonInfo.preHeadUrl;
                        user.headStatus = pcd.commonInfo.headStatus;
                        user.gold = pcd.commonInfo.gold;
                        user.glamour = pcd.commonInfo.glamour;
                        user.glamourShop = pcd.commonInfo.glamourShop;
                        user.vip = pcd.commonInfo.vip;
                        user.loginTime = pcd.commonInfo.loginTime;
                        user.vipTime = pcd.commonInfo.vipTime;
                        user.online = pcd.commonInfo.online;
                        user.frozenStatus = pcd.commonInfo.frozenStatus;
                        user.qq = pcd.commonInfo.qq;
                        // Each section is saved right after it is copied, through its own
                        // UserInfoService call, so a missing section skips both the copy and the
                        // save.
                        UserInfoService.saveUserCache(user);
                    }
                    if (pcd.basicInfo != null) {
                        // info fields
                        user.jobId = pcd.basicInfo.jobId;
                        user.monthlyIncomeId = pcd.basicInfo.monthlyIncomeId;
                        user.weight = pcd.basicInfo.weight;
                        user.educationId = pcd.basicInfo.educationId;
                        user.blood = pcd.basicInfo.blood;
                        user.selfEvaluationId = pcd.basicInfo.selfEvaluationId;
                        user.interest = pcd.basicInfo.interest;
                        user.exerciseId = pcd.basicInfo.exerciseId;
                        user.smokingId = pcd.basicInfo.smokingId;
                        user.drinkingId = pcd.basicInfo.drinkingId;
                        user.constellationId = pcd.basicInfo.constellationId;
                        user.bodyShapeId = pcd.basicInfo.bodyShapeId;
                        user.firstKissId = pcd.basicInfo.firstKissId;
                        user.sensitivePart = pcd.basicInfo.sensitivePart;
                        UserInfoService.saveUserSummary(user);
                    }
                    if (pcd.secretInfo != null) {
                        // info extra fields
                        user.premaritalSexId = pcd.secretInfo.premaritalSexId;
                        user.parentsId = pcd.secretInfo.parentsId;
                        user.longLove = pcd.secretInfo.longLove;
                        user.childrenId = pcd.secretInfo.childrenId;
                        user.maritalId = pcd.secretInfo.maritalId;
                        user.familyId = pcd.secretInfo.familyId;
                        user.worktimeId = pcd.secretInfo.worktimeId;
                        user.religionId = pcd.secretInfo.religionId;
                        user.houseId = pcd.secretInfo.houseId;
                        user.carId = pcd.secretInfo.carId;
                        user.loverNatureId = pcd.secretInfo.loverNatureId;
                        user.accessPermission = pcd.secretInfo.accessPermission;
                        UserInfoService.saveUserExtras(user);
                    }
                    // The user is marked loaded even when commonInfo, basicInfo or secretInfo was
                    // absent, so a partial bundle also counts as loaded.
                    user.mInfoLoaded = true;
                    // The callback runs only on this success path.
                    callback.onLoaded();
                    break;
                default:
                    // isLoadInfo is already cleared here, so a later loadAllInfo call retries the
                    // load.
                    AppHelper.showToast("获取用户信息失败！");
                    break;
            }
        } else {
            // A null bundle is reported as a network error rather than as a failed result code.
            AppHelper.showNetworkError();
        }
    }
}
