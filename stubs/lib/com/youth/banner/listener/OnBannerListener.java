// Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.x, not served): a tap on the
// page at position (0-based index into the images).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
