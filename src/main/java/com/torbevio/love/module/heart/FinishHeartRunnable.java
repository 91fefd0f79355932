/*
 * Delayed callback posted by finishHeart that runs doFinishHeart once three seconds have passed
 * since the shake.
 */
package com.torbevio.love.module.heart;

import com.torbevio.love.common.util.Logger;

class FinishHeartRunnable implements Runnable {
	
	final ActivityHeart heart;

	 FinishHeartRunnable(ActivityHeart heart) {
		super();
		this.heart = heart;
	}

	@Override
	public void run() {
		Logger.info(ActivityHeart.TAG, "1 doFinishHeart");
		heart.doFinishHeart();
	}

}
