/*
 * Touch events erase strokes into the cover bitmap with a CLEAR paint, while ScratchDrawThread
 * calls draw to copy that bitmap onto the surface. Both sides lock on path, which also guards
 * cover and coverCanvas. Every size change rebuilds a full grey cover. The draw thread starts in
 * surfaceCreated and is joined in surfaceDestroyed.
 */
package com.torbevio.love.scratchcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The scratch-off cover of ScratchCardDialog: a grey layer that the finger wipes away. When at
 * least half of it is gone the ScratchedOffCallback is called, once. ScratchDrawThread paints the
 * cover onto the surface while the surface exists.
 */
public class ScratchView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Fully opaque, so a pixel with alpha 0 can only come from erasing.
	 */
	private static final int COVER_COLOR = 0xFFC0C0C0;

	private Bitmap cover;
	private Canvas coverCanvas;
	private final Paint erasePaint = new Paint();
	private final Path path = new Path();
	private ScratchedOffCallback callback;
	private boolean scratchedOff = false;
	private ScratchDrawThread drawThread;

	public ScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With the transparent format, erased parts show what lies under the surface.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		getHolder().addCallback(this);
		// CLEAR makes stroked pixels fully transparent; round caps and joins give strokes rounded
		// ends.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		erasePaint.setAntiAlias(true);
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		// 30 dp in pixels, for example 90 px at density 3.0.
		erasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
	}

	public void setScratchedOffCallback(ScratchedOffCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// createBitmap rejects a zero size, so the old cover is kept in that case.
		if (w > 0 && h > 0) {
			synchronized (path) {
				// A resize discards earlier scratching.
				cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				coverCanvas = new Canvas(cover);
				coverCanvas.drawColor(COVER_COLOR);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are consumed but ignored before the first sizing and after scratch-off.
		if (cover == null || scratchedOff) {
			return true;
		}
		float x = event.getX();
		float y = event.getY();
		synchronized (path) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each touch-down starts a fresh path, and the whole path is stroked again on
				// every event.
				path.reset();
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				path.lineTo(x, y);
				break;
			default:
				break;
			}
			coverCanvas.drawPath(path, erasePaint);
		}
		// Coverage is measured only when the finger lifts, not on every move.
		if (event.getAction() == MotionEvent.ACTION_UP && isHalfCleared()) {
			// Set before the callback so later events return early and the callback fires once.
			scratchedOff = true;
			if (callback != null) {
				callback.onScratchedOff();
			}
		}
		return true;
	}

	/**
	 * Samples every fourth pixel in both directions.
	 */
	private boolean isHalfCleared() {
		int total = 0;
		int cleared = 0;
		synchronized (path) {
			// A 400×300 cover gives 100×75 = 7500 samples, and 3750 cleared samples pass the test.
			for (int y = 0; y < cover.getHeight(); y += 4) {
				for (int x = 0; x < cover.getWidth(); x += 4) {
					total++;
					if (Color.alpha(cover.getPixel(x, y)) == 0) {
						cleared++;
					}
				}
			}
		}
		// Multiplying avoids integer division, and exactly half counts as cleared.
		return cleared * 2 >= total;
	}

	/**
	 * Called by ScratchDrawThread with the surface's canvas.
	 */
	@Override
	public void draw(Canvas canvas) {
		// Clears the surface first so earlier frames do not stay visible under the erased parts.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		synchronized (path) {
			if (cover != null) {
				canvas.drawBitmap(cover, 0, 0, null);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is created for each surface.
		drawThread = new ScratchDrawThread(this, holder, this);
		drawThread.setRunning(true);
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and waits for it to end; an interrupt during the wait restores the flag
		// and stops waiting.
		drawThread.setRunning(false);
		try {
			drawThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		drawThread = null;
	}
}
