package com.asksira.loopingviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the LoopingViewPager library's LoopingPagerAdapter, which no registry here serves.
 * It holds only what DemoInfiniteAdapter uses and what a plain ViewPager calls. When infinite, the
 * count repeats the list LOOPS times and a position maps to position % size, so the middle of the
 * count is the first item: paging on past the last item reaches the first, back before the first
 * reaches the last.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    private static final int LOOPS = 1000;

    protected Context context;
    protected ArrayList<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    @Override
    public int getCount() {
        return isInfinite ? itemList.size() * LOOPS : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = position % itemList.size();
        View view = inflateView(0, listPosition);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
