// Stand-in for ShareSDK's OnekeyShare (com.sharesdk.onekeyshare), which no registry serves: the
// share sheet, handing the title, text and link on through Android's own share chooser.
package com.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class OnekeyShare {

    private String title;
    private String text;
    private String titleUrl;
    private String url;

    /**
     * The chooser's apps sign in on their own; there is no authorisation to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    /**
     * The chooser takes text only, so the picture is not sent.
     */
    public void setBitmap(Bitmap bitmap) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sends the text followed by the link (the title's link where no other is set), with the
     * title as the subject.
     */
    public void show(Context context) {
        String link = TextUtils.isEmpty(url) ? titleUrl : url;
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(link)) {
            body.append(body.length() > 0 ? "\n" : "").append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
