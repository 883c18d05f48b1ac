/*
 * Lists customer managers page by page for one of two service types. The user can narrow the list
 * with a sort picker, a category picker, a product type picker and a search box. Every filter
 * writes into one shared QryCustManagerList request, sets pageNo back to 1 through initRefrash and
 * runs queryManager2 again, whose reply replaces or extends the adapter's list and fills the
 * summary counts. The service type comes from the fragment arguments, and initAdapter reads the
 * mType that setView sets, so setView has to run first. Tapping a phone number opens a confirm
 * dialog, then asks for CALL_PHONE, and the call is placed only when the permission result comes
 * back granted.
 */
package com.dormevik.app.core.ui.fragment.servicesfragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.impl.ServicesTransformer;
import com.dormevik.app.core.model.QryCustManagerList;
import com.dormevik.app.core.model.QrySerProdList;
import com.dormevik.app.core.model.entity.FilterTypeEntity;
import com.dormevik.app.core.model.entity.Manager2;
import com.dormevik.app.core.model.entity.Prod;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.adapter.ManagerAdapter2;
import com.dormevik.app.core.ui.dialog.ExitDialog;
import com.dormevik.app.core.ui.tools.ServiceFilterType;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.utils.CharacterParser;
import com.mr.http.error.MR_VolleyError;
import com.mr.utils.ui.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.woshiV9.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户经理
 */

public class MerchantServicesFragment extends CommonBaseFragment implements ServicesTransformer {

    /**
     * Sort picker; a choice writes the sort code into the request's qryTyp and reloads from page
     * 1.
     */
    private OptionsPickerView pvOptions;

    private OptionsPickerView categoryPicker;
    /**
     * Stays null until the product type query answers, whether it succeeds or fails.
     */
    private OptionsPickerView productTypePicker;

    /**
     * One request object shared by the filters, the search and paging; each query sends whatever
     * its request fields hold at that moment.
     */
    private QryCustManagerList mQryCustManagerList = new QryCustManagerList();

    /**
     * Found in the host activity's view, not in this fragment's layout.
     */
    EditText edt_search ;

    SwipeRecyclerView rv_data;
    CustomSmartRefreshLayout mRefreshView;

    private ManagerAdapter2 managerAdapter2;

    /**
     * Holds every page loaded so far; page 1 replaces it and later pages append to it.
     */
    private ArrayList<Manager2> mManagerList2;


    private List<FilterTypeEntity> mSortData;
    private List<String> mSortTextData;


    private List<FilterTypeEntity> mCategoryList;
    private List<String> mCategoryTextList;

    private List<FilterTypeEntity> mProductTypeList;

    private List<String> mProductTypeTextList;

    /**
     * Number picked in the adapter, kept here so the permission result handler can dial it after
     * the dialog and the permission prompt.
     */
    private String mCallPhone = "";

    private String mSearchInput = "";

    private String mDefalutQryTyp = "8";

    /**
     * Read from the arguments in setView and compared with the SERVICE_TYPE_* values.
     */
    private String mType;

    private CharacterParser characterParser;

    TextView tv_tip;

    TextView tv_am_total;

    TextView tv_authentication_total;

    TextView tv_merchant_type;

    TextView tv_condition;

    TextView tv_merchant_category;


    /**
     * Argument key under which getInstance stores the service type.
     */
    private final static String SERVICE_TYPE = "SERVICE_TYPE";
    private final static String SERVICE_TYPE_REAL_NAME = "SERVICE_TYPE_REAL_NAME";
    private final static String SERVICE_TYPE_NOT_REAL_NAME = "SERVICE_TYPE_NOT_REAL_NAME";


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = getLayoutInflater().inflate(R.layout.fragment_services_pager, container, false);
        edt_search  = getActivity().findViewById(R.id.edt_search);

