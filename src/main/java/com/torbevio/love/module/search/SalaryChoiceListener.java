/*
 * Stores the monthly income code at the chosen index in the condition and shows the matching name;
 * index 0 stores -1 for no limit.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;

class SalaryChoiceListener implements IntCallback {
	final SalaryClickListener parent;
	final int[] salaryCodes;
	final String[] salary;

	SalaryChoiceListener(
			SalaryClickListener parent,
			int[] salaryCodes,
			String[] salary) {
		this.parent = parent;
		this.salaryCodes = salaryCodes;
		this.salary = salary;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.monthlyIncomeId = salaryCodes[which];
		parent.activity.salaryText.setText(salary[which]);
	}
}
