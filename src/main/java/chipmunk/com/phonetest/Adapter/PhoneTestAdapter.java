/*
 * Supplies RecyclerView rows for a list of TestInfo entries, each showing a title icon and a text
 * label. RecyclerView calls onCreateViewHolder to inflate a row and cache its views in a
 * ViewHolder, then calls onBindViewHolder to fill that holder for a position. Holders are reused
 * across positions, so binding must set every view it depends on. The item count comes straight
 * from the stored list.
 */
package chipmunk.com.phonetest.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chipmunk.com.phonetest.Model.TestInfo;
import chipmunk.com.phonetest.R;

import java.util.List;

public class PhoneTestAdapter extends RecyclerView.Adapter<PhoneTestAdapter.ViewHolder> {
    LayoutInflater inflater;
    Activity activity;
    int resource;
    List<TestInfo> objects;

    public PhoneTestAdapter(Activity activity, int resource, List<TestInfo> objects) {
        this.activity = activity;
        this.resource = resource;
        this.objects = objects;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The label is the item's toString result rather than getTitle, so the text depends on how
        // TestInfo formats itself.
        final String title = String.valueOf(objects.get(position));

        holder.imgIconTest.setImageResource(objects.get(position).getTitleIcon());
        holder.txtNameTest.setText(title);

        holder.txtNameTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes to it appear only after the adapter is
        // notified.
        return objects.size();
    }

    /**
     * The icon and label views are looked up once per inflated row, so rebinding the row skips
     * findViewById. The layout field keeps the whole row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        ImageView imgIconTest;
        TextView txtNameTest;


        public ViewHolder(View v) {
            super(v);
            layout = v;
            imgIconTest = (ImageView) v.findViewById(R.id.imgIconTest);
            txtNameTest = (TextView) v.findViewById(R.id.txtNameTest);
        }
    }
}
