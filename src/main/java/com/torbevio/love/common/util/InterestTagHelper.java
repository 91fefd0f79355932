/*
 * Renders interest or personality tags into a LinearLayout from a JSON array of tag ids. Ids are
 * resolved through two static caches, one per tag kind. When an id is missing, the cache for that
 * kind is loaded from a DictEntry list, and the caches persist across calls for the life of the
 * class. Each resolved tag becomes a colored TextView taken out of an inflated layout and appended
 * to the target row.
 */
package com.torbevio.love.common.util;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.data.model.DictEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("UseSparseArrays")
public class InterestTagHelper {

    protected final static String TAG = InterestTagHelper.class.getSimpleName();

    /**
     * cacheOne holds interest entries for kind 1 and cacheTwo holds personality entries for kind
     * 2, both keyed by tag id.
     */
    private static Map<Integer, DictEntry> cacheOne = new HashMap<Integer, DictEntry>();
    private static Map<Integer, DictEntry> cacheTwo = new HashMap<Integer, DictEntry>();

    public static void fillTags(View container, LinearLayout ll_tag, String interest,
                                LayoutInflater inflater, int drawableKind) {
        // Existing tags are removed first, so an empty or null interest string leaves the row
        // empty.
        ll_tag.removeAllViews();
        if (StringUtil.isEmpty(interest))
            return;
        try {
            // interest must be a JSON array of integers. A parse error or a non-integer element is
            // logged, and tags added before it stay.
            JSONArray interests = new JSONArray(interest);
            // Display the tags
            for (int i = 0; i < interests.length(); i++) {
                DictEntry dict = null;
                Logger.d(TAG, "interest = " + interests.getInt(i));
                // Any drawableKind other than 1 or 2 leaves dict null, so no tag is shown for it.
                switch (drawableKind) {
                    case 1:
                        dict = getCachedTag(cacheOne, interests.getInt(i));
                        // On a miss, the whole list for that kind is loaded into the cache and the
                        // lookup is retried once. For ids [3, 7], the miss on 3 loads the list,
                        // and 7 is then found without reloading.
                        if (dict == null) {
                            cacheTags(DictEntry.getInterests(), cacheOne);
                            dict = getCachedTag(cacheOne, interests.getInt(i));
                        } else {
                            Logger.d("Cache", "true");
                        }
                        break;
                    case 2:
                        dict = getCachedTag(cacheTwo, interests.getInt(i));
                        if (dict == null) {
                            Logger.d("Cache", "false");
                            cacheTags(DictEntry.getPersonalities(), cacheTwo);
                            dict = getCachedTag(cacheTwo, interests.getInt(i));
                        } else {
                            Logger.d("Cache", "true");
                        }
                        break;
                }
                // Ids absent from the dictionary even after reloading are skipped.
                if (dict != null) {
                    TextView tv = createTagView(drawableKind, dict.id, dict.name, dict.color, inflater);
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 5;
                    tv.setTextSize(12);
                    ll_tag.addView(tv, params);
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * 生成标签
     */
    @SuppressWarnings("deprecation")
    private static TextView createTagView(int drawableKind, int tagId, String tagName,
                                          String tagString, LayoutInflater inflater) {
        Logger.d(TAG, "getTextView, name " + tagName + ",color = " + tagString);
        LinearLayout tagView = null;
        tagView = (LinearLayout) inflater.inflate(R.layout.radiobutton_diy_2, null);
        TextView tag = null;
        tag = (TextView) tagView.findViewById(R.id.gxtag01);
        tag.setText(tagName);
        // The color string picks a background shape case-insensitively; any unmatched color falls
        // back to shape_14bc99.
        int resId = R.drawable.shape_14bc99;
        if (tagString.equalsIgnoreCase("ff5e92")) {
            resId = R.drawable.shape_ff5e92;
        } else if (tagString.equalsIgnoreCase("ffaf32")) {
            resId = R.drawable.shape_ffaf32;
        } else if (tagString.equalsIgnoreCase("46c1c0")) {
            resId = R.drawable.shape_46c1c0;
        } else if (tagString.equalsIgnoreCase("7eaf43")) {
            resId = R.drawable.shape_7eaf43;
        } else if (tagString.equalsIgnoreCase("b3c114")) {
            resId = R.drawable.shape_b3c114;
        } else if (tagString.equalsIgnoreCase("c688d9")) {
            resId = R.drawable.shape_c688d9;
        } else if (tagString.equalsIgnoreCase("62b9d3")) {
            resId = R.drawable.shape_62b9d3;
        } else if (tagString.equalsIgnoreCase("ff3e61")) {
            resId = R.drawable.shape_ff3e61;
        }

        tag.setBackgroundResource(resId);

        // The TextView is detached from its inflated parent because a view that already has a
        // parent cannot be added to ll_tag.
        tagView.removeView(tag);

        return tag;
    }

    /**
     * Entries are put by id, so a duplicate id keeps the last entry in the list; the map is not
     * cleared first.
     */
    private static void cacheTags(List<DictEntry> tags, Map<Integer, DictEntry> map) {
        for (DictEntry tag : tags) {
            Logger.d("tagID", "" + (tag.id));
            map.put(tag.id, tag);
        }
    }

    /**
     * Returns the entry for tagId or null. A key mapped to null is removed, so the next lookup
     * misses and triggers a reload.
     */
    public static DictEntry getCachedTag(Map<Integer, DictEntry> map, int tagId) {
        DictEntry dict = null;
        if (map.containsKey(tagId)) {
            dict = map.get(tagId);
            if (dict != null) {
                Logger.d("view", "" + dict);
            } else
                map.remove(tagId);
        }
        return dict;
    }
}
