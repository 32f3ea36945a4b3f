/*
 * Shows a list of sub-variants in which the user may tick several, up to a limit read from the
 * variant name. onCreate reads the name and position from the arguments, fetches the matching
 * holder model from VariantChoiceActivity, and fills checkedState and NumberOfSelections from the
 * ids saved earlier. A row click adds the item to, or removes it from, the activity's shopping
 * cart and toggles the row's checkbox. The checkbox listener writes the new state back into
 * checkedState, so recycled rows redraw correctly. checkedState is indexed by list position and is
 * sized from SubVariantList.
 */
package ca.lannotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import ca.lannotia.R;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.model.SubvariantSelectionItemsHolderModel;
import ca.lannotia.model.VariantAndSubVariantListModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubVariantMultipleSelectionFragment extends Fragment
{
    private ListView SubVariantMultipleSelectionListView;
    private SubvariantSelectionItemsHolderModel subvariantSelectionItemsHolderModel;
    private ArrayList<VariantAndSubVariantListModel> SubVariantList;
    private VariantChoiceActivity activity;
    private int positionId = 0;
    /**
     * One flag per SubVariantList entry, at the same index, sized in onCreate.
     */
    private boolean[] checkedState;
    DecimalFormat twoDForm = new DecimalFormat("0.00");
    /**
     * 0 means no limit; otherwise the maximum number of rows that may be ticked.
     */
    private int numberOfChoice = 0;
    /**
     * Count of ticked rows, checked against numberOfChoice; it must track the true entries in
     * checkedState, or the limit check drifts.
     */
    private int NumberOfSelections = 0;
    private String Name;

    /**
     * Name and position travel in the arguments Bundle, which the fragment keeps when it is
     * recreated.
     */
    public static SubVariantMultipleSelectionFragment newInstance(String Name,int position)
    {
        SubVariantMultipleSelectionFragment f = new SubVariantMultipleSelectionFragment();

        Bundle b = new Bundle();
        b.putString("Name", Name);
        b.putInt("positionId", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        positionId = getArguments().getInt("positionId",0);
        Name = getArguments().getString("Name");
        activity = (VariantChoiceActivity)getActivity();
        // The holder is looked up by positionId, so the activity must already hold an item at that
        // position when this fragment is created.
        subvariantSelectionItemsHolderModel = activity.getItemFromAllItemsHolder(positionId);
        SubVariantList = subvariantSelectionItemsHolderModel.getSubVariantList();
        checkedState = new boolean[SubVariantList.size()];

        // The digit after "Choose " limits how many items may be selected
        if(Name.contains("Choose"))
        {
            int index = Name.indexOf("Choose");
            try
            {
                // Reads one character, 7 past the start of "Choose" (six letters plus a space).
                // "Choose 3 sides" gives 3; "Choose 12" gives 1; "Choose two", and a name that
                // ends before that character ("Sides to Choose"), fall back to 0.
                numberOfChoice = Integer.parseInt(Name.substring(index + 7, index + 8));

            }
            catch (NumberFormatException | StringIndexOutOfBoundsException e)
            {
                numberOfChoice =0;
            }
        }

        if(subvariantSelectionItemsHolderModel.getSelectedItem()!=null && subvariantSelectionItemsHolderModel.getSelectedItem().size()>0)
        {
            for (VariantAndSubVariantListModel model:SubVariantList)
            {
                if(subvariantSelectionItemsHolderModel.getSelectedItem().contains(model.getSubVariantId()))
                {
                    // Each saved match counts toward the limit. For example, with two saved ids
                    // and "Choose 2", no further row can be ticked until one is cleared.
                    checkedState[SubVariantList.indexOf(model)] = true;
                    NumberOfSelections++;
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(R.layout.fragment_sub_variant_multiple_selection, container, false);
        SubVariantMultipleSelectionListView = (ListView)rootView.findViewById(R.id.selectionList);
        final MultipleSelectionSubVariantAdapter adapter = new MultipleSelectionSubVariantAdapter();
        SubVariantMultipleSelectionListView.setAdapter(adapter);

        SubVariantMultipleSelectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tag is the ViewHolder that getView attached, so this is the clicked row's
                // own checkbox.
                ViewHolder holder = (ViewHolder) view.getTag();
                VariantAndSubVariantListModel selectedItem = (VariantAndSubVariantListModel) adapter.getItem(position);
                if(holder.checkBox.isChecked())
                {
                    activity.RemoveItemFromShoppingCart(selectedItem);
                    NumberOfSelections--;
                    // toggle fires the checkbox listener set in getView, which clears this
                    // position in checkedState.
                    holder.checkBox.toggle();
                }
                else
                {
                    // With "Choose 3" and three rows already ticked, the tap is ignored and
                    // neither the cart nor the checkbox changes.
                    if(numberOfChoice ==0 || NumberOfSelections < numberOfChoice)
                    {
                        activity.AddItemtoShoppingCart(selectedItem);
                        NumberOfSelections++;
                        holder.checkBox.toggle();
                    }
                }
            }
        });

        return rootView;
    }


    public class MultipleSelectionSubVariantAdapter extends ArrayAdapter<VariantAndSubVariantListModel>
    {
        public MultipleSelectionSubVariantAdapter()
        {
            // The adapter is given SubVariantList itself, so adapter positions match the indices
            // of checkedState.
            super(SubVariantMultipleSelectionFragment.this.getActivity(), 0, SubVariantList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final VariantAndSubVariantListModel item = getItem(position);

            final ViewHolder viewHolder;
            if(convertView==null)
            {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.subvariant_layout, parent, false);

                viewHolder.MenuText = (TextView) convertView.findViewById(R.id.subvariant_text);
                viewHolder.price = (TextView) convertView.findViewById(R.id.subvariant_price);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.MenuText.setText(item.getSubVariantName());
            String price = "$" + twoDForm.format(item.getPrice());
            viewHolder.price.setText(price);

            // The listener is replaced before setChecked below. Otherwise a recycled view's old
            // listener, bound to its former position, would record this row's state at the wrong
            // index.
            viewHolder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if(isChecked)
                    {
                        checkedState[position] = true;
                    }
                    else
                    {
                        checkedState[position] = false;
                    }
                }
            });

            // Restores the row's saved state, because a recycled checkbox still shows the state of
            // the row it displayed before.
            viewHolder.checkBox.setChecked(checkedState[position]);
            return convertView;
        }
    }

    static class ViewHolder
    {
        TextView MenuText;
        TextView price;
        CheckBox checkBox;
    }
}
