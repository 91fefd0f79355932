/*
 * Draws the glamour ranking as rows of up to three people, using two layouts: one for row 0 and
 * one for every other row. The constructor sizes boxes from the screen width and creates the
 * fragment's two image helpers. Because the helpers read field-initialised value sources, those
 * sources must exist first. It also sets a placeholder on the fragment's imageLoader, which must
 * already exist. getView picks a layout and view holder, then binds rank, name, VIP badge, glamour
 * value and photo. A click opens that person's home page. Row 0 loads photos by rank index through
 * the helpers; later rows load them by URL.
 */
package com.torbevio.love.module.match;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.source.ValueSource;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.data.model.GlamourPerson;
import com.torbevio.love.data.model.UserInfo;

/**
 * Each list row is a GlamourPerson[] of up to three people. Row 0 shows one big box and two small
 * ones, and later rows show three equal boxes. A cell's rank position is row * 3 + col.
 */
public class GlamourGridAdapter extends LoadMoreAdapter {
	/**
	 * The fragment that owns every image helper used here and releases them in onDestroy.
	 */
	final GlamourListFragment owner;

	private LayoutInflater inflater;
	private int bigBoxSize;
	private int smallBoxSize;

	public GlamourGridAdapter(GlamourListFragment fragment, Context context,
			LoadMoreListener listener) {
		super(context, listener);
		this.owner = fragment;

		DisplayMetrics metrics = NetworkUtil.getDisplayMetrics(context);
		// The big box takes two thirds of the screen width and a small box one third; on a
		// 1080-pixel-wide screen that is 720 and 360, which together span the width.
		bigBoxSize = 2 * metrics.widthPixels / 3;
		smallBoxSize = 1 * metrics.widthPixels / 3;
		inflater = LayoutInflater.from(context);
		// The female placeholder is used unless personType is 2, in which case the male one is
		// used.
		int id = R.drawable.default_image_female;
		if (fragment.personType == 2) {
			id = R.drawable.default_image_male;
		}

		// The helpers are stored on the fragment so that its onDestroy can release them; each new
		// adapter assigns a fresh pair.
		fragment.topPager = new ImageLoaderHelper(context, topNameSource, 1);
		fragment.topPager.setCacheMode(id, 0);

		fragment.bottomPager = new ImageLoaderHelper(context, profileSource, 3);
		fragment.bottomPager.setCacheMode(id, 0);

		// Later rows load photos through this loader, so it gets the same placeholder.
		fragment.imageLoader.setCacheMode(id, 3);

	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 alone is type 0, so a recycled view is only handed to a row of the same layout and
		// its tag casts to the right holder class.
		return isTopRow(position) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View cvt, ViewGroup parent) {
		View view;
		if (isTopRow(position)) {
			view =  createTopRowView(position, cvt, parent);
		} else {
			view = createRowView(position, cvt, parent);
		}
		return super.getView(position, view, parent);
	}

	private boolean isTopRow(int row) {
		return (row == 0);
	}

	/**
	 * Only row 0, column 0 (the big box) goes to topPager; columns 1 and 2 of row 0 go to
	 * bottomPager. Later rows never call this.
	 */
	private ImageLoaderHelper pickSource(int row, int col) {
		if (row == 0 && col == 0)
			return owner.topPager;
		return owner.bottomPager;
	}

	/**
	 * Inflates the top layout once and stores its views in a RelativeItemHolder tag; a recycled
	 * view reuses that holder, which is valid because view type 0 only ever holds row 0.
	 */
	private View createTopRowView(int row, View view, ViewGroup parent) {

		RelativeItemHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.view_glamour_item_top, null);
			holder = new RelativeItemHolder(owner);
			holder.boxes[0] = (RelativeLayout) view.findViewById(R.id.left_box);
			ViewGroup.LayoutParams layoutParam = holder.boxes[0].getLayoutParams();
			// Sizes are set only when the view is first inflated; recycled views keep them.
			layoutParam.width = bigBoxSize;
			layoutParam.height = bigBoxSize;

