package com.torbevio.love.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.Logger;

/**
 * Payment method picker. pay_id, pay_type and pay_price come from the intent and default to 0 when
 * missing.
 */
public class ActivityPay extends AsyncTaskComponent.AsyncTaskActivity {

	private RelativeLayout alipayLayout;
	private RelativeLayout upmpLayout;
	private RelativeLayout yibaoLayout;
	private RelativeLayout yidongCardLayout;
	private RelativeLayout dianxinCardLayout;
	private RelativeLayout liantongCardLayout;
	int payId;
	int payType;
	int payPrice;
	/**
	 * Request codes for payment screens started from here; the screens answer with the same
	 * numbers as result codes, and result 2 is logged as a payment success in onActivityResult.
	 */
	private final int requestCodeOne = 1;
	private final int requestCodeTwo = 2;
	private View goBackView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		MobclickAgent.onEvent(this, "openPay");
		alipayLayout = (RelativeLayout) findViewById(R.id.alipay);
		upmpLayout = (RelativeLayout) findViewById(R.id.upmppay);
		yibaoLayout = (RelativeLayout) findViewById(R.id.yibao);
		yidongCardLayout = (RelativeLayout) findViewById(R.id.yidongcard);
		dianxinCardLayout = (RelativeLayout) findViewById(R.id.dianxincard);
		liantongCardLayout = (RelativeLayout) findViewById(R.id.liantongcard);
		goBackView = findViewById(R.id.go_back);
		Intent intent = getIntent();
		payId = intent.getIntExtra("pay_id", 0);
		payType = intent.getIntExtra("pay_type", 0);
		payPrice = intent.getIntExtra("pay_price", 0);

		goBackView.setOnClickListener(new PayCloseClickListener(this));
		yidongCardLayout.setOnClickListener(new PayCardSzxClickListener(this));
		dianxinCardLayout.setOnClickListener(new PayCardTelecomClickListener(this));
		liantongCardLayout.setOnClickListener(new PayCardUnicomClickListener(this));
		yibaoLayout.setOnClickListener(new YibaoPayClickListener(this));
		alipayLayout.setOnClickListener(new AlipayPayClickListener(this));
		upmpLayout.setOnClickListener(new UpmpPayClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Only type 0 is handled; it reloads payment data with PayDataLoadTask. Other types do
	 * nothing.
	 */
	public void startPay(int type, int result) {
		switch (type) {
		case 0:
			PayDataLoadTask task = new PayDataLoadTask(this, this);
			task.execute();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("requestCode", requestCode + "");
		// Result 2 (web pay done) logs "paySuccess" before reloading, result 1 (card order
		// accepted) reloads without logging, a UPPay "success" logs and reloads, and anything
		// else (backing out, cancel, fail) is ignored.
		if (resultCode == requestCodeTwo) {
			MobclickAgent.onEvent(this, "paySuccess");
			startPay(0, 2);
		} else if (resultCode == requestCodeOne) {
			startPay(0, 1);
		} else if (data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
			MobclickAgent.onEvent(this, "paySuccess");
			startPay(0, 10);
		}
	}

}
