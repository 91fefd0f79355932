/*
 * Repeatedly draws a ScratchView onto a SurfaceHolder's canvas on its own thread while the running
 * flag is set. setRunning(true) must be called before start, or run exits at once.
 * setRunning(false) ends the loop after the current frame.
 */
package com.torbevio.love.scratchcard;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

class ScratchDrawThread extends Thread {
	final ScratchView scratchView;

	private volatile boolean running = false;
	private SurfaceHolder holder;
	private ScratchView canvasView;

	public ScratchDrawThread(ScratchView scratchView, SurfaceHolder holder,
			ScratchView canvas) {
		super();
		this.scratchView = scratchView;
		this.holder = holder;
		this.canvasView = canvas;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public void run() {
		Canvas c;
		// Redraw the view onto the surface until stopped
		while (running) {
			c = null;
			try {
				c = holder.lockCanvas(null);
				synchronized (holder) {

					if (c != null) {
						canvasView.draw(c);
					}
				}
			} finally {
				// Because the unlock sits in finally, the surface is released even if draw throws.
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
