/*
 * Builds one list row per Device for an ArrayAdapter-backed list, showing the device's icon
 * resource and its name. The constructor hands the same list to ArrayAdapter, which takes the row
 * count from it, while getView reads items from the stored reference, so both always see the same
 * contents.
 */
package chipmunk.com.phonetest.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chipmunk.com.phonetest.Model.Device;
import chipmunk.com.phonetest.R;

import java.util.List;

public class DeviceAdapter extends ArrayAdapter<Device> {
    LayoutInflater inflater;
    Activity activity;
    int resource;
    List<Device> objects;
    View itemView;
    LinearLayout rlDeviceDetail;
    ImageView imgIconDevice;
    TextView txtNameDevice;

    public DeviceAdapter(Activity activity, int resource, List<Device> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        this.resource = resource;
        this.objects = objects;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView, so the view fields
        // here always refer to the most recently built row.
        itemView = inflater.inflate(resource, null);
        rlDeviceDetail = (LinearLayout) itemView.findViewById(R.id.rl_device_detail);
        imgIconDevice = (ImageView) itemView.findViewById(R.id.imgIconDevice);
        txtNameDevice = (TextView) itemView.findViewById(R.id.txtNameDevice);
        // The value from getIcon is used as a drawable resource id, so it must name an existing
        // drawable.
        imgIconDevice.setImageResource(objects.get(position).getIcon());
        txtNameDevice.setText(objects.get(position).getName());
        return itemView;
    }
}
