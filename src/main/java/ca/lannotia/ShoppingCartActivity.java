/*
 * Shows one merchant location's shopping cart, prices it with tax, service, happy-hour and coupon
 * discounts, and guides the user through picking a saved card or PayPal vault and placing the
 * order. onCreate reads merchant and happy-hour data from the launching intent, loads the cart
 * rows from ShoppingCart, and starts background tasks that fetch tax rates, per-product happy-hour
 * prices, coupons and saved payment methods. Those results land in shared activity fields, which
 * BuildOrderSummary folds into a fresh OrderSummary. The RecyclerView adapter then renders the
 * title, item rows, special-request and coupon buttons and the price block from those fields.
 * Checkout runs OrderConfirmationTask, then DoPaymentByExistingCardTask, then GetOrderStatusTask,
 * each started from the previous one's onPostExecute, and ends with the cart cleared and the order
 * status screen opened.
 */
package ca.lannotia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Events.OrderPlacedEvent;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.CheckOutResponseModel;
import ca.lannotia.model.CouponModels.CustomerCouponModels;
import ca.lannotia.model.CouponModels.LocationRestrictionModel;
import ca.lannotia.model.CouponModels.MerchantRestriction;
import ca.lannotia.model.CreditCardListResultWrapper;
import ca.lannotia.model.CustomerCreditCardListResponseModel;
import ca.lannotia.model.HappyHourModel;
import ca.lannotia.model.LocationOpenResponseModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.MerchantDetailResponseModel;
import ca.lannotia.model.OrderConfirmationResponseModel;
import ca.lannotia.model.OrderStatusResponseModel;
import ca.lannotia.model.OrderSummary;
import ca.lannotia.model.OrderSummaryModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.model.OrderSummaryResponseModel;
import ca.lannotia.model.OrderSummaryResponseWrapper;
import ca.lannotia.model.PaypalVault;
import ca.lannotia.model.ShoppingCartDetailModel;
import ca.lannotia.model.ShoppingCartOrderModel;
import ca.lannotia.requests.CheckOutRequests;
import ca.lannotia.requests.CustomerOrderIndicationDetailRequest;
import ca.lannotia.requests.GetCouponListRequest;
import ca.lannotia.requests.GetCreditCardsListRequest;
import ca.lannotia.requests.GetIsRestaurantOpenRequest;
import ca.lannotia.requests.GetMerchantDetailsRequest;
import ca.lannotia.requests.GetTotalPriceRequest;
import ca.lannotia.requests.GetVaultIdRequest;
import ca.lannotia.requests.OrderConfirmationRequest;
import ca.lannotia.utils.AutoResizeTextView;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.utils.HappyHourManager;
import ca.lannotia.utils.Utils;
import ca.lannotia.utils.WarningDialog;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.taplytics.sdk.Taplytics;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nested tasks and adapters are inner classes that read and write these activity fields
 * directly. Several doInBackground methods also write them (vault, merchantDetailResponseModel,
 * happyHourModelList, IsHappyHour), so those values change on a worker thread before the matching
 * onPostExecute runs.
 */
public class ShoppingCartActivity extends AppCompatActivity {
    private RecyclerView ShoppingCartItems;
    private OrderAdapter orderAdapter;
    /**
     * Live query of the cart rows for MerchantLocationId. It is reassigned after a removal or a
     * customization, and both adapters read this field on every call, so they see the current set.
     */
    private RealmResults<ShoppingCartOrderModel> Orders;
    private ShoppingCartItemListAdapter shoppingCartItemListAdapter;
    private LinearLayout ShoppingCartMainLayout;
    private RelativeLayout PaymentInfoLayout;
    private TextView CreditCardNumber,AddCardButton;
    private ImageView CreditCardImage,PaypalIcon;
    private Button PaymentButton;
    private OrderSummary orderSummary;
    private OrderSummaryResponseWrapper priceSummary;
    /**
     * Request payload keyed by cart order id, rebuilt from Orders right before each price or
     * confirmation request, so each request sees the cart as it was when that request started.
     */
    private HashMap<Integer, OrderSummaryModelWrapper> OverAllOrderSummary=new HashMap<>();
    /**
     * Zero means no saved card is known; the pay button then needs PayPal to be selected, or it
     * asks the user to add a payment method.
     */
    private int CardDetailId=0;
    private String PromoteCode="";
    /**
     * Stays null until the card-list task finds a PayPal vault; the payment step takes the PayPal
     * path only when this is set and UsePayPal is true.
     */
    private String VaultId=null;
    private boolean UsePayPal=false;

    private Context mContext;
    /**
     * TotalPrice is the pre-tax subtotal after happy-hour pricing, reset to zero and summed again
     * on every BuildOrderSummary call.
     */
    private Double Wallet=0.0,TotalPrice=0.0;
    /**
     * The literal "Special Request" doubles as the empty marker: the button shows it as a plain
     * label, and the payment task sends an empty string while it is unchanged.
     */
    private String SpecialRequest = "Special Request";
    private String MerchantName,MerchantAddress,MerchantLogo;
    private long MerchantLocationId,MerchantID;
    private ProgressDialog progressdialog;
    private Vibrator vibrator;
    private String DiscountType="";
    private double DiscountCap=0.0;
    private double DiscountAmount=0.0;
    /**
     * Pattern "0.00" always shows two decimals, so 3.5 shows as "3.50" and 0 as "0.00".
     */
    DecimalFormat twoDForm = new DecimalFormat("0.00");
    /**
     * Request codes for AddNewCreditCardActivity. A successful result under the first reloads
     * cards and goes straight to payment confirmation; under the second it only reloads cards.
     */
    private int ADD_NEW_CREDIT_CARD = 320;
    private int ADD_NEW_CREDIT_CARD_FROM_CARD_BUTTON = 330;
    private TextView countdownTimerText;
    /**
     * IsTimerRunning keeps repeated summary rebuilds from starting a second countdown over the
     * same text view.
     */
    private boolean IsHappyHour,IsTimerRunning;
    private ArrayList<HappyHourModel> happyHourModelList;

    Tracker mTracker;

    private AppCompatDialog coupondialog;
    private RecyclerView CouponListView;
    private CouponListAdpater couponListAdpater;
    private List<CreditCardListResultWrapper> CreditCardList;
    private CreditCardListResultWrapper SelectedCard;
    private LoginResultModel userInfo;
    private UserLogin loginControl;
    private ImageView happyhour_count_down_timer_image;
    private PaypalVault vault;
    private int customerId;
    private String EmailId;
    /**
     * Filled from the price response; until it arrives, BuildOrderSummary builds the summary with
     * zero rates.
     */
    private double TaxRate=0.0,ServiceRate=0.0,FourDollarTax=0.0;
    MerchantDetailResponseModel merchantDetailResponseModel;
    private double HappyHourDiscountAmount=0.0;
    private boolean IsTaxCalculated=false;

    private boolean isApplyHappyHourPrice=false;
    /**
     * Server price lines keyed by product id, so a later line for the same product replaces an
     * earlier one. BuildOrderSummary and the row binder fall back to it when a cart row has no
     * happy-hour price of its own.
     */
    private HashMap<Long,OrderSummaryResponseModel> OrderSummaryHolder=new HashMap<>();
    private HashMap<Long,Double> HappyHourPriceHolder=new HashMap<>();
    /**
     * Assumed open until the open-status task reports otherwise.
     */
    private boolean isRestaurantOpen=true;
    LinearLayoutManager layoutManager,llm;
    private CustomerCouponModels selectedCustomerCoupon;
    /**
     * Label of the coupon button; it is replaced by the applied coupon's description.
     */
    private String DisplayTextPromoteCode="Coupons";
    private boolean isFromPastOrder;
    private ShoppingCart shoppingCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        mContext=this;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        loginControl=new UserLogin(this);

        Intent intent = getIntent();
        MerchantName=intent.getStringExtra("MerchantName");
        MerchantAddress=intent.getStringExtra("MerchantAddress");
        MerchantLogo=intent.getStringExtra("MerchantLogo");
        // A missing extra gives -100 for either id, and that value is then used as is for the cart
        // query and every request.
        MerchantLocationId=intent.getLongExtra("MerchantId",-100);
        MerchantID=intent.getLongExtra("MerchantBrandID",-100);
        // getExtras() must be non-null here. The happy-hour list itself may be null, and
        // BuildOrderSummary treats that as no happy hour.
        happyHourModelList = (ArrayList<HappyHourModel>) intent.getExtras().getSerializable("happyhourschedule");

        IsHappyHour=intent.getBooleanExtra("isHappyHour",false);
        isFromPastOrder=intent.getBooleanExtra("isFromPastOrder",false);
        // A reorder carries its earlier special request in place of the placeholder text.
        if(isFromPastOrder)
        {
            SpecialRequest=intent.getStringExtra("SpecialRequest");
        }

        ShoppingCartMainLayout=(LinearLayout)findViewById(R.id.ShoppingCartMainLayout);
        PaymentInfoLayout=(RelativeLayout)findViewById(R.id.PaymentInfoLayout);
        CreditCardNumber=(TextView)findViewById(R.id.CreditCardNumber);
        CreditCardImage=(ImageView)findViewById(R.id.CreditCardImage);
        PaypalIcon=(ImageView)findViewById(R.id.paypalIcon);
        AddCardButton=(TextView)findViewById(R.id.AddCard);

        // Needs the four payment views found just above. The card views show first, until the
        // card-list task picks the card, PayPal or add-card display.
        setCreditCardVisible();

        PaymentButton=(Button)findViewById(R.id.shoppingCartButton);
        shoppingCart=new ShoppingCart(mContext);
        // Zero summary so the price row can bind before the first price response arrives.
        orderSummary=new OrderSummary(0.0d,0.0d,0.0d);

        Orders = shoppingCart.getOrderFromShoppingCart(MerchantLocationId);
        ShoppingCartItems=(RecyclerView)findViewById(R.id.ShoppingCartItems);
        orderAdapter=new OrderAdapter();

