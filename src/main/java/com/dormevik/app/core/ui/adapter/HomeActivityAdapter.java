/*
 * Fills a home-screen list of activity entries and routes each tap to the screen that entry asks
 * for. Pages of entries arrive through setMcaQryRewList, which replaces the list on page "1" and
 * appends otherwise. Binding loads each entry's picture and texts and scales text sizes and image
 * limits by screen density. A tap branches on the entry's forward type: it opens a web page, hands
 * off to the card listener, or passes the entry's address as a code to jumpPage. jumpPage then
 * picks a native screen, several of them gated on the MainActivity's real-name check.
 */
package com.dormevik.app.core.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.model.QryReward;
import com.dormevik.app.core.model.entity.McaQryRewardRspBORec;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.NoOpenActivity;
import com.dormevik.app.core.ui.activity.account.AccutontDetailActivity;
import com.dormevik.app.core.ui.activity.account.CertificationActivity;
import com.dormevik.app.core.ui.activity.account.DownLoadMerchantAppActivity;
import com.dormevik.app.core.ui.activity.account.InviteQrcodeActivity;
import com.dormevik.app.core.ui.activity.merchant.MerchantRegisterActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.activity.web.WebTitleActivity;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.ViewUtil;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import java.util.ArrayList;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.HomeActivityHolder> {

    /**
     * Backing list for every position; refresh and loadMore change it, and each change is followed
     * by notifyDataSetChanged.
     */
    ArrayList<McaQryRewardRspBORec> mcaQryRewList = new ArrayList<>();
    MainActivity activity;
    /**
     * Optional; when unset, a tap on the card-style web entry does nothing.
     */
    private OnCardListener mOnCardListener;

    public HomeActivityAdapter(MainActivity context) {
        this.activity = context;
    }

    /**
     * The page number decides between replacing and appending: pageNo "1" restarts the list, and
     * any other value, null included, appends to it.
     */
    public void setMcaQryRewList(QryReward mcaQryRewards) {
        if (TextUtils.equals(mcaQryRewards.response.pageNo, "1"))
            refresh(mcaQryRewards.response.list);
        else loadMore(mcaQryRewards.response.list);
    }

    public void refresh(QryReward mcaQryRewards) {
        refresh(mcaQryRewards.response.list);
    }

    /**
     * Refresh is a clear followed by loadMore, so a null list leaves the adapter empty rather than
     * failing.
     */
    public void refresh(ArrayList<McaQryRewardRspBORec> list) {
        mcaQryRewList.clear();
        loadMore(list);
    }

    public void loadMore(ArrayList<McaQryRewardRspBORec> list) {

        // Null pages are skipped, but the adapter is still notified, so a refresh with null still
        // clears the visible rows.
        if (list != null) {
            mcaQryRewList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public HomeActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it keeps the layout's own parameters for
        // the row.
        return new HomeActivityHolder(activity.getLayoutInflater().inflate(R.layout.item_bottom_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeActivityHolder holder, int position) {
        // The picture path is appended to the configured image base URL; the loading image serves
        // both as placeholder and as error image.
        GlideUtils.loadUrlPic(activity, Config.CONFIG_WEB_URL_IMAGE + mcaQryRewList.get(position).activePic
                , holder.item_iv_gridview_home_top, R.mipmap.banner_loading, R.mipmap.banner_loading);

        holder.item_tv_gridview_home_title.setText(mcaQryRewList.get(position).activeTitle);
        holder.item_tv_gridview_home_name.setText(mcaQryRewList.get(position).activeDesc);

        // Every size below follows one pattern: a fixed value is divided by the screen density and
        // the quotient goes through ViewUtil.sp2px; for example, at density 2 the detail text
        // passes 10 / 2 = 5 to sp2px.
        float detailSize = 10f / ScreenUtils.getScreenDensity();
        holder.tv_detail.setTextSize(ViewUtil.sp2px(activity, detailSize));

        float maxWidth = 97f / ScreenUtils.getScreenDensity();
        // On an ImageView, maximum width and height only take effect when the view adjusts its
        // bounds to the image.
        holder.item_iv_gridview_home_top.setMaxWidth(ViewUtil.sp2px(activity, maxWidth));

        float maxHeight = 54f / ScreenUtils.getScreenDensity();
        holder.item_iv_gridview_home_top.setMaxHeight(ViewUtil.sp2px(activity, maxHeight));

        float titleSize = 12f / ScreenUtils.getScreenDensity();
        holder.item_tv_gridview_home_title.setTextSize(ViewUtil.sp2px(activity, titleSize));
        float nameSize = 11f / ScreenUtils.getScreenDensity();
        holder.item_tv_gridview_home_name.setTextSize(ViewUtil.sp2px(activity, nameSize));

        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("jumpUrl", mcaQryRewList.get(position).activeAddress);
            // A forward type other than the three handled here falls through the switch, and the
            // tap does nothing.
            switch (mcaQryRewList.get(position).forwardTyp) {
                case QryReward.TYPE_JUMP_WEB:
                    // Activity id "3" with an empty address is treated as the card entry and
                    // handed to the listener; any other web entry opens only when it has an
                    // address.
                    if (TextUtils.equals(mcaQryRewList.get(position).activeId, "3")
                            && TextUtils.isEmpty(mcaQryRewList.get(position).activeAddress)) {
                        if (null != mOnCardListener) mOnCardListener.onCardClick();
                    } else if (!TextUtils.isEmpty(mcaQryRewList.get(position).activeAddress))
                        WebActivity.open(activity, mcaQryRewList.get(position).activeAddress, "");
                    break;
                case QryReward.TYPE_JUMP_APP:
                    jumpPage(mcaQryRewList.get(position).activeAddress);
                    break;
                case QryReward.TYPE_JUMP_WEB_REAL_NAME:
                    // The real-name check is evaluated before the address test, so it runs even
                    // for an entry whose address is empty.
                    if (activity.realNameIntercept() && !TextUtils.isEmpty(mcaQryRewList.get(position).activeAddress))
                        WebTitleActivity.open(activity, mcaQryRewList.get(position).activeAddress, "");
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mcaQryRewList.size();
    }


    class HomeActivityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_gridview_home_title)
        TextView item_tv_gridview_home_title;
        @BindView(R.id.item_tv_gridview_home_name)
        TextView item_tv_gridview_home_name;
        @BindView(R.id.item_iv_gridview_home_top)
        ImageView item_iv_gridview_home_top;
        @BindView(R.id.tv_detail)
        TextView tv_detail;

        HomeActivityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 跳转页面
     */
    public void jumpPage(String code) {
        // The bundle stays empty except in the default branch, which adds the title for the
        // placeholder screen.
        Bundle bundle = new Bundle();
        // A switch on a String compares with equals, so the code must match a constant exactly;
        // any unknown code lands in default.
        switch (code) {
            case AppConstant.HOME_MERC_DOWNLOAD: // 下载商户APP
                JumpUtils.invokeActivity(activity, DownLoadMerchantAppActivity.class, "titleName", "下载商户APP");
                break;
            case AppConstant.HOME_SHARE_INVITE: // 邀请二维码
                if (activity.realNameIntercept())
                    JumpUtils.invokeActivity(activity, InviteQrcodeActivity.class, "", bundle);
                break;
            case AppConstant.HOME_MERC_REGIST: // 商户申请
                if (activity.realNameIntercept())
                    JumpUtils.invokeActivity(activity, MerchantRegisterActivity.class);
                break;
            // Machine apply and terminal manage open the same address and differ only by the
            // direct_way parameter, 0 here and 3 below.
            case AppConstant.HOME_MECHINE_APPLY:
                if (activity.realNameIntercept())
                    WebActivity.open(activity, ActivityConstant.ADDRESS, "direct_way=0");
                break;
            case AppConstant.HOME_NAME_AUTH: // 我的收益
                // 判断当前用户是否已实名认证,已实名认证则跳转收益页面,-----------------否则跳转实名认证页面
                if (ApplicationController.getUsinfo().response.getRealNmFlg()) {
                    JumpUtils.invokeActivity(activity, AccutontDetailActivity.class, "", bundle);
                } else
                    JumpUtils.invokeActivity(activity, CertificationActivity.class, "", bundle);
                break;
            case AppConstant.HOME_TERMINAL_MANAGE:
                if (activity.realNameIntercept())
                    WebActivity.open(activity, ActivityConstant.ADDRESS, "direct_way=3");
                break;
            case AppConstant.HOME_RECOMM_CARD: // 分享服务卡
                if (activity.realNameIntercept()) {
                    // The share-page address and its query string are built separately and handed
                    // to WebActivity.open together. The string joins the user name, the masked
                    // mobile number, the head image URL (image base plus stored path), the invite
                    // code, and a qrUrl pointing at the fill-in page.
                    String url = Config.CONFIG_BASE_URL + "/mca/v9/index.html#/shareCard";
                    String params = new StringBuilder()
                            .append("userNm=").append(ApplicationController.getUsinfo().response.userNm)
                            .append("&mblNoMask=").append(ApplicationController.getUsinfo().response.mblNoMask)
                            .append("&headImgUrl=").append(Config.CONFIG_WEB_URL_HEAR).append(ApplicationController.getUsinfo().response.headImgUrl)
                            .append("&inviteCode=").append(ApplicationController.getUsinfo().response.inviteCode)
                            .append("&qrUrl=").append(Config.CONFIG_BASE_URL)
                            .append("/mca/v9/index.html#/fillInInformation").toString();
                    WebActivity.open(activity, url, params);
                }
                break;
            case AppConstant.HOME_QRCODE:
                // checkCode is reached only once the real-name check passes.
                if (activity.realNameIntercept()) activity.checkCode();
                break;
            default:
                // Any unrecognised code opens the placeholder screen with a fixed title.
                bundle.putString("titleName", "更多期待");
                JumpUtils.invokeActivity(activity, NoOpenActivity.class, "", bundle);
                break;
        }
    }

    /**
     * Implemented by the host to handle the card entry chosen by the activity id "3" branch in
     * onBindViewHolder.
     */
    public interface OnCardListener {
        void onCardClick();
    }

    public void setOnCardListener(OnCardListener onCardListener) {
        this.mOnCardListener = onCardListener;
    }
}
