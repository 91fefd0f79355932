/*
 * Holds one user's profile fields, mostly option ids that default to -1 and strings that default
 * to empty, plus label, icon and photo-URL helpers over them. It also carries the paging state for
 * that user's photos and gifts, and the flags that keep loads from overlapping. loadAllInfo starts
 * a UserInfoLoadTask and loadPhotoNextPage starts a PhotoLoadTask; each of these tasks clears its
 * in-progress flag and writes its results back into this object. A load call made while the
 * matching flag is set returns without calling the callback.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.cache.GlobalPrefs;

import java.util.ArrayList;

public class UserInfo extends ProfileOptions implements Cloneable {
    /**
     * Log tag, also used by PhotoLoadTask in this package.
     */
    final static String TAG = UserInfo.class.getSimpleName();

    public int status = 1;
    /** 被关注的状态 */
    public int beFollowStatus = 1;
    /**
     * Both load tasks fetch by this id, and getDefaultIcon and the photo-URL getters compare
     * against it.
     */
    public int userId = UNSET_VALUE;
    public String remark;
    /** 电话 */
    public String phone = "";
    /** QQ账号 */
    public String qqId = "";
    /** SINA账号 */
    public String sinaId = "";
    public String email = "";
    public String password = "";
    public String recommend;
    public String createTime;
    public String updateTime;
    /** 列表条目附带的计数 */
    public String count;

    public double latitude;
    public double longitude;
    public int level;
    public int score;
    public int rank;

    public String loginTime;

    /** 性别 */
    public int sex = ProfileOptions.FEMALE;
    public String address = "";
    /** 联系电话 */
    public String contactPhone = "";
    /** 昵称 */
    public String nickname = "";
    /** 省ID */
    public int provinceId = -1;
    /** 市ID */
    public int cityId = -1;
    /** 乡（区）镇ID */
    public int townId = -1;
    /** 生日 */
    public String birthday = "";
    public String age = "20";
    public int loveVoiceTime;
    /** 身高 */
    public int height = -1;
    public String personality = "";
    /** vip标识 */
    public int vip = 2;
    public String frozenStatus = "";

    public String vipTime = "";

    public String online;

    /** QQ联系方式 */
    public String qq = "";
    /** 职业ID */
    public int jobId = -1;
    /** 月收入ID */
    public int monthlyIncomeId = -1;
    /** 体重 */
    public int weight = -1;
    /** 教育ID */
    public int educationId = -1;
    /** 血型 */
    public String blood = "";
    /** 星座ID */
    public int constellationId = -1;
    /** 性格ID（自我评价ID） */
    public int selfEvaluationId = -1;
    /** 兴趣 */
    public String interest = "";
    /** 运动习惯ID */
    public int exerciseId = -1;
    /** 吸烟习惯 */
    public int smokingId = -1;
    /** 饮酒习惯 */
    public int drinkingId = -1;
    /** 体型ID */
    public int bodyShapeId = -1;
    /** 初吻时间ID */
    public int firstKissId = -1;
    /** 敏感部位 */
    public String sensitivePart = "";
    public int longLove = -1;
    /** 婚前性行为 */
    public int premaritalSexId = -1;
    public int loverNatureId = -1;
    public int parentsId = -1;
    /** 子女情况ID */
    public int childrenId = -1;
    /** 婚史ID */
    public int maritalId = -1;
    public int familyId = -1;
    public int worktimeId = -1;
    /** 宗教ID */
    public int religionId = -1;
    /** 房子ID */
    public int houseId = -1;
    /** 车ID */
    public int carId = -1;
    public int accessPermission = ProfileOptions.ON;
    public String headUrlH;
    public String headUrlM;
    public String headUrl;
    public String preHeadUrlH;
    public String preHeadUrlM;
    public String preHeadUrl;
    public int headStatus;
    public int gold;
    public int glamour;
    public int glamourShop;
    public int salaryId = -1;
    public int hukouId = -1;
    public int nationId = -1;
    public int flag = 0;
    public int hukouProvinceId = -1;
    public int hukouCityId = -1;
    public int mateSex = -1;
    public int mateAgeLow = -1;
    public int mateAgeUp = -1;
    public int mateProvinceId = -1;
    public int mateCityId = -1;
    public int mateTownId = -1;
    public int mateHeightLow = -1;
    public int mateHeightUp = -1;
    public int mateHeadFlag = -1;
    public int mateMonthlyIncomeId = -1;
    public int mateEducationId = -1;
    public int mateMaritalId = -1;
    /** 爱情语音 */
    public String loveVoiceUrl = "";
    public String loveVoiceFlag = "";
    /** 个人简介 */
    public String introduction;
    public String memo = "";
    public String note;

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Female ids start at 6 and other ids at 1. A female bodyShapeId of 8 reads index 2 of the row
     * for sex, and a male id of 1 reads index 0. The default -1, or any id past the end of the
     * row, gives an empty string.
     */
    public String bodyShapeLabel() {
        // 女性与男性的体型ID起始值不同
        int bodyType = sex == FEMALE ? bodyShapeId - 6 : bodyShapeId - 1;
        if (bodyType < 0) return "";
        if (bodyType >= BODY_TYPE_TABLE[sex].length) return "";
        return BODY_TYPE_TABLE[sex][bodyType];
    }

    /**
     * 获取初吻时间描述
     */
    public String firstKissLabel() {
        // firstKissId 1 maps to the first label. The default -1 gives index -2 and an empty
        // string, and so does any id beyond the label count.
        int loveTimeIndex = firstKissId - 1;
        String loveTime = "";
        if (loveTimeIndex < 0) return loveTime;
        if (loveTimeIndex >= DATING_AGE_LABELS.length) return loveTime;
        return DATING_AGE_LABELS[loveTimeIndex];
    }

    /**
     * Logs CloneNotSupportedException and returns null instead of throwing it, so callers of
     * copy() and clone() must allow for null.
     */
    public UserInfo copy() {
        UserInfo copy = null;
        try {
            copy = (UserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }
        return copy;
    }

    /**
     * Compares only the fields in the chain below and stops at the first one that differs. Other
     * fields, such as email, townId or the mate fields, never count. A null argument gives false.
     * Both objects are first logged in full through toString.
     */
    public boolean isChanged(UserInfo indexPerson) {
        boolean isChanged = false;
        if (indexPerson != null) {
            Logger.debug(TAG, "this = " + this.toString());
            Logger.debug(TAG, "indexPerson = " + indexPerson.toString());
            // 昵称
            if (!nickname.equals(indexPerson.nickname)) isChanged = true;
            // 省
            else if (provinceId != indexPerson.provinceId) isChanged = true;
            // 市
            else if (cityId != indexPerson.cityId) isChanged = true;
            // 生日
            else if (!birthday.equals(indexPerson.birthday)) isChanged = true;
            // 身高
            else if (height != indexPerson.height) isChanged = true;
            // 体重
            else if (weight != indexPerson.weight) isChanged = true;
            else if (!personality.equals(indexPerson.personality)) isChanged = true;
            // 星座
            else if (constellationId != indexPerson.constellationId) isChanged = true;
            // 工作
            else if (jobId != indexPerson.jobId) isChanged = true;
            // 工资
            else if (monthlyIncomeId != indexPerson.monthlyIncomeId) isChanged = true;
            // 学历
            else if (educationId != indexPerson.educationId) isChanged = true;
            // 兴趣爱好
            else if (!interest.equals(indexPerson.interest)) isChanged = true;
            // 婚前性行为
            else if (premaritalSexId != indexPerson.premaritalSexId) isChanged = true;
            // 体型
            else if (bodyShapeId != indexPerson.bodyShapeId) isChanged = true;
            // 初吻时间
            else if (firstKissId != indexPerson.firstKissId) isChanged = true;
            // 敏感部位
            else if (!sensitivePart.equals(indexPerson.sensitivePart)) isChanged = true;
            // 血型
            else if (!blood.equals(indexPerson.blood)) isChanged = true;
        }
        return isChanged;
    }

    /**
     * Appends most identity and option fields to the parent's toString as key=value pairs
     * separated by semicolons; isChanged logs this for both objects it compares.
     */
    public String toString() {
        String ret = super.toString() + " user_id=" + userId;
        ret += ";email=" + email;
        ret += ";qq_id=" + qqId;
        ret += ";sina_id=" + sinaId;
        ret += ";phone=" + phone;
        ret += ";sex=" + sex;
        ret += ";nickname=" + nickname;
        ret += ";province_id=" + provinceId;
        ret += ";city_id=" + cityId;
        ret += ";town_id=" + townId;
        ret += ";birthday=" + birthday;
        ret += ";height=" + height;
        ret += ";job_id=" + jobId;
        ret += ";monthly_income_id=" + monthlyIncomeId;
        ret += ";weight=" + weight;
        ret += ";education_id=" + educationId;
        ret += ";blood=" + blood;
        ret += ";self_evaluation_id=" + selfEvaluationId;
        ret += ";interest=" + interest;
        ret += ";exercise_id=" + exerciseId;
        ret += ";smoking_id=" + smokingId;
        ret += ";drinking_id=" + drinkingId;
        ret += ";constellation_id=" + constellationId;
        ret += ";personality=" + personality;
        ret += ";mate_sex=" +mateSex;
        ret += ";long_love=" + longLove;
        ret += ";lover_nature_id=" + loverNatureId;
        ret += ";premarital_sex_id=" + premaritalSexId;
        ret += ";parents_id=" + parentsId;
        ret += ";childen_id=" + childrenId;
        ret += ";marital_id=" + maritalId;
        ret += ";family_id=" + familyId;
        ret += ";worktime_id=" + worktimeId;
        ret += ";religion_id=" + religionId;
        ret += ";house_id=" + houseId;
        ret += ";car_id=" + carId;
        ret += ";access_permission=" + accessPermission;
        ret += ";head_url=" + headUrl;
        ret += ";qq=" + qq;
        ret += ";sensitive_part=" + sensitivePart;
        ret += ";first_kiss_id=" + firstKissId;
        ret += ";body_shape_id=" + bodyShapeId;
        ret += ";vip=" + vip;
        ret += ";be_follow_status=" + beFollowStatus;
        return ret;
    }

    /**
     * Shorter form with only id, nickname, sex and vip after the parent's string.
     */
    public String shortString() {
        String ret = super.toString() + "user_id=" + userId;
        ret += ";nickname=" + nickname;
        ret += ";sex=" + sex;
        ret += ";vip=" + vip;
        return ret;
    }

    public String getPhotoUrl() {
        String url = headUrlM;
        // Only the user whose id is stored under "user_id" sees a non-empty pending URL in place
        // of headUrlM. Every other profile gets headUrlM. With no stored id, the check compares
        // against 0.
        if (userId == GlobalPrefs.getInt("user_id", 0) && !StringUtil.isEmpty(preHeadUrlM)) {
            url = preHeadUrlM;
        }
        return url;
    }

    /**
     * Applies the same rule as getPhotoUrl, using headUrl and preHeadUrl.
     */
    public String getHeadUrl() {
        String url = headUrl;
        if (userId == GlobalPrefs.getInt("user_id", 0) && !StringUtil.isEmpty(preHeadUrl)) {
            url = preHeadUrl;
        }
        return url;
    }

    public String getAuditText() {
        String text = null;
        // Returns null when there is no pending photo, whatever headStatus holds.
        if (!StringUtil.isEmpty(preHeadUrlM)) {
            // headStatus 0 and 2 select the two audit texts; any other value, such as 1, leaves
            // the result null.
            if (headStatus == 0) text = "审核中";
            else if (headStatus == 2) text = "审核失败";
        }
        return text;
    }

    /**
     * True if preHeadUrlM or headUrlM is non-empty, so a pending photo alone counts.
     */
    public boolean hasPhoto() {
        return !StringUtil.isEmpty(preHeadUrlM) || !StringUtil.isEmpty(headUrlM);
    }

    public String userIdText() {
        // String.format with %d uses the default locale's digits.
        return String.format("%d", userId);
    }

    public boolean isFemaleUser() {
        return FEMALE == sex;
    }

    public static boolean isFemaleValue(int sex) {
        return FEMALE == sex;
    }

    public int getDefaultIcon() {
        // The NO_LIMIT_VALUE id gets the system icon before sex is checked.
        if (userId == NO_LIMIT_VALUE) return R.drawable.system_icon_default;
        return isFemaleUser() ? R.drawable.default_image_female : R.drawable.default_image_male;
    }

    /**
     * Mirrors getDefaultIcon but picks the other sex's icon, with the same NO_LIMIT_VALUE
     * exception.
     */
    public int getOppositeDefaultIcon() {
        if (userId == NO_LIMIT_VALUE) return R.drawable.system_icon_default;
        return isFemaleUser() ? R.drawable.default_image_male : R.drawable.default_image_female;
    }

    public static boolean isVip(int vip) {
        // Takes a raw vip value such as this.vip and returns true only when it equals ON.
        return ON == vip;
    }

    public static int defaultIconForSex(int sex) {
        return isFemaleValue(sex) ? R.drawable.default_image_female : R.drawable.default_image_male;
    }


    /**
     * Set by loadAllInfo while a UserInfoLoadTask runs; the task clears it when it finishes,
     * whatever the outcome.
     */
    boolean isLoadInfo;
    /**
     * Set only after result code 0. It lets loadAllInfo answer from memory unless a refresh is
     * requested.
     */
    boolean mInfoLoaded;

    /**
     * Three outcomes. A load already in flight makes the call a no-op with no callback. Loaded
     * data without refresh calls back at once on the caller's thread. Otherwise a new task starts,
     * and it calls back only on success.
     */
    public void loadAllInfo(boolean refresh, Object container, LoadCallback callback) {
        Logger.debug(TAG, "getUserAllInfo, user_id = " + userId);
        if (isLoadInfo) {
            return;
        }
        if (mInfoLoaded && !refresh) {
            callback.onLoaded();
        } else {
            isLoadInfo = true;
            new UserInfoLoadTask(this, container, callback)
                    .execute(new Void[0]);
        }
    }

    /** 分页获取数据时候*/
    public int photoPage = 1;
    /** 是否读取完成 */
    public boolean photoFinished = false;
    /** 是否正在读取 */
    public boolean loadingPhoto = false;
    /** 分页获取数据时候*/
    public int giftPage = 1;
    /** 是否读取完成 */
    public boolean giftFinished = false;
    /** 是否正在读取 */
    public boolean loadingGift = false;
    /** 用户图片总数 */
    public int photoTotal;
    /** 图片数据列表*/
    public ArrayList photoList = new ArrayList();
    /** 礼物的总数 */
    public int giftTotal;
    /** 礼物列表 */
    public ArrayList giftList = new ArrayList();
    public ArrayList gifts = new ArrayList();
    public ArrayList giftHistory = new ArrayList();

    /**
     * Uses the same guard pattern as loadAllInfo, over loadingPhoto and photoFinished: a finished
     * list calls back immediately, and otherwise PhotoLoadTask fetches photoPage. If that fetch
     * yields nothing, the page does not advance, so the next call retries it.
     */
    public void loadPhotoNextPage(Object container, LoadCallback callback) {
        Logger.debug(TAG, "getPhotoDataNextPage, isLodingPhoto " + photoPage + " " + loadingPhoto);
        Logger.debug(TAG, "getPhotoDataNextPage, mIsFinishedLodingPhoto = " + photoFinished);
        if (loadingPhoto) {
            return;
        }
        if (photoFinished) {
            callback.onLoaded();
        } else {
			loadingPhoto = true;
            new PhotoLoadTask(this, container, callback)
                    .execute(new Void[0]);
        }
    }

    public boolean isInfoLoaded() {
        return mInfoLoaded;
    }

    /**
     * Uses the same guard pattern as loadPhotoNextPage, over loadingGift and giftFinished. A
     * finished gift list calls back immediately without starting FetchUserTask.
     */
    public void loadGiftFirstPage(Object container, LoadCallback callback) {
        Logger.debug(TAG, " getGiftDataFirstPage, isLodingGift = " + loadingGift);
        Logger.debug(TAG, " getGiftDataFirstPage, mIsFinishedLodingGift = " + giftFinished);
        if (loadingGift) {
            return;
        }
        if (giftFinished) {
            callback.onLoaded();
        } else {
            loadingGift = true;
            new FetchUserTask(this, this, callback).execute(new Void[0]);
        }
    }

    /**
     * Puts gift paging back to its initial values and clears loadingGift so a new load can start;
     * gifts and giftHistory are left as they are. UserInfoLoadTask calls this when glamour
     * changes.
     */
    public void resetGifts() {
        giftList.clear();
        giftTotal = 0;
        giftPage = 1;
        giftFinished = false;
        loadingGift = false;
    }
}