        return thisView;
    }

    public static MerchantServicesFragment getInstance(String title) {
        MerchantServicesFragment f = new MerchantServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SERVICE_TYPE, title);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initView() {
        super.initView();

        setView();

    }

    @Override
    protected void initData() {
        super.initData();
        characterParser = CharacterParser.getInstance();

        // Starting filters before the user picks anything: query type "2" and product code "0".
        mQryCustManagerList.request.qryTyp = "2";
        mQryCustManagerList.request.prodCode = "0";

        mCategoryList = ServiceFilterType.getCategoryList();
        mCategoryTextList = ServiceFilterType.getCategoryTextList();
        categoryPickerInit();
        mSortData = ServiceFilterType.getClientSort();
        mSortTextData = ServiceFilterType.getClientSortText();
        // options1 indexes both mSortTextData and mSortData, so the two lists must keep the same
        // length and order; the adapter is cleared first so old rows do not stay on screen while
        // page 1 loads.
        pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            tv_condition.setTextColor(getResources().getColor(R.color.colorTheme));
            tv_condition.setText(mSortTextData.get(options1));
            mQryCustManagerList.request.qryTyp = mSortData.get(options1).code;
            managerAdapter2.clear();
            initRefrash();
        }).build();
        pvOptions.setPicker(mSortTextData);

        //初始化产品类型picker
        {
            // Both lists are filled in the same order for each product, so an index picked in the
            // text list finds the matching code at the same position.
            mProductTypeList = new ArrayList<>();
            mProductTypeTextList = new ArrayList<>();
            queryProductType(new QrySerProdList.Callback() {
                @Override
                public void onSuccess(QrySerProdList response) {
                    //返回结果
                    for (Prod prod : response.response.prodList) {
                        FilterTypeEntity filterTypeEntity = new FilterTypeEntity();
                        filterTypeEntity.name = prod.prodDesc;
                        filterTypeEntity.code = prod.prodCode;
                        mProductTypeList.add(filterTypeEntity);
                        mProductTypeTextList.add(prod.prodDesc);
                    }
                    productTypePickerInit();
                }
                @Override
                public void onError(String errorMsg) {
                    // The picker is still built on failure. It just offers no options.
                    productTypePickerInit();
                }
            });
        }


        // The adapter has to exist before initRefrash, because the query reply refreshes it.
        initAdapter();

        initRefrash();

        onListener();
    }


    /**
     * 设置视图
     */
    public void setView(){
        // mType picks the hint text and the realNmFlg sent with every query; a value that matches
        // neither case leaves realNmFlg unset.
        mType = getArguments().getString(SERVICE_TYPE);
        switch (mType) {
            case SERVICE_TYPE_REAL_NAME:
                TextView tv_hint = thisView.findViewById(R.id.tv_hint);
                tv_hint.setText(getString(R.string.service_tip2));
                mQryCustManagerList.request.realNmFlg = "01";
                break;
            case SERVICE_TYPE_NOT_REAL_NAME:
                TextView tv_hint2 = thisView.findViewById(R.id.tv_hint);
                tv_hint2.setText(getString(R.string.service_tip6));
                mQryCustManagerList.request.realNmFlg = "00";
                break;
        }
    }

    void selectType() {
        pvOptions.show();
    }

    void selectCategory(){
        categoryPicker.show();
    }

    void selectProductType(){
        // The picker is built once the product query has answered.
        if (productTypePicker != null) productTypePicker.show();
    }

    public void categoryPickerInit(){
        categoryPicker = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            tv_merchant_category.setTextColor(getResources().getColor(R.color.colorTheme));
            tv_merchant_category.setText(mCategoryTextList.get(options1));
            // The category code goes into qryTyp, the same request field the sort picker writes.
            mQryCustManagerList.request.qryTyp = mCategoryList.get(options1).code;
            managerAdapter2.clear();
            initRefrash();
        }).build();
        categoryPicker.setPicker(mCategoryTextList);
    }


    public void productTypePickerInit(){

        productTypePicker = new OptionsPickerBuilder(mContext,  (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            tv_merchant_type.setTextColor(getResources().getColor(R.color.colorTheme));
            tv_merchant_type.setText(mProductTypeTextList.get(options1));
            // prodCode keeps the "0" set in initData until a product is picked.
            mQryCustManagerList.request.prodCode = mProductTypeList.get(options1).code;
            managerAdapter2.clear();
            initRefrash();

        }).build();
        productTypePicker.setPicker(mProductTypeTextList);
    }

    private void initAdapter() {
        mManagerList2 = new ArrayList<>();

        // The adapter gets true for the real-name type and false for any other type.
        if (TextUtils.equals(SERVICE_TYPE_REAL_NAME, mType)) {
            managerAdapter2 = new ManagerAdapter2(getActivity(), true)
                    .setCallListener(phoneNum -> callPhone(phoneNum));
        } else {
            managerAdapter2 = new ManagerAdapter2(getActivity(),false)
                    .setCallListener(phoneNum -> callPhone(phoneNum));
        }

        rv_data.setLayoutManager(new LinearLayoutManager(getActivity()));

        rv_data.setAdapter(managerAdapter2);

        // A tap opens the web page only when realNmFlg is "01", with the manager's cusNo appended
        // to the query string; otherwise taps do nothing.
        managerAdapter2.setOnItemClick((position, manager) -> {

            if (TextUtils.equals(mQryCustManagerList.request.realNmFlg, "01")) {
                String url = "direct_way=16&page_type=0&cus_no=" + manager.cusNo;
                WebActivity.open(getContext(), ActivityConstant.ADDRESS, url);
            }


        });
    }

    /**
     * Stores the number and asks for confirmation; no call is placed here.
     */
    private void callPhone(String phoneNum) {
        mCallPhone = phoneNum;
        showPhoneDialog();

    }

    /**
     * 查询产品类型列表
     * @param callback 查询结果回调
     */
    private void queryProductType(QrySerProdList.Callback callback) {
        // Sends a product list query with serTyp "1" and passes each outcome to the callback.
        QrySerProdList qry = new QrySerProdList();
        qry.request.serTyp = "1";
        getData(qry, new DefaultResponse<QrySerProdList>() {
            @Override
            public void onSuccess(QrySerProdList response) {
                Log.e("QrySerProdList",JSON.toJSONString(response));
                // Only the reply code "MCA00000" counts as success; any other code goes to the
                // callback as an error carrying the server's message.
                if (response.response.rspMsgCd.equals("MCA00000")) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response.response.rspMsgInf);
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                callback.onError(msg);
            }

            @Override
            public void onErrorResponse(CommonBaseActivity context, QrySerProdList response, MR_VolleyError error) {
                super.onErrorResponse(context, response, error);
                callback.onError(error.toString());
            }
        });
    }



    private void queryManager2() {
        getData(mQryCustManagerList, new DefaultResponse<QryCustManagerList>() {
            @Override
            public void onSuccess(QryCustManagerList response) {
                // The indicators are finished first, before any of the list handling below.
                stopRefreshOrLoadMore();

                // The page number is read from the request echoed in the reply. Example: page 1
                // with 10 rows sets the list to those 10; page 2 with 10 more grows it to 20.
                if (TextUtils.equals(response.request.pageNo, "1")) {
                    mManagerList2 = response.response.list;
                } else {
                    mManagerList2.addAll(response.response.list);
                }

                Log.e("queryManager2",JSON.toJSONString(response));
                // The adapter gets the current qryTyp and the whole accumulated list, not just the
                // new page.
                managerAdapter2.refresh(mQryCustManagerList.request.getQryTyp(), mManagerList2);

                try {
                    // The tip shows when this reply's page has no rows; the catch lets setInfo
                    // still run if this block throws.
                    if(response.response.list.size()==0) {
                        tv_tip.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    }else{
                        tv_tip.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){

                }

                // The two manager counts become strings by concatenation; the activated-merchant
                // count is passed as it comes.
                setInfo(response.response.managerNum+"",response.response.realManagerNum+"",response.response.compActMercNum);


            }

            // A failed query finishes the indicators and gives a load-more's page back, so the
            // next load-more asks for that page again.
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                stopRefreshOrLoadMore();
                // Example: a failed request for page 3 leaves pageNo at "2"; a failed page 1 stays
                // at "1" because of Math.max.
                mQryCustManagerList.request.pageNo = String.valueOf(Math.max(1, Integer.parseInt(mQryCustManagerList.request.pageNo) - 1));
            }

            @Override
            public void onErrorResponse(CommonBaseActivity context, QryCustManagerList response, MR_VolleyError error) {
                super.onErrorResponse(context, response, error);
                stopRefreshOrLoadMore();
                mQryCustManagerList.request.pageNo = String.valueOf(Math.max(1, Integer.parseInt(mQryCustManagerList.request.pageNo) - 1));
            }
        });

    }


    public void setInfo(String am_total,String authentication_total,String activate_merchant_total){
        // Only the wording of the second line differs between the two types; any other mType fills
        // only the activated-merchant line.
        if (TextUtils.equals(mType, SERVICE_TYPE_REAL_NAME)) {
            ((TextView)thisView.findViewById(R.id.tv_am_total)).setText(getString(R.string.services_am_number,am_total));
            ((TextView)thisView.findViewById(R.id.tv_authentication_total)).setText(getString(R.string.services_am_achievement,authentication_total));
        } else if (TextUtils.equals(mType, SERVICE_TYPE_NOT_REAL_NAME)) {
            ((TextView)thisView.findViewById(R.id.tv_am_total)).setText(getString(R.string.services_am_number,am_total));
            ((TextView)thisView.findViewById(R.id.tv_authentication_total)).setText(getString(R.string.services_am_non_achievement,authentication_total));
        }
        ((TextView)thisView.findViewById(R.id.tv_activate_merchant_total)).setText(getString(R.string.services_total_number_of_activated_merchants,activate_merchant_total));

    }
    @Override
    public void onServiceTypeChanged(int serviceType) {

    }

    @Override
    public void onTextChanged(String s) {
        //搜索文本监听
        mSearchInput = s;
        // Each text change starts again from page 1 with the new codeName.
        mQryCustManagerList.request.codeName = s;
        initRefrash();
    }

    @Override
    public void onSearch(){
        // Registers the listener on the activity's search box; the query runs from the key press,
        // not from this call.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH||actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    mSearchInput = v.getText().toString();
                    // Empty input sends no query but still consumes the key by returning true.
                    if (mSearchInput.length() > 0) {
                        mQryCustManagerList.request.codeName = mSearchInput;
                        mQryCustManagerList.request.pageNo = "1";
                        initRefrash();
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Compares the current page with totalPage from the shared request object's
                // response. Example: pageNo "3" with totalPage "3" shows the toast and turns off
                // loading more; pageNo "2" moves to page 3 and queries.
                if (Integer.parseInt(mQryCustManagerList.request.pageNo) >= Integer.parseInt(mQryCustManagerList.response.totalPage)) {
                    ToastUtils.show(mContext, R.string.srl_footer_nothing);
                    mRefreshView.setNoMoreData(true);
                } else {
                    mQryCustManagerList.request.nextPage();
                    queryManager2();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initRefrash();
            }
        });
    }

    private void initRefrash() {
        // Every reload starts at page 1, which makes queryManager2 replace the list instead of
        // appending to it.
        mQryCustManagerList.request.pageNo = "1";
        queryManager2();
    }

    private void stopRefreshOrLoadMore() {
        // The binding sets mRefreshView to null on unbind, so a reply that arrives afterwards
        // skips the indicators.
        if (mRefreshView != null) {
            mRefreshView.finishLoadMore();
            mRefreshView.finishRefresh();
        }
    }

    /**
     * For each position i, takes the first character of getSelling applied to the rest of the
     * string from i and joins them; an empty input gives "".
     */
    private String getSortFirst(String c) {
        String first = "";
        for(int i=0;i<c.length();i++){//取每个字符拼音的首字母
            first +=characterParser.getSelling(c.substring(i)).substring(0,1) ;
        }
        return first;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must match the request code used in showPhoneDialog.
        if (requestCode == AppConstant.REQUEST_PERMISSION_TYPE_CALL_PHONE) {
            // An empty grantResults array counts as denied.
            if( grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){

                // Guards against dialing when no number was stored.
                if (TextUtils.isEmpty(mCallPhone)) {
                    ToastUtils.show(mContext, R.string.call_phone_no_null);
                    return;
                }

                Uri data = Uri.parse("tel:" + mCallPhone);
                // ACTION_CALL dials at once without the dialer's confirmation, which is why
                // CALL_PHONE is requested first.
                startActivity(new Intent(Intent.ACTION_CALL, data));


            }else{
                // Permission Denied
                ToastUtils.show(mContext, R.string.call_phone_permission_denied);
            }
        }
    }

    private void showPhoneDialog() {
        ExitDialog dialog = new ExitDialog(mContext, R.style.DialogCommon);
        // The dialog text is the call prompt followed by the number.
        dialog.mTvContent.setText(String.format("%s%s", getString(R.string.txt_call_phone), mCallPhone));
        dialog.mBtnCancel.setText(R.string.cancel);
        dialog.mBtnCommit.setText(R.string.txt_call);
        dialog.show();
        dialog.mBtnCancel.setOnClickListener(view -> dialog.dismiss());
        // Confirming only requests the permission; the call itself starts in
        // onRequestPermissionsResult.
        dialog.mBtnCommit.setOnClickListener(view -> {
            dialog.dismiss();
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, AppConstant.REQUEST_PERMISSION_TYPE_CALL_PHONE);
        });
    }

}
