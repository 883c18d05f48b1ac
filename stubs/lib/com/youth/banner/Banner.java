// Stand-in for com.youth.banner.Banner (Banner 1.x image carousel, not served): a FrameLayout
// holding a ViewPager with one ImageView page per image. The ImageLoader fills each page, a tap
// calls the OnBannerListener with the page position, and auto-play moves to the next page every
// 3 seconds (wrapping round) while there is more than one image.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub draws only the pages, with no indicator, titles or banner styles.
 * Auto-play steps one page every 3 seconds and, from the last page, goes back to the first.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (!mAutoPlaying || mImages.size() < 2) {
                return;
            }
            // With 3 images, page 2 goes to (2 + 1) % 3 = 0, so the pager scrolls back across
            // every page to the first.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size(), true);
            mHandler.postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The items to show, handed one by one to the ImageLoader; shown after start(). */
    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages for the current images, shows the first one and starts auto-play. */
    public Banner start() {
        stopAutoPlay();
        mViewPager.setAdapter(new ImagePagerAdapter(new ArrayList<>(mImages)));
        mViewPager.setCurrentItem(0, false);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mNextPage);
        mAutoPlaying = true;
        if (mImages.size() > 1) {
            mHandler.postDelayed(mNextPage, DELAY_MS);
        }
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlaying) {
            startAutoPlay();
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private final List<Object> mItems;

        ImagePagerAdapter(List<Object> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(container.getContext(), mItems.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
