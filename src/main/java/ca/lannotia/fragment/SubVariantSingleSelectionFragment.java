/*
 * Shows sub-variants as a radio-style list with one marked row. onCreate loads the holder model by
 * position from VariantChoiceActivity and, if a selected id was saved, sets selecteditem to that
 * entry's index. A row click removes the previously marked item from the activity's shopping cart,
 * adds the clicked one and redraws the list. getView marks only the row whose position equals
 * selecteditem.
 */
package ca.lannotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import ca.lannotia.R;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.model.SubvariantSelectionItemsHolderModel;
import ca.lannotia.model.VariantAndSubVariantListModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubVariantSingleSelectionFragment extends Fragment
{
    private ListView SubVariantSingleSelectionListView;
    private VariantChoiceActivity activity;

    private ArrayList<VariantAndSubVariantListModel>SubVariantList = new ArrayList<>();

    private SubvariantSelectionItemsHolderModel subvariantSelectionItemsHolderModel;
    /**
     * Index in SubVariantList of the marked row; it starts at 0, so the first row is marked when
     * no saved id matches.
     */
    int selecteditem = 0;
    /**
     * -100 means no saved selection; onCreate checks for it before searching the list.
     */
    long SelectedSubVariantId = -100;
    private int positionId = 0;

    DecimalFormat twoDForm = new DecimalFormat("0.00");


    public static SubVariantSingleSelectionFragment newInstance(String text,int position)
    {
        SubVariantSingleSelectionFragment f = new SubVariantSingleSelectionFragment();

        Bundle b = new Bundle();
        b.putString("msg", text);
        b.putInt("positionId", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        positionId = getArguments().getInt("positionId",0);
        activity = (VariantChoiceActivity)getActivity();
        subvariantSelectionItemsHolderModel = activity.getItemFromAllItemsHolder(positionId);

        SubVariantList = subvariantSelectionItemsHolderModel.getSubVariantList();

        if(subvariantSelectionItemsHolderModel.getSelectedItem()!=null && subvariantSelectionItemsHolderModel.getSelectedItem().size()>0)
        {
            // Only the first saved id is used, since a single row can be marked.
            SelectedSubVariantId = subvariantSelectionItemsHolderModel.getSelectedItem().get(0);
        }

        if(SelectedSubVariantId!=-100)
        {
            for(VariantAndSubVariantListModel model:SubVariantList)
            {
                // When no entry matches, selecteditem keeps 0; when several match, the last one
                // wins.
                if(model.getSubVariantId()==SelectedSubVariantId)
                {
                    selecteditem = SubVariantList.indexOf(model);
                }
            }
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(R.layout.fragment_sub_variant_single_selection, container, false);
        SubVariantSingleSelectionListView = (ListView)rootView.findViewById(R.id.selectionList);


         final SingleSelectionSubVariantAdapter adapter = new SingleSelectionSubVariantAdapter(SubVariantList);
        SubVariantSingleSelectionListView.setAdapter(adapter);


        SubVariantSingleSelectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The old item is removed before selecteditem is reassigned. In the reverse order,
                // the newly clicked item would be removed instead. Tapping the already marked row
                // removes and re-adds the same item.
                activity.RemoveItemFromShoppingCart(SubVariantList.get(selecteditem));
                selecteditem = position;
                activity.AddItemtoShoppingCart(SubVariantList.get(selecteditem));
                SubVariantSingleSelectionListView.destroyDrawingCache();
                // notifyDataSetChanged makes getView run again for the visible rows, so the radio
                // buttons follow the new selecteditem.
                adapter.notifyDataSetChanged();
            }
        });

        return rootView;
    }


    public class SingleSelectionSubVariantAdapter extends ArrayAdapter<VariantAndSubVariantListModel>
    {
        public SingleSelectionSubVariantAdapter(ArrayList<VariantAndSubVariantListModel> modelList)
        {
            // The list passed in is the same one the click handler indexes, so adapter positions
            // and SubVariantList indices agree.
            super(SubVariantSingleSelectionFragment.this.getActivity(), 0, modelList);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final VariantAndSubVariantListModel item = getItem(position);

            final ViewHolder viewHolder;
            if(convertView==null)
            {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.subvariant_singleselection_layout, parent, false);

                viewHolder.MenuText = (TextView) convertView.findViewById(R.id.subvariant_text);
                viewHolder.price = (TextView) convertView.findViewById(R.id.subvariant_price);
                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.MenuText.setText(item.getSubVariantName());
            String price = "$" + twoDForm.format(item.getPrice());
            viewHolder.price.setText(price);



            // Both branches set the state explicitly, because a recycled view keeps the checked
            // state of the row it showed before.
            if(position==selecteditem)
            {
                viewHolder.radioButton.setChecked(true);
            }
            else
            {
                viewHolder.radioButton.setChecked(false);
            }

            return convertView;
        }
    }

    static class ViewHolder
    {
        TextView MenuText;
        TextView price;
        RadioButton radioButton;
    }
}
