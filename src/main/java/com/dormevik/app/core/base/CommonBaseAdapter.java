/*
 * List adapter base that keeps its items in an ArrayList and leaves the drawing of each row to
 * bindView, which receives the row's view holder and item. Every mutator creates the list if it is
 * missing, changes it and calls notifyDataSetChanged so the attached list view redraws.
 */
package com.dormevik.app.core.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    private ArrayList<T> mData;

    private ArrayList<String> mDate;

    private int mLayoutRes;

    public CommonBaseAdapter() {
    }

    public CommonBaseAdapter(ArrayList<T> data, int layoutRes){
        mData = data;
        mLayoutRes = layoutRes;
    }

    public abstract void bindView(CommonViewHolder holder, T obj);

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with the no-argument constructor shows
        // no rows.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // No null check: callers must keep the index within getCount, which is zero while the list
        // is null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.bind(parent.getContext(),
                convertView, parent, mLayoutRes, position);
        bindView(holder, getItem(position));
        return holder.getItemView();
    }


    public void add(T item) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * appear on the next redraw.
     */
    public void refresh(ArrayList<T> data) {
        if (data == null) {
            data = new ArrayList<T>();
        }
        mData = data;
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<T> data1, ArrayList<String> data2) {
        if (data1 == null) {
            data1 = new ArrayList<T>();
        }
        if (data2 == null) {
            data2 = new ArrayList<String>();
        }
        mData = data1;
        mDate = data2;
        notifyDataSetChanged();
    }

    /**
     * A null argument appends nothing but still triggers a redraw.
     */
    public void addAll(ArrayList<T> data) {
        if (data == null) {
            data = new ArrayList<T>();
        }
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (mData != null) {
            mData.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * With Integer as T, remove(5) picks this index overload rather than remove(T); an index
     * outside the list throws.
     */
    public void remove(int index) {
        if (mData != null) {
            mData.remove(index);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

}
