/*
 * Shows workout history as a single list that mixes date headers with finished workouts.
 * getItemViewType checks each entry's runtime class, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches on the holder's class. This keeps header and workout
 * rows in their own views through recycling. Grouping depends entirely on the order of the given
 * list, because the adapter neither sorts entries nor inserts headers.
 */
package com.torridor.freefitnesshomeworkout.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridor.freefitnesshomeworkout.Models.HistoryModel;
import com.torridor.freefitnesshomeworkout.R;
import com.torridor.freefitnesshomeworkout.Utils.Header;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries that are Header instances become header rows, and every other entry becomes a
     * workout row.
     */
    List<HistoryModel> list;
    Context context;
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder reads back.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
    public HistoryAdapter(Context context,List<HistoryModel> headerItems) {
        list = headerItems;
        this.context=context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_HEADER gets the workout row layout.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
            holder = new VHHeader(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_history_layout, parent, false);
            holder = new VHItem(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof VHHeader){
            // The cast holds because a VHHeader is only created for positions whose entry is a
            // Header.
            Header currentItem = (Header) list.get(position);
            VHHeader VHheader = (VHHeader)holder;
            VHheader.txtTitle.setText(currentItem.getDate());
            // A total of 3, for example, is shown as "3 freefitnesshomeworkout".
            VHheader.totalWorkout.setText(currentItem.getTotalWorkout()+" freefitnesshomeworkout");
        }else if(holder instanceof VHItem){
          HistoryModel currentItem = list.get(position);
            VHItem VHitem = (VHItem)holder;
            // Example: "Day 1 - Abs_Exercises" gives the name "Day 1 - Abs". The +2 skips the
            // hyphen and the space after it, so iconName is "Abs" and the lookup is "history_abs".
            // A name without a hyphen is used whole.
            String name=currentItem.getWorkout_name().replace("_Exercises","");
            String iconName=name.contains("-")?name.substring(name.lastIndexOf("-")+2):name;
            int exIcon = context.getResources().getIdentifier("history_"+iconName.toLowerCase(),"drawable",context.getPackageName());

           // getIdentifier returned 0, meaning there is no drawable named history_<icon>, so the
           // generic day icon is shown.
           if(exIcon==0)
            {

                    VHitem.icon.setImageResource(R.drawable.history_day);
                }
            else
            {

                VHitem.icon.setImageResource(exIcon);
            }
            //now items
            VHitem.date_time.setText(currentItem.getDate_time());
            // The row shows the name with "_Exercises" removed, not the name as stored.
            VHitem.name.setText(name);
            VHitem.elapsed_time.setText(currentItem.getTime_spend());

        }
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {

        // Checked per position on every type request, so a row's type follows its entry and not a
        // fixed rule such as "the first row is a header".
        return list.get(position) instanceof Header;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class VHHeader extends RecyclerView.ViewHolder{
        TextView txtTitle;
        TextView totalTime;
        TextView totalWorkout;

        public VHHeader(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtHeader);
            totalWorkout=itemView.findViewById(R.id.total_workouts);
            totalTime=itemView.findViewById(R.id.total_time);
        }
    }

    class VHItem extends RecyclerView.ViewHolder{
        TextView date_time;
        TextView name;
        TextView elapsed_time;
        ImageView icon;



        public VHItem(View itemView) {
            super(itemView);

            date_time =itemView.findViewById(R.id.date_time);
            name=itemView.findViewById(R.id.name);
            elapsed_time=itemView.findViewById(R.id.elapsed_time);
            icon =itemView.findViewById(R.id.icon);
        }
    }
}
