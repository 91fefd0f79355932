/*
 * Shows one help topic, chosen by the "help_type" extra, which holds a view id from ActivityHelp.
 * showHelpItem loads the topic's title and text. For some topics it wraps keywords in anchors with
 * short token hrefs, and showHtmlInfo swaps the resulting URL spans for LinkClickSpan, so taps run
 * in-app actions. Two of those actions open a SelectPhotoPopup whose upload callbacks write into
 * userInfo, and onActivityResult hands picker results back to that popup.
 */
package com.torbevio.love.module.help;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.common.view.SelectPhotoPopup;
import com.torbevio.love.data.model.UserProfile;

/**
 * Show help info  //扩展信息
 */

public class ActivityInfo extends ActivityBase {

    /**
     * Session profile shared with LinkClickSpan and both upload callbacks, which read the user id
     * from it and write uploaded image URLs into it.
     */
    UserProfile userInfo;

    private TextView titleView;
    private TextView infoView;

    /**
     * Holds the most recently opened popup; each show method replaces it.
     */
    private SelectPhotoPopup uploadPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_help_activity_info);

        userInfo = LoveApplication.getInstance().getSession();

        titleView = (TextView) findViewById(R.id.help_title);
        infoView = (TextView) findViewById(R.id.help_info);

        // Defaults to 0 when the extra is missing. No case in showHelpItem matches 0, so the title
        // becomes an empty string and the info view keeps its layout text.
        int id = getIntent().getIntExtra("help_type", 0);

        /* Back button */
        findViewById(R.id.go_back).setOnClickListener(new InfoBackListener(this));

        showHelpItem(id);
    }

    final void showUploadHeaderPopup() {
        // The header popup passes 0 with HeaderUploadCallback; showUploadPhotoPopup differs only
        // in passing 1 with PhotoUploadCallback.
        uploadPopup = new SelectPhotoPopup(this, 0, new HeaderUploadCallback(this));

        uploadPopup.showAtLocation((View) findViewById(R.id.module_help_activity_info),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    final void showUploadPhotoPopup() {
        uploadPopup = new SelectPhotoPopup(this, 1, new PhotoUploadCallback(this));

        uploadPopup.showAtLocation((View) findViewById(R.id.module_help_activity_info),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showHelpItem(int id) {
        // Stays empty when no case below matches the id.
        String title = "";

        switch (id)
        {
            case R.id.how_beautify:
            {
                title = getString(R.string.how_beautify);

                String desc = getString(R.string.how_beautify_info);

                // Each keyword becomes an anchor whose href is a token that LinkClickSpan.onClick
                // checks, such as 'uploadheader'. The keywords contain no regex metacharacters, so
                // replaceAll matches them literally, and it wraps every occurrence.
                desc = desc.replaceAll("上传", "<a  href='uploadheader'>上传</a>");
                desc = desc.replaceAll("晒出", "<a  href='uploadphoto'>晒出</a>");
                desc = desc.replaceAll("录制", "<a  href='record'>录制</a>");
                desc = desc.replaceAll("完善", "<a  href='modify'>完善</a>");
                desc = desc.replaceAll("点亮", "<a  href='vip'>点亮</a>");
                // Newlines must become br tags because Html.fromHtml treats a plain newline as
                // whitespace, which would run the paragraphs together.
                desc = desc.replaceAll("\n", "<br />");

                showHtmlInfo(desc);
            }
            break;

            case R.id.show_glamour:
            {
                title = getString(R.string.show_glamour);

                String desc = getString(R.string.show_glamour_info);

                desc = desc.replaceAll("上传", "<a  href='uploadphoto'>上传</a>");
                desc = desc.replaceAll("魅力商城", "<a  href='shop'>魅力商城</a>");
                desc = desc.replaceAll("\n", "<br />");

                showHtmlInfo(desc);
            }
            break;

            case R.id.show_love:
            {
                title = getString(R.string.show_love);
                String desc = getString(R.string.show_love_info);
                // Topics without links skip the HTML path and show the resource text as it is,
                // keeping its newlines.
                infoView.setText(desc);
            }
            break;

            case R.id.help_pay:
            {
                title = getString(R.string.help_pay);

                String desc = getString(R.string.help_pay_info);

                desc = desc.replaceAll("VIP服务", "<a  href='vip'>VIP服务</a>");
                desc = desc.replaceAll("相思豆", "<a  href='beans'>相思豆</a>");
                desc = desc.replaceAll("\n", "<br />");

                showHtmlInfo(desc);
            }
            break;

            case R.id.pay_question:
            {
                title = getString(R.string.pay_question);
                String desc = getString(R.string.pay_question_info);
                infoView.setText(desc);
            }
            break;

            case R.id.what_beans:
            {
                title = getString(R.string.what_beans);
                String desc = getString(R.string.what_beans_info);
                infoView.setText(desc);
            }
            break;

            case R.id.how_contact:
            {
                title = getString(R.string.how_contact);
                String desc = getString(R.string.contact);
                infoView.setText(desc);
            }
            break;

            case R.id.other_question:
            {
                title = getString(R.string.other_question);

                String desc = getString(R.string.other_question_info);

                desc = desc.replaceAll("开通VIP会员", "<a  href='vip'>开通VIP会员</a>");
                desc = desc.replaceAll("\n", "<br />");

                showHtmlInfo(desc);
            }
            break;
        }

        titleView.setText(title);
    }

    private void showHtmlInfo(String html)
    {
        // For input "<a href='vip'>X</a>", the result holds X with one URLSpan whose URL is "vip".
        Spannable text = (Spannable) Html.fromHtml(html);

        // Without LinkMovementMethod the TextView does not pass taps to clickable spans, so
        // LinkClickSpan.onClick would never run.
        infoView.setMovementMethod(LinkMovementMethod.getInstance());

        infoView.setText(text);

        CharSequence seq = infoView.getText();
        int end = seq.length();
        Spannable htmlSpan = (Spannable) infoView.getText();
        URLSpan[] urls = htmlSpan.getSpans(0, end, URLSpan.class);

        SpannableStringBuilder style = new SpannableStringBuilder(seq);
        // Clearing every span drops the URLSpans, so the default link handler no longer acts on a
        // token like "vip". It also drops any other HTML styling.
        style.clearSpans();

        // Start and end are read from htmlSpan because style no longer holds the URLSpans. Both
        // copies hold the same characters, so the offsets match.
        for (URLSpan url : urls) {
            LinkClickSpan myURLSpan = new LinkClickSpan(this, url.getURL());

            style.setSpan(myURLSpan, htmlSpan.getSpanStart(url), htmlSpan.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//替换掉超链接，采用自己实现的点击响应
            ForegroundColorSpan fcc=new ForegroundColorSpan(Color.parseColor("#ef3080"));
            style.setSpan(fcc, htmlSpan.getSpanStart(url), htmlSpan.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//替换掉超链接，采用自己实现的点击响应
        }

        infoView.setText(style);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancel, is dropped and super is not called. A
        // RESULT_OK result is forwarded to uploadPopup when one of the show methods has created it.
        if (resultCode == RESULT_OK) {
            if (uploadPopup != null) {
                uploadPopup.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
