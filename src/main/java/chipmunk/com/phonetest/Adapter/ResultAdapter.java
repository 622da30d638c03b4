/*
 * Shows one row per test Result, with its icon, its name, and a status image chosen from its
 * status code. The three views are looked up on each freshly inflated row, and then the status
 * branch picks one of three drawables.
 */
package chipmunk.com.phonetest.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chipmunk.com.phonetest.Model.Result;
import chipmunk.com.phonetest.R;

import java.util.List;

public class ResultAdapter extends ArrayAdapter<Result> {
    LayoutInflater inflater;
    Activity activity;
    int resource;
    List<Result> objects;
    View itemView;
    ImageView imgIcon, imgStatus;
    TextView txtName;

    public ResultAdapter(Activity activity, int resource, List<Result> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        this.resource = resource;
        this.objects = objects;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        itemView = inflater.inflate(resource, null);
        txtName = (TextView) itemView.findViewById(R.id.txtName);
        imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        imgStatus = (ImageView) itemView.findViewById(R.id.imgStatus);
        // The value from getIcon is used as a drawable resource id.
        imgIcon.setImageResource(objects.get(position).getIcon());
        txtName.setText(objects.get(position).getName());
        // Status 0 shows ic_caution and status 1 shows ic_select. Every other value, including
        // negatives and values above 1, falls through to failred, so status 2 and status -1 both
        // show failred.
        if (objects.get(position).getStatus() == 0)
            imgStatus.setImageResource(R.drawable.ic_caution);
        else if (objects.get(position).getStatus() == 1)
            imgStatus.setImageResource(R.drawable.ic_select);
        else
            imgStatus.setImageResource(R.drawable.failred);
        return itemView;
    }
}
