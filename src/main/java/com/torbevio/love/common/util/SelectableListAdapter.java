/*
 * List adapter that can show a check box beside each row for multi-select. When selectable is set,
 * each row is a FrameLayout holding a RelativeLayout whose child 0 is the ItemRenderer content and
 * child 1 is the check row. getView relies on that order. startSelect and endSelect switch the
 * check column on and off and redraw the list. Check changes flow through CheckedChangeListener
 * into selectedItems and selectListener. processAll and processSelected pass items to an
 * ItemSelection and remove the ones it accepts from the adapter.
 */
package com.torbevio.love.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;

import java.util.ArrayList;

public class SelectableListAdapter extends LoadMoreAdapter {
	private ItemRenderer viewFactory;
	private boolean selectable = false;
	private boolean selecting = false;
	/**
	 * Set by startSelect. CheckedChangeListener calls it on every change, so check changes need
	 * startSelect to have run.
	 */
	IndexedResultCallback selectListener;
	private RelativeLayout.LayoutParams contentParams;
	private RelativeLayout.LayoutParams checkParams;
	/**
	 * Item objects rather than positions, so getView re-checks a recycled row by testing whether
	 * its current item is contained here.
	 */
	ArrayList selectedItems = new ArrayList<Object>();

	public SelectableListAdapter(Context context, LoadMoreListener loadMoreListener, boolean selectable, ItemRenderer factory, PullListView listView) {
		super(context, loadMoreListener);
		this.selectable = selectable;
		this.viewFactory = factory;
		contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// In selecting mode the content is pushed 30dp to the right to leave room for the check
		// box drawn at the left.
		contentParams.setMargins(NetworkUtil.dipToPx(this.context, 30.0f), 0, 0, 0);
		checkParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View target;
		Object viewTag;
		if (convertView == null) {
			if (selectable) {
				FrameLayout fl = new FrameLayout(context);
				RelativeLayout contentContainer = new RelativeLayout(context);
				fl.addView(contentContainer);
				View content = viewFactory.createView();
				contentContainer.addView(content);
				RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_list_item, null);
				contentContainer.addView(rl, checkParams);
				CheckBox checkBox = (CheckBox) rl.findViewById(R.id.cb_select);
				// This tag is overwritten with the live position on each bind in selecting mode,
				// because a recycled row shows a different item.
				checkBox.setTag(Integer.valueOf(position));
				checkBox.setOnCheckedChangeListener(new CheckedChangeListener(SelectableListAdapter.this, checkBox));
				TextView selectText = (TextView) rl.findViewById(R.id.tv_select);
				selectText.setOnClickListener(new CheckBoxClickListener(SelectableListAdapter.this, checkBox));
				// The object from getItem is stored as the row's tag and handed back to bindView
				// for every later bind of this recycled view.
				viewTag = viewFactory.getItem();
				viewFactory.bindItem(content, viewTag);
				target = (View) fl;
			} else {
				target = viewFactory.createView();
				viewTag = viewFactory.getItem();
				viewFactory.bindItem(target, viewTag);
			}
			target.setTag(viewTag);
		} else {
			viewTag = convertView.getTag();
			target = convertView;
		}
		Object listItem = getItem(position);
		viewFactory.bindView(position, target, viewTag, listItem);
		if (selectable) {
			FrameLayout fl = (FrameLayout) target;
			RelativeLayout rl = (RelativeLayout) fl.getChildAt(0);
			View contentView = rl.getChildAt(0);
			View checkView = rl.getChildAt(1);
			if (selecting) {
				contentView.setLayoutParams(contentParams);
				// Measured with unspecified specs so that the check box and its label can be given
				// the row's full natural height as a minimum, keeping the whole row tappable.
				measureView(fl);
				CheckBox checkBox = (CheckBox) checkView.findViewById(R.id.cb_select);
				// The position tag is updated before setChecked. setChecked can fire
				// CheckedChangeListener, which reads the tag to find the item.
				checkBox.setTag(Integer.valueOf(position));
				checkBox.setMinimumHeight(fl.getMeasuredHeight());
				checkBox.setChecked(selectedItems.contains(listItem));
				TextView select = (TextView) checkView.findViewById(R.id.tv_select);
				select.setMinimumHeight(fl.getMeasuredHeight());
				checkView.setVisibility(View.VISIBLE);
			} else {
				// Outside selecting mode the content goes back to full-size params with no left
				// margin, and the check row is removed from layout.
				contentView.setLayoutParams(checkParams);
				checkView.setVisibility(View.GONE);
			}
		}
		return super.getView(position, target, parent);
	}

	private void measureView(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	}

	public void startSelect(IndexedResultCallback callback) {
		selecting = true;
		selectListener = callback;
		notifyDataSetChanged();
	}

	public void endSelect() {
		selecting = false;
		notifyDataSetChanged();
	}

	public void processAll(ItemSelection selection) {
		ArrayList tempList = new ArrayList();
		// A snapshot of all current items is taken first, since processItems may remove items from
		// the adapter while it iterates.
		for (int i = 0; i < this.getCount(); i++) {
			tempList.add(getItem(i));
		}
		processItems(tempList, selection);
	}

	public void processSelected(ItemSelection selection) {
		processItems(selectedItems, selection);
	}

	private void processItems(ArrayList list, ItemSelection selection) {
		// Nothing happens unless addItems accepts the whole list. Then each item for which addItem
		// returns true is removed from the adapter and passed to removeItem. removeItems runs at
		// the end and the list is emptied.
		if (selection.addItems(list)) {
			for (Object obj : list) {
				if (selection.addItem(obj)) {
					this.remove(obj);
					selection.removeItem(obj);
				}
			}
			selection.removeItems(list);
			list.clear();
		}
	}
}
