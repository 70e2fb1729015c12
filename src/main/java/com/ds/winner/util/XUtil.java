package com.ds.winner.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View helpers shared by the screens. The setters take the view first and the value second; a
 * null text shows as empty.
 */
public class XUtil {

    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * Shows HTML markup (e.g. coloured spans) as styled text.
     */
    public static void setTextHtml(TextView textView, String html) {
        if (html == null) {
            textView.setText("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    public static void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * true hides the view without keeping its space, false shows it.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * true shows the view, false hides it but keeps its space.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Wraps a rich-text fragment (goods details) in a page that fits the screen width, so wide
     * images are scaled down instead of scrolling sideways.
     */
    public static String getNewContent(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + html + "</body></html>";
    }

    /**
     * Opens the link in a browser. An empty link does nothing.
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Puts the text on the clipboard. The caller shows its own toast.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
