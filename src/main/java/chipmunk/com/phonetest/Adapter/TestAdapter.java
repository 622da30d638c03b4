/*
 * Builds a simple list row per TestInfo entry, pairing its title icon with its title text, for
 * ArrayAdapter-based lists. On each getView call a fresh row is inflated from the layout resource
 * given to the constructor. The data comes from the same list ArrayAdapter uses for its count.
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

import chipmunk.com.phonetest.Model.TestInfo;
import chipmunk.com.phonetest.R;

import java.util.List;

public class TestAdapter extends ArrayAdapter<TestInfo> {
    LayoutInflater inflater;
    Activity activity;
    int resource;
    List<TestInfo> objects;
    View itemView;
    ImageView imgIconTest;
    TextView txtNameTest;

    public TestAdapter(Activity activity, int resource, List<TestInfo> objects) {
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
        imgIconTest = (ImageView) itemView.findViewById(R.id.imgIconTest);
        txtNameTest = (TextView) itemView.findViewById(R.id.txtNameTest);
        imgIconTest.setImageResource(objects.get(position).getTitleIcon());
        // The text comes from getTitle, whereas the RecyclerView adapter labels its rows with the
        // item's string form.
        txtNameTest.setText(objects.get(position).getTitle());
        return itemView;
    }
}
