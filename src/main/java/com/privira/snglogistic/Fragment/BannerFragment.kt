/*
 * Shows a banner image slider filled from a dashboard request, and saves the contact details from
 * the same response. onCreateView inflates the layout and calls getBannerImage, which hides the
 * card and sends the request asynchronously. When the response has a true status, it shows the
 * card, hands the image list to initImageSlider, writes five Prefs fields, refreshes the
 * activity's toolbar and replaces the stored contacts. initImageSlider wires the pager, draws page
 * dots through addBottomDots and starts a timed chain of page advances, which handler and runnable
 * keep so onDestroyView can cancel it.
 */
package com.privira.snglogistic.Fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.privira.snglogistic.Activity.MainActivity
import com.privira.snglogistic.Adapter.SlidingImage_Adapter
import com.privira.snglogistic.Database.AppDatabase
import com.privira.snglogistic.Database.Prefs
import com.privira.snglogistic.Database.TableKontak
import com.privira.snglogistic.Model.DashboardResponse
import com.privira.snglogistic.R
import com.privira.snglogistic.Retrofit.ApiClient
import com.privira.snglogistic.Retrofit.ApiService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BannerFragment : Fragment() {
    /**
     * Shared by startAutoSlider and onDestroyView; the no-argument constructor binds it to the
     * looper of the thread that builds the fragment.
     */
    private var handler = Handler()
    /**
     * Null until startAutoSlider runs; it holds the task that onDestroyView must remove.
     */
    private var runnable: Runnable? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_banner, container, false)
        Log.d("LOG", "Load Banner")
        getBannerImage(view)
        return view
    }

    fun getBannerImage(v: View) {
        // The card stays hidden until a response with a true status arrives, so a failed or
        // rejected request never shows an empty banner.
        v.findViewById<CardView>(R.id.cardViewBanner).visibility = View.GONE
        val apiService = ApiClient.client.create(ApiService::class.java)
        // enqueue returns at once, so the callbacks run after onCreateView has already returned
        // the view.
        apiService.getDashboard().enqueue(object : Callback<DashboardResponse> {
            override fun onResponse(call: Call<DashboardResponse>,
                                    response: Response<DashboardResponse>) {
                Log.d("LOG", "Result OK")
                // An error status has no body and, like a screen left before the answer, changes
                // nothing.
                val result = response.body() ?: return
                // The fragment may be detached by the time the answer comes, so activity is
                // checked; a false status leaves the card hidden and Prefs untouched.
                if (result.status && activity != null) {
                    v.findViewById<CardView>(R.id.cardViewBanner).visibility = View.VISIBLE
                    initImageSlider(v, result.banner!!)
                    Prefs(activity as FragmentActivity).run { val db = AppDatabase.getDb(activity as MainActivity)
                        this.title = result.title!!
                        this.subtitle = result.subtitle!!
                        this.address = result.address!!
                        this.maps = result.maps!!
                        this.phone = result.phone!!
                        (activity as MainActivity).initToolbar()
                        // The table is cleared first and then filled with one row per entry of
                        // result.kontak, so it holds only the latest response; a null kontak list
                        // leaves it empty.
                        db.getDao().deleteAllKontak()
                        result.kontak?.forEach {
                            TableKontak().apply { setKontak(it) }
                                .let { kontak -> db.getDao().insertKontak(kontak) }
                        }
                    }
                }
            }

            // A network failure is only logged; the card stays hidden and Prefs and contacts keep
            // their earlier values.
            override fun onFailure(call: Call<DashboardResponse>, t: Throwable) {
                Log.d("LOG", "Error " + t.message)
            }
        })
    }

    fun initImageSlider(v: View, arrayImage: ArrayList<String>) {
        // With no attached activity no adapter is made and count falls back to 0, so no dots are
        // drawn and each auto-slide tick sets page 0.
        val mAdapter = activity?.let { SlidingImage_Adapter(it, arrayImage) }
        val count = mAdapter?.count ?: 0
        v.findViewById<ViewPager>(R.id.pager).adapter = mAdapter
        v.findViewById<ViewPager>(R.id.pager).currentItem = 0
        addBottomDots(v.findViewById(R.id.layout_dots), count, 0)
        v.findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(pos: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The whole row is rebuilt for each selection; moving to page 2 of 3 draws three
                // outlines and fills the third.
                addBottomDots(v.findViewById(R.id.layout_dots), count, position)
            }

            override fun onPageScrollStateChanged(pos: Int) {
            }
        })
        startAutoSlider(v, count)
    }

    private fun addBottomDots(layout_dots: LinearLayout, size: Int, current: Int) {
        if (activity != null) {
            val dots: Array<ImageView?> = arrayOfNulls(size)
            // Clearing first keeps repeated calls from stacking extra dots.
            layout_dots.removeAllViews()
            for (i in dots.indices) {
                dots[i] = ImageView(activity)
                // Raw pixel values: each dot is 15 by 15 with a 10-pixel margin on every side.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(15, 15))
                params.setMargins(10, 10, 10, 10)
                dots[i]?.layoutParams = params
                dots[i]?.setImageResource(R.drawable.shape_circle_outline)
                layout_dots.addView(dots[i])
            }
            // The check skips highlighting when size is 0; current must stay below size.
            if (dots.isNotEmpty()) dots[current]?.setImageResource(R.drawable.shape_circle)
        }
    }

    // Moves the pager one page forward every 3 seconds, wrapping back to the first page
    private fun startAutoSlider(v: View, count: Int) {
        // Each run schedules the next one 3000 ms later, so the chain continues until
        // onDestroyView removes it. With count 3 the pages go 0, 1, 2, 0.
        runnable = Runnable {
            // Reading the pager's current item on each tick lets the slider continue from a page
            // the user swiped to.
            var pos = v.findViewById<ViewPager>(R.id.pager).currentItem
            pos += 1
            if (pos >= count) pos = 0
            v.findViewById<ViewPager>(R.id.pager).currentItem = pos
            handler.postDelayed(runnable!!, 3000)
        }
        handler.postDelayed(runnable!!, 3000)
    }

    override fun onDestroyView() {
        // Removing the pending task ends the chain; otherwise it would keep rescheduling itself
        // against the destroyed view.
        runnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }
}
