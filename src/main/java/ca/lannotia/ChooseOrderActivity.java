/*
 * Shows the ordering screen for one merchant location: a header with logo, name, address, hours
 * and a swiping banner pager; a three-tab pager of menu, trending items and past orders; a toolbar
 * cart icon with an item count; and a happy hour countdown with a popup. onCreate reads the
 * location id, brand id and happy hour flag from the intent, binds the views and the tab pager,
 * then starts getMerchantDetail when a location id is present. getMerchantDetail fetches the
 * merchant in the background, and its onPostExecute fills the header, banner list and happy hour
 * schedule on the UI thread. The cart count always comes from ShoppingCart, keyed by the location
 * id. The happy hour flag is shared state: the menu page reads it when it is built, the cart
 * screen receives it, and the countdown clears it when it ends.
 */
package ca.lannotia;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.bean.Address;
import ca.lannotia.bean.MerchantLogoModel;
import ca.lannotia.bean.MerchantTiming;
import ca.lannotia.fragment.GetTrendingItemsForMerchantFragment;
import ca.lannotia.fragment.MerchantMenuFragment;
import ca.lannotia.fragment.PastOrderFragment;
import ca.lannotia.model.HappyHourModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.MerchantDetailResponseModel;
import ca.lannotia.requests.GetMerchantDetailsRequest;
import ca.lannotia.utils.HappyHourManager;