			holder.icons[0] = (ImageView) view.findViewById(R.id.iv_big_icon);
			holder.vipBadges[0] = (ImageView) view
					.findViewById(R.id.iv_big_vip);
			holder.rankViews[0] = (TextView) view.findViewById(R.id.tv_big_rank);
			holder.profileViews[0] = (TextView) view
					.findViewById(R.id.tv_big_profile);
			holder.glamourViews[0] = (TextView) view
					.findViewById(R.id.tv_big_glamour);

			holder.boxes[1] = (RelativeLayout) view
					.findViewById(R.id.right_box_above);
			layoutParam = holder.boxes[1].getLayoutParams();
			layoutParam.width = smallBoxSize;
			layoutParam.height = smallBoxSize;

			holder.icons[1] = (ImageView) view
					.findViewById(R.id.iv_small_above_icon);
			holder.vipBadges[1] = (ImageView) view
					.findViewById(R.id.iv_small_above_vip);
			holder.rankViews[1] = (TextView) view
					.findViewById(R.id.tv_small_above_rank);
			holder.profileViews[1] = (TextView) view
					.findViewById(R.id.tv_small_above_profile);
			holder.glamourViews[1] = (TextView) view
					.findViewById(R.id.tv_small_above_glamour);

			holder.boxes[2] = (RelativeLayout) view
					.findViewById(R.id.right_box_below);
			layoutParam = holder.boxes[2].getLayoutParams();
			layoutParam.width = smallBoxSize;
			layoutParam.height = smallBoxSize;

