/*
 * Renders history rows that show each entry's date and a sentence built from one field of its
 * comma-separated result string. A fresh row is inflated on each call, and items are read from the
 * list given to the constructor, which ArrayAdapter also uses for the count.
 */
package chipmunk.com.phonetest.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import chipmunk.com.phonetest.Model.History;
import chipmunk.com.phonetest.R;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<History> {
    LayoutInflater inflater;
    Activity activity;
    int resource;
    List<History> objects;
    View itemView;
    TextView txtDate, txtDes;

    public HistoryAdapter(Activity activity, int resource, List<History> objects) {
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
        txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        txtDes = (TextView) itemView.findViewById(R.id.txtDes);
        txtDate.setText(objects.get(position).getDate());
        // The result is split on commas, and the field at index 23 (the twenty-fourth) is shown
        // with " function work" appended. A result with fewer than 24 fields throws
        // ArrayIndexOutOfBoundsException, and a null result throws NullPointerException.
        txtDes.setText(objects.get(position).getResult().split(",")[23] + " function work");
        return itemView;
    }
}
