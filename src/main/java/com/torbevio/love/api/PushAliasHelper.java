/*
 * Static helpers that register the push service under a profile's alias, stop the chat service,
 * and send one chat message. Before registration the alias becomes an empty string when it is
 * empty or fails StringUtil.isValidAlias.
 */
package com.torbevio.love.api;

import com.torvaren.chat.message.IMInterface;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.UserProfile;

public class PushAliasHelper {
	protected static final String TAG = PushAliasHelper.class.getSimpleName();
	
    public static void setPushAlias(UserProfile profile) {
    	String validAlias = getValidAlias(profile);
        // An alias rejected by getValidAlias still reaches JPushReceiver.init, as an empty string.
        JPushReceiver.init(LoveApplication.getInstance(), validAlias);
    }

	public static String getValidAlias(UserProfile profile) {
		String alias = profile.getAlias();
    	if (StringUtil.isEmpty(alias)) {
        	Logger.warn(TAG, "alias为空");
        	alias = "";
        } else {
        	if (!StringUtil.isValidAlias(alias)) {
        		Logger.warn(TAG, "alias is not Valid");
        		alias = "";
        	} else {
        		Logger.info(TAG, "alias = " + alias);
        	}
        }
		return alias;
	}

    public static void stopImService() {
        IMInterface.stopIMService(LoveApplication.getInstance());
    }
    
    public static Integer queryOrderResult(ChatMessage2 message) {
    	// Runs a SendMessageRequest for message and casts whatever execute returns to Integer.
    	return (Integer) new SendMessageRequest(message).execute();
    }
    
}
