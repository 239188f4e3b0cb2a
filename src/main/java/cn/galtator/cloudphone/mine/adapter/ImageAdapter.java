/*
 * Feeds a list of GetActivityBannerResp items to a banner carousel, loading each item's image
 * through ImageLoader and choosing the Chinese URL when the device locale looks Chinese.
 * onCreateHolder builds one full-size, FIT_XY ImageView per page. When bottomPadding is positive,
 * that view is a PaddedImageView, which draws the image in the area above the padding and then
 * draws it a second time, shifted down, into the padding strip.
 */
package cn.galtator.cloudphone.mine.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtator.cloudphone.service.vo.GetActivityBannerResp;

import com.galtator.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Locale;

//	广告轮播图的Adapter
public class ImageAdapter extends BannerAdapter<GetActivityBannerResp, ImageAdapter.ImageViewHolder> {

	/**
	 * Height in pixels kept below each image; zero or a negative value yields plain ImageViews.
	 */
	public final int bottomPadding;

	public ImageAdapter(List<GetActivityBannerResp> mDatas) {
		// Delegates with zero padding, so every holder gets a plain ImageView.
		this(mDatas, 0);
	}

	public ImageAdapter(List<GetActivityBannerResp> mDatas, int bottomPadding) {
		super(mDatas);
		this.bottomPadding = bottomPadding;
	}

	@Override
	public void onBindView(ImageViewHolder holder, GetActivityBannerResp data, int position, int size) {
		if (holder.imageView != null) {
			//插画
			Locale locale = holder.imageView.getResources().getConfiguration().locale;
			// Matches "zh" exactly or any locale string containing zh_CN, zh_TW or HK: zh_HK and
			// en_HK get the Chinese banner, while zh_SG matches none of these and gets
			// getBannerUrl.
			if (locale.toString().equals("zh") || locale.toString().contains("zh_CN") || locale.toString().contains("zh_TW") || locale.toString().contains("HK")) {
				ImageLoader.INSTANCE.load(holder.imageView, data.getBannerUrlZh());//中文插画
			} else {
				ImageLoader.INSTANCE.load(holder.imageView, data.getBannerUrl());
			}
		}
	}

	@Override
	public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		ImageView imageView;
		if (bottomPadding > 0) {
			imageView = new PaddedImageView(parent.getContext(), bottomPadding);
		} else {
			imageView = new ImageView(parent.getContext());
		}
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return new ImageViewHolder(imageView);
	}

	public static class ImageViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public ImageViewHolder(@NonNull ImageView view) {
			super(view);
			this.imageView = view;
		}
	}

	public static final class PaddedImageView extends ImageView {

		public PaddedImageView(Context context, int bottomPadding) {
			super(context);
			setPadding(0, 0, 0, bottomPadding);
		}

		@Override
		public void onDraw(@NonNull Canvas canvas) {
			super.onDraw(canvas);

			// draw the image a second time into the bottom padding area
			int roundedBottom = getHeight() - getPaddingBottom();
			Drawable drawable = getDrawable();
			// Skips the second pass when no image is set or the padding takes the whole height,
			// leaving no content area.
			if (drawable != null && roundedBottom > 0) {
				// restoreToCount in finally undoes the clip and translation even if drawing
				// throws, so later drawing on this canvas is not shifted.
				int saveCount = canvas.save();
				try {
					// With height 200 and padding 20, roundedBottom is 180; the image is redrawn
					// starting at y 180, so the strip from 180 to 200 shows the image's top 20
					// rows.
					canvas.clipRect(0, roundedBottom, getWidth(), getHeight());
					canvas.translate(0F, roundedBottom);
					super.onDraw(canvas);
				} finally {
					canvas.restoreToCount(saveCount);
				}
			}
		}
	}
}
