package com.torbevio.love.data.model;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.api.UserInfoService;

/**
 * Fetches the profile bundle in doInBackground and writes it into the shared UserInfo in
 * onPostExecute.
 */
class UserInfoLoadTask extends ContainerAsyncTask<Void, Void, UserProfileBundle> {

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
        return PersonCache.getInstance().getProfileData(user.userId);
    }

    protected void applyProfile(UserProfileBundle pcd) {
        // The guard is cleared before any check, so null, failed and successful results all let
        // loadAllInfo run again. Only success sets mInfoLoaded and calls back. Failures show a
        // message and never invoke the callback.
        user.isLoadInfo = false;
        if (pcd != null) {
            // Only 0 is handled as success. Every other value shows the failure toast.
            switch (pcd.flags) {
                case 0:
                    // This must run before heightUp is overwritten below. Otherwise the two values
                    // would always match and gifts would never reset.
                    if (pcd.profile != null && user.heightUp != pcd.profile.heightUp) {
                        user.resetGifts();
                    }
                    // location fields
                    user.latitude = pcd.location.latitude;
                    user.longitude = pcd.location.longitude;
                    // status fields
                    user.status = pcd.status;
                    user.level = pcd.level;
                    user.score = pcd.score;
                    user.rank = pcd.rank;

                    if (pcd.profile != null) {
                        // Bundle and UserInfo field names do not correspond. Each assignment pairs
                        // them as written, so keep the pairs when editing rather than matching by
                        // name.
                        user.sex = pcd.profile.sortType;
                        user.nickname = pcd.profile.personality;
                        user.email = pcd.profile.sinaId;
                        user.phone = pcd.profile.keyword;
                        user.provinceId = pcd.profile.maritalId;
                        user.cityId = pcd.profile.educationId;
                        user.townId = pcd.profile.houseId;
                        user.ageRange = pcd.profile.ageRange;
                        user.birthday = pcd.profile.sortOrder;
                        user.height = pcd.profile.carId;
                        user.personality = pcd.profile.remark;
                        user.loveType = pcd.profile.loveTypeText;
                        user.ageLow = pcd.profile.ageLow;
                        user.religionText = pcd.profile.religionText;
                        user.thumbUrl = pcd.profile.provinceName;
                        user.photoUrl = pcd.profile.cityName;
                        user.headUrl = pcd.profile.townName;
                        user.largeUrl = pcd.profile.birthdayText;
                        user.pendingPhotoUrl = pcd.profile.jobText;
                        user.pendingHeadUrl = pcd.profile.heightText;
                        user.auditStatus = pcd.profile.ageUp;
                        user.heightLow = pcd.profile.heightLow;
                        user.heightUp = pcd.profile.heightUp;
                        user.incomeId = pcd.profile.incomeId;
                        user.vip = pcd.profile.sortDirection;
                        user.incomeText = pcd.profile.incomeText;
                        user.parentsText = pcd.profile.parentsText;
                        user.maritalText = pcd.profile.maritalText;
                        user.childrenText = pcd.profile.childrenText;
                        user.qq = pcd.profile.location;
                        // Each section is persisted right after it is copied, and only when that
                        // section is present.
                        UserInfoService.saveUserProfile(user);
                    }
                    if (pcd.baseInfo != null) {
                        // info fields
                        user.jobId = pcd.baseInfo.jobId;
                        user.monthlyIncomeId = pcd.baseInfo.monthlyIncomeId;
                        user.weight = pcd.baseInfo.weight;
                        user.educationId = pcd.baseInfo.educationId;
                        user.blood = pcd.baseInfo.bloodType;
                        user.selfEvaluationId = pcd.baseInfo.selfEvaluationId;
                        user.interest = pcd.baseInfo.interest;
                        user.exerciseId = pcd.baseInfo.exerciseId;
                        user.smokingId = pcd.baseInfo.smokingId;
                        user.drinkingId = pcd.baseInfo.drinkingId;
                        user.constellationId = pcd.baseInfo.constellationId;
                        user.bodyShapeId = pcd.baseInfo.bodyShapeId;
                        user.firstKissId = pcd.baseInfo.firstKissId;
                        user.sensitivePart = pcd.baseInfo.sensitivePart;
                        UserInfoService.saveUserSummary(user);
                    }
                    if (pcd.extraInfo != null) {
                        // info extra fields
                        user.premaritalSexId = pcd.extraInfo.premaritalSexId;
                        user.parentsId = pcd.extraInfo.parentsId;
                        user.longLove = pcd.extraInfo.longLove;
                        user.childrenId = pcd.extraInfo.childrenId;
                        user.maritalId = pcd.extraInfo.maritalId;
                        user.familyId = pcd.extraInfo.familyId;
                        user.worktimeId = pcd.extraInfo.worktimeId;
                        user.religionId = pcd.extraInfo.religionId;
                        user.houseId = pcd.extraInfo.houseId;
                        user.carId = pcd.extraInfo.carId;
                        user.loverNatureId = pcd.extraInfo.loverNatureId;
                        user.accessPermission = pcd.extraInfo.accessPermission;
                        UserInfoService.saveUserExtras(user);
                    }
                    // The user is marked loaded even when profile, baseInfo or extraInfo was
                    // absent, so a partial bundle also counts as loaded.
                    user.mInfoLoaded = true;
                    callback.onLoaded();
                    break;
                default:
                    AppHelper.showToast("获取用户信息失败！");
                    break;
            }
        } else {
            // A null bundle is treated as a network failure.
            AppHelper.showNetworkError();
        }
    }
}
