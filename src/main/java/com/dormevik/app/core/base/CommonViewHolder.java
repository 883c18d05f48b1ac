/*
 * View holder for list adapters, which lets a recycled row reuse its earlier view lookups. bind
 * either inflates a new row and stores the holder in the row's tag, or reads the holder back from
 * a recycled row's tag, then records the position. getView looks up each child by id once and
 * caches it in a SparseArray. The setters go through getView and return the holder, so calls can
 * be chained.
 */
package com.dormevik.app.core.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder {
		
	private SparseArray<View> mViews = null;
	private int position;
	private View item = null;
	
	private CommonViewHolder(Context context, ViewGroup parent, int layoutId){
		this.mViews = new SparseArray<View>();
		this.item = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// bind later reads the holder back from this tag when the adapter hands the row in again.
		this.item.setTag(this);
	}
	
	public static CommonViewHolder bind(Context context, View item, ViewGroup parent, int layoutId, int position){
		CommonViewHolder holder = null;
		if (null == item) {
			 holder = new CommonViewHolder(context, parent, layoutId);
		}else {
			// Works only for rows this class inflated, because the tag must hold a
			// CommonViewHolder; the cached children in mViews belong to that same row.
			holder = (CommonViewHolder) item.getTag();
			holder.item = item;
		}
		holder.position = position;
		return holder;
	}
	
	public <T extends View> T getView(int viewId){
		View view = this.mViews.get(viewId);
		
		if (view == null) {
			// A first lookup stores the child under its id, so later calls for the same id skip
			// findViewById.
			view = this.item.findViewById(viewId);
			this.mViews.put(viewId, view);
		}
		
		return (T) view;
	}
	
	public View getItemView(){
		return this.item;
	}
	
	public int getItemPosition(){
		return this.position;
	}
	
	public CommonViewHolder setText(int viewId, CharSequence text){
		 View view = getView(viewId);
		 // An id that does not point to a TextView is ignored without error.
		 if (view instanceof TextView) {
			((TextView)view).setText(text);
		}
		return this;
	}
	
	public CommonViewHolder setImageResource(int viewId, int resId){
		 View view = getView(viewId);
		 if (view instanceof ImageView) {
			((ImageView)view).setImageResource(resId);
		}else {
			// Views that are not ImageViews get the drawable as their background instead.
			view.setBackgroundResource(resId);
		}
		return this;
	}
	
	public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener){
		View view = getView(viewId);
		view.setOnClickListener(listener);
		return this;
	}
	
	public CommonViewHolder setOnTouchListener(int viewId,View.OnTouchListener listener){
		View view = getView(viewId);
		view.setOnTouchListener(listener);
		return this;
	}
	
	public CommonViewHolder setOnLongClickListener(int viewId,View.OnLongClickListener listener){
		View view = getView(viewId);
		view.setOnLongClickListener(listener);
		return this;
	}
	
	public CommonViewHolder setVisibility(int viewId,int visibility){
		View view = getView(viewId);
		view.setVisibility(visibility);
		return this;
	}
	
	public CommonViewHolder setTag(int viewId,Object obj){
		View view = getView(viewId);
		view.setTag(obj);
		return this;
	}
	
}
