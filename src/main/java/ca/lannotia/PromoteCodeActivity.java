/*
 * Shows the signed-in customer's coupons and gift cards in a list and lets them redeem a new code.
 * onCreate builds the toolbar, dialogs and list, and only for a logged-in user wires code entry
 * and starts GetCouponList. GetCouponList fetches coupons in the background, marks each as expired
 * or not, sorts them and installs a fresh CouponListAdpater. AddReferralCode submits a typed code,
 * shows the server's message and then runs GetCouponList again to redraw the list. The tasks share
 * CustomerId, mContext and the one progressdialog, and the adapter's info icons open
 * displayCouponMerchantDialog.
 */
package ca.lannotia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.fragment.MerchantRestrictionDialog;
import ca.lannotia.model.CouponModels.CouponInputResponseModel;
import ca.lannotia.model.CouponModels.CouponListInputResponseModel;
import ca.lannotia.model.CouponModels.CustomerCouponModels;
import ca.lannotia.model.CouponModels.LocationRestrictionModel;
import ca.lannotia.model.CouponModels.MerchantRestriction;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.MerchantLocationRestrictionModel;
import ca.lannotia.requests.CouponInputRequest;
import ca.lannotia.requests.GetCouponListRequest;
import ca.lannotia.utils.AutoResizeTextView;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.utils.ErrorDialog;
import ca.lannotia.utils.Utils;
import ca.lannotia.utils.WarningDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

public class PromoteCodeActivity extends AppCompatActivity {
    Tracker mTracker;

    private Context mContext;
    ProgressDialog progressdialog;
    private TextView num_txt;

    private Button inviteFriend;
    private EditText refferalCode;
    private Button AddRefferalCodeButton;

    private UserLogin login;
    private LoginResultModel userInfo;
    /**
     * Stays "0" unless a logged-in user's id replaces it in onCreate; both background requests
     * send this value.
     */
    private String CustomerId = "0" ;

    private ActionBar actionBar;

    private RecyclerView CouponListView;
    private LinearLayout NoCouponLayout;
    AppCompatDialog dialog;