			holder.icons[2] = (ImageView) view
					.findViewById(R.id.iv_small_below_icon);
			holder.vipBadges[2] = (ImageView) view
					.findViewById(R.id.iv_small_below_vip);
			holder.rankViews[2] = (TextView) view
					.findViewById(R.id.tv_small_below_rank);
			holder.profileViews[2] = (TextView) view
					.findViewById(R.id.tv_small_below_profile);
			holder.glamourViews[2] = (TextView) view
					.findViewById(R.id.tv_small_below_glamour);
			view.setTag(holder);
		} else {
			holder = (RelativeItemHolder) view.getTag();
		}
		bindTopRow(holder, row);
		return view;
	}

	/**
	 * Same inflate-once and reuse pattern for later rows; box sizes are left to the layout here.
	 */
	private View createRowView(int row, View view, ViewGroup parent) {

		LinearItemHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.view_glamour_item2, null);
			holder = new LinearItemHolder(owner);
			holder.boxes[0] = (LinearLayout) view.findViewById(R.id.box_1);
			holder.icons[0] = (ImageView) view.findViewById(R.id.icon_1);
			holder.vipBadges[0] = (ImageView) view.findViewById(R.id.vip_1);
			holder.rankViews[0] = (TextView) view.findViewById(R.id.rank_1);
			holder.profileViews[0] = (TextView) view.findViewById(R.id.profile_1);
			holder.glamourViews[0] = (TextView) view.findViewById(R.id.glamour_1);

			holder.boxes[1] = (LinearLayout) view.findViewById(R.id.box_2);
			holder.icons[1] = (ImageView) view.findViewById(R.id.icon_2);
			holder.vipBadges[1] = (ImageView) view.findViewById(R.id.vip_2);
			holder.rankViews[1] = (TextView) view.findViewById(R.id.rank_2);
			holder.profileViews[1] = (TextView) view.findViewById(R.id.profile_2);
			holder.glamourViews[1] = (TextView) view.findViewById(R.id.glamour_2);

			holder.boxes[2] = (LinearLayout) view.findViewById(R.id.box_3);
			holder.vipBadges[2] = (ImageView) view.findViewById(R.id.vip_3);
			holder.icons[2] = (ImageView) view.findViewById(R.id.icon_3);
			holder.rankViews[2] = (TextView) view.findViewById(R.id.rank_3);
			holder.profileViews[2] = (TextView) view.findViewById(R.id.profile_3);
			holder.glamourViews[2] = (TextView) view.findViewById(R.id.glamour_3);
			view.setTag(holder);
		} else {
			holder = (LinearItemHolder) view.getTag();
		}

		bindRow(holder, row);
		return view;
	}

	/**
	 * Walks the row array in order. col advances on every slot, null or not, so a null hides only
	 * its own box: for [A, null, C], boxes 0 and 2 show and box 1 is gone. The array may hold at
	 * most three slots, the holder's size.
	 */
	private void bindTopRow(RelativeItemHolder holder, final int row) {

		GlamourPerson[] persons = (GlamourPerson[]) getItem(row);

		int col = 0;
		for (final GlamourPerson person : persons) {
			if (person == null) {
				holder.boxes[col].setVisibility(View.GONE);
				col++;
			} else {
				holder.boxes[col].setVisibility(View.VISIBLE);
				// With row 0 the index equals col; pickSource then loads cell 0 through topPager
				// and cells 1 and 2 through bottomPager, each asked by this index.
				final int index = row * 3 + col;

				pickSource(row, col).displayByResId(index, holder.icons[col]);

				// In the top row only the photo is clickable; later rows attach the click to the
				// whole box.
				holder.icons[col].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openProfile(person);
					}
				});

				if (UserInfo.isVip(person.vip)) {
					holder.vipBadges[col].setVisibility(View.VISIBLE);
				} else {
					holder.vipBadges[col].setVisibility(View.GONE);
				}
				// The rank shown is one-based: index 0 shows 1, index 2 shows 3.
				holder.rankViews[col].setText("" + (index + 1));
				holder.profileViews[col].setTextColor(AppHelper
						.plainNicknameColor(context, person.vip));
				// The top row shows the nickname, two spaces, then the age with 岁, coloured by
				// plainNicknameColor. Later rows show only the nickname, coloured by
				// nicknameColor.
				holder.profileViews[col].setText(person.nickname + "  " + person.age
						+ "岁");
				holder.glamourViews[col].setText("魅力值：" + person.glamour);

				col++;
			}
		}
	}

	/**
	 * Same slot walk as bindTopRow, with null slots hidden and col still counted. Differences: the
	 * whole box is clickable and the photo is loaded by URL.
	 */
	private void bindRow(LinearItemHolder holder, int row) {

		GlamourPerson[] persons = (GlamourPerson[]) getItem(row);

		int col = 0;
		for (final GlamourPerson person : persons) {
			if (person == null) {
				holder.boxes[col].setVisibility(View.GONE);
				col++;
			} else {
				holder.boxes[col].setVisibility(View.VISIBLE);

				holder.boxes[col].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openProfile(person);
					}
				});

				if (UserInfo.isVip(person.vip)) {
					holder.vipBadges[col].setVisibility(View.VISIBLE);
				} else {
					holder.vipBadges[col].setVisibility(View.GONE);
				}
				// For example, row 2, column 1 gives index 7, shown as rank 8.
				int index = row * 3 + col;
				// Rows after the top one load headUrl straight through the fragment's
				// imageLoader, not through the two helpers.
				owner.imageLoader.displayByUrl(person.headUrl, holder.icons[col]);
				holder.rankViews[col].setText("" + (index + 1));
				holder.profileViews[col].setTextColor(AppHelper.nicknameColor(
						context, person.vip));
				holder.profileViews[col].setText(person.nickname);
				holder.glamourViews[col].setText("" + person.glamour);
				col++;
			}
		}
	}

	/**
	 * Opens the person's home page by userId.
	 */
	private void openProfile(GlamourPerson person) {
		AppHelper.openPersonHome(context, person.userId);
	}

	/**
	 * Field initialisers run before the constructor body, so these sources already exist when the
	 * constructor passes them to the image helpers.
	 */
	private ValueSource topNameSource = new TopNameSource(this);

	private ValueSource profileSource = new ProfileSource(this);

	private ValueSource glamourSource = new GlamourValueSource(this);

}
