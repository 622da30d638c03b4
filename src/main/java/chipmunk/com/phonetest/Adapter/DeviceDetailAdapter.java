/*
 * Feeds a sticky-header list of name/value detail rows and groups the rows by each DeviceDetail's
 * id. That id serves both as the header id and as an index into the header title list, so every
 * row with id n sits under a header reading listhead.get(n). Rows and headers use the holder
 * pattern: a view is inflated once, its TextViews are cached in its tag, and a recycled view only
 * gets new text. The SectionIndexer methods map sections and positions one to one.
 */
package chipmunk.com.phonetest.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import chipmunk.com.phonetest.Model.DeviceDetail;
import chipmunk.com.phonetest.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DeviceDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private LayoutInflater mInflater;
    private Context mContext;
    ArrayList<DeviceDetail> listItem;
    ArrayList<String> listhead;


    /**
     * Both lists are kept by reference. The item list sets the row count, and the header list
     * needs an entry for every id that appears among the items.
     */
    public DeviceDetailAdapter(Context context, ArrayList<String> listNamehead, ArrayList<DeviceDetail> listNameItem) {
        mContext = context;
        listItem = listNameItem;
        listhead = listNamehead;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list order is
        // unchanged.
        return position;
    }

    class HeaderViewHolder {
        TextView txtTitle;
    }

    class ViewHolder {
        TextView txtName;
        TextView txtValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle. The row is inflated against parent
        // without being attached, and its views are cached in a holder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lvdevicedetail, parent, false);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtValue = (TextView) convertView.findViewById(R.id.txtValue);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtName.setText(listItem.get(position).getName());
        // Values longer than 20 characters are cut off
        if (listItem.get(position).getValue() != null && listItem.get(position).getValue().length() > 20) {
            holder.txtValue.setText(listItem.get(position).getValue().substring(0, 20));
        } else {
            holder.txtValue.setText(listItem.get(position).getValue());
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // The header titles, in list order, are the section objects.
        return listhead.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // Section and position numbers are treated as the same value, so section 3 maps to row 3
        // and row 3 maps back to section 3.
        return section;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        DeviceDetailAdapter.HeaderViewHolder holder;
        if (view == null) {
            holder = new DeviceDetailAdapter.HeaderViewHolder();
            view = mInflater.inflate(R.layout.item_lvdevicedetail_header, parent, false);
            holder.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            view.setTag(holder);
        }
        else
            holder = (DeviceDetailAdapter.HeaderViewHolder) view.getTag();
        // The row's id is used as an index into the header titles, so a row with id 2 shows
        // listhead.get(2). An id equal to or greater than listhead.size() throws
        // IndexOutOfBoundsException.
        holder.txtTitle.setText(listhead.get(listItem.get(position).getId()));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that return the same id share a header. A new header is drawn wherever the id
        // changes between neighbouring rows, so the rows of one group need to be adjacent.
        return listItem.get(position).getId();
    }
}