        Grabb application = (Grabb)getApplication();
        mTracker = application.getDefaultTracker();

        // Must run before getTotalPrice executes, because that task's onPreExecute shows this
        // dialog.
        InitProgressDialog();
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        // A separate manager for the coupon list, because a LayoutManager can be attached to only
        // one RecyclerView; InitCouponDialog reads it, so it must exist first.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        InitCouponDialog();

        shoppingCartItemListAdapter=new ShoppingCartItemListAdapter();
        ShoppingCartItems.setLayoutManager(llm);
        ShoppingCartItems.setAdapter(shoppingCartItemListAdapter);

        // Only a logged-in user has cards to load, and the customer id string must parse as an
        // int. Otherwise customerId stays 0, and the price task still requests coupons for "0".
        if(loginControl.IsLoggedIn())
        {
            userInfo = loginControl.getUserInfo();
            customerId=Integer.parseInt(userInfo.getCustomerId());
            EmailId=userInfo.getEmailId();
            new GetCreditCardListTask(customerId).execute();
        }

        // Runs for every visitor and fills tax rates, per-product happy-hour prices and the coupon
        // list.
        new  getTotalPrice().execute();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is sent on each resume, not only on first creation.
        mTracker.setScreenName("Shopping Cart Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Rechecked on every resume, so the pay button reflects whether the location is open each
        // time the screen comes back.
        new getRestaurantOpenStatus().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shoppingcart_item_menu, menu);
        // The countdown views live in a menu item's action view. They stay null until this runs,
        // which is why BuildOrderSummary checks them before starting the timer.
        MenuItem item = menu.findItem(R.id.happy_hour_count_down);
        countdownTimerText=(TextView) item.getActionView().findViewById(R.id.happyhour_count_down_timer);
        happyhour_count_down_timer_image=(ImageView) item.getActionView().findViewById(R.id.happyhour_count_down_timer_image);
      return true;
    }

    private void InitProgressDialog()
    {
        progressdialog=new ProgressDialog(mContext);
        progressdialog.setMessage("Getting your order ready");
        // Neither back nor an outside tap can close it, so each task that shows it has to dismiss
        // it itself.
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes the cart without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Swaps the pay button's click handler based on isRestaurantOpen. It is called only from the
     * open-status task's onPostExecute, so none of the handlers shown here is attached before that
     * task returns.
     */
    private void initPayButton()
    {
        if(!isRestaurantOpen){
            // Closed: the button is greyed and its tap only explains why no order can be placed.
            PaymentButton.setBackground( ContextCompat.getDrawable(mContext,R.drawable.gary_round_button));
            PaymentButton.setTextColor( ContextCompat.getColor(mContext,R.color.gary_out_text_color));

            PaymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Snackbar.make(ShoppingCartMainLayout, "You can't place an order now as the restaurant is closed", Snackbar.LENGTH_LONG).show();
                }
            });
        } else{
            PaymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paying needs a login plus either a saved card id or PayPal; otherwise the
                    // add-payment prompt opens. The confirmation receives the total with the
                    // coupon discount applied.
                    if (loginControl.IsLoggedIn()&&(CardDetailId!= 0||UsePayPal)) {
                        PaymentConfirmationDialog(orderSummary.getTotalWithPromo());
                    } else {
                        ShowAddCreditCartDialog();
                    }
                }
            });
        }

    }

    private void ShowAddCreditCartDialog()
        {
            // Its OK button opens the add-card screen under ADD_NEW_CREDIT_CARD, so a successful
            // add reloads the cards and then goes straight to payment confirmation.
            final AppCompatDialog dialog=new AppCompatDialog(mContext);

            dialog.setCancelable(true);

            dialog.setTitle("Add a Payment Method!");
            dialog.setContentView(R.layout.error_message_dialog_layout);
            TextView ErrorMessage=(TextView)dialog.findViewById(R.id.ErrorMessage);
            String errorMessage="Please add a payment method to your account.";
            if(ErrorMessage!=null)
                ErrorMessage.setText(errorMessage);
            Button Okutton=(Button)dialog.findViewById(R.id.Okutton);
            if(Okutton!=null)
                Okutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartAddNewCreditCardActivity();
                        dialog.dismiss();
                    }
                });
            dialog.show();
        }

    private void InitCouponDialog()
    {
        // Built once in onCreate and reused. The adapter is attached later in
        // showpickupcouponDialog, once coupons have loaded.
        coupondialog=new AppCompatDialog(mContext,R.style.GlobalDialogTheme);

        coupondialog.setCancelable(true);

        coupondialog.setContentView(R.layout.coupon_dialog);
        CouponListView=(RecyclerView) coupondialog.findViewById(R.id.couponlist);
        ImageView CloseButton=(ImageView)coupondialog.findViewById(R.id.CloseButton);
        if(CloseButton!=null)
            CloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coupondialog.dismiss();
                }
            });
        if(CouponListView!=null){
            CouponListView.setLayoutManager(layoutManager);
            CouponListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).build());
        }
    }

    private void showpickupcouponDialog()
    {

            // couponListAdpater stays null until the price task's onPostExecute runs, so a tap
            // before then reports no codes, the same as an empty list.
            if(couponListAdpater!=null)
            {
                if(couponListAdpater.getCouponList().size()>0){
                    CouponListView.setAdapter(couponListAdpater);
                    coupondialog.show();
                }
                else{
                    WarningDialog.show(mContext,"Whoops!","You have no current promotion codes");
                }
            }
            else
            {
                WarningDialog.show(mContext,"Whoops!","You have no current promotion codes");
            }


    }

    private void StartAddNewCreditCardActivity() {
        Intent intent=new Intent(mContext,AddNewCreditCardActivity.class);
        startActivityForResult(intent,ADD_NEW_CREDIT_CARD);
    }

    private void setCreditCardVisible()
    {
        // Each of the three display setters leaves exactly one payment display visible: the card
        // number with its icon, the PayPal icon, or the add-card prompt.
        CreditCardNumber.setVisibility(View.VISIBLE);
        CreditCardImage.setVisibility(View.VISIBLE);
        PaypalIcon.setVisibility(View.GONE);
        AddCardButton.setVisibility(View.GONE);
    }

    private void setPaypalButtonVisible()
    {
        CreditCardNumber.setVisibility(View.GONE);
        CreditCardImage.setVisibility(View.GONE);
        PaypalIcon.setVisibility(View.VISIBLE);
        AddCardButton.setVisibility(View.GONE);
    }

    private void setAddCardButtonVisible()
    {
        CreditCardNumber.setVisibility(View.GONE);
        CreditCardImage.setVisibility(View.GONE);
        PaypalIcon.setVisibility(View.GONE);
        AddCardButton.setVisibility(View.VISIBLE);
    }

    private void removeItemfromShoppingCart(int OrderId)
        {
            // Re-queries the cart after deleting. An empty cart closes the screen; otherwise the
            // summary rebuild reprices and refreshes the list.
            shoppingCart.removeItemFromShoppingCart(OrderId);
            Orders = shoppingCart.getOrderFromShoppingCart(MerchantLocationId);

            if(Orders.size()>0)
            {
                BuildOrderSummary();
            }
            else
            {
                finish();
            }

        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from StartDishCustomization: a saved edit reloads the rows, notifies both
        // adapters and reprices.
        if(requestCode==1)
        {
            if(resultCode== Activity.RESULT_OK)
            {
                Orders = shoppingCart.getOrderFromShoppingCart(MerchantLocationId);
                orderAdapter.notifyDataSetChanged();
                shoppingCartItemListAdapter.notifyDataSetChanged();
                BuildOrderSummary();
            }
        }
        else  if(requestCode==ADD_NEW_CREDIT_CARD)
        {
            if(resultCode== Activity.RESULT_OK){
                // The true flag makes the reload open payment confirmation as soon as a card
                // exists.
                new GetCreditCardListTask(customerId,true).execute();
            }
        }
        else  if(requestCode==ADD_NEW_CREDIT_CARD_FROM_CARD_BUTTON)
        {
            if(resultCode== Activity.RESULT_OK){
                new GetCreditCardListTask(customerId).execute();
            }
        }
    }


    /**
     * Fills OrderSummaryHolder from the last price response. It must run before BuildOrderSummary
     * so the per-product fallback prices are already there.
     */
    private void setupOrderSummaryHolder(){
        for (OrderSummaryResponseModel order : priceSummary.getOrderSummary()) {
            OrderSummaryHolder.put(order.getProductId(),order);
        }
    }


    private void buildOverallOrderSummaryForGetTotalPrice(){
        // A new map is made on each call, so rows removed from the cart drop out of the payload.
        // Each cart row becomes its order id, product id, quantity and list of variant and
        // sub-variant pairs.
        OverAllOrderSummary=new HashMap<>();
        for (ShoppingCartOrderModel order : Orders)
        {

            RealmList<ShoppingCartDetailModel> items = order.getOrderList();
            ArrayList<OrderSummaryModel> OrderSummaryList = new ArrayList<>();
            OrderSummaryModelWrapper orderSummaryModelWrapper=new OrderSummaryModelWrapper();

            for (ShoppingCartDetailModel item : items)
            {
                OrderSummaryModel OrderSummary=new OrderSummaryModel();
                OrderSummary.setVariantId(item.getVariantId());
                OrderSummary.setSubVariantId(item.getSubVariantId());
                OrderSummaryList.add(OrderSummary);
            }

            orderSummaryModelWrapper.setorderId(order.getorderId());
            orderSummaryModelWrapper.setProductId(order.getProductId());
            orderSummaryModelWrapper.setQuantity(order.getQuantity());
            orderSummaryModelWrapper.setOrderSummaryList(OrderSummaryList);
            OverAllOrderSummary.put(order.getorderId(), orderSummaryModelWrapper);
        }

    }

    private void BuildOrderSummary()
    {
        // Recomputes the subtotal and happy-hour savings from Orders, then replaces orderSummary
        // with a new one carrying the tax rates and any chosen coupon. Called after each price
        // response, cart change, coupon choice and countdown end.
        TotalPrice=0.0;
        HappyHourDiscountAmount=0.0;
        boolean isEntireOrder=false;
        for(ShoppingCartOrderModel order:Orders)
        {
            double price=order.getPrice();

            // Per-item happy hour: a row's own happy price wins, else the server's product line.
            // Example: price 10, happy price 8, quantity 3 adds 6 to savings and 24 to the
            // subtotal.
            if(IsHappyHour){
                if(happyHourModelList!=null){

                    // The current happy hour is looked up again for each row. When none is active,
                    // IsHappyHour is cleared; only the reorder branch of the price task sets it
                    // true again.
                    HappyHourModel happyHourModel= HappyHourManager.getCurrentHappyHour(happyHourModelList);
                    if(happyHourModel!=null)
                    {
                        if(!happyHourModel.getAppliesTo().equals("Entire Order"))
                        {
                            if(order.getHappyHourPrice()>0)
                            {
                                price=order.getHappyHourPrice();
                                HappyHourDiscountAmount+=(order.getPrice()-order.getHappyHourPrice())* order.getQuantity() ;
                                isApplyHappyHourPrice=true;
                            }
                            else if(OrderSummaryHolder.containsKey(order.getProductId()))
                            {
                                OrderSummaryResponseModel orderSummaryforthisProduct=OrderSummaryHolder.get(order.getProductId());
                                // The server value is the product's happy-hour total across its
                                // quantity, so 18 for quantity 2 gives 9 per unit.
                                price=orderSummaryforthisProduct.getHappyHourPrice()/orderSummaryforthisProduct.getQuantity();
                                HappyHourDiscountAmount+=(order.getPrice()-price)* order.getQuantity() ;
                                isApplyHappyHourPrice=true;
                            }
                        }
                        else
                        {
                            // Entire-order discounts are not applied per row; they are applied
                            // once after the loop, on the summed subtotal.
                            isEntireOrder=true;
                        }


                        // Starts the countdown once, and only after the menu has supplied its
                        // views.
                        if(countdownTimerText!=null&&!IsTimerRunning){
                            if(happyhour_count_down_timer_image!=null){
                                happyhour_count_down_timer_image.setVisibility(View.VISIBLE);
                            }
                            countdownTimerText.setVisibility(View.VISIBLE);
                            setLeftTime(happyHourModelList);
                        }

                    }
                    else
                    {
                        IsHappyHour=false;
                        isApplyHappyHourPrice=false;
                    }
                }
                else
                {
                    IsHappyHour=false;
                    isApplyHappyHourPrice=false;
                }
            }

            // Rows without a happy price add their regular price times quantity.
            TotalPrice+=price*order.getQuantity();
        }

        if(isEntireOrder){
            HappyHourModel happyHourModel= HappyHourManager.getCurrentHappyHour(happyHourModelList);
            if(happyHourModel!=null)
            {
                if(happyHourModel.getDiscountType().equals("D")){
                    // Dollar discount: the savings are capped at the subtotal and the subtotal
                    // floors at zero, so a subtotal of 12 with 15 off saves 12 and leaves 0.
                    HappyHourDiscountAmount= HappyHourDiscountAmount + Math.min(TotalPrice, happyHourModel.getDiscountDollars());
                    TotalPrice=TotalPrice- happyHourModel.getDiscountDollars();
                    isApplyHappyHourPrice=false;
                    if(TotalPrice<0){
                        TotalPrice=0.0;
                    }
                }
                else if(happyHourModel.getDiscountType().equals("P"))
                {
                    // Percent discount: a subtotal of 20 at 10 percent saves 2 and leaves 18.
                    HappyHourDiscountAmount+=(TotalPrice* (happyHourModel.getDiscountPercent()/100.0));
                    TotalPrice=TotalPrice*(1-happyHourModel.getDiscountPercent()/100.0);
                }
            }
        }


        // A new summary is built every time, so the coupon fields have to be copied again; without
        // a chosen coupon the summary carries no discount.
        orderSummary=new OrderSummary(TotalPrice,TaxRate,ServiceRate);
        orderSummary.setFourDollarTaxRate(FourDollarTax);
        if(selectedCustomerCoupon != null){
            orderSummary.setDiscountType(selectedCustomerCoupon.getDiscountType());
            orderSummary.setDiscountAmount(selectedCustomerCoupon.getAmount());
            orderSummary.setDiscountCap(selectedCustomerCoupon.getCap());
        }
        // The rows display values from orderSummary and the happy-hour flags, so the list
        // refreshes after every rebuild.
        shoppingCartItemListAdapter.notifyDataSetChanged();
    }


    private void setLeftTime(ArrayList<HappyHourModel> HappyHourModelList)
    {
        // Shows the seconds left in the current happy hour as MM:SS and counts down each second.
        // Example: 125 seconds left gives minute 2 and second 5, shown as "02:05".
        Long lefttime=HappyHourManager.getCurrentHappyHourCountDown(HappyHourModelList);
        final Long minute=lefttime/60;
        final Long seconds=lefttime %60;

        countdownTimerText.setText(getTime(minute,seconds));
        IsTimerRunning=true;
        new CountDownTimer(lefttime*1000, 1000) {
            Long currentMinute=minute;
            Long currentSeconds=seconds;
            public void onTick(long millisUntilFinished) {
                // The display keeps its own minute and second counters instead of reading
                // millisUntilFinished. After second 0 it borrows a minute and restarts at 59.
                if(currentSeconds>0)
                    currentSeconds--;
                else
                {
                    currentMinute--;
                    currentSeconds=59L;
                }

                countdownTimerText.setText(getTime(currentMinute,currentSeconds));
            }

            public void onFinish() {
                String time="00:00";
                countdownTimerText.setText(time);

                // Reprices at the end, which drops happy-hour pricing if no period is active any
                // more.
                BuildOrderSummary();
            }
        }.start();
    }

    private String getTime(Long Minute,Long seconds){
        // Both parts are zero-padded, so 3 and 7 give "03:07" and 12 and 30 give "12:30". A
        // negative minute shows "00:00", and minutes above 99 print all their digits.
        if(Minute<0)
            return "00:00";
        String currentTime="";
        if(Minute<10)
            currentTime+="0";

        currentTime+=Minute+":";

        if(seconds<10)
            currentTime +="0";

        currentTime +=seconds;

        return currentTime;
    }



    /**
     * Loads pricing and coupons while the progress dialog blocks the screen; only onPreExecute and
     * onPostExecute touch the activity's views.
     */
    private class getTotalPrice extends AsyncTask<Void,Void,OrderSummaryResponseWrapper>
    {
        /**
         * The coupon request is created with the task, filled in doInBackground and read back in
         * onPostExecute.
         */
        GetCouponListRequest request = new GetCouponListRequest();
        public getTotalPrice(){

        }

        @Override
        protected void onPreExecute() {
            progressdialog.setMessage("Getting your order ready");
            progressdialog.show();
            // Builds the payload on the UI thread before doInBackground reads it.
            buildOverallOrderSummaryForGetTotalPrice();
            super.onPreExecute();
        }

        @Override
        protected OrderSummaryResponseWrapper doInBackground(Void... params) {
            GetTotalPriceRequest getTotalPriceRequest=new GetTotalPriceRequest(OverAllOrderSummary,MerchantLocationId);

            // For a reorder, the happy-hour schedule comes from merchant details and replaces any
            // list from the intent. A non-null list turns happy hour on, and BuildOrderSummary
            // then checks whether a period is active right now.
            if(isFromPastOrder){
                GetMerchantDetailsRequest request=new GetMerchantDetailsRequest();
                merchantDetailResponseModel=request.getMerchantDetails(MerchantLocationId,customerId);
                if(merchantDetailResponseModel.getResult()!=null&&merchantDetailResponseModel.getResult().getHappyHours()!=null)
                {
                    happyHourModelList=new ArrayList<HappyHourModel>();
                    happyHourModelList.addAll(merchantDetailResponseModel.getResult().getHappyHours());
                    IsHappyHour=true;
                }
            }

            // Coupons are requested with customerId as text, which is 0 when nobody is logged in.
            this.request.GetCouponList(Integer.toString(customerId));
            this.request.getResponse();

            return getTotalPriceRequest.getVariantAndSubVariant();
        }

        @Override
        protected void onPostExecute(OrderSummaryResponseWrapper result) {
            super.onPostExecute(result);
            // A null price response leaves the rates at zero and skips repricing, but the coupons
            // are still listed and the dialog is still dismissed.
            if(result!=null)
            {
                TaxRate= result.getTax().getGeneralTaxRate();
                ServiceRate=result.getTax().getServiceTaxRate();
                FourDollarTax = result.getTax().getFourDollarTaxRate();
                orderSummary.setFourDollarTaxRate(FourDollarTax);
                priceSummary=result;
                setupOrderSummaryHolder();

                BuildOrderSummary();
            }

            ArrayList<CustomerCouponModels> CustomerCoupons = new ArrayList<>();
            if(request.getResponse() != null && request.getResponse().getCustomerCoupon() != null){
                for(CustomerCouponModels customerCouponModels : request.getResponse().getCustomerCoupon())
                {
                    // Each coupon gets its merchant and expiry flags here, and the tap handlers
                    // read these flags. A date that fails to parse is only logged and leaves the
                    // expiry flag as the model had it.
                    customerCouponModels.setAllowedinThisMerchant(CheckIfCouponAvailable(customerCouponModels.getMerchantRestrictions()));

                    try {
                        boolean isExpired = DateUtils.CheckExpired(customerCouponModels.getValidUntil());
                        customerCouponModels.setIsExpired(isExpired);
                    } catch (ParseException e) {
                        Log.d("Grabb", "ParseException: " + e.getMessage());
                    }
                    CustomerCoupons.add(customerCouponModels);

                }
            }

            // Sorted by the coupon model's own ordering before the adapter is created.
            Collections.sort(CustomerCoupons);
            couponListAdpater = new CouponListAdpater(CustomerCoupons);

            if(progressdialog!=null)
                progressdialog.dismiss();
        }
    }


    private void StartDishCustomization(ShoppingCartOrderModel order)
    {
        // Opens the variant editor for an existing row under request code 1; onActivityResult then
        // reloads and reprices on success.
        Intent intent=new Intent(mContext,VariantChoiceActivity.class);
        intent.putExtra("VariantJson",order.getJson());
        intent.putExtra("MerchantID",order.getMerchantId());
        intent.putExtra("OrderName",order.getOrderName());
        // Reading the happy-hour price is wrapped in a catch, so a failure there still lets the
        // editor open, just without that extra.
        try{
            intent.putExtra("happyhourtotal",order.getHappyHourPrice());
        }
        catch (Exception e)
        {

        }
        intent .putExtra("price",order.getPrice());
        intent.putExtra("OrderId", order.getorderId());
        intent.putExtra("ProductId", order.getProductId());
        intent.putExtra("isNew",false);
        startActivityForResult(intent, 1);
    }

    /**
     * No restriction list means the coupon works everywhere. Otherwise, for a restriction on this
     * brand with location rules, a rule for this location returns its allowed flag, and no match
     * moves on to the next restriction. A brand restriction with no location rules allows it, and
     * no deciding restriction returns false.
     */
    private boolean CheckIfCouponAvailable(ArrayList<MerchantRestriction> MerchantRestrictionlist){
        if(MerchantRestrictionlist!=null){
            for(MerchantRestriction merchantRestriction:MerchantRestrictionlist){
                if(merchantRestriction.getMerchantID()==MerchantID)
                {

                    if(merchantRestriction.getLocationRestrictions()!=null&&merchantRestriction.getLocationRestrictions().size()>0){
                        for (LocationRestrictionModel locationRestrictionModel:merchantRestriction.getLocationRestrictions()){
                            if(locationRestrictionModel.getLocationID()==MerchantLocationId){
                                return locationRestrictionModel.getAllowed();
                            }
                        }
                    }

                    else{
                        return true;
                    }
                }
            }

            return false;
        }
        return true;
    }


    private void StartCardSelectionDialog()
    {
        final AppCompatDialog dialog=new AppCompatDialog(mContext);
        dialog.setTitle("Payment Method");
        dialog.setContentView(R.layout.creditcard_selection_dialog_layout);
        ListView CreditCardListView=(ListView)dialog.findViewById(R.id.CreditCardList);

        // Built over the same CreditCardList the card-list task stored, and it marks SelectedCard
        // as checked.
        final CreditCardListAdapater creditCardListAdapater=new CreditCardListAdapater(this,R.layout.credictcard_detail_selection_layout,CreditCardList);
        CreditCardListView.setAdapter(creditCardListAdapater);
        CreditCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Picking a card changes SelectedCard, which the payment step reads, and turns
                // PayPal off; CardDetailId keeps the value the card-list task set. The card number
                // must have at least four characters for the substring.
                SelectedCard = creditCardListAdapater.getItem(position);
                creditCardListAdapater.notifyDataSetChanged();
                String CardNumber=SelectedCard.getCardNumber();
                String CardLastFourdigit=CardNumber.substring(CardNumber.length() - 4, CardNumber.length());
                CreditCardNumber.setText(CardLastFourdigit);
                setCreditCardVisible();
                dialog.dismiss();
                UsePayPal=false;
            }
        });

        LinearLayout PaypalButton=(LinearLayout) dialog.findViewById(R.id.paypal_button);
        // PayPal is offered only when a vault was found. It shows the vault's email, and a tap by
        // a logged-in user switches payment to PayPal.
        if(vault!=null)
        {
            if(PaypalButton!=null)
                PaypalButton.setVisibility(View.VISIBLE);

            TextView EmailIdText=(TextView)dialog.findViewById(R.id.EmailId);
            TextView Other_Payment_Method_header=(TextView)dialog.findViewById(R.id.Other_Payment_Method_header);
            Other_Payment_Method_header.setVisibility(View.VISIBLE);
            EmailIdText.setText(EmailId);

            if(PaypalButton!=null)
                PaypalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if(loginControl.IsLoggedIn()){

                            dialog.dismiss();
                            UsePayPal=true;
                            setPaypalButtonVisible();
                        }
                    }
                });
        }

        dialog.show();
    }


     private void PaymentConfirmationDialog(double finalPirce)
    {
        // The text names the merchant and its address, and the button dismisses the dialog and
        // starts OrderConfirmationTask.
        final AppCompatDialog dialog=new AppCompatDialog(mContext);
        dialog.setContentView(R.layout.payment_confirmation_dialog);

        String paymentButtonText="GO FOR IT";
        dialog.setTitle("CONFIRM PAYMENT");
        TextView ConfimationDetail=(TextView)dialog.findViewById(R.id.ConfimationDetail);
        Button confirmationButton=(Button)dialog.findViewById(R.id.confirmationButton);
        String ConfirmationDialogText="You're about to place an order to \n"+MerchantName+" at \n"+MerchantAddress+
                ". \n\nReady to eat?";

        if(ConfimationDetail!=null)
            ConfimationDetail.setText(ConfirmationDialogText);


        if(confirmationButton!=null) {
            confirmationButton.setText(paymentButtonText);
            confirmationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OrderConfirmationTask().execute();
                    dialog.dismiss();
                }
            });
        }

        // Skips showing the dialog when the activity is finishing, because its window is being
        // torn down.
        if(mContext!=null&&!isFinishing()){

            dialog.show();
        }
    }

    /**
     * First checkout step: sends the rebuilt payload with the device location, then on success
     * hands the queue time, prepare time and distance to the payment task.
     */
    class OrderConfirmationTask extends AsyncTask<Void,Void,OrderConfirmationResponseModel>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Rebuilt here so quantity changes made since the last price request are included.
            buildOverallOrderSummaryForGetTotalPrice();
        }

        @Override
        protected OrderConfirmationResponseModel doInBackground(Void... params) {
            OrderConfirmationRequest request=new OrderConfirmationRequest(OverAllOrderSummary);
            OrderConfirmationResponseModel model=null;
            try
            {
                // The location comes from static fields on the application class. Any exception
                // leaves the model null, which ends in the generic error toast.
                double latitude= Grabb.Latitude;
                double longtitude= Grabb.Longitude;
                model=request.ConfirmOrder(MerchantLocationId,latitude,longtitude);
            }
            catch (Exception e)
            {

            }

            return model;
        }

        @Override
        protected void onPostExecute(OrderConfirmationResponseModel result) {
            super.onPostExecute(result);

            if(result!=null){
                if(result.isError()){
                    if(!TextUtils.isEmpty(result.getErrorMessage())){
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(mContext,"Woops! An error occured while placing the order",Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    String strDistance=result.getResult().getDistanceInMeteres();
                    // PayPal is used only when a vault id exists and PayPal is selected; otherwise
                    // the card path reads SelectedCard, set by the card-list task or the selection
                    // dialog. Both pass orderSummary.getTotal() plus the coupon's amount and type.
                    if(VaultId!=null&&UsePayPal)
                    {
                        new DoPaymentByExistingCardTask(customerId,MerchantLocationId,VaultId,orderSummary.getTotal(),result.getResult().getQueueTime(),result.getResult().getPrepareTime(),strDistance,orderSummary.getDiscountAmount(),orderSummary.getDiscountType(), PromoteCode).execute();
                    }
                    else
                    {
                        new DoPaymentByExistingCardTask(customerId,MerchantLocationId,SelectedCard.getCardDetailId(),orderSummary.getTotal(),result.getResult().getQueueTime(),result.getResult().getPrepareTime(),strDistance,orderSummary.getDiscountAmount(),orderSummary.getDiscountType(), PromoteCode).execute();
                    }
                }
            }
            else{
                Toast.makeText(mContext,"Woops! An error occured while placing the order",Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * List adapter over the same Orders field with two view types, split on whether a row is
     * editable. Each row shows only the order name, and its ViewHolder is stored as the view's
     * tag.
     */
    class OrderAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return Orders.size();
        }

        @Override
        public ShoppingCartOrderModel getItem(int position) {
            return Orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.order_list_layout, null);
                // the holder attaches itself to the view as its tag
                new ViewHolder(convertView);

            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            ShoppingCartOrderModel item = getItem(position);

            holder.Order_name.setText(item.getOrderName());

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(final int position) {
            return getItem(position).getEditable() ? 0 : 1;
        }

        class ViewHolder
        {
            TextView Order_name;

            public ViewHolder(View view) {
                Order_name=(TextView) view.findViewById(R.id.OrderName);
                view.setTag(this);
            }

        }
    }


    /**
     * One list mixes four row kinds around the cart rows. With n orders, position 0 is the title,
     * 1 to n are orders, n+1 is the special request, n+2 the coupon button and n+3 the price
     * block. Example: 2 orders give 6 rows, with the prices at 5.
     */
    public class ShoppingCartItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>    {
        @Override
        public int getItemViewType(int position) {
            if (position ==0)
                return 0;
            else if (position <(Orders.size()+1))
                return 1;
            else if (position <(Orders.size()+3))
                return 2;
            else
                return 3;

        }

        @Override
        public int getItemCount() {
            // Four fixed rows plus one per order.
            return Orders.size()+4;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            RecyclerView.ViewHolder holder;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            View view;
            switch (viewType) {
                case 0://shoppingcart_title_layout
                    view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoppingcart_title_layout,null,false);
                    view.setLayoutParams(lp);
                    holder = new ShoppingCartTitleViewHolder(view);
                    break;
                case 1: // shoppingcart_order_detail_layout
                    view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoppingcart_order_detail_layout,null,false);
                    view.setLayoutParams(lp);
                    holder = new ShoppingCartOrderDetailViewHolder(view);
                    break;
                case 2: // shoppingcart_button_layout
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoppingcart_button_layout,null,false);
                    view.setLayoutParams(lp);
                    holder = new ShoppingCartButtonViewHolder(view);
                    break;
                case 3: // shoppingcart_price_layout
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoppingcart_price_layout,null,false);
                    view.setLayoutParams(lp);
                    holder = new ShoppingCartPriceViewHolder(view);
                    break;
                default:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoppingcart_order_detail_layout,null,false);
                    view.setLayoutParams(lp);
                    holder = new ShoppingCartOrderDetailViewHolder(view);
                    break;
            }

            return holder;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder ViewHolder, int position) {
            int type = getItemViewType(position);
            if(type ==0)
            {
                ShoppingCartTitleViewHolder holder = (ShoppingCartTitleViewHolder)ViewHolder;
                holder.Merchantlocation.setText(MerchantAddress);
                holder.MerchantName.setText(MerchantName);
                Picasso.with(mContext).load(MerchantLogo).into(holder.MerchantLogo);
            }
            else if(type == 1)
            {
                // Order rows are offset by one for the title row.
                final ShoppingCartOrderModel shoppingCartOrder=Orders.get(position-1);
                ShoppingCartOrderDetailViewHolder holder = (ShoppingCartOrderDetailViewHolder)ViewHolder;
                    holder.OrderName.setText(shoppingCartOrder.getOrderName());

                String price = "$" +  twoDForm.format(shoppingCartOrder.getPrice());
                holder.OrderPrice.setText(price);

                // A row's own happy price is shown beside its regular price, and the regular price
                // gets a strikethrough.
                if(isApplyHappyHourPrice)
                   {
                       if(shoppingCartOrder.getHappyHourPrice()>0)
                       {
                               holder.OrderHappyHourPrice.setVisibility(View.VISIBLE);
                           String happyHourprice = "$" +  twoDForm.format(shoppingCartOrder.getHappyHourPrice());
                           holder.OrderHappyHourPrice.setText(happyHourprice);
                               holder.OrderPrice.setPaintFlags(holder.OrderPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                       }
                       else if(OrderSummaryHolder.containsKey(shoppingCartOrder.getProductId()))
                       {
                           // With a server-derived price, the text is set but the view hidden, and
                           // any strikethrough left from a recycled row is removed.
                           holder.OrderHappyHourPrice.setVisibility(View.GONE);
                           String happyHourprice = "$" +  twoDForm.format(OrderSummaryHolder.get(shoppingCartOrder.getProductId()).getHappyHourPrice() /OrderSummaryHolder.get(shoppingCartOrder.getProductId()).getQuantity());
                           holder.OrderHappyHourPrice.setText(happyHourprice);
                           if((holder.OrderPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0)
                               holder.OrderPrice.setPaintFlags(holder.OrderPrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                       }
                       else
                       {
                           holder.OrderHappyHourPrice.setVisibility(View.GONE);
                       }

                   }
                   int orderQuantity = shoppingCartOrder.getQuantity();
                holder.OrderQuantity.setText(String.valueOf(orderQuantity));

                // Delete goes through removeItemfromShoppingCart, which either reprices or closes
                // the screen when the cart empties.
                holder.DeleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeItemfromShoppingCart(shoppingCartOrder.getorderId());
                        vibrator.vibrate(50);
                    }
                });
                if(shoppingCartOrder.getEditable())
                {
                    holder.CustomizeDish.setText(getString(R.string.customize_dish));
                    holder.CustomizeDish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartDishCustomization(shoppingCartOrder);
                        }
                    });
                }
                else {
                    holder.CustomizeDish.setText("");
                }


                // Quantity changes go to the cart store first, then BuildOrderSummary reprices and
                // refreshes the rows.
                holder.plusSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shoppingCart.addQuality(shoppingCartOrder.getorderId());
                        vibrator.vibrate(50);
                        BuildOrderSummary();
                    }
                });

                holder.minusSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus stops at 1; removing a row needs the delete button.
                        if(shoppingCartOrder.getQuantity()>1)
                        {
                            shoppingCart.minusQuality(shoppingCartOrder.getorderId());
                            vibrator.vibrate(50);
                            BuildOrderSummary();
                        }
                    }
                });

                View view= holder.itemView;
                LinearLayout SubVariantListContainer=(LinearLayout)view.findViewById(R.id.SubVariantListContainer);
                // Rows are recycled, so the old variant views are cleared before this row's are
                // added.
                SubVariantListContainer.removeAllViews();
                RealmList<ShoppingCartDetailModel> shoppingCartDetailModelList=shoppingCartOrder.getOrderList();
                TextView txtView;
                TextView subvariantView;
                for(ShoppingCartDetailModel shoppingCartDetailModel:shoppingCartDetailModelList)
                {
                    View variantView =LayoutInflater.from(mContext).inflate(R.layout.order_summary_list_item_sub_variant, null);
                    txtView = (TextView)variantView.findViewById(R.id.order_summary_list_item_sub_variant_var_subvar_txt);
                    subvariantView=(TextView)variantView.findViewById(R.id.order_summary_subvariant_title);
                    txtView.setSingleLine();
                    txtView.setEllipsize(TextUtils.TruncateAt.END);
                    txtView.setText(shoppingCartDetailModel.getSubVariantName());
                    subvariantView.setText(shoppingCartDetailModel.getVariantName());
                    SubVariantListContainer.addView(variantView);
                }
                // Variant details show only for editable rows that have at least one of them.
                if(shoppingCartDetailModelList.size()>=1&&shoppingCartOrder.getEditable())
                {
                    SubVariantListContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    SubVariantListContainer.setVisibility(View.GONE);
                }


            }
            else if(type ==2)
            {
                final ShoppingCartButtonViewHolder holder = (ShoppingCartButtonViewHolder)ViewHolder;
                // Of the two button rows, n+1 is the special request and n+2 is the coupon button.
                if(position ==(Orders.size()+1))
                {
                    if(!SpecialRequest.equals("Special Request"))
                    {
                        // Bold italic marks a request the user has entered.
                        holder.ButtonTitle.setTypeface(null, Typeface.BOLD_ITALIC);
                    }
                    holder.ButtonTitle.setText(SpecialRequest);
                    holder.ButtonTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Editing the request requires a login; otherwise the tap does
                            // nothing.
                            if(loginControl.IsLoggedIn())
                            {
                                showInputDialog("Special Request", "Special Request", 2);
                            }
                        }
                    });
                }
                else
                {
                    holder.ButtonTitle.setText(DisplayTextPromoteCode);

                    holder.ButtonTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showpickupcouponDialog();
                        }
                    });
                }

            }
            else
            {
                ShoppingCartPriceViewHolder holder = (ShoppingCartPriceViewHolder)ViewHolder;
                Double tax=orderSummary.getTaxAmount();
                String TaxText;
                // The service line is hidden when the service rate is exactly zero.
                if(orderSummary.getServiceRate()==0.0)
                {
                    holder.Service.setVisibility(View.GONE);
                }
                else
                {
                    String ServiceTax = "Service: $"  + twoDForm.format(orderSummary.getServiceAmount());
                    holder.Service.setText(ServiceTax);
                    holder.Service.setVisibility(View.VISIBLE);
                }

                TaxText = "Tax: $" +  twoDForm.format(tax) ;
                // The total is rounded to cents before formatting, so 12.3456 shows as "12.35".
                String total=  " $" + twoDForm.format(round(orderSummary.getTotal(),2));


                holder.totalText.setText(getString(R.string.TotalIncludeTax));
                holder.Tax.setText(TaxText);
                holder.TotalIncludeTax.setText(total);
                // During happy hour the plain total and tax lines are hidden and the tax moves to
                // happy_hour_tax. The new total shows the coupon-adjusted total when a coupon
                // discount applies, and the plain total otherwise.
                if(IsHappyHour)
                {
                    holder.happy_hour_discountText.setVisibility(View.VISIBLE);
                    String discount_amount="Happy Hour Savings: $" +  twoDForm.format(HappyHourDiscountAmount)   ;
                    holder.happy_hour_discountText.setText(discount_amount);
                    holder.newTotalText.setVisibility(View.GONE);holder.newTotalTitle.setVisibility(View.GONE);
                    if(orderSummary.getAppliedDiscountAmount()>0){
                        holder.discountText.setVisibility(View.VISIBLE);
                        String CouponDiscount = "Coupon Discount: $" + twoDForm.format(orderSummary.getAppliedDiscountAmount());
                        holder.discountText.setText(CouponDiscount);

                        String totalwithCouponAndHappyHour = "$" + twoDForm.format(orderSummary.getTotalWithPromo());
                        holder.newTotalText.setText(totalwithCouponAndHappyHour);

                    }
                    else
                    {
                        holder.discountText.setVisibility(View.GONE);
                        holder.newTotalText.setText(total);

                    }

                    holder.totalText.setVisibility(View.GONE);holder.TotalIncludeTax.setVisibility(View.GONE);
                    holder.happy_hour_tax.setText(TaxText);holder.happy_hour_tax.setVisibility(View.VISIBLE);
                    holder.Tax.setVisibility(View.GONE);
                    holder.newTotalText.setVisibility(View.VISIBLE);holder.newTotalTitle.setVisibility(View.VISIBLE);
                }

                else if(orderSummary.getAppliedDiscountAmount()>0)
                {
                    // Outside happy hour, a coupon discount adds the discount line and the new
                    // total under the regular tax line.
                    holder.discountText.setVisibility(View.VISIBLE);
                    holder.newTotalText.setVisibility(View.VISIBLE);holder.newTotalTitle.setVisibility(View.VISIBLE);
                    String discount_amount="Discount: $" +  twoDForm.format(orderSummary.getAppliedDiscountAmount())   ;
                    String Newtotal=  "$" + twoDForm.format(round(orderSummary.getTotalWithPromo(),2));
                    holder.discountText.setText(discount_amount);
                    holder.newTotalText.setText(Newtotal);
                    holder.happy_hour_discountText.setVisibility(View.GONE); holder.happy_hour_tax.setVisibility(View.GONE);
                    holder.Tax.setVisibility(View.VISIBLE);
                }
                else {
                    // No discounts: only the tax, the optional service line and the plain total
                    // are shown.
                    holder.discountText.setVisibility(View.GONE);
                    holder.newTotalText.setVisibility(View.GONE);holder.newTotalTitle.setVisibility(View.GONE);
                    holder.happy_hour_discountText.setVisibility(View.GONE);holder.totalText.setVisibility(View.VISIBLE);holder.TotalIncludeTax.setVisibility(View.VISIBLE);
                    holder.happy_hour_tax.setVisibility(View.GONE);holder.Tax.setVisibility(View.VISIBLE);
                }

            }

        }

        class ShoppingCartTitleViewHolder extends RecyclerView.ViewHolder {
            private ImageView MerchantLogo;
            private TextView MerchantName,Merchantlocation;

                public ShoppingCartTitleViewHolder(View itemView) {
                    super(itemView);
                    MerchantName=(TextView) itemView.findViewById(R.id.MerchantName);
                    Merchantlocation=(TextView) itemView.findViewById(R.id.Merchantlocation);
                    MerchantLogo=(ImageView) itemView.findViewById(R.id.MerchantLogo);
                }
        }

        class ShoppingCartOrderDetailViewHolder extends RecyclerView.ViewHolder {
            private TextView OrderName,OrderPrice;
            private ImageView DeleteButton;
            private Button CustomizeDish;
            private ImageView plusSign,minusSign;
            private TextView OrderQuantity;
            private TextView OrderHappyHourPrice;

            public ShoppingCartOrderDetailViewHolder(View itemView) {
                super(itemView);
                OrderName=(TextView) itemView.findViewById(R.id.OrderName);
                OrderPrice=(TextView) itemView.findViewById(R.id.OrderPrice);
                DeleteButton=(ImageView)itemView.findViewById(R.id.DeleteButton);
                CustomizeDish=(Button) itemView.findViewById(R.id.CustomizeDish);
                plusSign=(ImageView)itemView.findViewById(R.id.plusSign);
                minusSign=(ImageView)itemView.findViewById(R.id.minusSign);
                OrderQuantity=(TextView) itemView.findViewById(R.id.OrderQuantity);
                OrderHappyHourPrice=(TextView) itemView.findViewById(R.id.OrderHappyHourPrice);
            }
        }

        class ShoppingCartPriceViewHolder extends RecyclerView.ViewHolder {
            private TextView Service,Tax,TotalIncludeTax,totalText,newTotalTitle,discountText,newTotalText;
            private TextView happy_hour_discountText,happy_hour_tax;
            public ShoppingCartPriceViewHolder(View itemView) {
                super(itemView);
                Service=(TextView)itemView.findViewById(R.id.ServiceFee);
                Tax=(TextView)itemView.findViewById(R.id.Tax);
                TotalIncludeTax=(TextView)itemView.findViewById(R.id.totalIncludeTax);
                totalText=(TextView)itemView.findViewById(R.id.totalText);
                newTotalTitle=(TextView)itemView.findViewById(R.id.newTotalTitle);
                discountText=(TextView)itemView.findViewById(R.id.discountText);
                newTotalText=(TextView)itemView.findViewById(R.id.newTotal);
                happy_hour_discountText=(TextView)itemView.findViewById(R.id.happy_hour_discountText);
                happy_hour_tax=(TextView)itemView.findViewById(R.id.happy_hour_tax);


            }
        }

        class ShoppingCartButtonViewHolder extends RecyclerView.ViewHolder {
            private TextView ButtonTitle;

            public ShoppingCartButtonViewHolder(View itemView) {
                super(itemView);
                ButtonTitle =(TextView)itemView.findViewById(R.id.ButtonTitle);
            }
        }
    }

    /**
     * Scales by 10 to the given power, rounds to the nearest long and scales back. Example:
     * 12.3456 with 2 places gives 1234.56, then 1235, then 12.35. Negative places throw.
     */
    private double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    private void showInputDialog(String title, String hint, final int type)
    {
        final Dialog dialog = new Dialog(mContext,R.style.SpecialRequestWindowStyle);
        dialog.setContentView(R.layout.input_dialog_layout);
        dialog.setTitle(title);


        final AutoCompleteTextView dialog_text = (AutoCompleteTextView) dialog.findViewById(R.id.dialog_text);
        Button confirmButton = (Button) dialog.findViewById(R.id.confirmButton);

        if(dialog_text!=null)
            dialog_text.setHint(hint);


        // Type 1 only closes the dialog without storing anything.
        if(type == 1){
            if(confirmButton!=null)
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        }
        else
        {
            // Any other type edits SpecialRequest, prefilled with the user's earlier text and the
            // cursor at its end.
            if(!SpecialRequest.equals("Special Request"))
            {
                if(dialog_text!=null)
                    dialog_text.setText(SpecialRequest);

                dialog_text.setSelection(dialog_text.getText().length());
            }
            if(confirmButton!=null)
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is stored exactly as typed, then the list refreshes so the
                        // button shows it.
                        SpecialRequest=dialog_text.getText().toString();
                        Toast.makeText(mContext,"Your special request is received",Toast.LENGTH_LONG).show();
                        vibrator.vibrate(50);
                        shoppingCartItemListAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

        }
        dialog.show();
    }

    /**
     * Second checkout step: charges a card or PayPal vault for the confirmed order. The two
     * constructors differ only in keeping a card id or a vault id, and both round the amount to
     * cents.
     */
    class DoPaymentByExistingCardTask extends AsyncTask<Void,Void,CheckOutResponseModel>
    {
        private int CustomerId,CardDetailId,queueTime,prepareTime;
        private long merchantLocationId;
        private double Amount;
        private String distace,discountType;
        double disCount;
        String promoCode;
        private String vaultId;

        public DoPaymentByExistingCardTask(int CustomerId, long merchantLocationId, int CardDetailId, double Amount, int queueTime, int prepareTime, String distaceInMeters, double disCount,String discountType, String promoCode) {
            this.CustomerId=CustomerId;
            this.merchantLocationId=merchantLocationId;
            this.CardDetailId=CardDetailId;
            this.Amount=round(Amount,2);
            this.queueTime=queueTime;
            this.prepareTime=prepareTime;
            this.distace=distaceInMeters;
            this.disCount = disCount;
            this.promoCode = promoCode;
            this.discountType = discountType;
        }

        public DoPaymentByExistingCardTask(int CustomerId, long merchantLocationId, String VaultId, double Amount, int queueTime, int prepareTime, String distaceInMeters, double disCount,String discountType, String promoCode) {
            this.CustomerId=CustomerId;
            this.merchantLocationId=merchantLocationId;
            this.vaultId=VaultId;
            this.Amount=round(Amount, 2);
            this.queueTime=queueTime;
            this.prepareTime=prepareTime;
            this.distace=distaceInMeters;
            this.disCount = disCount;
            this.promoCode = promoCode;
            this.discountType = discountType;
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressdialog.setMessage("Processing order...");
            progressdialog.show();
        }

        @Override
        protected CheckOutResponseModel doInBackground(Void... params) {
            // While the placeholder is unchanged, the request is sent as an empty string.
            String specialRequestStr = SpecialRequest;

            if(specialRequestStr.equals("Special Request"))
                specialRequestStr = "";
            CheckOutRequests requests=new CheckOutRequests();

            // Zero when no coupon is chosen.
            long CouponID = 0;
            if (selectedCustomerCoupon != null) {
                CouponID = selectedCustomerCoupon.getID();
            }

            // The branch is chosen from the activity's VaultId and UsePayPal, the same test
            // OrderConfirmationTask used to pick the constructor.
            if(VaultId!=null&&UsePayPal){
                requests.PaymentWithPaypal(mContext, OverAllOrderSummary, CustomerId, merchantLocationId, vaultId, specialRequestStr, queueTime, prepareTime, distace, CouponID);
            }
            else{
                requests.PaymentWithCreditCard(mContext,OverAllOrderSummary,CustomerId,merchantLocationId,CardDetailId,specialRequestStr,queueTime,prepareTime,distace,CouponID);
            }



            // Only a successful order returns the response; any failure becomes null.
            return requests.isOrderSuccess() ? requests.getResponse() : null;
        }

        @Override
        protected void onPostExecute(CheckOutResponseModel result)
        {

            try {
                if (result != null)
                {
                    // On success the progress dialog stays up, and GetOrderStatusTask dismisses
                    // it.
                    EventBus.getDefault().post(new OrderPlacedEvent());
                    int orderId=result.getOrderDetails().getOrderID();
                    Toast.makeText(mContext, result.getDisplayMessage(), Toast.LENGTH_LONG).show();
                    // The cart is cleared before the analytics calls and the status fetch.
                    shoppingCart.cleanShoppingCart();


                    Answers.getInstance().logPurchase(new PurchaseEvent()
                                    .putSuccess(true)
                    );


                    try{
                        AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
                        // The purchase is logged in Canadian dollars using the rounded amount, and
                        // a logging failure is only written to the log.
                        logger.logPurchase(BigDecimal.valueOf(Amount), Currency.getInstance("CAD"));

                    }catch (Exception e)
                    {
                        Log.d("Grabb","Exception:"+e.getLocalizedMessage());
                    }

                    JSONObject attributes = new JSONObject();

                    try {
                        attributes.put("mostRecentOrderMerchant", MerchantName);
                        attributes.put("mostRecentOrderMerchantLocationID",MerchantLocationId);
                        attributes.put("mostRecentOrderAmount", Amount);
                        attributes.put("mostRecentOrderDate", DateUtils.getCurrentDateWithoutTime());
                        attributes.put("mostRecentOrderTime", DateUtils.getCurrentTimeWithoutDate());
                        // The cart was just cleared, so the item count attribute is reset to 0.
                        attributes.put("numberOfItemsUserHasAddedToCart", 0);
                        Taplytics.setUserAttributes(attributes);
                    } catch (JSONException e) {

                    }

                    new GetOrderStatusTask(orderId,MerchantName).execute();

                }
                else{
                    if (progressdialog != null)
                        progressdialog.dismiss();
                    Toast.makeText(mContext,"Whoops! An error has occured during the transacation.",Toast.LENGTH_LONG).show();
                }

            }
            catch (Exception e)
            {
                // Any exception thrown in the success path also ends in the error toast with the
                // dialog dismissed.
                if (progressdialog != null)
                    progressdialog.dismiss();
                Toast.makeText(mContext,"Whoops! An error has occured during the transacation.",Toast.LENGTH_LONG).show();
            }

        }
    }



    class GetCreditCardListTask  extends AsyncTask<Void,Void,CustomerCreditCardListResponseModel>
    {
        int customerId;
        /**
         * When true, a successful reload opens payment confirmation straight away if a card is
         * found.
         */
        boolean DirectlyGotoPay=false;

        public GetCreditCardListTask(int customerId) {
            this.customerId=customerId;
        }

        public GetCreditCardListTask(int customerId,boolean directlyGotoPay) {
            this.customerId=customerId;
            this.DirectlyGotoPay=directlyGotoPay;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CustomerCreditCardListResponseModel doInBackground(Void... params) {
            GetCreditCardsListRequest request=new GetCreditCardsListRequest();
            GetVaultIdRequest getVaultIdRequest = new GetVaultIdRequest();
            // The vault lookup writes the shared vault field from the worker thread; onPostExecute
            // reads it afterwards.
            vault=getVaultIdRequest.getVaultId(customerId);
            return request.getCardsList(customerId);
        }

        @Override
        protected void onPostExecute(CustomerCreditCardListResponseModel result) {
            try
            {
                // A null or error result changes nothing. Any exception thrown below, such as from
                // a card number shorter than four characters, is swallowed and leaves the payment
                // area as it was.
                if(result!=null&&!result.isError())
                {
                    if(vault!=null)
                    {
                        // A found vault also replaces the email shown next to the PayPal option.
                        VaultId=vault.getValue();
                        EmailId=vault.getText();
                    }

                    List<CreditCardListResultWrapper> cardsList=result.getResult().getDtDetails();
                    CreditCardList=cardsList;
                    // The first card becomes the default: its last four digits are shown, and it
                    // sets both SelectedCard and CardDetailId.
                    if(CreditCardList.size()>0)
                    {
                        setCreditCardVisible();
                        String CardNumber=CreditCardList.get(0).getCardNumber();
                        String CardLastFourdigit= CardNumber.substring(CardNumber.length() - 4, CardNumber.length());
                        CreditCardNumber.setText(CardLastFourdigit);
                        // Tapping the payment area opens the card selection dialog once cards
                        // exist.
                        PaymentInfoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StartCardSelectionDialog();
                            }
                        });
                        SelectedCard=CreditCardList.get(0);
                        CardDetailId=CreditCardList.get(0).getCardDetailId();
                        if(DirectlyGotoPay)
                        {
                            PaymentConfirmationDialog(orderSummary.getTotalWithPromo());
                        }
                    }
                    else
                    {if(vault!=null)
                        {
                            // With no cards but a vault, PayPal becomes the payment method.
                            setPaypalButtonVisible();
                            UsePayPal=true;
                        }
                     else
                        {
                            // With neither, the payment area opens the add-card screen under the
                            // code that only reloads cards.
                            setAddCardButtonVisible();
                            PaymentInfoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, AddNewCreditCardActivity.class);
                                    startActivityForResult(intent, ADD_NEW_CREDIT_CARD_FROM_CARD_BUTTON);
                                }
                            });
                        }
                    }


                }
            }
            catch (Exception ex)
            {

            }
        }
    }


    /**
     * Lists gift cards (type id 1) and coupons (any other type id) with separate layouts. Tapping
     * an eligible entry makes it the selected coupon and reprices the cart.
     */
    public class CouponListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        ArrayList<CustomerCouponModels> CouponList=new ArrayList<>();
        private final int GIFT_CARD=100;
        private final int COUPON=200;

        public CouponListAdpater( ArrayList<CustomerCouponModels> CouponList) {
            this.CouponList=CouponList;
        }

        public ArrayList<CustomerCouponModels> getCouponList()
        {
            return this.CouponList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            RecyclerView.ViewHolder holder;

            if(viewType==GIFT_CARD)
            {
                View normalView= LayoutInflater.from(mContext).inflate(R.layout.promo_giftcard_layout,null);
                holder = new GiftCardViewHolder(normalView);
            }
            else
            {
                View headerRow= LayoutInflater.from(mContext).inflate(R.layout.promo_coupon_layout,null);
                holder = new CouponViewHolder(headerRow);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder ViewHolder, int position) {
            int itemType=getItemViewType(position);
            final CustomerCouponModels customerCouponModels=CouponList.get(position);
            if(itemType==GIFT_CARD)
            {

                final GiftCardViewHolder holder = (GiftCardViewHolder) ViewHolder;
                String amount="$" + twoDForm.format(customerCouponModels.getAmount());
                holder.PromoVaule.setText(amount);
                holder.PromoVauleUsed.setText(customerCouponModels.getDescription());

                String ExpireDateText="";
                boolean isExpired=false;
                try
                {
                    // Expiry is computed again here for the label only; the tap handler reads the
                    // flag set when the list was loaded.
                    isExpired = DateUtils.CheckExpired(customerCouponModels.getValidUntil());
                    ExpireDateText= DateUtils.parseISO8601(customerCouponModels.getValidUntil(),"gift card");
                }
                catch (ParseException e)
                {
                    Log.d("Grabb","ParseException :"+e.getMessage());
                }

                holder.PromoExpireDate.setText(ExpireDateText);

                holder.overAlllaypout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gift cards are checked for happy hour, expiry and merchant, in that
                        // order; they have no minimum-spend check.
                        if(IsHappyHour && !customerCouponModels.getHappyHourAllowed())
                        {
                            WarningDialog.show(mContext,"Whoops!","This coupon is not applicable during happy hour");
                        }
                       else if(customerCouponModels.getIsExpired())
                        {
                            WarningDialog.show(mContext,"Whoops!","You can not use this coupon because it is Expired");
                        }
                        else if(customerCouponModels.getIsExpired()){
                            WarningDialog.show(mContext,"Whoops!","You can not use this coupon because its Expired");
                        }
                        else if(!customerCouponModels.getAllowedinThisMerchant()){
                            WarningDialog.show(mContext,"Whoops!","You can not use this coupon because it is not available in this restaurant");
                        }
                        else {
                            // Applying stores the entry, relabels the coupon button, reprices and
                            // closes the dialog.
                            selectedCustomerCoupon = customerCouponModels;
                            DisplayTextPromoteCode = customerCouponModels.getDescription();
                            BuildOrderSummary();
                            coupondialog.dismiss();
                            Toast.makeText(mContext, "Gift card applied!", Toast.LENGTH_LONG).show();
                        }

                    }
                });

                holder.PromoInfoIcon.setVisibility(View.INVISIBLE);
                // Label priority: expired first, then not valid for this merchant; otherwise the
                // label is hidden.
                if(isExpired)
                {
                    holder.not_allowed_layout.setVisibility(View.VISIBLE);
                    holder.not_allowed_layout.setText("Expired");
                }
                else
                {
                    if(!customerCouponModels.getAllowedinThisMerchant()){
                        holder.not_allowed_layout.setVisibility(View.VISIBLE);
                        holder.not_allowed_layout.setText("Not Valid for this restaurant");
                    }
                    else{
                        holder.not_allowed_layout.setVisibility(View.GONE);
                    }
                }
            }
            else if(itemType == COUPON)
            {
                final CouponViewHolder holder = (CouponViewHolder)ViewHolder;
                holder.CouponType.setText(Utils.getCouponDiscount(customerCouponModels.getDiscountType(),customerCouponModels.getAmount()));
                String Limits="";
                // Percentage coupons describe their cap as the spend it covers: 10 percent capped
                // at 5 covers the first "50.00". Other types describe their minimum spend, and
                // zero means any amount.
                if(customerCouponModels.getDiscountType().equals("Percentage"))
                {
                    if(customerCouponModels.getCap()==0.0)
                    {
                        Limits="This coupon works on any amount per order.";
                    }
                    else
                    {
                        double cap = customerCouponModels.getCap()/(customerCouponModels.getAmount()*0.01);
                        Limits="Discount apply to the first  $" + twoDForm.format(cap);
                    }
                }
                else
                {
                    if(customerCouponModels.getMinimumSpend()==0.0)
                    {
                        Limits="This coupon works on any amount per order.";
                    }
                    else
                    {
                        Limits="Applicable to orders greater than $" + twoDForm.format(customerCouponModels.getMinimumSpend()) + " before tax";
                    }
                }
                holder.CouponLimits.setText(Limits);
                holder.CouponDescription.setText(customerCouponModels.getDescription());
                String ExpireDateText="";
                boolean isExpired=false;
                // Negative one marks a coupon with no redemption limit.
                int couponleft=-1;
                String quantity="";
                if(customerCouponModels.getRedemptionLimits()!=null)
                {
                    int redeemed=customerCouponModels.getRedemptionLimits().getRedeemed();
                    int max=customerCouponModels.getRedemptionLimits().getMax();
                    couponleft=max-redeemed;
                    // The remaining count is shown only when 1 to 50 redemptions are left; else
                    // the empty text clears a recycled row's count.
                    if(couponleft>0&&couponleft<=50)
                    {
                        if(couponleft==1)
                        {
                            quantity="There are "+couponleft+" redemption of this coupon left, hurry!";
                        }
                        else
                        {
                            quantity="There are "+couponleft+" redemptions of this coupon left, hurry!";
                        }
                    }
                }
                holder.Quantity.setText(quantity);

                try
                {
                    isExpired = DateUtils.CheckExpired(customerCouponModels.getValidUntil());
                    ExpireDateText= DateUtils.parseISO8601(customerCouponModels.getValidUntil(),"gift card");
                }
                catch (ParseException e)
                {
                    Log.d("Grabb","ParseException :"+e.getMessage());
                }

                holder.PromoExpireDate.setText(ExpireDateText);
                holder.overAlllaypout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The minimum spend is compared with orderSummary.getAmount() before any
                        // other check.
                        if (customerCouponModels.getMinimumSpend() <= orderSummary.getAmount()) {
                            if (IsHappyHour && !customerCouponModels.getHappyHourAllowed())
                            {
                                WarningDialog.show(mContext, "Whoops!", "This coupon is not applicable during happy hour");
                            }
                            else if (customerCouponModels.getIsExpired())
                            {
                                WarningDialog.show(mContext, "Whoops!", "You can not use this coupon because its Expired");
                            }
                            else if (!customerCouponModels.getAllowedinThisMerchant())
                            {
                                WarningDialog.show(mContext, "Whoops!", "You can not use this coupon because it is not available in this restaurant");
                            }
                            else
                            {
                                selectedCustomerCoupon = customerCouponModels;
                                DisplayTextPromoteCode = customerCouponModels.getDescription();
                                BuildOrderSummary();
                                coupondialog.dismiss();
                                Toast.makeText(mContext, "Coupon applied!", Toast.LENGTH_LONG).show();
                            }
                        }
                        else {
                            WarningDialog.show(mContext, "Whoops!", "You can not use this coupon because it only applicable to amount larger or equal to $" + twoDForm.format(customerCouponModels.getMinimumSpend()) + " before tax.");
                        }
                    }
                });
                holder.PromoInfoIcon.setVisibility(View.INVISIBLE);
                if(isExpired)
                {
                    holder.not_allowed_layout.setVisibility(View.VISIBLE);
                    holder.not_allowed_layout.setText("Expired");
                }
                else
                {
                    if(!customerCouponModels.getAllowedinThisMerchant())
                    {
                        holder.not_allowed_layout.setVisibility(View.VISIBLE);
                        holder.not_allowed_layout.setText("Not Valid in this restaurant");
                    }
                    else
                        {
                        // Zero left shows the limit label only when the coupon is neither expired
                        // nor restricted; the negative no-limit value never matches.
                        if(couponleft==0){
                            holder.not_allowed_layout.setVisibility(View.VISIBLE);
                            holder.not_allowed_layout.setText("Reached maximum redemption");
                        }
                        else{
                            holder.not_allowed_layout.setVisibility(View.GONE);
                        }
                       }
                }

            }

        }

        @Override
        public int getItemViewType(int position)
        {
            CustomerCouponModels customerCouponModels = CouponList.get(position);
            // Type id 1 selects the gift card layout; every other id uses the coupon layout.
            return customerCouponModels.getTypeID()==1 ? GIFT_CARD: COUPON;
        }

        @Override
        public int getItemCount() {
            return CouponList.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder
        {
            private ImageView PromoInfoIcon;
            private TextView CouponType,Quantity, CouponLimits;
            private AutoResizeTextView CouponDescription;
            private AutoResizeTextView PromoExpireDate;
            private RelativeLayout overAlllaypout;
            private TextView not_allowed_layout;
            public CouponViewHolder(View itemView) {
                super(itemView);

                PromoInfoIcon=(ImageView)itemView.findViewById(R.id.PromoInfoIcon);
                CouponType=(TextView)itemView.findViewById(R.id.CouponType);
                Quantity=(TextView)itemView.findViewById(R.id.Quantity);
                CouponDescription=(AutoResizeTextView) itemView.findViewById(R.id.CouponDescription);
                PromoExpireDate=(AutoResizeTextView) itemView.findViewById(R.id.PromoExpireDate);
                CouponLimits=(TextView) itemView.findViewById(R.id.CouponLimits);
                overAlllaypout=(RelativeLayout)itemView.findViewById(R.id.overAlllaypout);
                not_allowed_layout=(TextView)itemView.findViewById(R.id.not_allowed_layout);
            }
        }

        class GiftCardViewHolder extends RecyclerView.ViewHolder
        {
            private ImageView PromoInfoIcon;
            private TextView PromoVaule,PromoVauleUsed;
            private TextView PromoExpireDate;
            private TextView PromoDescription;
            private RelativeLayout overAlllaypout;
            private TextView not_allowed_layout;
            public GiftCardViewHolder(View itemView) {
                super(itemView);

                PromoInfoIcon=(ImageView)itemView.findViewById(R.id.PromoInfoIcon);
                PromoVaule=(TextView)itemView.findViewById(R.id.PromoVaule);
                PromoVauleUsed=(TextView)itemView.findViewById(R.id.PromoVauleUsed);
                PromoExpireDate=(TextView) itemView.findViewById(R.id.PromoExpireDate);
                PromoDescription=(TextView) itemView.findViewById(R.id.PromoDescription);
                overAlllaypout=(RelativeLayout)itemView.findViewById(R.id.overAlllaypout);
                not_allowed_layout=(TextView)itemView.findViewById(R.id.not_allowed_layout);
            }
        }
    }


    /**
     * Rows show the last four digits, a brand icon and a check on the card matching SelectedCard.
     */
    public class CreditCardListAdapater extends ArrayAdapter
    {
        private  List<CreditCardListResultWrapper> CreditCardList;

        public CreditCardListAdapater(Context context, int textViewResourceId, List<CreditCardListResultWrapper> objects) {
            super(context, textViewResourceId, objects);
            CreditCardList=objects;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;

            if(convertView==null)
            {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.credictcard_detail_selection_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.CardNumber = (TextView) convertView.findViewById(R.id.CreditCardNumber);
                viewHolder.checkBox= (CheckBox) convertView.findViewById(R.id.checkbox);
                viewHolder.CreditCardIcon= (ImageView)convertView.findViewById(R.id.CreditCardIcon);

                convertView.setTag(viewHolder);
            }
            else{
                viewHolder = (ViewHolder) convertView.getTag();
            }



            CreditCardListResultWrapper card=getItem(position);

            if(card!=null){
                String LastFourDigit=card.getCardNumber().substring(card.getCardNumber().length() - 4, card.getCardNumber().length());
                viewHolder.CardNumber.setText(LastFourDigit);
                // The icon is set only for "MasterCard" and for types starting with "A"; other
                // types keep whatever icon the layout or a recycled row already holds.
                if(card.getCardType().equals("MasterCard"))
                {
                    viewHolder.CreditCardIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mastercard));
                }
                else if(card.getCardType().startsWith("A"))
                {
                    viewHolder.CreditCardIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.american_express));
                }
            }


            try
            {
                // A null SelectedCard or card throws here and is caught, leaving the checkbox as
                // it was.
                if(SelectedCard.getCardDetailId()==card.getCardDetailId())
                    viewHolder.checkBox.setChecked(true);
            }
            catch (NullPointerException e)
            {
                Log.d("Exception",e.getMessage());
            }
            return convertView;
        }

        @Override
        public CreditCardListResultWrapper getItem(int position) {
            return CreditCardList.get(position);
        }
    }

    /**
     * Holder for card-selection rows, stored as each row's tag.
     */
    private static class ViewHolder {
        private TextView CardNumber;
        private CheckBox checkBox;
        private ImageView CreditCardIcon;
    }

    /**
     * Last checkout step: fetches the placed order's status and opens the status screen with it
     * serialized to JSON.
     */
    class GetOrderStatusTask  extends AsyncTask<Void,Void,OrderStatusResponseModel>
    {
        int orderId;
        String MerchantName;
        double latitude = 0, longtitude = 0;
        public GetOrderStatusTask(int orderId,String MerchantName){
            this.orderId=orderId;
            this.MerchantName=MerchantName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected OrderStatusResponseModel doInBackground(Void... params) {
            CustomerOrderIndicationDetailRequest req = new CustomerOrderIndicationDetailRequest();

            OrderStatusResponseModel response;
            try {
                latitude = Grabb.Latitude;
                longtitude = Grabb.Longitude;
                // Any exception, including reading the location from the application class, yields
                // null and skips the status screen.
                response = req.getOrderStatus(orderId, latitude, longtitude);
            } catch (Exception e) {
                Log.d("Grabb", "error message:" + e.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(OrderStatusResponseModel result) {
            // This dismisses the progress dialog that the payment task left showing.
            if(progressdialog!=null)
                progressdialog.dismiss();
            if(result!=null&&!result.isError())
            {
                if (mContext != null) {
                    Gson gson = new Gson();
                    Intent intent = new Intent(mContext, OrderStatusActivity.class);
                    // Clear-top and new-task flags start the status screen on top of any existing
                    // instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("OrderId", orderId);
                    intent.putExtra("MerchantName", MerchantName);
                    intent.putExtra("order_response", gson.toJson(result));
                    intent.putExtra("isFromShoppingCart", true);

                    mContext.startActivity(intent);
                }

            }
            // Runs whether or not the status call worked: the payment already went through and the
            // cart is empty, so the cart screen returns RESULT_OK and closes.
            Intent returnIntent = new Intent();
            setResult(RESULT_OK,returnIntent);
            finish();
        }
    }

    /**
     * Asks whether the location is open and then sets up the pay button to match.
     */
    private class getRestaurantOpenStatus extends AsyncTask<Void,Void,Boolean>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            GetIsRestaurantOpenRequest Request =new GetIsRestaurantOpenRequest();
            LocationOpenResponseModel openResponseModel=Request.GetIsRestaurantSchedule(MerchantLocationId);

            Boolean isOpen;
            try {
                isOpen= openResponseModel.GetIsRestaurantOpen();
            } catch (Exception e)
            {
                // Any failure, including a null response, counts as open, so a failed status check
                // does not block ordering.
                isOpen=true;
            }
        return isOpen;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Stores the result before initPayButton reads it to pick the handler.
            isRestaurantOpen= result;
            initPayButton();
        }
    }

}
