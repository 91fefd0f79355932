/*
 * Card payment form. It reads pay id, type, price and card type from the launching intent, fills a
 * spinner with seven fixed denominations, and preselects the smallest one that covers the price.
 * The back view and submit button get listeners built with this activity, and those can reach its
 * package-visible fields such as the inputs, priceValues and selectedIndex.
 */
package com.torbevio.love.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ActivityPayCard extends AsyncTaskComponent.AsyncTaskActivity {
	private ImageView closeButton;
	private View goBackView;
	int payId;
	int payType;
	int payPrice;
	String cardType;
	String selectedCardTypeName;
	EditText cardNumberInput;
	EditText cardPasswordInput;
	Spinner priceSpinner;
	/**
	 * Spinner position of the preselected denomination. It stays 0 when no denomination reaches
	 * payPrice.
	 */
	int selectedIndex = 0;

	/**
	 * Parallel to priceValues: the label at index i shows the amount stored at index i there.
	 */
	private List priceLabels = new ArrayList();

	List priceValues = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_card);
		MobclickAgent.onEvent(this, "yibaoCardPay");
		closeButton = (ImageView) findViewById(R.id.dialog_close);
		cardNumberInput = (EditText) findViewById(R.id.cardnum);
		cardPasswordInput = (EditText) findViewById(R.id.cardpass);
		Button submitPayButton = (Button) findViewById(R.id.dialog_button);
		goBackView = findViewById(R.id.go_back);
		Intent intent = getIntent();
		payId = intent.getIntExtra("pay_id", 0);
		payType = intent.getIntExtra("pay_type", 0);
		payPrice = intent.getIntExtra("pay_price", 0);
		Logger.debug("PAY_PRICE", payPrice + "");
		// getStringExtra returns null when the launching intent has no "pay_card_type" extra.
		cardType = intent.getStringExtra("pay_card_type");
		initPriceSpinner();
		goBackView.setOnClickListener(new PayCardCloseClickListener(this));

		submitPayButton.setOnClickListener(new PayCardSubmitClickListener(this));
	}

	public void initPriceSpinner() {
		priceLabels.add("面额：20");
		priceLabels.add("面额：30");
		priceLabels.add("面额：50");
		priceLabels.add("面额：100");
		priceLabels.add("面额：200");
		priceLabels.add("面额：300");
		priceLabels.add("面额：500");
		priceValues.add("20");
		priceValues.add("30");
		priceValues.add("50");
		priceValues.add("100");
		priceValues.add("200");
		priceValues.add("300");
		priceValues.add("500");
		priceSpinner = (Spinner) findViewById(R.id.cardpricelist);
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, priceLabels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		priceSpinner.setAdapter(adapter);
		// The first value at or above payPrice wins. payPrice 45 skips 20 and 30 and selects 50 at
		// index 2. payPrice 0 selects index 0. payPrice 600 matches nothing, leaving position 0.
		for (int i = 0; i < priceValues.size(); i++) {
			Logger.debug("pay_price", Integer.parseInt((String) priceValues.get(i)) + "+" + payPrice);
			if (Integer.parseInt((String) priceValues.get(i)) >= payPrice) {
				priceSpinner.setSelection(i);
				selectedIndex = i;
				break;
			}
		}
		priceSpinner.setOnItemSelectedListener(new PayCardSpinnerListener(this));
	}
}
