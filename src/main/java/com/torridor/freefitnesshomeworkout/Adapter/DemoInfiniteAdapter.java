/*
 * Supplies pages to a looping view pager, each showing one of three fixed banner drawables. The
 * base class calls inflateView to build a page and then bindView to fill it, passing the page's
 * position in the item list.
 */
package com.torridor.freefitnesshomeworkout.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.torridor.freefitnesshomeworkout.R;

import java.util.ArrayList;

public class DemoInfiniteAdapter extends LoopingPagerAdapter<String> {

    Context mcontext;
    /**
     * Indexed directly by list position, so the item list given to the constructor is expected to
     * hold at most three entries.
     */
    int[]images={R.drawable.banner1,R.drawable.banner2,R.drawable.banner3};
    public DemoInfiniteAdapter(Context context, ArrayList<String> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);

        mcontext=context;

    }

    @Override
    protected View inflateView(int viewType, int listPosition) {
       return LayoutInflater.from(context).inflate(R.layout.jokes_of_day, null);
  }

  @Override
  protected void bindView(View convertView, int listPosition, int viewType) {
    CardView categoryLayout=convertView.findViewById(R.id.pager_jokeview);
      ImageView pagerImages=convertView.findViewById(R.id.images);

      // Position 0 shows banner1, position 1 shows banner2 and position 2 shows banner3.
      pagerImages.setImageResource(images[listPosition]);
      categoryLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
      });



  }

}
