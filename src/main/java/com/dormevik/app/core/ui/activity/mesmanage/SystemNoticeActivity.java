/*
 * Shows one of three paged message lists (platform notices, machine messages or recent messages),
 * chosen by comparing the "titleName" string in paras with two string resources. initData picks
 * the mode, and getMessageList builds the adapters and attaches the one for that mode. requestList
 * sends the matching query for page mPageNo, ten items per page. Each success callback stores the
 * response, takes the first page's list, switches between the empty layout and the list, and calls
 * refreshAdapter, which reads the total page count and advances mPageNo. The pull-to-refresh
 * listener resets or advances paging and calls requestList again.
 */
package com.dormevik.app.core.ui.activity.mesmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.base.CommonBaseAdapter;
import com.dormevik.app.core.base.CommonViewHolder;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryInstantMessageList;
import com.dormevik.app.core.model.QryMachineMessageList;
import com.dormevik.app.core.model.QryPushMsgDetails;
import com.dormevik.app.core.model.QrySysMsg;
import com.dormevik.app.core.model.entity.McaPushMsgInfoBO;
import com.dormevik.app.core.model.entity.McaRecentMsgInfoBO;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.utils.DateUtils;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.woshiV9.app.R;

import java.util.ArrayList;

public class SystemNoticeActivity extends CommonBaseActivity {
    /**
     * Next page to request, starting at 1. refreshAdapter increments it after every non-empty
     * response, so it stays one past the last loaded page.
     */
    protected int mPageNo;
    /**
     * Page count taken from a page-1 response; onLoadMore stops requesting once mPageNo exceeds
     * it. It is 0 until such a response arrives.
     */
    protected int mTotalPage;
    LinearLayout system_ll;
    ListView system_lv_message;
    TextView action_bar_content;
    private CommonBaseAdapter<McaPushMsgInfoBO> mAdapter;//平台消息适配器
    private CommonBaseAdapter<McaRecentMsgInfoBO> mRecentAdapter;//最近消息适配器
    private CommonBaseAdapter<McaRecentMsgInfoBO> mMachineAdapter;//机具消息适配器
    private ArrayList<McaPushMsgInfoBO> mPlatform;
    /**
     * "up" for a load-more request and "down" for pull-to-refresh. It is null on the first load,
     * which refreshAdapter handles the same way as "down".
     */
    private String mRefreshType;
    /**
     * Holds the self-reposting callback built in getMessageList; onBackPressed empties its queue.
     */
    private Handler mHandler;
    /**
     * These query objects are reused for every request. The success callbacks replace them with
     * the response, so refreshAdapter reads totalPage and the list from the latest reply.
     */
    private QrySysMsg qrySysMsg = new QrySysMsg();
    private QryInstantMessageList mQryInstantMessageList = new QryInstantMessageList();
    private QryMachineMessageList mQryMachineMessageList = new QryMachineMessageList();
    private ArrayList<McaRecentMsgInfoBO> mRecent;
    private ArrayList<McaRecentMsgInfoBO> mMachine;
    CustomSmartRefreshLayout mRefreshableView;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_notice);
    }

    @Override
    protected void initData() {
        // titleName must be present in paras because equals is called on it, and the same test is
        // repeated in getMessageList, requestList and refreshAdapter. The sysMsgFlg stored below
        // stays in paras and is passed, together with msgId, to MessageDetailsActivity when an
        // item is tapped.
        action_bar_content.setText(paras.getString("titleName"));
        if (paras.getString("titleName").equals(getResources().getString(R.string.title_system_notice))) {
            paras.putString("sysMsgFlg", QryPushMsgDetails.MSG_TYPE_SYSTEM);
            getMessageList();//平台消息
        } else if (paras.getString("titleName").equals(getResources().getString(R.string.title_mechine_order))) {
            paras.putString("sysMsgFlg", QryPushMsgDetails.MSG_TYPE_NO_SYSTEM);
            getMessageList();//机具消息
        } else {
            paras.putString("sysMsgFlg", QryPushMsgDetails.MSG_TYPE_NO_SYSTEM);
            getMessageList();//最近消息
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Wired to the back button by SystemNoticeActivity_ViewBinding.
     */
    void close() {
        SystemNoticeActivity.this.finish();
    }


    /**
     * Each request method reads mPageNo when it is called, so the caller must set paging first.
     */
    private void requestList() {
        if (paras.getString("titleName").equals(getResources().getString(R.string.title_system_notice))) {
            reqSystemMsg();//平台消息
        } else if (paras.getString("titleName").equals(getResources().getString(R.string.title_mechine_order))) {
            reqMachineMsg();//机具消息
        } else {
            reqRecentMsg();//最近消息
        }
    }

    private void refreshAdapter() {
        //判断状态 ， 获取总页数
        if (mPageNo == 1) {
            if (paras.getString("titleName").equals(getResources().getString(R.string.title_system_notice))) {
                if (!TextUtils.isEmpty(qrySysMsg.response.totalPage)) {
                    // parseInt throws NumberFormatException unless totalPage is decimal integer
                    // text. An empty value keeps the previous count.
                    mTotalPage = Integer.parseInt(qrySysMsg.response.totalPage);
                }
            } else if (paras.getString("titleName").equals(getResources().getString(R.string.title_mechine_order))) {
                if (!TextUtils.isEmpty(mQryMachineMessageList.response.totalPage)) {
                    mTotalPage = Integer.parseInt(mQryMachineMessageList.response.totalPage);
                }

            } else {
                if (!TextUtils.isEmpty(mQryInstantMessageList.response.totalPage)) {
                    mTotalPage = Integer.parseInt(mQryInstantMessageList.response.totalPage);
                }
            }
        }
        // With totalPage "3", mPageNo becomes 2 after page 1 and 4 after pages 2 and 3, so the
        // next onLoadMore shows the no-more-data toast instead of requesting.
        mPageNo++;

        // Load-more appends the new page to the accumulated list. Refresh and the first load show
        // only the list that the success callback took from page 1.
        if (TextUtils.equals("up", mRefreshType)) {
            if (paras.getString("titleName").equals(getResources().getString(R.string.title_system_notice))) {
                mPlatform.addAll(qrySysMsg.response.getListData());
                mAdapter.refresh(mPlatform);
            } else if (paras.getString("titleName").equals(getResources().getString(R.string.title_mechine_order))) {
                mMachine.addAll(mQryMachineMessageList.response.getListData());
                mMachineAdapter.refresh(mMachine);
            } else {
                mRecent.addAll(mQryInstantMessageList.response.getListData());
                mRecentAdapter.refresh(mRecent);
            }
            // Stops the footer spinner only after the appended data is in the adapter.
            mRefreshableView.finishLoadMore();
        } else {
            // Stops the header spinner; on the first load no refresh is running, so this only
            // settles the layout.
            mRefreshableView.finishRefresh();
            if (paras.getString("titleName").equals(getResources().getString(R.string.title_system_notice))) {
                mAdapter.refresh(mPlatform);
            } else if (paras.getString("titleName").equals(getResources().getString(R.string.title_mechine_order))) {
                mMachineAdapter.refresh(mMachine);
            } else {
                mRecentAdapter.refresh(mRecent);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Removes every pending message so the two-second repost loop cannot fire after finish.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    @Override
    protected void onListener() {
        mRefreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNo is already one past the last loaded page, so this compares the next page
                // against the total.
                if (mPageNo <= mTotalPage) {
                    mRefreshType = "up";
                    requestList();
                } else {
                    ToastUtils.show(mContext, R.string.srl_footer_nothing);
                    mRefreshableView.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshType = "down";
                // Going back to page 1 makes the success callback replace the list instead of
                // appending to it.
                mPageNo = 1;
                requestList();
            }
        });
    }


    /**
     * Resets paging and gives each adapter a fresh list. All three adapters are built, but only
     * the one for the current mode is attached.
     */
    private void getMessageList() {
        mPageNo = 1;
        mPlatform = new ArrayList<>();
        mRecent = new ArrayList<>();
        mMachine = new ArrayList<>();
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //每隔两秒轮询一次。
                mHandler.sendEmptyMessageDelayed(0, 2000);
                return false;
            }
        });
        //----------------平台消息----------------
        mAdapter = new CommonBaseAdapter<McaPushMsgInfoBO>(mPlatform, R.layout.mes_manage_item) {
            @Override
            public void bindView(CommonViewHolder holder, McaPushMsgInfoBO item) {
                // Date and time strings are joined, parsed with the allTime24Str pattern, then
                // reformatted for display.
                holder.setText(R.id.mesitem_tv_time, DateUtils.format(DateUtils.parse(item.msgDt + item.msgTm, DateUtils.allTime24Str)));
                holder.setText(R.id.msgitem_tv_title, item.msgTitle);
                holder.setText(R.id.msgitem_tv_content, item.msgDesc);
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // msgId is written into the shared paras, so the details screen receives
                        // it along with titleName and sysMsgFlg.
                        paras.putString("msgId", item.msgId);
                        JumpUtils.invokeActivity(mContext, MessageDetailsActivity.class, "", paras);
                    }
                });
            }
        };
        //----------------最近消息----------------
        mRecentAdapter = new CommonBaseAdapter<McaRecentMsgInfoBO>(mRecent, R.layout.mes_manage_item) {
            @Override
            public void bindView(CommonViewHolder holder, McaRecentMsgInfoBO item) {
                holder.setText(R.id.mesitem_tv_time, DateUtils.format(DateUtils.parse(item.sndDt + item.sndTm, DateUtils.allTime24Str)));
                holder.setText(R.id.msgitem_tv_title, item.messTitle);
                holder.setText(R.id.msgitem_tv_content, item.messText);
                // Read items are shown at half opacity. The else branch resets full opacity
                // because list rows are reused for other items.
                if(AppConstant.MSG_READ_TYPE_YES.equals(item.readFlg)){
                    holder.getView(R.id.ll_item).setAlpha(0.5f);
                }else{
                    holder.getView(R.id.ll_item).setAlpha(1.0f);
                }
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paras.putString("msgId", item.messId);
                        // Dims the row as soon as it is tapped, without waiting for new data.
                        holder.getView(R.id.ll_item).setAlpha(0.5f);
                        JumpUtils.invokeActivity(mContext, MessageDetailsActivity.class, "", paras);
                    }
                });
            }
        };
        //----------------机具消息----------------
        mMachineAdapter = new CommonBaseAdapter<McaRecentMsgInfoBO>(mMachine, R.layout.mes_manage_item) {
            @Override
            public void bindView(CommonViewHolder holder, McaRecentMsgInfoBO item) {
                // Binds the same fields as the recent-messages adapter; only the backing list
                // differs.
                holder.setText(R.id.mesitem_tv_time, DateUtils.format(DateUtils.parse(item.sndDt + item.sndTm, DateUtils.allTime24Str)));
                holder.setText(R.id.msgitem_tv_title, item.messTitle);
                holder.setText(R.id.msgitem_tv_content, item.messText);
                if(AppConstant.MSG_READ_TYPE_YES.equals(item.readFlg)){
                    holder.getView(R.id.ll_item).setAlpha(0.5f);
                }else{
                    holder.getView(R.id.ll_item).setAlpha(1.0f);
                }
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paras.putString("msgId", item.messId);
                        holder.getView(R.id.ll_item).setAlpha(0.5f);
                        JumpUtils.invokeActivity(mContext, MessageDetailsActivity.class, "", paras);
                    }
                });
            }
        };
        // Attaches only the adapter that matches the current mode.
        if (paras.getString("titleName").equals(getResources().getString(R.string.title_system_notice))) {
            system_lv_message.setAdapter(mAdapter);
        } else if (paras.getString("titleName").equals(getResources().getString(R.string.title_mechine_order))) {
            system_lv_message.setAdapter(mMachineAdapter);
        } else {
            system_lv_message.setAdapter(mRecentAdapter);
        }

        // Requests the first page; mRefreshType is still null at this point.
        requestList();
    }

    private void showEmptyView() {
        system_ll.setVisibility(View.VISIBLE);
        mRefreshableView.setVisibility(View.GONE);
    }

    private void reqSystemMsg() {
        // The page number is sent as a string, and the page size is fixed at 10.
        qrySysMsg.request.pageNo = mPageNo + "";
        qrySysMsg.request.pageNum = "10";
        getData(qrySysMsg, new DefaultResponse<QrySysMsg>() {
            @Override
            public void onSuccess(QrySysMsg response) {
                qrySysMsg = response;
                // On page 1 the response's list becomes the backing list. Later pages are appended
                // in refreshAdapter instead.
                if (mPageNo == 1) {
                    mPlatform = response.response.getListData();
                }
                // An empty list shows system_ll and hides the list. refreshAdapter is not called,
                // so mPageNo and the spinners stay as they were.
                if (mPlatform.size() == 0) {
                    system_ll.setVisibility(View.VISIBLE);
                    mRefreshableView.setVisibility(View.GONE);
                } else {
                    system_ll.setVisibility(View.GONE);
                    mRefreshableView.setVisibility(View.VISIBLE);
                    refreshAdapter();
                }
            }
        });
    }

    private void reqRecentMsg() {
        mQryInstantMessageList.request.pageNo = mPageNo + "";
        mQryInstantMessageList.request.pageNum = "10";
        getData(mQryInstantMessageList, new DefaultResponse<QryInstantMessageList>() {
            @Override
            public void onSuccess(QryInstantMessageList response) {
                // Same flow as reqSystemMsg, applied to the recent-messages list.
                mQryInstantMessageList = response;
                if (mPageNo == 1) {
                    mRecent = response.response.getListData();
                }
                if (mRecent.size() == 0) {
                    system_ll.setVisibility(View.VISIBLE);
                    mRefreshableView.setVisibility(View.GONE);
                } else {
                    system_ll.setVisibility(View.GONE);
                    mRefreshableView.setVisibility(View.VISIBLE);
                    refreshAdapter();
                }
            }
        });
    }

    private void reqMachineMsg() {
        mQryMachineMessageList.request.pageNo = mPageNo + "";
        mQryMachineMessageList.request.pageNum = "10";
        getData(mQryMachineMessageList, new DefaultResponse<QryMachineMessageList>() {
            @Override
            public void onSuccess(QryMachineMessageList response) {
                // Same flow as reqSystemMsg, applied to the machine-messages list.
                mQryMachineMessageList = response;
                if (mPageNo == 1) {
                    mMachine = response.response.getListData();
                }
                if (mMachine.size() == 0) {
                    system_ll.setVisibility(View.VISIBLE);
                    mRefreshableView.setVisibility(View.GONE);
                } else {
                    system_ll.setVisibility(View.GONE);
                    mRefreshableView.setVisibility(View.VISIBLE);
                    refreshAdapter();
                }
            }
        });
    }

}
