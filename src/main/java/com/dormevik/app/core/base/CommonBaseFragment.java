/*
 * Base class for the app's fragments: it builds the screen, binds views, routes messages and sends
 * requests. onCreateView first fills in the context and parameter bundle, then has the subclass
 * build its view, binds ButterKnife to it, connects the handler, and finally calls initView and
 * initData in that order. getInstance reuses fragments from a map the caller supplies, keyed by
 * type. getData checks the network, writes an IP address into the shared request header map, and
 * sends the request through the host activity. onDestroy cancels toasts and any pending requests
 * under this fragment's TAG.
 */
package com.dormevik.app.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.core.constant.FragmentConstant;
import com.dormevik.app.core.impl.IResponseListener;
import com.dormevik.app.core.thread.UIHandler;
import com.dormevik.app.core.ui.fragment.AchievementFragment;
import com.dormevik.app.core.ui.fragment.ActivityFragment;
import com.dormevik.app.core.ui.fragment.HomeFragment;
import com.dormevik.app.core.ui.fragment.MyFragment;
import com.dormevik.app.core.ui.fragment.ServiceFragment;
import com.dormevik.app.utils.HttpUtils;
import com.mr.http.init.MR_ApplicationController;
import com.mr.utils.net.NetworkUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import java.util.Map;

public abstract class CommonBaseFragment extends Fragment{
	/**
	 * Computed from the runtime class, so a HomeFragment gets "HomeFragment"; onDestroy passes it
	 * to cancelPendingRequests.
	 */
	protected final String TAG = getClass().getSimpleName();
	
	/**
	 * Each fragment has its own handler on the main looper; onCreateView hands it this fragment's
	 * handler method.
	 */
	protected UIHandler handler = new UIHandler(Looper.getMainLooper());
	/**
	 * Null until the first onCreateView sets it to the host activity; getContext returns this
	 * field, so it also returns null before then.
	 */
	public Context mContext;
	protected View thisView;
	/**
	 * If no bundle was set before onCreateView, or it was set to null, setBase replaces it with an
	 * empty Bundle, so subclasses never see null here.
	 */
	protected Bundle paras;
	private Unbinder unbinder;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run first so that initContentView, initView and initData all see a non-null
		// mContext and paras.
		setBase();
		thisView = initContentView(inflater, container, savedInstanceState);
		// 绑定ButterKnife
		unbinder = ButterKnife.bind(this, thisView);
		
		// 设置消息处理对象
		setHandler();
		// 初始化View
		initView();
		// 数据加载
		initData();
		return thisView;
	}
	
	private void setBase() {
		if (null == mContext) {
			mContext = getActivity();
		}
		if (null == paras) {
			paras = new Bundle();
		}
	}
	
	private void setHandler() {
		// Passes this fragment's handler(Message) as a method reference; the base version is
		// empty, so subclasses override it to handle messages.
		handler.setHandler(this::handler);
	}
	
	/**
	 * 设置参数
	 * @param paras
	 */
	public void setParas(Bundle paras) {
		this.paras = paras;
	}
	
	/**
	 * 参数
	 */
	public Bundle getParas(){
		return this.paras;
	}

	@Override
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * 创建对应不同类型Fragment
	 * @param fragmentMap ；fragment容器
	 * @param type : Fragment key type
	 * @return  CommonBaseFragment
	 */
	public static CommonBaseFragment getInstance(Map<String, CommonBaseFragment> fragmentMap, String type){
		// Each type is created at most once per map; for example, two calls with "HOME" on the
		// same map return the same HomeFragment.
		CommonBaseFragment fragment = fragmentMap.get(type);
		if (null == fragment) {
			switch (type) {
				case FragmentConstant.STR_FRAGMENT_HOME:
					fragment = new HomeFragment();
					break;
				case FragmentConstant.STR_FRAGMENT_ACTIVITY:
					fragment = new ActivityFragment();
					break;
				case FragmentConstant.STR_FRAGMENT_ACHIEVEMENT:
					fragment = new AchievementFragment();
					break;
				case FragmentConstant.STR_FRAGMENT_SERVICE:
					fragment = new ServiceFragment();
					break;
				case FragmentConstant.STR_FRAGMENT_MY:
					fragment = new MyFragment();
					break;
			}
			fragmentMap.put(type,fragment);
		}
		return fragment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ToastUtils.cancel();
		MR_ApplicationController.cancelPendingRequests(TAG);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Relies on onCreateView having stored the unbinder; it releases the ButterKnife bindings
		// made for the view being destroyed.
		unbinder.unbind();
	}

	protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	protected void initView(){}
	protected void initData(){};
	protected  void handler(Message message){};
	
	/**
	 * Base基本请求
	 */
	public <T extends BaseModel> void getData(final T model, IResponseListener<T> responseListener) {
		// With no connection, a no-internet toast is shown and the request is not sent; the
		// listener is not called in that branch.
		if (NetworkUtils.checkNet(mContext)) {
			// Uses the IPv4 address from the library when it is non-empty, otherwise the app's own
			// local-IP lookup; either way the shared header map gets an "ipAddress" entry before
			// the request.
			if (!TextUtils.isEmpty(NetworkUtils.getIP_v4())) {
				SetRequestHeaderData.mHeader.put("ipAddress", NetworkUtils.getIP_v4());
		    }else {
		    	SetRequestHeaderData.mHeader.put("ipAddress", com.dormevik.app.utils.NetworkUtils.getLocalIpAddress(mContext)) ;
			}
			// The host activity must be a CommonBaseActivity, or this cast throws
			// ClassCastException.
			HttpUtils.requestMode((CommonBaseActivity)getActivity(),model, responseListener);
		} else {
			ToastUtils.show(mContext, getResources().getString(R.string.no_internet));
		}
	}
	
}
