/*
 * Builds four floating buttons, each opening something different when clicked. Two start app
 * activities, one sends the maps value from Prefs to an ACTION_VIEW intent, and one opens a fixed
 * web address in whatever app handles it. The Prefs object is created once, but maps is read only
 * when the button is clicked, not when the listener is set.
 */
package com.privira.snglogistic.Fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.privira.snglogistic.Activity.KontakActivity
import com.privira.snglogistic.Activity.TarifActivity
import com.privira.snglogistic.Database.Prefs
import com.privira.snglogistic.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class HomeButtonFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var buttons = inflater.inflate(R.layout.fragment_home_button, container, false)
        // The fragment's activity serves as the context, and the fragment's own startActivity
        // launches the screen.
        buttons.findViewById<FloatingActionButton>(R.id.fabTarif).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        activity,
                        TarifActivity::class.java
                    )
                )
            }
        })
        buttons.findViewById<FloatingActionButton>(R.id.fabKontak)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    startActivity(
                        Intent(
                            activity,
                            KontakActivity::class.java
                        )
                    )
                }
            })

        // The cast requires the fragment to be attached to an activity when onCreateView runs.
        val prefs = Prefs(activity as Activity)
        buttons.findViewById<FloatingActionButton>(R.id.fabLocation)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The stored string is parsed as is, and ACTION_VIEW lets the system pick an
                    // app that can show that URI.
                    val gmmIntentUri = Uri.parse(prefs.maps)
                    val mapIntent = Intent(Intent.ACTION_VIEW)
                    mapIntent.data = gmmIntentUri
                    startActivity(mapIntent)
                }
            })

        // Unlike the location button, this address is a constant and does not come from Prefs.
        buttons.findViewById<FloatingActionButton>(R.id.fabWebsite).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://company.example")
                )
                startActivity(browserIntent)
            }
        })

        return buttons
    }
}
