/*
 * Shows a full-screen dialog with two tabs, "Allowed" and "Not Allowed", each listing merchant
 * location restrictions. newInstance stores both lists in the arguments, onCreate reads them back,
 * and onCreateView gives them to MerchantInfoAdapter. The adapter builds one
 * MerchantRestrictionFragment per tab, together with a flag telling it which list it holds.
 * onStart stretches the dialog window to fill the screen, and the OK button dismisses it.
 */
package ca.lannotia.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import ca.lannotia.R;
import ca.lannotia.model.MerchantLocationRestrictionModel;

import java.util.ArrayList;

public class MerchantRestrictionDialog extends DialogFragment {
	/**
	 * Both lists are restored from the arguments in onCreate, so they survive the fragment being
	 * recreated by the system.
	 */
	private ArrayList<MerchantLocationRestrictionModel> MerchantRestrictions,NotAllowedMerchantRestrictions;

    public MerchantRestrictionDialog() {
        // Required empty public constructor
    }

    /**
     * Both lists go into the arguments as Serializable so the framework can restore them when it
     * recreates the dialog; this is why they are not kept only in fields.
     */
    public static MerchantRestrictionDialog newInstance(ArrayList<MerchantLocationRestrictionModel> merchantLocationRestrictionModels,ArrayList<MerchantLocationRestrictionModel> NotAllowedMerchantLocationRestrictionModels){
        MerchantRestrictionDialog fragment = new MerchantRestrictionDialog();
        Bundle b = new Bundle();
        b.putSerializable("merchantrestriction", merchantLocationRestrictionModels);
        b.putSerializable("merchantrestriction_not_allowed", NotAllowedMerchantLocationRestrictionModels);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MerchantRestrictions = (ArrayList<MerchantLocationRestrictionModel>) getArguments().getSerializable("merchantrestriction");
        NotAllowedMerchantRestrictions = (ArrayList<MerchantLocationRestrictionModel>) getArguments().getSerializable("merchantrestriction_not_allowed");
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is shown embedded instead of as a dialog, in
        // which case the window setup below is skipped.
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // On API 21 and later, the window draws its own system bar background with a
            // non-translucent status bar.
            if(Build.VERSION.SDK_INT >= 21) {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Applied in onStart because the dialog window exists by then; MATCH_PARENT on both
            // axes makes the dialog full screen.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.dialog_coupon_merchants_information, container, false);
        TabLayout merchant_information_TabLayout=(TabLayout)rootView.findViewById(R.id.merchant_information_TabLayout);
        ViewPager merchant_information_Viewpager=(ViewPager)rootView.findViewById(R.id.merchant_information_Viewpager);
        // getChildFragmentManager is used because the tab pages are nested inside this dialog
        // fragment.
        MerchantInfoAdapter merchantInfoAdapter=new MerchantInfoAdapter(getChildFragmentManager(),MerchantRestrictions,NotAllowedMerchantRestrictions);
        // The pager and tabs are wired only when the layout contains both views; otherwise the
        // dialog shows without tabs.
        if(merchant_information_Viewpager!=null && merchant_information_TabLayout!=null){
            merchant_information_Viewpager.setAdapter(merchantInfoAdapter);
            merchant_information_TabLayout.setupWithViewPager(merchant_information_Viewpager);
        }
        TextView OkButton = (TextView) rootView.findViewById(R.id.okay_button);
        if(OkButton!=null){
            OkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return rootView;
    }

    /**
     * The page position decides the list: page 0 gets the allowed list with flag true, and page 1
     * gets the not-allowed list with flag false.
     */
    private class MerchantInfoAdapter extends FragmentPagerAdapter {
        ArrayList<MerchantLocationRestrictionModel> LocationRestrictionList,LocationRestrictionListNotAllowed;
        public MerchantInfoAdapter(FragmentManager fm,ArrayList<MerchantLocationRestrictionModel> locationRestrictionList,ArrayList<MerchantLocationRestrictionModel> locationRestrictionListNotAllowed) {
            super(fm);
            this.LocationRestrictionList=locationRestrictionList;
            this.LocationRestrictionListNotAllowed=locationRestrictionListNotAllowed;
        }
        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            if (pos==0){
                fragment= MerchantRestrictionFragment.newInstance(LocationRestrictionList,true);
            }else {
                fragment= MerchantRestrictionFragment.newInstance(LocationRestrictionListNotAllowed,false);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Allowed" : "Not Allowed";
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two titles from getPageTitle.
            return 2;
        }
    }
}