import com.fivehundredpx.android.blur.BlurringView;
import com.squareup.picasso.Picasso;
import com.taplytics.sdk.Taplytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseOrderActivity extends AppCompatActivity {
    private Context mContext;
    /**
     * The value -1000 means no location; onCreate replaces it with the "MerchantID" extra, which
     * also defaults to -1000. It keys the cart count, the detail request, the past orders page and
     * the cart screen.
     */
    private long MerchantLocationId = -1000;
    /**
     * Filled from the "MerchantBrandID" extra and only forwarded to the cart screen.
     */
    private long MerchantID;
    private String MerchantName;
    private String MerchantAddress;
    private String MerchantLogo;
    /**
     * Starts from the intent extra, is overwritten by the detail reply and is cleared when the
     * countdown finishes; the menu page and the cart screen read whatever value it holds at the
     * time.
     */
    private boolean isHappyHour;
    private ViewPager menuItemViewpager;
    private MyPagerAdapter pagerAdapter;
    TabLayout tabs;
    private ViewPager pager;
    ActionBar actionBar;
    /**
     * Replaced by the reply's logo list; stays this empty list if reading that list throws.
     */
    private List<MerchantLogoModel> LogoList = new ArrayList<>();
    /**
     * Banner URLs that the banner adapter reads live, so they must be filled before that adapter
     * is set.
     */
    List<String> LogoUrlList = new ArrayList<>();

    //Merchant Details
    private CircleImageView MerchantLogoImageView;
    TextView MerchantHour;
    private TextView MerchantAddressTextView;
    private TextView MerchantNameTextView;
    /**
     * Stays 0 for a guest; it is sent with the detail request.
     */
    private int CustomerId = 0;
    private ShoppingCart shoppingCart;
    private TextView ShoppingCart_notification;
    /**
     * Request code that onActivityResult matches to recognise the cart screen's result.
     */
    private int SHOPPING_CART = 666;
    /**
     * Null until the detail reply arrives, then a list, possibly empty, that is handed to
     * HappyHourManager and to the cart screen.
     */
    private ArrayList<HappyHourModel> happyhoursschedule;
    DecimalFormat twoDForm = new DecimalFormat("0.00");
    private Vibrator vibrator;

    //Happy hour
    private TextView happyHourCountDownTimer;
    private RelativeLayout happyhourLayout;
    private Button happy_hour_close;
    private TextView HappyHourEndText;
    private RelativeLayout Happy_hour_message_layout;
    private TextView HappyHourDetail;
    private TextView HappyHourDetailPrice;
    private TextView HappyHourDetailEnd;
    /**
     * Set when a running happy hour's countdown ends; the menu pages then get new ids.
     */
    private boolean happyHourEnded = false;
    /**
     * Kept in a field so onDestroy can cancel the countdown.
     */
    private CountDownTimer happyHourTimer;

    //Animation
    Animation shoppingCartAnimation;
    private BlurringView blurView;
    private CoordinatorLayout overallcontentLayout;
    private ImageView toastImage;
    /**
     * Changes the Up button from closing this screen to opening MainActivity.
     */
    private boolean isFromDeepLinking = false;

    private UserLogin login;
    private LoginResultModel userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_order_layout);

        mContext = this;

        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE );

        shoppingCart = new ShoppingCart(mContext);
        Intent intent = getIntent();
        // The location id is read from the "MerchantID" key, while the brand id comes from
        // "MerchantBrandID".
        MerchantLocationId = intent.getLongExtra("MerchantID", -1000);
        MerchantID = intent.getLongExtra("MerchantBrandID", -1000);

        isHappyHour = intent.getBooleanExtra("isHappyHour", false);
        isFromDeepLinking = intent.getBooleanExtra("isFromDeepLinking", false);
        pager = (ViewPager) findViewById(R.id.viewpager);
        menuItemViewpager = (ViewPager) findViewById(R.id.MenuListviewpager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        /*******************************************Animation*****************************************************/
        blurView = (BlurringView) findViewById(R.id.blurView);

        toastImage = (ImageView) findViewById(R.id.toastImage);

        overallcontentLayout = (CoordinatorLayout) findViewById(R.id.overallcontentLayout);

        /********************************************Merchant Details*********************************************/

        MerchantLogoImageView = (CircleImageView)findViewById(R.id.MerchantLogo);
        MerchantHour=(TextView)findViewById(R.id.MerchantHour);

        MerchantAddressTextView=(TextView)findViewById(R.id.MerchantAddress);
        MerchantNameTextView=(TextView)findViewById(R.id.MerchantName);


        /********************************************Happy Hour********************************************/
        happyHourCountDownTimer = (TextView) findViewById(R.id.happyHourCountDownTimer);
        happyhourLayout = (RelativeLayout) findViewById(R.id.happyhourLayout);
        happy_hour_close = (Button) findViewById(R.id.happy_hour_close);

        HappyHourEndText = (TextView) findViewById(R.id.HappyHourEndText);
        Happy_hour_message_layout = (RelativeLayout) findViewById(R.id.Happy_hour_message_layout);
        HappyHourDetail = (TextView) findViewById(R.id.HappyHourDetail);
        HappyHourDetailPrice = (TextView) findViewById(R.id.HappyHourDetailPrice);
        HappyHourDetailEnd = (TextView) findViewById(R.id.HappyHourDetailEnd);


        /********************************************Menu Item List********************************************/
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        menuItemViewpager.setAdapter(pagerAdapter);

        tabs = (TabLayout) findViewById(R.id.tabs);

        if (tabs != null) {
            tabs.setupWithViewPager(menuItemViewpager);
        }

        // ShoppingCart_notification is assigned only in onCreateOptionsMenu; while it is still
        // null, this call only sends the analytics attributes, and MerchantName is not yet set.
        UpdatedShoppingCartItem(false);

        login = new UserLogin(this);
        if (login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            // Integer.parseInt throws NumberFormatException if the stored customer id is not an
            // int, and nothing here catches it.
            CustomerId = Integer.parseInt(userInfo.getCustomerId());
        }

        // Without a location id the screen stays open with no merchant details, banners or happy
        // hour schedule. The request sends CustomerId, so it starts once that is set.
        if (MerchantLocationId != -1000) {
            //get merchant detail
            new getMerchantDetail().execute();
        }
    }

    /**
     * *****************************************Cart setup********************************************
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        final ShoppingCart cart = new ShoppingCart(mContext);
        // The cart entry uses an action view, so taps on it go to the image's listener below as
        // well as to the menu item's listener; both open the cart only when this location has at
        // least one item.
        getMenuInflater().inflate(R.menu.activity_choose_order_menu, menu);

        final MenuItem item = menu.findItem(R.id.ShoppingCart);

        final ImageView ShoppingCartImage = (ImageView) item.getActionView().findViewById(R.id.shoppingCartImage);

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (cart.countOrderNumber(MerchantLocationId) > 0) {
                    StartShoppingCartActivity();
                }
                return true;
            }
        });

        ShoppingCartImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ShoppingCart cart = new ShoppingCart(mContext);
                        if (cart.countOrderNumber(MerchantLocationId) > 0) {
                            StartShoppingCartActivity();
                        }
                    }
                }
        );

        // Kept in a field so UpdatedShoppingCartItem can refresh the badge later.
        ShoppingCart_notification = (TextView) item.getActionView().findViewById(R.id.ShoppingCart_notification);

        String NumberofItem = shoppingCart.countOrderNumber(MerchantLocationId) + "";
        ShoppingCart_notification.setText(NumberofItem);

        // Loaded right after the badge is assigned, so whenever UpdatedShoppingCartItem finds a
        // non-null badge, the animation is set as well.
        shoppingCartAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.add_to_shoppingcart_text);

        return true;
    }

    /**
     * Counts this location's cart items, sends the count, the merchant name and the location id to
     * Taplytics as user attributes, and updates the badge once the menu exists. With Isvibrate
     * true it also plays the badge animation and vibrates for 100 ms. A JSONException is only
     * logged.
     */
    public void UpdatedShoppingCartItem(boolean Isvibrate) {

        String NumberofItem = shoppingCart.countOrderNumber(MerchantLocationId) + "";

        try {

            JSONObject attributes = new JSONObject();
            attributes.put("numberOfItemsUserHasAddedToCart", shoppingCart.countOrderNumber(MerchantLocationId));
            attributes.put("userHasAddedItemToCartAtLocation", MerchantName);
            attributes.put("userHasAddedItemToCartAtMerchantLocationID", MerchantLocationId);
            Taplytics.setUserAttributes(attributes);
        } catch (JSONException e) {
            Log.d("Grabb", "Exception: " + e.getMessage());
        }

        if (ShoppingCart_notification != null) {
            ShoppingCart_notification.setText(NumberofItem);
            if (Isvibrate == true) {
                ShoppingCart_notification.startAnimation(shoppingCartAnimation);
                vibrator.vibrate(100);
            }
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // From a deep link there is no screen behind this one, so MainActivity is started;
            // this activity is not finished in that case.
            case android.R.id.home: // Go to Home tab

                if (isFromDeepLinking){
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                }else {
                    finish();
                }

                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    /**
     * Back steps one tab to the left and closes the screen only from the first tab; for example
     * Past Orders goes to Trending, then Menu, then the screen closes. If tabs is null, back does
     * nothing, because super is never called.
     */
    @Override
    public void onBackPressed() {

        int CurrentTab = 0;
        if (tabs != null) {
            CurrentTab = tabs.getSelectedTabPosition();
            if (CurrentTab > 0) {
                TabLayout.Tab tab = tabs.getTabAt(tabs.getSelectedTabPosition() - 1);
                if (tab != null) {
                    tab.select();
                }
            } else {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The happy hour countdown must not go on updating the closed screen.
        if (happyHourTimer != null) {
            happyHourTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns the location id, not the brand id held in MerchantID.
     */
    public long getMerchantId() {
        return MerchantLocationId;
    }

    /**
     * Name, address, logo and schedule stay null until the detail reply has been applied, so
     * opening the cart earlier passes nulls.
     */
    private void StartShoppingCartActivity() {
        Intent intent = new Intent(mContext, ShoppingCartActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("MerchantId", MerchantLocationId);
        intent.putExtra("MerchantName", MerchantName);
        intent.putExtra("MerchantAddress", MerchantAddress);
        intent.putExtra("MerchantLogo", MerchantLogo);
        intent.putExtra("MerchantBrandID", MerchantID);
        bundle.putSerializable("happyhourschedule", happyhoursschedule);
        intent.putExtras(bundle);
        intent.putExtra("isHappyHour", isHappyHour);
        startActivityForResult(intent, SHOPPING_CART);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from the cart closes this screen too; any other result only refreshes the
        // badge, since items may have changed in the cart.
        if (requestCode == SHOPPING_CART) {
            if (resultCode == RESULT_OK) {
                finish();
            } else {
                UpdatedShoppingCartItem(false);
            }
        }
    }
    /**
     * *****************************************Happy HOur setup********************************************
     */

    public void CheckHappyHour() {

        // Uses happyhoursschedule, so it needs the detail reply to have been applied first. A
        // timer started by an earlier call is not cancelled; the field is simply replaced.
        if (isHappyHour) {
            happyhourLayout.setVisibility(View.VISIBLE);
            // The time left is in seconds and is split for display; for example, 125 gives minute
            // 2 and seconds 5, shown as "02:05".
            final Long lefttime = HappyHourManager.getCurrentHappyHourCountDown(happyhoursschedule);
            final Long minute = lefttime / 60;
            final Long seconds = lefttime % 60;

            happyHourCountDownTimer.setText(getTime(minute, seconds));


            // Runs for the whole time left and ticks each second. Each tick counts down its own
            // copies of the minute and second values instead of using millisUntilFinished; for
            // example, 2:00 becomes 1:59 because the minute is decremented and the seconds wrap to
            // 59.
            happyHourTimer = new CountDownTimer(lefttime * 1000, 1000) {
                Long currentMinute = minute;
                Long currentSeconds = seconds;

                public void onTick(long millisUntilFinished) {

                    if (currentSeconds > 0) {
                        currentSeconds--;
                    } else {
                        currentMinute--;
                        currentSeconds = 59l;
                    }
                    happyHourCountDownTimer.setText(getTime(currentMinute, currentSeconds));
                }

                public void onFinish() {
                    String time = "00:00";
                    happyHourCountDownTimer.setText(time);
                    isHappyHour = false;
                    // Set only if there was time left; with lefttime 0 the timer finishes at once
                    // and the page ids are left unchanged.
                    happyHourEnded = lefttime > 0;

                    // Resets the adapter on the menu pager after isHappyHour has been cleared; after
                    // a running happy hour the pages are built afresh, not taken from the fragment
                    // manager with its prices. An IllegalStateException is only logged.
                    try {
                        menuItemViewpager.setAdapter(pagerAdapter);
                    } catch (IllegalStateException e) {
                        Log.d("Grabb", e.getMessage());
                    }
                }
            }.start();

            // The popup appears only when HappyHourManager finds a current happy hour; the
            // countdown above runs either way.
            HappyHourModel happyHourModel = HappyHourManager.getCurrentHappyHour(happyhoursschedule);

            if (happyHourModel != null) {

                vibrator.vibrate(150);

                Happy_hour_message_layout.setClickable(true);
                Happy_hour_message_layout.setVisibility(View.VISIBLE);

                String HappyHourEnd = "Hurry, this deal ends at ";
                HappyHourEnd += convertTimeFormat(happyHourModel.getEndTime()) + ".";

                // Blurs the main content behind the popup.
                blurView.setBlurredView(overallcontentLayout);

                Animation shake_animation = AnimationUtils.loadAnimation(mContext, R.anim.shake_animation);
                toastImage.startAnimation(shake_animation);

                happy_hour_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Happy_hour_message_layout.setVisibility(View.GONE);
                        blurView.invalidate();
                        toastImage.clearAnimation();

                    }
                });

                HappyHourEndText.setText(HappyHourEnd);

                // The text is chosen by scope and discount type. For example, "Entire Order" with
                // "P" and 15.5 shows "Get ", "15%" and " off you entire order."; the int cast
                // truncates, and a dollar amount is shown without a currency sign. Any other
                // discount type leaves the three views with their layout text, and a null scope or
                // type throws NullPointerException.
                if (happyHourModel.getAppliesTo().equals("Entire Order")) {

                    if (happyHourModel.getDiscountType().equals("P")) {
                        HappyHourDetail.setText("Get ");

                        String DiscountPercent = (int) happyHourModel.getDiscountPercent() + "%";
                        HappyHourDetailPrice.setText(DiscountPercent);

                        HappyHourDetailEnd.setText(" off you entire order.");

                    } else if (happyHourModel.getDiscountType().equals("D")) {

                        HappyHourDetail.setText("Get ");

                        String DiscountDollar = "" + (int) happyHourModel.getDiscountDollars();
                        HappyHourDetailPrice.setText(DiscountDollar);

                        HappyHourDetailEnd.setText(" off you entire order.");

                    }

                } else if (happyHourModel.getAppliesTo().equals("Individual Products")) {

                    // Only the first text view is set here; the price and end views keep whatever
                    // text they already held.
                    String HappyHourDetailText = "Get discounts off select products";
                    HappyHourDetail.setText(HappyHourDetailText);


                } else if (happyHourModel.getAppliesTo().equals("All Products")) {

                    if (happyHourModel.getDiscountType().equals("P")) {

                        HappyHourDetail.setText("Up to ");

                        String DiscountPercent = (int) happyHourModel.getDiscountPercent() + "%";
                        HappyHourDetailPrice.setText(DiscountPercent);


                        HappyHourDetailEnd.setText(" off select items.");
                    } else if (happyHourModel.getDiscountType().equals("D")) {

                        HappyHourDetail.setText("Up to ");

                        String DiscountDollar = "" + (int) happyHourModel.getDiscountDollars();
                        HappyHourDetailPrice.setText(DiscountDollar);


                        HappyHourDetailEnd.setText(" off select items.");
                    }

                }
            }
        } else {
            happyhourLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a 24-hour "HH:mm:ss" time into 12-hour form with the Canadian locale's AM/PM marker;
     * for example, "17:30:00" becomes 5:30 followed by the afternoon marker. Text in any other
     * form is returned unchanged.
     */
    private String convertTimeFormat(String EndTime) {
        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.CANADA);
        try {
            Date date = inputFormat.parse(EndTime);
            DateFormat outputFormat = new SimpleDateFormat("h:mm aa", Locale.CANADA);
            EndTime = outputFormat.format(date);
        } catch (ParseException e) {
            // keep the original text when it is not in HH:mm:ss form
        }

        return EndTime;
    }

    /**
     * Pads minutes and seconds to two digits, and any negative minute shows "00:00"; for example,
     * (3, 7) gives "03:07". Minutes are never folded into hours, so (125, 0) gives "125:00".
     */
    private String getTime(Long Minute, Long seconds) {
        if (Minute < 0) {
            return ("00:00");
        } else {
            String time = "";
            if (Minute < 10) {
                time += "0";
            }
            time += Minute + ":";
            if (seconds < 10) {
                time += "0";
            }
            time += seconds;

            return time;
        }
    }


    /**
     * Holds one banner's image view; a new holder is made for each page and is not stored on the
     * view.
     */
    static class PagerViewHolder {
        ImageView pagerImage;
    }


    /**
     * One page per URL in LogoUrlList, with the count read live from the list. The constructor
     * ignores its parameter and uses mContext. isViewFromObject and destroyItem cast to
     * LinearLayout, so the root of merchant_banners must be a LinearLayout or they throw
     * ClassCastException.
     */
    private class MerchantDetailspageIndicatorAdapter extends PagerAdapter {

        LayoutInflater mLayoutInflater;
        public MerchantDetailspageIndicatorAdapter(Context context) {
            mLayoutInflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {

            return LogoUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {


            View itemView = mLayoutInflater.inflate(R.layout.merchant_banners, container, false);
            PagerViewHolder viewHolder = new PagerViewHolder();

            viewHolder.pagerImage = (ImageView) itemView.findViewById(R.id.pagerImage);
            // Picasso loads the image asynchronously into the page's view after the page has been
            // added.
            Picasso.with(mContext).load(LogoUrlList.get(position)).into(viewHolder.pagerImage);

            container.addView(itemView);

            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);


        }
    }



    /**************************************************Merchant Menu Item***************************************************************************************************************/

    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
         * tagged with the page's item id. That is why the menu page sees isHappyHour as it was
         * when the page was first created, unless the ids change.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            switch (pos) {
                case 1:
                    fragment = GetTrendingItemsForMerchantFragment.newInstance("Trending Item For Merchant");
                    break;
                case 2:
                    fragment = PastOrderFragment.newInstance("Past Order Fragment, Instance 1", MerchantLocationId);
                    break;
                default:
                    fragment = MerchantMenuFragment.newInstance("FirstFragment, Instance 1", isHappyHour);
                    break;
            }

            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return happyHourEnded ? position + getCount() : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles match the positions used in getItem.
            return (position == 0) ? "Menu" : (position == 1) ? "Trending" : "Past Orders";
        }

        @Override
        public int getCount() {
            return 3;
        }

    }



    //******************************************************************get Merchant Details************************


    class getMerchantDetail extends AsyncTask<Void, Void, MerchantDetailResponseModel> {
        public getMerchantDetail() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MerchantDetailResponseModel doInBackground(Void... params) {
            MerchantDetailResponseModel response = null;

            try {
                GetMerchantDetailsRequest request = new GetMerchantDetailsRequest();
                response = request.getMerchantDetails(MerchantLocationId, CustomerId);

            } catch (Exception e) {
                // a failed request leaves the response null, which closes the screen
                Log.d("Grabb", "Exception: " + e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(MerchantDetailResponseModel merchantDetailResponseModel) {




            // A reply without a result (an error, or one that failed to parse) closes the screen
            // as a failed request does.
            if(merchantDetailResponseModel != null && merchantDetailResponseModel.getResult() != null) {


                try {
                    LogoList = merchantDetailResponseModel.getResult().getMerchantLogo();
                } catch (Exception e) {
                    Log.d("Grabb", "Message" + e.getMessage());
                }

                // A reply that carries a schedule list, even an empty one, turns the flag on and
                // overrides the intent's value; a missing list turns it off.
                happyhoursschedule = new ArrayList<>();
                if (merchantDetailResponseModel.getResult().getHappyHours() != null) {
                    happyhoursschedule.addAll(merchantDetailResponseModel.getResult().getHappyHours());
                    isHappyHour = true;
                } else {
                    isHappyHour = false;
                }


                List<Address> addresses = merchantDetailResponseModel.getResult().getAddress();

                // Only the first address is shown.
                if (addresses != null && addresses.size() > 0) {
                    MerchantAddress = addresses.get(0).getAddress();
                }

                if (LogoList != null) {
                    // Each entry's non-empty banners 1 to 4 are appended in order, and a null
                    // banner value would throw NullPointerException. Logo and name are overwritten
                    // on every pass, so with two entries the second entry's logo and name are
                    // shown.
                    for (MerchantLogoModel logo : LogoList) {



                        if (!logo.getLogoBanner1().isEmpty()) {
                            LogoUrlList.add(logo.getLogoBanner1());
                        }

                        if (!logo.getLogoBanner2().isEmpty()) {
                            LogoUrlList.add(logo.getLogoBanner2());
                        }

                        if (!logo.getLogoBanner3().isEmpty()) {
                            LogoUrlList.add(logo.getLogoBanner3());
                        }

                        if (!logo.getLogoBanner4().isEmpty()) {
                            LogoUrlList.add(logo.getLogoBanner4());
                        }

                        MerchantLogo = logo.getLogoMerchant();
                        MerchantName = logo.getName();

                    }

                }

                try {
                    // Any exception from building the logo load is ignored, which leaves the logo
                    // view as the layout set it.
                    Picasso.with(mContext).load(MerchantLogo).resize(200, 200).into(MerchantLogoImageView);
                }catch (Exception e){

                }

                MerchantAddressTextView.setText(MerchantAddress);
                MerchantNameTextView.setText(MerchantName);


                // The reply must carry a timing list, because a null list throws
                // NullPointerException here; only the first timing is shown.
                List<MerchantTiming> merchantTiming = merchantDetailResponseModel.getResult().getLocationTiming();

                if (merchantTiming.size() > 0) {
                    String StartHour = merchantTiming.get(0).getStartTime();
                    String EndHour = merchantTiming.get(0).getEndTime();

                    // drop the seconds part of the times
                    if (StartHour != null && EndHour != null) {
                        // Cuts at the last colon; for example, "09:00:00" and "21:30:00" give
                        // "09:00 to 21:30". If either time is null, both are kept whole, and the
                        // null one is shown as "null".
                        if (StartHour.lastIndexOf(":") != -1) {
                            StartHour = StartHour.substring(0, StartHour.lastIndexOf(":"));
                        }

                        if (EndHour.lastIndexOf(":") != -1) {
                            EndHour = EndHour.substring(0, EndHour.lastIndexOf(":"));
                        }
                    }

                    String finalTime = StartHour + " to " + EndHour;
                    MerchantHour.setText(finalTime);
                }



                // Set only after LogoUrlList has been filled, because the adapter reads the list's
                // size for its page count.
                MerchantDetailspageIndicatorAdapter viewpagerAdapter = new MerchantDetailspageIndicatorAdapter(mContext);
                pager.setAdapter(viewpagerAdapter);


            }else{
                finish();
            }
        }

    }




}
