/*
 * Keeps one UserInfo per user id in a process-wide map of soft references, so the collector can
 * reclaim entries under memory pressure and they are rebuilt on demand. getIndexPerson returns the
 * cached object or builds a new one filled from four local tables. putPerson replaces the entry
 * with a given object. The profile, photo and gift lookups each wrap the cached person in a new
 * UserInfoService. Every method that touches the map is synchronized on the singleton.
 */
package com.torbevio.love.api;

import com.torbevio.love.cache.MateInfoTable;
import com.torbevio.love.cache.SecretInfoTable;
import com.torbevio.love.cache.UserBasicInfoTable;
import com.torbevio.love.cache.UserInfoTable;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.ListResult;
import com.torbevio.love.data.model.PagedResult;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfileBundle;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PersonCache {

	private static final String TAG = PersonCache.class.getSimpleName();

	private static PersonCache instance = null;

	/**
	 * Raw map from boxed user id to SoftReference of UserInfo. Readers cast the values back.
	 */
	private Map cache;

	private PersonCache() {
		cache = new HashMap<Integer, SoftReference<UserInfo>>();
	}

	public static synchronized PersonCache getInstance() {
		if (instance == null) {
			instance = new PersonCache();
		}
		return instance;
	}
	
	public synchronized void clear() {
		cache.clear();
	}

	public synchronized UserInfo getIndexPerson(int id) {
		UserInfo data = null;
		if (cache.containsKey(id)) {
			Logger.info(TAG, "try getIndexPerson id=" + id + " from cache");
			SoftReference<UserInfo> softRef = (SoftReference<UserInfo>) cache.get(id);
			data = softRef.get();
			// A cleared reference means the entry was reclaimed. It is removed here and rebuilt
			// below.
			if (data == null) {
				cache.remove(id);
			} else {
				Logger.info(TAG, "getIndexPerson id=" + id + " from cache");
			}
		}
		if (data == null) {
			data = createPerson(id);
			// The caller receives the object that was just cached. While the caller holds it
			// strongly, its soft entry cannot be cleared.
			SoftReference<UserInfo> softRef = new SoftReference<UserInfo>(data);
			data = softRef.get();
			cache.put(id, softRef);
			Logger.info(TAG, "getIndexPerson id=" + id + " from new");
		}
		return data;
	}

	/**
	 * Stores person under its userId, replacing any earlier entry, and returns the same object.
	 * person must not be null, since its userId is read.
	 */
	public synchronized UserInfo putPerson(UserInfo person) {
		UserInfo data;
		SoftReference<UserInfo> softRef = new SoftReference<UserInfo>(person);
		data = softRef.get();
		cache.put(data.userId, softRef);
		return data;
	}

	/**
	 * Builds a UserInfo that holds only the id, then has saveToStores fill it from the local
	 * tables.
	 */
	private UserInfo createPerson(int id) {
		UserInfo data = new UserInfo();
		data.userId = id;
		saveToStores(data);
		return data;
	}

	/**
	 * Despite its name, it loads each table's stored fields for data.userId into data in place and
	 * returns that same object.
	 */
	@Deprecated
	public static UserInfo saveToStores(UserInfo data) {

		new UserInfoTable().loadUserInfo(data.userId, data);
		new UserBasicInfoTable().loadUserBasicInfo(data.userId, data);
		new SecretInfoTable().loadSecretInfo(data.userId, data);
		new MateInfoTable().loadMateInfo(data.userId, data);
		
		return data;
	}
	
	
	/**
	 * Each lookup creates a new UserInfoService around the cached person, so no service state is
	 * kept between calls.
	 */
	public UserProfileBundle getProfileData(int userId) {
		UserInfoService service = new UserInfoService(getIndexPerson(userId));
		return service.fetchUserDetail();
	}
	
	public ListResult getPhotoInfo(int userId, int offset){
		UserInfoService service = new UserInfoService(getIndexPerson(userId));
		return service.fetchPhotoList(offset);
	}
	
	/**
	 * Returns the gift list fetched for showId.
	 */
	public PagedResult getPhotoList(int userId, int showId){
		UserInfoService service = new UserInfoService(getIndexPerson(userId));
		return service.fetchGiftList(showId);
	}

}