    /**
     * Pattern "0.00" always prints two decimals and at least one integer digit, so 5 becomes
     * "5.00" and 0.5 becomes "0.50"; the adapter uses it for amounts, caps and minimum spends.
     */
    DecimalFormat twoDForm = new DecimalFormat("0.00");
    private CouponListAdpater couponListAdpater;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote_code);


        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the keyboard hidden when the screen opens, so it does not pop up for the code
        // field before the user taps it.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();

        login = new UserLogin(this);

        // mContext must be set before InitProgressDialog, InitCouponMerchantDialog and the layout
        // manager below, which all build objects from it.
        mContext = PromoteCodeActivity.this;

        InitProgressDialog();

        NoCouponLayout = (LinearLayout)findViewById(R.id.NoCouponLayout);
        CouponListView = (RecyclerView)findViewById(R.id.CouponList);

        inviteFriend = (Button) findViewById(R.id.inviteFriend);
        if (inviteFriend != null) {
            inviteFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartShareActivity();
                }
            });

            // When this flag is set the invite button is removed from the layout (GONE) but keeps
            // its listener.
            if (Grabb.HideInvitationCode)
                inviteFriend.setVisibility(View.GONE);

        }

        num_txt = (TextView) findViewById(R.id.num_txt);

        // Lays coupons out top to bottom with a divider drawn between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        CouponListView.setLayoutManager(layoutManager);
        CouponListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).build());

        InitCouponMerchantDialog();

        // Only a logged-in user gets the code entry wired and the list loaded; otherwise
        // CustomerId stays "0", the add button has no listener and the list stays empty.
        if (login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            CustomerId = userInfo.getCustomerId();

            initView();

            new GetCouponList().execute();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from ShareActivity records another view of this
        // screen.
        mTracker.setScreenName("Promo Code Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow closes this screen and reports the item as handled; any other item
        // goes to the superclass.
        boolean mTobReturn = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                PromoteCodeActivity.this.finish();
                break;
            default:
                mTobReturn = super.onOptionsItemSelected(item);
        }
        return mTobReturn;
    }


    /**
     * Shows the list and hides the empty-state layout; ShowNoCouponLayout does the reverse, so
     * exactly one of them is visible.
     */
    private void hideNoCouponLayout() {
        CouponListView.setVisibility(View.VISIBLE);
        NoCouponLayout.setVisibility(View.GONE);
    }


    private void ShowNoCouponLayout() {
        CouponListView.setVisibility(View.GONE);
        NoCouponLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog can't be cancelled by back or by touching outside; GetCouponList shows it in
     * onPreExecute and dismisses it in every branch of onPostExecute.
     */
    private void InitProgressDialog() {

        progressdialog = new ProgressDialog(mContext);
        progressdialog.setMessage("Loading...");
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
    }


    private void initView() {

        refferalCode = (EditText) findViewById(R.id.refferalCode);
        // AllCaps upper-cases letters as they are typed, so "abc12" is submitted as "ABC12".
        refferalCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        refferalCode.clearFocus();
        AddRefferalCodeButton = (Button) findViewById(R.id.AddRefferalCodeButton);
        AddRefferalCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                try{
                    // getCurrentFocus can return null when no view has focus; the resulting
                    // NullPointerException is caught and logged so the code is still submitted.
                    inputManager.hideSoftInputFromWindow(PromoteCodeActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }catch(NullPointerException e){
                    Log.d("Grabb",e.getMessage());

                }

                String refferalCodeText = refferalCode.getText().toString();
                // An empty field shows the invalid-code toast and sends nothing; any non-empty
                // text, even a single space, is sent as typed.
                if (refferalCodeText.length() > 0) {
                    new AddReferralCode(refferalCodeText).execute();
                } else {
                    Toast.makeText(mContext, "This coupon code is invalid.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private void StartShareActivity() {
        Intent intent = new Intent(mContext, ShareActivity.class);
        startActivity(intent);
    }

    private void InitCouponMerchantDialog() {
        dialog =new AppCompatDialog(mContext);
        dialog.setContentView(R.layout.dialog_coupon_merchants_information);

    }

    /**
     * Builds two lists of rows, allowed and not allowed, from the restrictions and shows them in a
     * MerchantRestrictionDialog. A merchant with location restrictions gives one row per location
     * with address "Line1,City", filed by that location's allowed flag; a merchant without them
     * gives a single row filed by the merchant's own flag. For example, a merchant with one
     * allowed and one barred location puts one row in each list. A null list shows a warning
     * instead, while an empty list opens the dialog with both lists empty.
     */
    private void displayCouponMerchantDialog(ArrayList<MerchantRestriction> MerchantRestrictionList) {


        if (MerchantRestrictionList != null) {

            ArrayList<MerchantLocationRestrictionModel> LocationRestrictionList = new ArrayList<>();
            ArrayList<MerchantLocationRestrictionModel> LocationRestrictionListNotAllowed = new ArrayList<>();

            for (MerchantRestriction merchantRestriction : MerchantRestrictionList) {

                MerchantLocationRestrictionModel merchantLocationRestrictionModel = new MerchantLocationRestrictionModel();

                if (merchantRestriction.getLocationRestrictions().size() > 0) {
                    for (LocationRestrictionModel locationRestrictionModel : merchantRestriction.getLocationRestrictions()) {

                        merchantLocationRestrictionModel.setMerchantName(merchantRestriction.getMerchantName());
                        String Address = locationRestrictionModel.getAddress().getLine1()
                                + "," + locationRestrictionModel.getAddress().getCity();
                        merchantLocationRestrictionModel.setMerchantAddress(Address);
                        merchantLocationRestrictionModel.setMerchantLogo(merchantRestriction.getMerchantLogo());

                        if (locationRestrictionModel.getAllowed())
                            LocationRestrictionList.add(merchantLocationRestrictionModel);
                        else
                            LocationRestrictionListNotAllowed.add(merchantLocationRestrictionModel);

                        // A new model per location keeps each list entry a separate object;
                        // reusing one would leave every entry pointing at the values of the last
                        // location.
                        merchantLocationRestrictionModel = new MerchantLocationRestrictionModel();
                    }

                } else {
                    // No location restrictions: the whole merchant is either allowed or not
                    merchantLocationRestrictionModel.setMerchantName(merchantRestriction.getMerchantName());
                    String Address = "Applicable to all " + merchantRestriction.getMerchantName() + ".";
                    merchantLocationRestrictionModel.setMerchantAddress(Address);
                    merchantLocationRestrictionModel.setMerchantLogo(merchantRestriction.getMerchantLogo());
                    if (merchantRestriction.getAllowed())
                        LocationRestrictionList.add(merchantLocationRestrictionModel);
                    else
                        LocationRestrictionListNotAllowed.add(merchantLocationRestrictionModel);

                }

            }

            MerchantRestrictionDialog merchantRestrictionDialog = MerchantRestrictionDialog.newInstance(LocationRestrictionList, LocationRestrictionListNotAllowed);
            merchantRestrictionDialog.show(getSupportFragmentManager(), "");

        } else {
            WarningDialog.show(mContext, "Information", "There are no restaurants restriction for this coupon!");

        }


    }


    /**
     * Loads the customer's coupons: onPreExecute runs on the UI thread before the request,
     * doInBackground makes the call for CustomerId off the UI thread, and onPostExecute updates
     * views back on the UI thread.
     */
    class GetCouponList extends AsyncTask<Void, Void, CouponListInputResponseModel> {
        GetCouponListRequest request;

        public GetCouponList() {
            request = new GetCouponListRequest();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressdialog.show();
            login = new UserLogin(mContext);
        }

        @Override
        protected CouponListInputResponseModel doInBackground(Void... voids) {

            request.GetCouponList(CustomerId);
            return request.getResponse();
        }

        @Override
        protected void onPostExecute(CouponListInputResponseModel result) {

            // A failed request shows a toast; a successful one with a null result changes no
            // views; a null or empty coupon list shows the empty-state layout; only a non-empty
            // list updates the count and the adapter.
            if (request.isRequestSuccess()) {
                if (result != null) {
                    if(result.getCustomerCoupon()!=null) {
                        if (result.getCustomerCoupon().size() > 0) {
                            hideNoCouponLayout();
                            num_txt.setText(String.valueOf(result.getCustomerCoupon().size()));
                            ArrayList<CustomerCouponModels> CustomerCoupons = new ArrayList<>();
                            for (CustomerCouponModels customerCouponModels : result.getCustomerCoupon()) {
                                try {
                                    // The expiry flag is stored on each model before sorting; if
                                    // the date can't be parsed the error is logged and the model
                                    // keeps whatever flag it already had.
                                    boolean isExpired = DateUtils.CheckExpired(customerCouponModels.getValidUntil());
                                    customerCouponModels.setIsExpired(isExpired);
                                } catch (ParseException e) {
                                    Log.d("Grabb", "ParseException: " + e.getMessage());
                                }

                                CustomerCoupons.add(customerCouponModels);
                            }
                            // Sorts by the natural ordering that CustomerCouponModels defines.
                            Collections.sort(CustomerCoupons);
                            // A new adapter replaces the old one on each load, so a reload after
                            // adding a code redraws the whole list.
                            couponListAdpater = new CouponListAdpater(CustomerCoupons);
                            CouponListView.setAdapter(couponListAdpater);
                        }else{
                            ShowNoCouponLayout();
                        }
                    }
                    else{
                        ShowNoCouponLayout();
                    }
                }
            } else {
                Toast.makeText(mContext, "Load coupons failed",
                        Toast.LENGTH_LONG).show();
            }

            // Reached on success and failure alike, so the non-cancellable dialog is always
            // closed.
            if (progressdialog != null)
                progressdialog.dismiss();
        }
    }

    /**
     * Submits one code for the current customer; the code is captured in the constructor so later
     * edits to the field don't change what is sent.
     */
    class AddReferralCode extends AsyncTask<Void, Void, CouponInputResponseModel> {
        CouponInputRequest request;
        private String RefferalCode;

        public AddReferralCode(String refferalCode) {
            request = new CouponInputRequest();
            RefferalCode = refferalCode;

        }


        @Override
        protected CouponInputResponseModel doInBackground(Void... voids) {
            // CustomerId must be a decimal number string because it is parsed with Long.parseLong.
            request.CouponInput(Long.parseLong(CustomerId), RefferalCode);
            return request.getResponse();
        }

        @Override
        protected void onPostExecute(CouponInputResponseModel response) {
            // The field is cleared and the server's display message is toasted whether the code
            // was accepted or rejected, and then the list is reloaded. Any exception here, such as
            // a null response, skips the reload and shows the error dialog, unless one is already
            // showing, so error dialogs don't stack.
            try {
                refferalCode.setText("");

                String DisplayMessage = response.getDisplayMessage();
                Toast.makeText(mContext, DisplayMessage,
                        Toast.LENGTH_LONG).show();

                new GetCouponList().execute();
            } catch (Exception e) {

                if (!ErrorDialog.isShow())
                    ErrorDialog.show(mContext);
            }

        }

    }


    /**
     * Binds each coupon to one of two row layouts, chosen by getItemViewType from the coupon's
     * type ID.
     */
    public class CouponListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<CustomerCouponModels> CouponList = new ArrayList<>();
        private final int GIFT_CARD = 100;
        private final int COUPON = 200;

        public CouponListAdpater(ArrayList<CustomerCouponModels> couponList){
            CouponList = couponList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            // Any view type other than GIFT_CARD gets the coupon layout and holder.
            if(viewType==GIFT_CARD) {
                View normalView = LayoutInflater.from(mContext).inflate(R.layout.promo_giftcard_layout,null);
                holder = new GiftCardViewHolder(normalView);
            }else{
                View headerRow = LayoutInflater.from(mContext).inflate(R.layout.promo_coupon_layout, null);
                holder = new CouponViewHolder(headerRow);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder ViewHolder, int position) {
            int itemType = getItemViewType(position);
            final CustomerCouponModels customerCouponModels = CouponList.get(position);

            if(itemType == GIFT_CARD){
                GiftCardViewHolder holder = (GiftCardViewHolder)ViewHolder;
                // The amount gets a dollar sign and two decimals, so 25 shows as "$25.00".
                String amount = "$"+twoDForm.format(customerCouponModels.getAmount());
                holder.PromoVaule.setText(amount);
                holder.PromoVauleUsed.setText(customerCouponModels.getDescription());

                boolean isExpired= false;
                String ExpireDateText = "";

                // The date is parsed again on each bind; on a parse failure the row shows empty
                // date text and isExpired stays false, so no Expired label appears.
                try{
                    isExpired = DateUtils.CheckExpired(customerCouponModels.getValidUntil());
                    ExpireDateText = DateUtils.parseISO8601(customerCouponModels.getValidUntil(),"gift card");
                }catch(ParseException e){
                    Log.d("Grabb","ParseException :"+e.getMessage());
                }

                holder.PromoExpireDate.setText(ExpireDateText);

                // The listener is replaced on every bind so a recycled row opens the restrictions
                // of the coupon it now shows, captured through the final model.
                holder.PromoInfoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayCouponMerchantDialog(customerCouponModels.getMerchantRestrictions());
                    }
                });


                // The label is set in both branches so a recycled row does not keep an Expired
                // label from an earlier coupon.
                if(isExpired){
                    holder.not_allowed_layout.setVisibility(View.VISIBLE);
                    holder.not_allowed_layout.setText("Expired");
                }
                else{
                    holder.not_allowed_layout.setVisibility(View.GONE);
                }

            }else if(itemType == COUPON){
                CouponViewHolder holder = (CouponViewHolder)ViewHolder;
                // Utils.getCouponDiscount turns the discount type and amount into the headline
                // text.
                holder.CouponType.setText(Utils.getCouponDiscount(customerCouponModels.getDiscountType(),customerCouponModels.getAmount()));
                String Limits;
                if(customerCouponModels.getDiscountType().equals("Percentage")){
                    // A cap of exactly 0.0 means no cap, so any order total qualifies.
                    if(customerCouponModels.getCap()==0.0){
                        Limits = "This coupon works on any amount per order.";
                    }else{
                        // Order total at which the percentage discount reaches its cap
                        double cap = customerCouponModels.getCap()/(customerCouponModels.getAmount()*0.01);
                        // Amount is a percentage, so with a cap of 10 and an amount of 20 the cap
                        // is reached at 10 / 0.2 = 50 and the text ends in "$50.00".
                        Limits = "Discount applys to the first  $"+twoDForm.format(cap);
                    }
                }else{
                    // For non-percentage discounts the limit is the minimum spend; 0.0 means no
                    // minimum, while 15 shows "Applicable to orders greater than $15.00 before
                    // tax".
                    if(customerCouponModels.getMinimumSpend()==0.0){
                        Limits = "This coupon works on any amount per order.";
                    }else{
                        Limits = "Applicable to orders greater than $"+twoDForm.format(customerCouponModels.getMinimumSpend())+" before tax";
                    }
                }
                // -1 means no redemption limits; it stays -1 when limits are absent, so the
                // maximum-redemption label below can't appear. With max 10 and 7 redeemed it
                // becomes 3, which shows "There are 3 redemptions of this coupon left, hurry!".
                int couponleft = -1;
                holder.CouponLimits.setText(Limits);
                holder.CouponDescription.setText(customerCouponModels.getDescription());
                String quantity = "";
                if(customerCouponModels.getRedemptionLimits()!=null) {
                    int redeemed = customerCouponModels.getRedemptionLimits().getRedeemed();
                    int max = customerCouponModels.getRedemptionLimits().getMax();
                    couponleft = max - redeemed;
                    // The count is shown only for 1 to 50 remaining redemptions. Any other value,
                    // or no limits, sets empty text, which also clears text left over in a
                    // recycled holder.
                    if (couponleft > 0 && couponleft <= 50) {
                        if (couponleft == 1) {
                            quantity = "There are " + couponleft + " redemption of this coupon left, hurry!";
                        } else {
                            quantity = "There are " + couponleft + " redemptions of this coupon left, hurry!";
                        }
                    }
                }
                holder.Quantity.setText(quantity);

                boolean isExpired= false;
                String ExpireDateText = "";
                try{
                    isExpired = DateUtils.CheckExpired(customerCouponModels.getValidUntil());
                    ExpireDateText = DateUtils.parseISO8601(customerCouponModels.getValidUntil(),"gift card");
                }catch(ParseException e){
                    Log.d("Grabb","ParseException :"+e.getMessage());
                }

                holder.PromoExpireDate.setText(ExpireDateText);

                holder.PromoInfoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayCouponMerchantDialog(customerCouponModels.getMerchantRestrictions());
                    }
                });


                // Expiry takes priority over exhausted redemptions; exactly 0 left shows the
                // maximum label, while a negative count shows neither.
                if(isExpired){
                    holder.not_allowed_layout.setVisibility(View.VISIBLE);
                    holder.not_allowed_layout.setText("Expired");
                }else if(couponleft==0){
                    holder.not_allowed_layout.setVisibility(View.VISIBLE);
                    holder.not_allowed_layout.setText("Reached maximum redemption");
                }
                else{
                    holder.not_allowed_layout.setVisibility(View.GONE);
                }
            }


        }

        @Override
        public int getItemViewType(int position) {
            CustomerCouponModels customerCouponModels = CouponList.get(position);
            // Type ID 1 is a gift card and any other ID is a coupon; onBindViewHolder calls this
            // same method, so binding always matches the holder onCreateViewHolder built.
            return (customerCouponModels.getTypeID() == 1)?GIFT_CARD:COUPON;
        }

        @Override
        public int getItemCount() {
            return CouponList.size();
        }

        /**
         * Looks up the coupon row's child views once so each bind only sets text and listeners.
         */
        class CouponViewHolder extends RecyclerView.ViewHolder{
            private ImageView PromoInfoIcon;
            private TextView CouponType;
            private TextView Quantity;
            private AutoResizeTextView CouponDescription;
            private AutoResizeTextView PromoExpireDate;
            private TextView  CouponLimits,not_allowed_layout;

            public CouponViewHolder(View itemView) {
                super(itemView);
                PromoInfoIcon = (ImageView)itemView.findViewById(R.id.PromoInfoIcon);
                CouponType = (TextView)itemView.findViewById(R.id.CouponType);
                Quantity = (TextView)itemView.findViewById(R.id.Quantity);
                CouponDescription = (AutoResizeTextView)itemView.findViewById(R.id.CouponDescription);
                PromoExpireDate = (AutoResizeTextView)itemView.findViewById(R.id.PromoExpireDate);
                CouponLimits = (TextView)itemView.findViewById(R.id.CouponLimits);
                not_allowed_layout = (TextView)itemView.findViewById(R.id.not_allowed_layout);


            }
        }

        /**
         * Looks up the gift card row's child views once per inflated row, for reuse across binds.
         */
        class GiftCardViewHolder extends RecyclerView.ViewHolder{
            private ImageView PromoInfoIcon;
            private TextView PromoVaule,PromoVauleUsed,PromoExpireDate,PromoDescription,not_allowed_layout;
            public GiftCardViewHolder(View itemView) {
                super(itemView);
                PromoInfoIcon = (ImageView)itemView.findViewById(R.id.PromoInfoIcon);
                PromoVaule = (TextView)itemView.findViewById(R.id.PromoVaule);
                PromoVauleUsed = (TextView)itemView.findViewById(R.id.PromoVauleUsed);
                PromoExpireDate = (TextView)itemView.findViewById(R.id.PromoExpireDate);
                PromoDescription = (TextView)itemView.findViewById(R.id.PromoDescription);
                not_allowed_layout = (TextView)itemView.findViewById(R.id.not_allowed_layout);

            }

        }
    }

}
