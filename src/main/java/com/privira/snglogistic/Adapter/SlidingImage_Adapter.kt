/*
 * Feeds a ViewPager one centre-cropped ImageView per URL in images, building each page when the
 * pager asks for it and removing it when the pager drops it. The ImageView is also the page's key
 * object, so isViewFromObject compares by identity.
 */
package com.privira.snglogistic.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso

/**
 * The banner slider's pages: one image per URL, loaded with Picasso.
 */
class SlidingImage_Adapter(private val context: Context, private val images: ArrayList<String>) : PagerAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Picasso loads in the background, so the page is attached empty and filled once the image
        // arrives.
        Picasso.get().load(images[position]).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
