package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/**
 * Replacement of RichText from the com.zzhoujay.richtext library, written from this project's
 * calls: from(html).into(textView) shows the HTML in the TextView through Html.fromHtml.
 */
public class RichText {

    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(mHtml == null ? "" : Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY));
    }
}
