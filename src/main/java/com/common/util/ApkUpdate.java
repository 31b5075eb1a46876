package com.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Offers a newer version of the app: a dialog with the server's notes and a button that opens the
 * download url.
 */
public class ApkUpdate {

    private final Context context;

    public ApkUpdate(Context context) {
        this.context = context;
    }

    /**
     * The notes separate their lines with '|'. Without a download url the dialog only informs.
     */
    public void promptUpdate(Context activity, final String downloadUrl, String version, String desc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(desc == null ? "" : desc.replace('|', '\n'))
                .setNegativeButton("以后再说", null);
        if (!StringUtils.isEmpty(downloadUrl)) {
            builder.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CommonUtils.openUrl(context, downloadUrl);
                }
            });
        }
        builder.show();
    }
}
