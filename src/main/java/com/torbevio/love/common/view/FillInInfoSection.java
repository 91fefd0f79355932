/*
 * Base of the profile form steps that let a user pick up to four tags from a dictionary list. The
 * constructor inflates the shared layout and lets the subclass set the question through
 * showQuestion. It then loads the subclass's choices, builds one colored chip per entry, moves
 * chips whose IDs are in allSelectedIds into the chosen row, and flows all originals into wrapped
 * rows. ChoiceClickListener and SubmitClickListener read and change selectedIds, choicedLayout and
 * callback directly. addChoiceView is the shared step that puts a chip into the chosen row.
 */
package com.torbevio.love.common.view;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.DictEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class FillInInfoSection extends InfoSectionBase {

    /**
     * Kept so addChoiceView can inflate chip copies after construction.
     */
    private Activity activity;
    protected TextView questionView;
    public TextView endButton;
    public RelativeLayout titleLayout;
    public ImageView dividerLine;
    public RelativeLayout questionLayout;
    public ProgressBar progressBar;
    public TextView progressText;

    private LinearLayout choiceLayout;
    /**
     * Row of chosen copies; its child count is the selection count that ChoiceClickListener checks
     * against four.
     */
    LinearLayout choicedLayout;

    /**
     * IDs of the chosen entries in selection order, kept in step with the children of
     * choicedLayout and sent as a JSON array on submit.
     */
    ArrayList selectedIds;// 选中的Tag ID列表
    SubmitCallback callback;
    /**
     * Shared params for every chip added to the chosen row: wrap width, full height and 5 px
     * margins on each side.
     */
    private LinearLayout.LayoutParams choiceParams;
    static final String TAG = FillInInfoSection.class.getSimpleName();

    public FillInInfoSection(Activity activity, SubmitCallback callback, int sex, ArrayList allSelectedIds) {
        super(activity, callback);
        this.activity = activity;
        this.callback = callback;

        view = activity.getLayoutInflater().inflate(R.layout.view_fill_in_information_check, null);
        questionView = (TextView) view.findViewById(R.id.question);
        endButton = (TextView) view.findViewById(R.id.end);
        titleLayout = (RelativeLayout) view.findViewById(R.id.fill_in_information_title);
        dividerLine = (ImageView) view.findViewById(R.id.fill_in_information_line);
        questionLayout = (RelativeLayout) view.findViewById(R.id.layout_question);
        choicedLayout = (LinearLayout) view.findViewById(R.id.info_choiced);
        choicedLayout.removeAllViews();//清空之前添加的内容
        choiceLayout = (LinearLayout) view.findViewById(R.id.info_choice);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        progressText = (TextView) view.findViewById(R.id.ProgressBarText);
        choiceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        choiceParams.setMargins(5, 5, 5, 5);

        // Called from the constructor, so a subclass override runs before the subclass's own
        // fields are set. That is why every view it touches is looked up above first.
        showQuestion(sex);

        ArrayList choiceViews = new ArrayList();
        ArrayList selectedViews = new ArrayList();
        // Created before the loop because preselection below adds to it.
        selectedIds = new ArrayList();
        List<DictEntry> profileOptions = loadChoices(sex);
        Logger.d(TAG, "data = " + profileOptions.toString());
        for (DictEntry profile : profileOptions) {
            TextView view = createChoiceView(profile.name, profile.color, activity);
            // Each grid chip starts as a selecting chip (remove false); the chosen row always gets
            // separate copies.
            view.setOnClickListener(new ChoiceClickListener(this, profile, false));

            // Preselection: an entry whose id is in allSelectedIds is chosen at once, and its grid
            // chip stays in place but invisible. A null or empty allSelectedIds selects nothing.
            if (null != allSelectedIds && allSelectedIds.size() > 0) {
                if (allSelectedIds.contains(profile.id)) {
                    selectedIds.add(profile.id);
                    TextView selectedView = addChoiceView(view, profile);
                    selectedViews.add(selectedView);
                }
            }
            // Originals go into the grid whether chosen or not, so each entry keeps its slot.
            choiceViews.add(view);
        }
        layoutChoices(choiceLayout, choiceViews, activity);

        // The end button submits whatever is chosen, via SubmitClickListener.
        endButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Puts a removable copy of a chip into the chosen row and hides the original. The copy's tag
     * holds the original so ChoiceClickListener can show it again on removal. INVISIBLE rather
     * than GONE keeps the original's space, so the grid does not reflow. Returns the copy.
     */
    final TextView addChoiceView(View view, DictEntry Tag) {
        TextView selectedView = createChoiceView(Tag.name, Tag.color, activity);
        selectedView.setOnClickListener(new ChoiceClickListener(this, Tag, true));
        selectedView.setTag(view);
        choicedLayout.addView(selectedView, choiceParams);
        view.setVisibility(View.INVISIBLE);
        return selectedView;
    }

    /**
     * 创建Tag选项（VIEW）
     * @param name
     * @param color
     * @param context
     * @return
     */
    private TextView createChoiceView(String name, String color, Activity context) {
        // Each call inflates a fresh chip, so a grid original and its chosen copy are separate
        // views.
        Logger.d(TAG, "getTextView, name " + name + ",color = " + color);
        LinearLayout layout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.radiobutton_diy_2, null);
        TextView view = (TextView) layout.findViewById(R.id.gxtag01);
        view.setText(name);

        // The entry's color string is matched, ignoring case, against eight names, each with its
        // own drawable; any other string keeps this default, and a null color throws at
        // equalsIgnoreCase.
        int defaultDrawable = R.drawable.shape_14bc99;
        if (color.equalsIgnoreCase("ff5e92"))
            defaultDrawable = R.drawable.shape_ff5e92;
        else if (color.equalsIgnoreCase("ffaf32"))
            defaultDrawable = R.drawable.shape_ffaf32;
        else if (color.equalsIgnoreCase("46c1c0"))
            defaultDrawable = R.drawable.shape_46c1c0;
        else if (color.equalsIgnoreCase("7eaf43"))
            defaultDrawable = R.drawable.shape_7eaf43;
        else if (color.equalsIgnoreCase("b3c114"))
            defaultDrawable = R.drawable.shape_b3c114;
        else if (color.equalsIgnoreCase("c688d9"))
            defaultDrawable = R.drawable.shape_c688d9;
        else if (color.equalsIgnoreCase("62b9d3"))
            defaultDrawable = R.drawable.shape_62b9d3;
        else if (color.equalsIgnoreCase("ff3e61"))
            defaultDrawable = R.drawable.shape_ff3e61;

        view.setBackgroundResource(defaultDrawable);

        // Detaches the TextView from its inflated wrapper, because Android refuses to add a view
        // that still has a parent and the callers add it elsewhere.
        layout.removeView(view);

        return view;
    }

    /**
     * Flows the views into horizontal rows stacked in the vertical layout, starting a new row once
     * the running width reaches the limit.
     */
    private void layoutChoices(LinearLayout layout, ArrayList views, Activity context) {
        // 动态调整HOBBY视图中内容的布局
        Display display = context.getWindowManager().getDefaultDisplay();

        // 清空当前所有布局，重新布局
        layout.removeAllViews();

        // Row width limit as a 346/480 share of the screen width, in integer pixels: 346 on a 480
        // px wide display, 519 on a 720 px one.
        int maxWidth = display.getWidth() * 346 / 480;
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout group = new LinearLayout(context);// 每行布局
        group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        group.setGravity(Gravity.LEFT);
        group.setOrientation(LinearLayout.HORIZONTAL);

        int widthSoFar = 0;// 已经占用的空间
        for (int i = 0; i < views.size(); i++) {
            // Each chip gets its own centering wrapper, and it is the wrapper that is measured and
            // placed in a row.
            LinearLayout LL = new LinearLayout(context);
            LL.setOrientation(LinearLayout.HORIZONTAL);
            LL.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            LL.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            View v = (View) views.get(i);
            // measure(0, 0) passes UNSPECIFIED specs, so the chip reports its natural size, which
            // then becomes its fixed layout size.
            v.measure(0, 0);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(v.getMeasuredWidth(), v.getMeasuredHeight());
            params.setMargins(5, 5, 5, 5);
            LL.addView(v, params);// 将TextView装入LinearLayout

            LL.measure(0, 0);
            // The running total grows by the wrapper width plus 10 per chip.
            widthSoFar += LL.getMeasuredWidth() + 10;

            Logger.d(TAG, String.format("widthSoFar = %d, LL.getMeasuredWidth() = %d, maxWidth = %d", widthSoFar, LL.getMeasuredWidth(), maxWidth));
            // Worked case: with a limit of 346 and wrappers 100 wide, the totals are 110, 220, 330
            // and then 440. The fourth wrapper closes the row of three, starts a new row, and the
            // total restarts at 100 without the extra 10.
            if (widthSoFar >= maxWidth) {
                layout.addView(group);
                group = new LinearLayout(context);
                group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                group.setOrientation(LinearLayout.HORIZONTAL);
                group.setGravity(Gravity.LEFT);
                group.addView(LL, new LinearLayout.LayoutParams(LL.getMeasuredWidth(), LL.getMeasuredHeight()));
                widthSoFar = LL.getMeasuredWidth();
            } else {
                group.addView(LL);
            }
        }

        // Adds the last open row; with no views at all this is an empty row.
        layout.addView(group);
    }

    /**
     * Shown in the submit toast that asks for at least one choice.
     */
    protected abstract String getTitle();

    /**
     * Runs once, from this class's constructor, after the views are found; subclasses set the
     * question text and progress here.
     */
    protected abstract void showQuestion(int sex);

    /**
     * The constructor loop treats the result as List<DictEntry>, so every element must be a
     * DictEntry or the loop throws a ClassCastException.
     */
    protected abstract List loadChoices(int sex);

}
