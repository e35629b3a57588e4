/*
 * Loads images into ImageView widgets: remote URLs go through xUtils with a circular crop and a
 * fallback drawable, while drawable resources and plain URLs go through Glide.
 */
package com.alteza.medicalcare.utility;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NXImageUtility {

	private NXImageUtility() {
	}

	/**
	 * Load Image Helper Loader
	 */
	public static void loadImage(ImageView iv, String imageUrl, @DrawableRes int defReqId) {

		// An empty or null URL throws instead of loading, so callers must check the URL first.
		if (TextUtils.isEmpty(imageUrl)) {
			throw new NullPointerException("STUPID!!! No Image URL Specified");

		}
		// Any URL that does not end in .png gets it appended, so "a/b" becomes "a/b.png" and
		// "a.jpg" becomes "a.jpg.png".
		if (!imageUrl.endsWith(".png")) {
			imageUrl = imageUrl + ".png";
		}

		ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setCrop(true)
                .setCircular(true)
                .setFailureDrawableId(defReqId)
                .build();
		x.image().bind(iv, imageUrl, options);

	}

	/**
	 * Load Resource into ImageView
	 */
	public static void loadResource(Context cxt, ImageView iv, @DrawableRes int resid) {
		Glide.with(cxt).fromResource().load(resid).into(iv);
	}

	/**
	 * Glide to load image
	 */
	public static void glideToLoadImage(Context cxt, String url, ImageView iv) {
		Glide.with(cxt).load(url).into(iv);
	}
}
