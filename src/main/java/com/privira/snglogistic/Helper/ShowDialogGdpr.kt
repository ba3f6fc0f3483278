/*
 * Shows a full-width consent dialog whose body text has clickable links and whose two buttons set
 * prefs.gdpr to true or false and then close it.
 */
package com.privira.snglogistic.Helper

import android.app.Activity
import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.privira.snglogistic.Database.Prefs
import com.privira.snglogistic.R

fun showDialogGdpr(activity: Activity) {
    val prefs = Prefs(activity);
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_gdpr)
    // Back or an outside touch cancels the dialog without running either click handler, so
    // prefs.gdpr keeps its current value.
    dialog.setCancelable(true)

    val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
    lp.copyFrom(dialog.window?.attributes)
    lp.width = WindowManager.LayoutParams.MATCH_PARENT
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT

    val txtContent = dialog.findViewById(R.id.tv_content) as TextView
    txtContent.movementMethod = LinkMovementMethod.getInstance()

    val btAccept = dialog.findViewById(R.id.bt_accept) as Button
    btAccept.setOnClickListener {
        prefs.gdpr = true;
        dialog.dismiss()
    }
    val btDecline = dialog.findViewById(R.id.bt_decline) as Button
    btDecline.setOnClickListener {
        prefs.gdpr = false;
        dialog.dismiss()
    }
    dialog.show()
    // The full-width, wrap-height params are applied only after show(), once the dialog's window
    // is on screen.
    dialog.window?.attributes = lp
}
