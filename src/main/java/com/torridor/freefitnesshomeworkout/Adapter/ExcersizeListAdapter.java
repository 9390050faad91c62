/*
 * Lists exercises in a RecyclerView and builds each row's name, repetition text and picture from
 * the exercise name alone. onBindViewHolder turns the name into a resource name and looks it up
 * with Resources.getIdentifier, so the bundled pictures must carry names that follow the same
 * rule. getItemCount and onBindViewHolder branch on the same type string, so the list that is
 * counted is the list that is read.
 */
package com.torridor.freefitnesshomeworkout.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.torridor.freefitnesshomeworkout.R;
import com.torridor.freefitnesshomeworkout.Utils.WorkoutDescription;

import java.util.List;

/**
 * Serves three modes, chosen by workout_type. "gym" and "torridor" read excersize_names, and
 * "custom" reads excersize_plan. Each constructor fills only one of the two lists, so the type
 * string must match the constructor used.
 */
public class ExcersizeListAdapter extends RecyclerView.Adapter<ExcersizeListAdapter.myViewHolder> {

    List<String> excersize_names;
    List<WorkoutDescription> excersize_plan;
    String workout_type;
    Context context;
    int[] images={
            R.drawable.cover_fullbody,
            R.drawable.cover_lower_body,
            R.drawable.cover_chest_3,
            R.drawable.cover_shoulder_3,
            R.drawable.cover_arm_3,
            R.drawable.cover_abs3,
            R.drawable.cover_leg_3,
    };

    /**
     * Holds the three child views of one row, so the layout is searched once per holder and not on
     * every rebind.
     */
    public static class myViewHolder extends RecyclerView.ViewHolder {

        TextView ex_name;
        TextView reps;
        ImageView gif_icon;


        public myViewHolder(View itemView) {
            super(itemView);
            ex_name = itemView.findViewById(R.id.exercize_name);
            reps = itemView.findViewById(R.id.reps);
            gif_icon = itemView.findViewById(R.id.gif_icon);

        }
    }

    public ExcersizeListAdapter(Context context, List<String> excersize_names,String workoutType) {

        this.excersize_names = excersize_names;
        this.context=context;
        workout_type=workoutType;
    }

    /**
     * The extra argument only gives this constructor a different signature: List<String> and
     * List<WorkoutDescription> erase to the same type, so two constructors taking (Context, List,
     * String) would clash.
     */
    public ExcersizeListAdapter(Context context, List<WorkoutDescription> excersize_plan,String workoutType,String extra){
        this.excersize_plan=excersize_plan;
        this.context=context;
        workout_type=workoutType;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView and leaves attaching the row to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_exersize_list_view, parent, false);

        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
            if(workout_type.equals("gym")) {
                holder.ex_name.setText(excersize_names.get(position));
                GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.gif_icon);
                // In gym mode the picture is a raw resource loaded through Glide's drawable
                // target, so animated files play. "Jumping Jacks" looks up raw/jumping_jacks, and
                // hyphens are kept in this mode.
                String img_name = excersize_names.get(position).replace(" ", "_").toLowerCase();
                int resId = context.getResources().getIdentifier(img_name,"raw",context.getPackageName());
               // getIdentifier returns 0 when no resource has that name, which selects the default
               // picture.
               if(resId!=0){
                   Glide.with(context).load(resId).into(imageViewTarget);
              }
              else
               {
                   Glide.with(context).load(R.drawable.default_img).into(imageViewTarget);
              }
            }
            else if(workout_type.equals("torridor"))
            {
                holder.ex_name.setText(excersize_names.get(position));
                // Unlike gym mode, hyphens are removed after lowercasing: "Push-Up Hold" becomes
                // "push-up_hold" and then "pushup_hold", looked up among drawables.
                String img_name = excersize_names.get(position).replace(" ", "_").toLowerCase().replace("-","");
                int resId = context.getResources().getIdentifier(img_name,"drawable",context.getPackageName());
                holder.gif_icon.setImageResource(resId);

            }
            else if(workout_type.equals("custom"))
            {
                holder.ex_name.setText(excersize_plan.get(position).getName());
                // Reps that contain "S" are shown as a duration, so "30S" becomes "00:30S", while
                // "12" becomes "X 12".
                if(excersize_plan.get(position).getReps().contains("S")) {
                    holder.reps.setText("00:"+  excersize_plan.get(position).getReps());
                }else {
                    holder.reps.setText("X "+excersize_plan.get(position).getReps());
                }
                String img_name = excersize_plan.get(position).getName().replace(" ", "_").toLowerCase().replace("-","");
                int resId = context.getResources().getIdentifier(img_name,"drawable",context.getPackageName());
                holder.gif_icon.setImageResource(resId);
            }

    }

    @Override
    public int getItemCount() {
        // Every type other than "custom" is counted from excersize_names.
        if(workout_type.equals("custom"))
        {
            return excersize_plan.size();
        }
        else
        {
            return excersize_names.size();

        }
    }
}
