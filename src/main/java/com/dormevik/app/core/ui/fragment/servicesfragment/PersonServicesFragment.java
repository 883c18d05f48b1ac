/*
 * Lists merchants for one service tab, activated or waiting for activation, chosen by the argument
 * given to getInstance. A single QueryMercList object holds every filter: the merchant status from
 * the tab, the VIP type, transaction sort and category from three pickers, a serial-number key
 * from the activity's search box, and the page number. Each picker, search, refresh, load-more and
 * onResume edits that object and then calls queryData, which sends it as it stands. Results are
 * gathered in personalList for PersonalAdapter, and the header totals go through setInfo. The
 * category picker is built only after an asynchronous product query answers. Calling a merchant
 * runs callPhone, a confirm dialog and a CALL_PHONE permission request, and the number is finally
 * dialled in onRequestPermissionsResult.
 */
package com.dormevik.app.core.ui.fragment.servicesfragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.base.CommonBaseFragment;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.impl.ServicesTransformer;
import com.dormevik.app.core.model.QrySerProdList;
import com.dormevik.app.core.model.QueryMercList;
import com.dormevik.app.core.model.entity.FilterTypeEntity;
import com.dormevik.app.core.model.entity.Personal;
import com.dormevik.app.core.model.entity.Prod;
import com.dormevik.app.core.ui.activity.merchant.MercInfoSupplyActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.adapter.PersonalAdapter;
import com.dormevik.app.core.ui.dialog.ExitDialog;
import com.dormevik.app.core.ui.tools.ServiceFilterType;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.utils.CharacterParser;
import com.mr.http.error.MR_VolleyError;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.woshiV9.app.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PersonServicesFragment extends CommonBaseFragment implements ServicesTransformer {


    /**
     * These views are filled by PersonServicesFragment_ViewBinding, so they stay package-private
     * and are null before binding and after unbind.
     */
    TextView tv_am_total;
    TextView tv_tip;
    TextView tv_authentication_total;
    SwipeRecyclerView rv_data;
    CustomSmartRefreshLayout mRefreshView;

    EditText edt_search;
    TextView mTvMerType;
    TextView mTvMerCategory;
    TextView tv_condition;
    TextView mTvTopHint;
    NestedScrollView scrollview;

    private OptionsPickerView mPickerViewMembers;
    private OptionsPickerView mPickerViewTransaction;
    private OptionsPickerView mPickerViewCategory;
    private List<FilterTypeEntity> mVipData;
    private List<String> mVipTextData;
    private List<FilterTypeEntity> mTransactionSortData;
    private List<String> mTransactionSortTextData;
    private List<FilterTypeEntity> merchantData;
    private List<String> merchantTextData;
    /**
     * Shared query state that every filter and paging path writes before queryData sends it;
     * load-more also reads its response field to find the last page.
     */
    private QueryMercList mQueryMercList = new QueryMercList();
    private PersonalAdapter personalAdapter;
    /**
     * Rows behind the list: cleared when a page-1 answer arrives and appended to for later pages.
     */
    private ArrayList<Personal> personalList;
    private ArrayList<Personal> fileterList;
    private CharacterParser characterParser;

    /**
     * 搜素的条件
     */
    private String mSearchInput;

    /**
     * Number kept between callPhone and the permission callback, which dials it; it stays empty
     * until a call is offered.
     */
    private String mCallPhone = "";
    /**
     * Service type read from the arguments in setView; setInfo compares it to pick the header
     * wording.
     */
    private String mType;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_services_pager, container, false);
        // The search box belongs to the hosting activity's layout, not this fragment's, so it is
        // looked up through getActivity(); the activity's views must already exist when this runs.
        edt_search = getActivity().findViewById(R.id.edt_search);
        return view;
    }

    /**
     * The type goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment, so setView can always read it back.
     */
    public static PersonServicesFragment getInstance(String type) {
        PersonServicesFragment fragment = new PersonServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ParamsConstant.SERVICE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the tab type from the arguments and sets the merchant-status filter. The activated
     * type sends "02", and any other value, including a missing one, falls into the else branch
     * and sends "01". It runs first in initView because setInfo reads mType and the row click
     * reads mercSts.
     */
    public void setView() {
        mTvMerType.setText("商户类型");
        mTvMerCategory.setText("商户类别");
        tv_condition.setText("商户交易");
        mType = getArguments().getString(ParamsConstant.SERVICE_TYPE);
        if (TextUtils.equals(mType, ParamsConstant.SERVICE_TYPE_ACTIVATED)) {
            mTvMerType.setVisibility(View.VISIBLE);
            mTvMerCategory.setVisibility(View.VISIBLE);
            tv_condition.setVisibility(View.VISIBLE);
            mTvTopHint.setText(getString(R.string.service_tip3));
            mQueryMercList.request.mercSts = "02";
        } else {
            mTvMerType.setVisibility(View.VISIBLE);
            mTvMerCategory.setVisibility(View.VISIBLE);
            tv_condition.setVisibility(View.VISIBLE);
            mTvTopHint.setText(getString(R.string.service_tip5));
            mQueryMercList.request.mercSts = "01";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setView();
        personalList = new ArrayList<>();
        mVipTextData = ServiceFilterType.getVipTypeText();
        mVipData = ServiceFilterType.getVipType();
        // Each filter defaults to the first entry of its list, so the first query already carries
        // a VIP type and a sort type before any picker is used.
        mQueryMercList.request.vipTyp = mVipData.get(0).code;
        initMembersView();

        mTransactionSortTextData = ServiceFilterType.getTransactionSortTextData();
        mTransactionSortData = ServiceFilterType.getTransactionSortData();
        mQueryMercList.request.qryTyp = mTransactionSortData.get(0).code;
        initTransaction();

        merchantTextData = new ArrayList<>();
        merchantData = new ArrayList<>();
        // This call is asynchronous: the loop and initCategory run when the answer arrives, after
        // initView has returned. On error the picker is still built, over empty lists, and orgCd
        // stays unset.
        queryProductType(new QrySerProdList.Callback() {
            @Override
            public void onSuccess(QrySerProdList data) {
                for (Prod prod : data.response.prodList) {
                    FilterTypeEntity filterTypeEntity = new FilterTypeEntity();
                    filterTypeEntity.name = prod.prodDesc;
                    filterTypeEntity.code = prod.prodCode;
                    merchantData.add(filterTypeEntity);
                    merchantTextData.add(prod.prodDesc);
                }
                // The first product's code, if any, becomes the default category filter.
                if (!merchantData.isEmpty()) mQueryMercList.request.orgCd = merchantData.get(0).code;
                initCategory();
            }

            @Override
            public void onError(String errorMsg) {
                initCategory();
            }
        });
        initFilterData();
        initSiwipList();
        initAdapter();
        onListener();
        // Zero counts are shown until the first response arrives; the refresh in onResume then
        // replaces them.
        setInfo("0", "0");
        this.characterParser = CharacterParser.getInstance();
        tv_tip.setText(R.string.service_tip4);
    }

    public void initFilterData() {
        mVipData = ServiceFilterType.getVipType();
        mVipTextData = ServiceFilterType.getVipTypeText();
        mTransactionSortData = ServiceFilterType.getTransactionSortData();
        mTransactionSortTextData = ServiceFilterType.getTransactionSortTextData();
        mQueryMercList.request.vipTyp = mVipData.get(0).code;
        mQueryMercList.request.qryTyp = mTransactionSortData.get(0).code;
    }

    public void initTransaction() {
        // options1 indexes mTransactionSortData because the picker receives the matching text list
        // in the same order. Picking resets the page to 1 and clears the adapter, so the new
        // results replace the old ones instead of being appended.
        mPickerViewTransaction = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            tv_condition.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_condition.setText(mTransactionSortData.get(options1).name);
            mQueryMercList.request.qryTyp = mTransactionSortData.get(options1).code;
            mQueryMercList.request.pageNo = "1";
            personalAdapter.clear();
            queryData();
        }).build();
        mPickerViewTransaction.setPicker(mTransactionSortTextData);
    }

    public void initMembersView() {
        // Same flow as initTransaction, writing the VIP type filter.
        mPickerViewMembers = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            mTvMerType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTvMerType.setText(mVipData.get(options1).name);
            mQueryMercList.request.vipTyp = mVipData.get(options1).code;
            mQueryMercList.request.pageNo = "1";
            personalAdapter.clear();
            queryData();
        }).build();
        mPickerViewMembers.setPicker(mVipTextData);
    }

    public void initCategory() {
        // Same flow, writing orgCd. merchantData and merchantTextData are filled together by the
        // product query, so their indexes line up.
        mPickerViewCategory = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            mTvMerCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTvMerCategory.setText(merchantData.get(options1).name);
            mQueryMercList.request.orgCd = merchantData.get(options1).code;
            mQueryMercList.request.pageNo = "1";
            personalAdapter.clear();
            queryData();
        }).build();
        mPickerViewCategory.setPicker(merchantTextData);
    }

    void selectType() {
        mPickerViewTransaction.show();
    }

    void selectMembers() {
        mPickerViewMembers.show();
    }

    void selectCategory() {
        // The picker is built once the product query has answered.
        if (mPickerViewCategory != null) mPickerViewCategory.show();
    }


    private void initAdapter() {
        personalList = new ArrayList<>();
        // queryData later edits personalList and then calls notifyDataSetChanged on this adapter.
        personalAdapter = new PersonalAdapter(getActivity(), personalList)
                .setCallListener(phone -> PersonServicesFragment.this.callPhone(phone));
        rv_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_data.setAdapter(personalAdapter);
        // A row tap only acts while the status filter is "02", which setView sets for the
        // activated tab; on the other tab the tap is ignored.
        personalAdapter.setOnItemClick((position, item) -> {
            // 已激活商户业务办理页面
            if (TextUtils.equals(mQueryMercList.request.mercSts, "02")) {
                // cus_no	商户编号
                WebActivity.open(getContext(), ActivityConstant.ADDRESS,
                        "direct_way=16&page_type=1&cus_no=" + item.snNo);
            }
        });
    }

    private void initSiwipList() {
        //创建侧滑菜单控件
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu mLeftMenu, SwipeMenu mRightMenu, int position) {
                // Every row gets the same single right-side item: 220 pixels wide, full row
                // height, labelled for info supply.
                SwipeMenuItem mSwipeInfoSupply = new SwipeMenuItem(mContext)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(220) //设置侧滑菜单宽度
                        .setText(getResources().getString(R.string.info_supply))
                        .setTextColor(getResources().getColor(R.color.white)) //设置文字颜色
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mRightMenu.addMenuItem(mSwipeInfoSupply);//添加菜单到右侧
            }
        };
        rv_data.setSwipeMenuCreator(mSwipeMenuCreator);
        //侧滑菜单监听
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 先关闭菜单
                menuBridge.closeMenu();
                // position indexes the filtered list while a search key and that list are both
                // present, and personalList otherwise. snNo, merchantNm and merchantMbl travel in
                // paras, a field from the base class, to MercInfoSupplyActivity.
                if (mSearchInput != null && fileterList != null) {
                    paras.putString("snNo", fileterList.get(position).snNo);
                    paras.putString("merchantNm", fileterList.get(position).merchantNm);
                    paras.putString("merchantMbl", fileterList.get(position).merchantMbl);
                    JumpUtils.invokeActivity(mContext, MercInfoSupplyActivity.class, "", paras);
                } else {
                    paras.putString("snNo", personalList.get(position).snNo);
                    paras.putString("merchantNm", personalList.get(position).merchantNm);
                    paras.putString("merchantMbl", personalList.get(position).merchantMbl);
                    JumpUtils.invokeActivity(mContext, MercInfoSupplyActivity.class, "", paras);
                }

            }
        };
        rv_data.setOnItemMenuClickListener(mItemMenuClickListener);
    }

    /**
     * A null or empty number shows a toast asking for info supply first. Otherwise the number is
     * stored for onRequestPermissionsResult and the confirm dialog opens.
     */
    private void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, R.string.info_supply_first);
        } else {
            mCallPhone = phone;
            showPhoneDialog();
        }
    }

    /**
     * Fetches the product list behind the category picker and hands it to callback. The answer
     * counts as success only when rspMsgCd equals "MCA00000"; any other code passes rspMsgInf to
     * onError. Transport failures pass the error message or the Volley error's text, so the
     * caller's onError runs on every failed path.
     */
    private void queryProductType(final QrySerProdList.Callback callback) {
        final QrySerProdList mQrySerProdList = new QrySerProdList();
        mQrySerProdList.request.serTyp = "0";
        getData(mQrySerProdList, new DefaultResponse<QrySerProdList>() {
            @Override
            public void onSuccess(QrySerProdList response) {
                // Logs the whole response as JSON, at error level, on every answer.
                Log.e("QrySerProdList", JSON.toJSONString(response));
                if (response.response.rspMsgCd.equals("MCA00000")) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response.response.rspMsgInf);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                callback.onError(errorMessage);
            }

            @Override
            public void onErrorResponse(CommonBaseActivity mActivity, QrySerProdList response, MR_VolleyError mError) {
                super.onErrorResponse(mActivity, response, mError);
                callback.onError(mError.toString());
            }
        });
    }

    /**
     * Sends the shared request as it stands. Refresh and load-more indicators are stopped on every
     * outcome, and a failed load-more gives its page back so the next one asks for it again.
     */
    private void queryData() {
        getData(mQueryMercList, new DefaultResponse<QueryMercList>() {
            @Override
            public void onSuccess(QueryMercList response) {
                stopRefreshOrLoadMore();
                // The page number is read from the request echoed back in the response. A page-1
                // answer, whether from refresh, search or a picker, replaces the rows, while later
                // pages append.
                if (TextUtils.equals(response.request.pageNo, "1")) {
                    personalList.clear();
                }
                if (response.response.getList() != null) {
                    personalList.addAll(response.response.getList());
                }
                personalAdapter.notifyDataSetChanged();
                // listNum, not the number of rows appended, decides whether the empty tip or the
                // list is shown.
                if (response.response.listNum == 0) {
                    tv_tip.setVisibility(View.VISIBLE);
                    rv_data.setVisibility(View.GONE);
                } else {
                    tv_tip.setVisibility(View.GONE);
                    rv_data.setVisibility(View.VISIBLE);
                }
                setInfo(response.response.totMercNum + "", response.response.regMercNum + "");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                stopRefreshOrLoadMore();
                // Example: a load-more moves pageNo from 2 to 3 and the query fails; this sets it
                // back to 2, so the next nextPage asks for 3 again. Math.max keeps a failed page-1
                // query at 1.
                mQueryMercList.request.pageNo = String.valueOf(Math.max(1, Integer.parseInt(mQueryMercList.request.pageNo) - 1));
            }

            @Override
            public void onErrorResponse(CommonBaseActivity mActivity, QueryMercList response, MR_VolleyError mError) {
                super.onErrorResponse(mActivity, response, mError);
                stopRefreshOrLoadMore();
                mQueryMercList.request.pageNo = String.valueOf(Math.max(1, Integer.parseInt(mQueryMercList.request.pageNo) - 1));
            }
        });
    }

    /**
     * Fills the two header counts through the type's format strings: activated shows regMercNum as
     * activations, waiting shows it as non-activations. A type matching neither constant leaves
     * the header as it was.
     */
    public void setInfo(String totMercNum, String regMercNum) {
        if (TextUtils.equals(mType, ParamsConstant.SERVICE_TYPE_ACTIVATED)) {
            tv_am_total.setText(getString(R.string.services_p_number, totMercNum));
            tv_authentication_total.setText(getString(R.string.services_p_activation, regMercNum));
        } else if (TextUtils.equals(mType, ParamsConstant.SERVICE_TYPE_WAIT_ACTIVATED)) {
            tv_am_total.setText(getString(R.string.services_p_number, totMercNum));
            tv_authentication_total.setText(getString(R.string.services_p_non_activation, regMercNum));
        }
    }

    /**
     * Only a cleared key acts here: it drops the snNo filter and reloads from page 1. A non-empty
     * key sends nothing; the search runs from the keyboard action set up in onSearch.
     */
    @Override
    public void onTextChanged(String key) {
        if (key.isEmpty()) {
            this.mQueryMercList.request.snNo = null;
            this.mQueryMercList.request.pageNo = "1";
            queryData();
        }
    }

    @Override
    public void onSearch() {
        this.edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search action and the unspecified action. An empty box still
                // consumes the action but sends no query, so clearing the filter is left to
                // onTextChanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    mSearchInput = v.getText().toString();
                    if (mSearchInput.length() > 0) {
                        mQueryMercList.request.snNo = mSearchInput;
                        mQueryMercList.request.pageNo = "1";
                        queryData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void onListener() {

        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The last-page check reads the response stored in mQueryMercList. Otherwise
                // nextPage advances the request's page before the query, and queryData winds it
                // back if the query fails.
                if (mQueryMercList.response.isLastPage()) {
                    ToastUtils.show(mContext, R.string.srl_footer_nothing);
                    mRefreshView.setNoMoreData(true);
                } else {
                    mQueryMercList.request.nextPage();
                    queryData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRefrash();
            }
        });
    }

    @Override
    public void onServiceTypeChanged(int serviceType) {

    }

    /**
     * Resets only the page; the filters and search key already in the request stay as they are.
     */
    private void initRefrash() {
        this.mQueryMercList.request.pageNo = "1";
        queryData();
    }

    /**
     * Both indicators are stopped because queryData cannot tell whether a refresh or a load-more
     * started it.
     */
    private void stopRefreshOrLoadMore() {
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
    }

    private String getSortFirst(String str) {
        String nameSort = "";
        for (int i = 0; i < str.length(); i++) {
            String name = this.characterParser.getSelling(str.substring(i));
            name = name.substring(0, 1);
            nameSort += name;
        }
        return nameSort;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code used in showPhoneDialog.
        if (requestCode == AppConstant.REQUEST_PERMISSION_TYPE_CALL_PHONE) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            // ACTION_CALL dials mCallPhone at once, which is why the permission must be granted
            // first.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (TextUtils.isEmpty(mCallPhone)) {
                    ToastUtils.show(mContext, R.string.call_phone_no_null);
                } else {
                    Uri uri = Uri.parse("tel:" + mCallPhone);
                    Intent it = new Intent(Intent.ACTION_CALL, uri);
                    startActivity(it);
                }
            } else {
                ToastUtils.show(mContext, R.string.call_phone_permission_denied);
            }
        }
    }

    private void showPhoneDialog() {
        // The dialog text is the call prompt followed by the number. Confirming only requests
        // CALL_PHONE; the call itself is placed in onRequestPermissionsResult, which reads
        // mCallPhone again.
        ExitDialog dialog = new ExitDialog(mContext, R.style.DialogCommon);
        dialog.mTvContent.setText(String.format("%s%s", getString(R.string.txt_call_phone), mCallPhone));
        dialog.mBtnCancel.setText(R.string.cancel);
        dialog.mBtnCommit.setText(R.string.txt_call);
        dialog.show();
        dialog.mBtnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.mBtnCommit.setOnClickListener(v -> {
            dialog.dismiss();
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, AppConstant.REQUEST_PERMISSION_TYPE_CALL_PHONE);
        });
    }

    @Override
    public void onResume() {
        // Every resume reloads page 1 with the current filters, so the list is fetched once at
        // start and again on return from the info-supply or web page.
        super.onResume();
        initRefrash();
    }

}
