/*
 * Lays out a RecyclerView of Services_home entries as a two-column grid of cards whose size comes
 * from the screen rather than from the layout file. Each bind recomputes the cell width and height
 * from the display metrics, the action bar height and fixed sdp dimensions, and stores them in the
 * width and hight fields. It then picks margins from the item's position, so outer edges and the
 * first and last rows get wider spacing. The holder finds the card container, title and image
 * once, and the bind sets the name and loads the image through Glide.
 */
package com.valderen.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valderen.R;
import com.valderen.get_set.Services_home;

import java.util.Collections;
import java.util.List;

public class Adapter_GridView_Home extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    LinearLayout.LayoutParams layoutParams;
    /**
     * Empty until the constructor replaces it with the caller's list, which is kept by reference,
     * so the item count and binding follow whatever the caller later puts in it.
     */
    List<Services_home> data = Collections.emptyList();
    Services_home current;
    /**
     * Cell size in pixels, rewritten on every bind; the LayoutParams below read these fields, not
     * the same-named locals declared inside the block.
     */
    int width = 0;
    int hight = 0;

    public Adapter_GridView_Home(FragmentActivity context, List<Services_home> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself, while passing the
        // parent lets the layout's root params resolve against it.
        View view = inflater.inflate(R.layout.gridview_service_home, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder myHolder = (MyHolder) viewHolder;

        try {
            {
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                int width = metrics.widthPixels;
                int dp30 =  (int) context.getResources().getDimension(R.dimen._30sdp);
                int dp10 = (int) context.getResources().getDimension(R.dimen._10sdp);
                int dp5 = (int) context.getResources().getDimension(R.dimen._5sdp);
                // Half of the screen width left after subtracting _30sdp; for example, a 1080 px
                // wide screen with _30sdp at 90 px gives (1080 - 90) / 2 = 495 px per cell.
                this.width = (width - dp30) / 2;

                TypedValue tv = new TypedValue();
                int actionBarHeight = 0;
                // resolveAttribute returns false when the theme has no actionBarSize, which leaves
                // actionBarHeight at 0.
                if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
                }
                int hight = (int) (metrics.heightPixels - (context.getResources().getDimension(R.dimen._146sdp) + actionBarHeight));
                int dp40 = (int) context.getResources().getDimension(R.dimen._40sdp);
                // Three rows share the height left after the _146sdp block, the action bar and
                // _40sdp; for example, if the first subtraction left 1520 px and _40sdp were 120
                // px, each cell is (1520 - 120) / 3 = 466 px high.
                this.hight = (hight - dp40) / 3;
            }

            layoutParams = new LinearLayout.LayoutParams(width, hight);

            int dp10 = (int) context.getResources().getDimension(R.dimen._10sdp);
            int dp5 = (int) context.getResources().getDimension(R.dimen._5sdp);
            int margin_top = (int) context.getResources().getDimension(R.dimen._10sdp);
            int margin_bottom = (int) context.getResources().getDimension(R.dimen._5sdp);
            // Positions 0 and 1 form the first row and keep the larger _10sdp top margin, while
            // every later row uses _5sdp.
            if(position>1)
            {
                margin_top = (int) context.getResources().getDimension(R.dimen._5sdp);
            }
            try
            {
                // With an even count the last row holds two cells, so both of the last two
                // positions get the larger bottom margin (size 6: positions 4 and 5); with an odd
                // count only the final single cell does (size 5: position 4).
                if(data.size()%2==0)
                {
                    if(position + 1 == data.size()-1 || position + 1 == data.size())
                    {
                        margin_bottom =  (int) context.getResources().getDimension(R.dimen._10sdp);
                    }
                }
                else {
                    if(position + 1 == data.size())
                    {
                        margin_bottom =  (int) context.getResources().getDimension(R.dimen._10sdp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Odd positions sit in the right column and even ones in the left, so each cell has
            // _10sdp on its outer side and _5sdp toward its neighbour, which adds up to _10sdp
            // between the columns.
            if ((position) % 2 == 1) {
                layoutParams.setMargins(dp5, margin_top, dp10, margin_bottom);
            } else {
                layoutParams.setMargins(dp10, margin_top, dp5, margin_bottom);
            }
            myHolder.gridview_lin.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two lines run outside the try, so a getImageUrl() value that Integer.valueOf
        // cannot parse throws out of the bind.
        myHolder.title_grid_new.setText(data.get(position).getName());
        // the image is a drawable resource id
        Glide.with(context).load(Integer.valueOf(data.get(position).getImageUrl())).into(myHolder.image_grid_new);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the three views once per inflated row, so later binds skip findViewById.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView title_grid_new;
        LinearLayout gridview_lin;
        ImageView image_grid_new;

        public MyHolder(View itemView) {
            super(itemView);
            gridview_lin = (LinearLayout) itemView.findViewById(R.id.gridview_lin);
            title_grid_new = (TextView) itemView.findViewById(R.id.title_grid_new);
            image_grid_new = (ImageView) itemView.findViewById(R.id.image_grid_new);
        }
    }
}
