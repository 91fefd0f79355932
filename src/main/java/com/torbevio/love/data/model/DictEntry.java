/*
 * Serves lookup lists for profile fields (provinces, cities, jobs, incomes, interests,
 * personalities, education, constellations, premarital-sex options, sensitive parts) and maps
 * their ids to names. Each getter builds its list once, from a NamedItemTable query or, for
 * sensitive parts, from app string arrays, and keeps it in a static field that later calls return
 * as is. The name helpers run findNameById over those lists, and the multi-name helpers parse a
 * JSON id array and join the names. The row mappers and resource arrays shown here set the color
 * and sex fields.
 */
package com.torbevio.love.data.model;

import android.content.res.Resources;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.cache.NamedItemTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DictEntry extends ProfileOptions{

	private static List provinces = null;
	private static List cities = null;
	/**
	 * Per-province city lists keyed by boxed province id; kept apart from the cities field, which
	 * holds every city for cityName.
	 */
	private static HashMap citiesByProvince = new HashMap();
    private static List jobs = null;
    private static List monthlyIncomes = null;
    private static List interests = null;
    private static List sensitiveParts = null;
    private static List personalities = null;
    private static List educations = null;
    private static List constellations = null;
    private static List premaritalSexes = null;
    
    // 预留的缓存，当前未使用
    private static List reservedCache1 = null;
    private static List reservedCache2 = null;
    private static List reservedCache3 = null;
    private static List reservedCache4 = null;
    private static List reservedCache5 = null;
    private static List reservedCache6 = null;
    private static List reservedCache7 = null;
    private static List reservedCache8 = null;
    private static List reservedCache9 = null;
    private static List reservedCache10 = null;
    private static List reservedCache11 = null;
    private static List reservedCache12 = null;
    private static List reservedCache13 = null;
    
    public int id;
    public String name;
    public String color;
    public int sex;
    
    // 获取省
	public static List getProvinces() {
		// Loaded on the first call and reused afterwards; the query runs again only while the
		// field is still null.
		if (provinces == null) {
			provinces = new NamedItemTable("tbl_province_info").listAll();
		}
		return provinces;
	}

	// 获取省份名称
	public static String provinceName(int pid) {
		return findNameById(getProvinces(), pid);
	}

	// 按省份获取城市，结果会被缓存
	public static List getCitiesByProvince(int pid) {
		// This local shadows the static cities field, so this method never fills the all-city list
		// used by cityName.
		List cities = (List) citiesByProvince.get(pid);
		// A province is queried again only while the map holds no non-null list for it, so an
		// empty list is cached too.
		if (cities == null) {
			// For pid 12 the filter reads province_id = "12".
			String where = String.format("province_id = \"%d\"", pid);
			cities = new NamedItemTable("tbl_city_info").listWhere(where);
			citiesByProvince.put(pid, cities);
		}
		return cities;
	}

	// 获取城市名称
	public static String cityName(int cid) {
		// cityName searches the full city table, loaded once here, rather than a per-province
		// list.
		if (cities == null) {
			cities = new NamedItemTable("tbl_city_info").listAll();
		}
		return findNameById(cities, cid);
	}
	
	// 所有职业
	public static List getJobs() {
        if (jobs == null) {
            jobs = new NamedItemTable("tbl_job_info").listAll();
        }
        return jobs;
    }
	
	// 获取职业名称
    public static String jobName(int jid) {
        return findNameById(getJobs(), jid);
    }
	
	// 获取月收入类型
    public static List getMonthlyIncomes() {
        if (monthlyIncomes == null) {
        	monthlyIncomes = new NamedItemTable("tbl_monthly_income_info").listAll();
        }
        return monthlyIncomes;
    }
	
    // 获取月收入名称
    public static String monthlyIncomeName(int inid) {
    	return findNameById(getMonthlyIncomes(), inid);
    }
		
	// 获取爱好
	public static List getInterests() {
	    if (interests == null) {
	    	// ColorRowMapper also copies each row's color column into the entry.
	    	interests = new NamedItemTable("tbl_interest_info").listAllWith(
	            new ColorRowMapper());
	    }
	    return interests;
	}

	// 获取爱好名称
	public static String interestName(int iid) {
		return findNameById(getInterests(), iid);
	}

	// 获取多个爱好名称，以逗号分隔
	public static String interestNames(String iid_string) {
		String text = " ";
	    // If the input is judged empty, the one-space seed is returned unchanged.
	    if(!StringUtil.isEmpty(iid_string)) {
	        try {
	            JSONArray iids = new JSONArray(iid_string);
	            for(int i = 0; i < iids.length(); i++) {

					// For "[3,5]" the text grows to " name3,name5," and the final substring drops
					// the trailing comma, giving " name3,name5" with its leading space.
					text += interestName(iids.getInt(i)) + ",";

	            }
	        } catch(JSONException e) {
	            // On a parse error the names gathered so far are kept; for input that is not a
	            // JSON array the seed space is then trimmed away, leaving an empty string.
	            Logger.error(e);
	        }
	        text = text.substring(0, text.length() - 1);
	    }
	    return text;
	}

	// 获取所有性格内容
    public static List getPersonalities() {
    	if (personalities == null) {
    		// PersonalityRowMapper fills color and sex, which getPersonalitiesBySex filters on.
    		personalities = new NamedItemTable("tbl_personality_info").listAllWith(
    			new PersonalityRowMapper());
		}
    	return personalities;
    }

    // 获取性格
    public static List getPersonalitiesBySex(int sex) {
    	// Returns a new list on each call, holding the same cached entries whose sex equals the
    	// argument.
    	List all = getPersonalities(), list = new ArrayList();
    	Iterator iterator = all.iterator();
    	
    	for(; iterator.hasNext(); ) {
    		DictEntry dict = (DictEntry)iterator.next();
    		if(dict.sex == sex) {
    			list.add(dict);
    		}
    	}
    	return list;
    }
    
    // 获取学历列表
    public static List getEducations() {
	    if (educations == null) {
	    	educations = new NamedItemTable("tbl_education_info").listAll();
	    }
	    return educations;
	}

	// 获取学历名称
	public static String educationName(int id) {
		return findNameById(getEducations(), id);
	}
	
	// 获取星座列表
	public static List getConstellations() {
		if (constellations == null) {
			constellations = new NamedItemTable("tbl_constellation_info").
					listAll();
		}
		return constellations;
	}

	// 获取星座名称
	public static String constellationName(int cid) {
		return findNameById(getConstellations(), cid);
	}	
	
	public static List getPremaritalSexOptions() {
	    if (premaritalSexes == null) {
	    	premaritalSexes = new NamedItemTable("tbl_premarital_sex_info").
	            listAll();
	    }
	    return premaritalSexes;
	}
	
	// 获取婚前性行为选项名称
	public static String premaritalSexName(int sid) {
		return findNameById(getPremaritalSexOptions(), sid);
    }
	
	// 根据id查找名称
	@SuppressWarnings("rawtypes")
	private static String findNameById(List data, int id) {
		// Linear scan returning the first matching entry's name, or an empty string when no id
		// matches; list entries must be DictEntry.
		Iterator iterator = data.iterator();
		for (; iterator.hasNext();) {
			DictEntry entry = (DictEntry) iterator.next();
			if (entry.id == id) {
				return entry.name;
			}
		}
		return "";
	}	
	
	// 获取敏感部位列表
    public static List getSensitiveParts() {
        if(sensitiveParts == null) {
            // Built from two string resources instead of a table; ids are 1-based, so parts[0]
            // gets id 1.
            Resources resources = LoveApplication.getInstance().getResources();

            String[] parts = resources.getStringArray(R.array.sensitive_part);
            String[] colors = resources.getStringArray(R.array.sensitive_part_color);
            sensitiveParts = new ArrayList();

            // colors must have at least as many items as parts, since both are read at index i.
            for(int i = 0; i < parts.length; i++) {
            	DictEntry part = new DictEntry();
                part.id = i+1;
                part.name = parts[i];
                part.color = colors[i];
                sensitiveParts.add(part);
            }
        }
        return sensitiveParts;
    }

    public static String sensitivePartName(int id) {
        return findNameById(getSensitiveParts(), id);
    }

    /**
     * Same parsing and joining as interestNames, including the leading space and the trimmed final
     * character, but with sensitive-part names.
     */
    public static String sensitivePartNames(String spid_string) {
    	String text = " ";
        if(!StringUtil.isEmpty(spid_string)) {
            try {
                JSONArray spids = new JSONArray(spid_string);
                for(int i = 0; i < spids.length(); i++) {

					text += sensitivePartName(spids.getInt(i)) + ",";

                }
            } catch(JSONException e) {
                Logger.error(e);
            }
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }	
}
