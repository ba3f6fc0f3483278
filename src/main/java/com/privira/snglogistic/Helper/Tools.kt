/*
 * Small helpers that turn HTML strings into styled text and start outside activities, either a
 * view intent for a URL or a plain-text share chooser that goShareApp fills with the app name and
 * its store link.
 */
package com.privira.snglogistic.Helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import com.privira.snglogistic.R

fun String.toHtmlSpanned(): Spanned {
    // API 24 and later take a mode flag, and older versions only have the one-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY);
    } else {
        Html.fromHtml(this);
    }
}

fun goNextApp(context: Context) {
    val urlDeveloper = "Sample+Studio";
    shareIntentForUrl(context, "https://play.google.com/store/apps/developer?id=" + urlDeveloper);
}

fun goShareApp(context: Context) {
    // If resources is null, the safe call yields null and the message shows the text null where
    // the app name would be.
    val message = "Download " + context.resources?.getString(R.string.app_name) + " App di Google Play Store \n https://play.google.com/store/apps/details?id=" + context.packageName;
    shareString(context, message);
}

fun goRateApp(context: Context) {
    shareIntentForUrl(context, "https://play.google.com/store/apps/details?id=" + context.packageName);
}

fun shareIntentForUrl(context: Context, url: String?) {
    Log.d("LOG", "Open URL ${url}");
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // NO_HISTORY keeps the opened activity off the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
    // lets each call open a separate task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    context.startActivity(intent);
}

fun shareString(context: Context, string: String?) {
    Log.d("LOG", "Share String ${string}");
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, string)
    sendIntent.type = "text/plain"
    context.startActivity(Intent.createChooser(sendIntent, "Share using..."))
}
