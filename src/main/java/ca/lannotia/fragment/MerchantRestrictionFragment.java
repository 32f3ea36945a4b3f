/*
 * Shows a list of merchant locations tied to a coupon, either where it works or where it does not.
 * newInstance packs the list and the allowed flag into the arguments Bundle, and onCreate reads
 * them back. onCreateView picks the title from the flag, then either fills the RecyclerView
 * through CouponMerchantListAdpater or shows the NoMerchantsLayout text when the list is empty.
 * The adapter binds each entry's name, address and logo into one row.
 */
package ca.lannotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.lannotia.R;
import ca.lannotia.model.MerchantLocationRestrictionModel;

import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class MerchantRestrictionFragment extends Fragment {
    /**
     * Filled only in onCreate from the arguments; onCreateView calls size() on it, so the fragment
     * expects the key that newInstance sets.
     */
    private ArrayList<MerchantLocationRestrictionModel> MerchantRestrctions;
    private RecyclerView merchant_restriction_list;
    private View rootView;
    private TextView NoMerchantsLayout;
    /**
     * True selects the title for locations where the coupon works and false the title for where it
     * does not; the list itself is shown the same way in both cases.
     */
    private boolean Allowed;
    private TextView merchant_restriction_title;

    /**
     * The values go into arguments rather than constructor fields so they come back when the
     * system recreates the fragment; onCreate reads the same two keys.
     */
    public static MerchantRestrictionFragment newInstance(
            ArrayList<MerchantLocationRestrictionModel> MerchantRestrctions, boolean Allowed) {
        MerchantRestrictionFragment fragment = new MerchantRestrictionFragment();
        Bundle b = new Bundle();
        b.putSerializable("merchantrestriction", MerchantRestrctions);
        b.putBoolean("allowed", Allowed);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked: it relies on newInstance having stored an ArrayList of
        // MerchantLocationRestrictionModel under this key.
        MerchantRestrctions = (ArrayList<MerchantLocationRestrictionModel>) getArguments()
                .getSerializable("merchantrestriction");
        Allowed = getArguments().getBoolean("allowed");
    }

 /**
* Shows the merchant locations where the coupon is allowed or not allowed.
*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.merchant_restriction_info_layout, container,
                false);
        merchant_restriction_title = (TextView) rootView
                .findViewById(R.id.merchant_restriction_title);
        merchant_restriction_list = (RecyclerView) rootView
                .findViewById(R.id.merchant_restriction_list);
        NoMerchantsLayout = (TextView) rootView.findViewById(R.id.NoMerchantsLayout);
       
        // Rows are stacked in a vertical linear layout, with a horizontal divider drawn between
        // them.
        LinearLayoutManager layoutManagerForCouponMerchant = new LinearLayoutManager(getActivity());
        layoutManagerForCouponMerchant.setOrientation(LinearLayoutManager.VERTICAL);
        merchant_restriction_list.setLayoutManager(layoutManagerForCouponMerchant);
        merchant_restriction_list.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        if (Allowed) {
            merchant_restriction_title
                    .setText(getString(R.string.coupon_merchant_information));
        } else {
            merchant_restriction_title
                    .setText(getString(R.string.coupon_merchant_not_working_information));
        }
        // With an empty list no adapter is set at all and only the empty-state text is visible, so
        // the adapter is built only for a list with at least one entry.
        if (MerchantRestrctions.size() > 0) {
            merchant_restriction_list.setVisibility(View.VISIBLE);
            NoMerchantsLayout.setVisibility(View.GONE);

            CouponMerchantListAdpater couponMerchantListAdpater = new CouponMerchantListAdpater(
                    MerchantRestrctions);
            merchant_restriction_list.setAdapter(couponMerchantListAdpater);
        } else {
            merchant_restriction_list.setVisibility(View.GONE);
            NoMerchantsLayout.setVisibility(View.VISIBLE);

        }

        return rootView;
    }

    /**
    * Adapter listing the restricted merchant locations.
    *
    */
    public class CouponMerchantListAdpater extends
            RecyclerView.Adapter<CouponMerchantListAdpater.CouponMerchantViewHolder> {
        /**
         * The constructor replaces this empty list with the caller's list reference, so the
         * adapter shows the fragment's own list rather than a copy.
         */
        ArrayList<MerchantLocationRestrictionModel> LocationRestrictiontList = new ArrayList<>();

        public CouponMerchantListAdpater(ArrayList<MerchantLocationRestrictionModel> locationRestrictiontList) {
            LocationRestrictiontList = locationRestrictiontList;
            
        }

        @Override
        public CouponMerchantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.coupon_merchant_list_item, null);
          
            CouponMerchantViewHolder viewHolder = new CouponMerchantViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CouponMerchantViewHolder viewHolder, int position) {
            // Rows map one to one onto list positions; the RecyclerView only asks for positions
            // below getItemCount.
            MerchantLocationRestrictionModel locationRestrictionModel=LocationRestrictiontList.get(position);
            viewHolder.MerchantName.setText(locationRestrictionModel.getMerchantName());
            viewHolder.MerchantAddress.setText(locationRestrictionModel.getMerchantAddress());
            // Picasso loads the logo from the model's value asynchronously into the row's
            // ImageView, using the activity as its context.
            Picasso.with(getActivity()).load(locationRestrictionModel.getMerchantLogo())
                    .into(viewHolder.MerchantLogo);
           
           
        }

        @Override
        public int getItemCount() {
            return LocationRestrictiontList.size();
        }

        /**
         * Looks up the three row views once per inflated row, so onBindViewHolder only has to set
         * their content.
         */
        class CouponMerchantViewHolder extends RecyclerView.ViewHolder {
            private ImageView MerchantLogo;
            private TextView MerchantName;
            private TextView MerchantAddress;

            public CouponMerchantViewHolder(View itemView) {
                super(itemView);
                MerchantLogo = (ImageView) itemView.findViewById(R.id.MerchantLogo);
                MerchantName = (TextView) itemView.findViewById(R.id.MerchantName);
                MerchantAddress = (TextView) itemView.findViewById(R.id.MerchantAddress);
            }
        }
    }

}
