/*
 * Supplies a searchable list of program names. Rows are built from a filtered list, and the Filter
 * rebuilds that list from the full list. Names that start with the typed text come first, followed
 * by names where only a later word matches. The full list stays in dataArray. getCount, getItem
 * and getView read dataArrayFiltered, which publishResults replaces before notifying the list
 * view.
 */
package com.apps.athena.programminglanguages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter  implements Filterable{

    Context context;
    /**
     * Both fields start as the same list passed to the constructor. Only publishResults reassigns
     * dataArrayFiltered, so dataArray keeps every name.
     */
    ArrayList <String> dataArray = null;
    ArrayList <String> dataArrayFiltered = null;
    /**
     * Static, so all adapters share the inflater from the most recently constructed adapter's
     * context.
     */
    private static LayoutInflater inflater = null;

    public CustomAdapter (LanguageItems activity, ArrayList<String> listviewItems) {
        dataArray = listviewItems;
        dataArrayFiltered = listviewItems;
        context = activity;
        inflater = ( LayoutInflater ) context.
                getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataArrayFiltered.size();
    }

    @Override
    public Object getItem(int position) {
        return dataArrayFiltered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so one name can get a different id after
        // filtering.
        return position;
    }

    public class Holder
    {
        TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView = inflater.inflate (R.layout.listview_row, null);
        holder.textView=(TextView) rowView.findViewById(R.id.listViewRowText);
        holder.textView.setText (dataArrayFiltered.get (position));
        return rowView;
    }

    @Override
    public Filter getFilter () {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults (CharSequence constraint, FilterResults results) {
                dataArrayFiltered = (ArrayList<String>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering (CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<String> filteredArrayDummy = new ArrayList<String>();
                ArrayList<String> laterWordMatches = new ArrayList<String>();
                // A null constraint restores the full list. An empty constraint is found at index
                // 0 of every name, so every name lands in the first group in its original order.
                if (constraint == null) {
                    // set the Original result to return
                    results.values = dataArray;
                    results.count = dataArray.size();
                }
                else {
                    constraint = constraint.toString().toLowerCase();
                    for (int g = 0; g < dataArray.size (); g++) {
                        String data = dataArray.get(g);
                        // With constraint "sort" and names "Bubble Sort" and "Sorting Array",
                        // "Sorting Array" starts with it and goes to filteredArrayDummy. "Bubble
                        // Sort" matches only its second word and goes to laterWordMatches.
                        if (data.toLowerCase().indexOf(constraint.toString()) != 0) {
                            String[] filterableString = data.split(" ");
                            for (String str : filterableString) {
                                if (str.toLowerCase().indexOf(constraint.toString()) == 0) {
                                    laterWordMatches.add(data);
                                    break;
                                }
                            }
                        } else {
                            filteredArrayDummy.add(data);
                        }
                    }
                    // Appending the later-word matches after the whole-name matches sets the final
                    // order, here "Sorting Array" then "Bubble Sort".
                    filteredArrayDummy.addAll(laterWordMatches);

                    results.values = filteredArrayDummy;
                    results.count = filteredArrayDummy.size();
                }
                return results;
            }
        };

        return filter;
    }
}
