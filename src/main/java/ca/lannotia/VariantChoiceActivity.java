/*
 * Shows a product's variant groups as tabbed pages, lets the user step through them with Previous
 * and Next, and writes the chosen sub variants and a running price to the shopping cart. Options
 * load on a background task, either by product ID or from a JSON string in the launching intent.
 * When they arrive they are grouped by variant into AllItemsHolder, each single-selection group
 * gets its first option preselected, and for an edited order the saved choices replace those
 * defaults before the pager is built. ShoppingCartHolder, total and happyhourtotal are shared
 * state that the add and remove methods keep in step, and -1 in happyhourtotal means there is no
 * happy hour price.
 */
package ca.lannotia;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.fragment.SubVariantMultipleSelectionFragment;
import ca.lannotia.fragment.SubVariantSingleSelectionFragment;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.model.ShoppingCartDetailModel;
import ca.lannotia.model.SubvariantSelectionItemsHolderModel;
import ca.lannotia.model.VariantAndSubVariantListModel;
import ca.lannotia.requests.VariantAndSubVariantRequest;

import com.balysv.materialripple.MaterialRippleLayout;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab pages are built only after the option list arrives, so until then the pager has no adapter
 * and the tab layout has no tabs.
 */
public class VariantChoiceActivity extends AppCompatActivity {

    private ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    private TabLayout tabs;
    private Context mContext;
    /**
     * PreviousButton is greyed out on the first tab and themed on later ones; AddtoCartButton
     * reads Next until the last tab, where it saves the selection.
     */
    private Button PreviousButton, AddtoCartButton;
    private long MerchantID;
    /**
     * ProductID comes from the intent extra "ProductId" and is used both for the "past" option
     * lookup and for the saved cart row.
     */
    private Long ProductID;
    /**
     * Either the literal "past", which makes the task fetch options by ProductID, or a JSON string
     * that the request object parses into the option list.
     */
    private String VariantJson;
    private String OrderName;

    private ArrayList<VariantAndSubVariantListModel> VariantAndSubVariantList = new ArrayList<VariantAndSubVariantListModel>();

    /**
     * Current selection, keyed by sub variant ID; this map is what gets written to the cart
     * database when the user confirms.
     */
    private HashMap<Long, VariantAndSubVariantListModel> ShoppingCartHolder = new HashMap<Long, VariantAndSubVariantListModel>();
    /**
     * One entry per variant group, in the order the groups first appear in the loaded list; the
     * pager shows one page per entry at the same index.
     */
    private ArrayList<SubvariantSelectionItemsHolderModel> AllItemsHolder = new ArrayList<SubvariantSelectionItemsHolderModel>();


    private HashMap<Long, VariantAndSubVariantListModel> variantIDHolder = new HashMap<Long, VariantAndSubVariantListModel>();
    private HashMap<Long, VariantAndSubVariantListModel> SubvariantIDHolder = new HashMap<Long, VariantAndSubVariantListModel>();

    /**
     * total starts at the intent's base price and follows every add and remove; happyhourtotal
     * does the same unless it holds -1, the no happy hour marker.
     */
    private Double total = 0.00, happyhourtotal = 0.00;
    private TextView totalPrice;

    /**
     * Cart handles the writes and removals on confirm, while shoppingCart below only reads the
     * saved rows of the order being edited.
     */
    private ShoppingCart Cart;


    /**
     * Saved rows of the order being edited, each holding one variant ID and one sub variant ID;
     * only read when isNew is false.
     */
    private RealmResults<ShoppingCartDetailModel> OrderList;

    /**
     * Defaults to 0 when the extra is missing; on confirm of an edit this ID names the cart entry
     * removed before the new one is written.
     */
    private int OrderID;

    TextView ProductName, ProductDescription;


    CircleImageView ProductImage;

    private MenuProductModel item;

    private ArrayList<Long> subVariantChangeHolder = new ArrayList<>();
    private HashMap<Long, Boolean> VariantChangeHolder = new HashMap<>();

    /**
     * Chosen by the intent's "isNew" extra, which defaults to false, so a launch without it is
     * treated as editing an existing order.
     */
    private boolean isNew = true;
    private boolean isFromTrending;
    private Vibrator vibrator;

    private ShoppingCart shoppingCart;

    private MaterialRippleLayout ripple;

    Tracker mTracker;

    /**
     * Reads the launch extras, sets the starting totals, starts loading the options and wires the
     * two navigation buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variant_choice);

        mContext = this;
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        Intent intent = getIntent();

        Cart = new ShoppingCart(this);


        VariantJson = intent.getStringExtra("VariantJson");

        MerchantID = intent.getLongExtra("MerchantID", -1000L);

        OrderName = intent.getStringExtra("OrderName");
        isFromTrending = intent.getBooleanExtra("isFromTrending", false);


        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }


        // The base product price from the intent seeds the running total that each selected sub
        // variant then adds to.
        total = intent.getDoubleExtra("price", 0.00);
        isNew = intent.getBooleanExtra("isNew", false);

        if (isNew) {
            item = (MenuProductModel) intent.getSerializableExtra("menuItem");
            // A menu item without a happy hour price makes this lookup throw, and any exception
            // sets the -1 marker so later additions leave happyhourtotal alone.
            try {
                happyhourtotal = item.getHappyHour().getPrice();
            } catch (Exception e) {
                happyhourtotal = -1.0;
            }
            setUpViews();
        } else {
            // An edited order receives its happy hour total directly from the intent, with -1 when
            // the extra is missing.
            happyhourtotal = intent.getDoubleExtra("happyhourtotal", -1.00);
            hideViews();
        }


        OrderID = intent.getIntExtra("OrderId", 0);

        ProductID = intent.getLongExtra("ProductId", -100L);

        shoppingCart = new ShoppingCart(mContext);


        // Loaded here on the main thread because LoadPerviouslyselectedItems reads it later in the
        // task's onPostExecute.
        OrderList = shoppingCart.getItemFromShoppingCart(OrderID);


        pager = (ViewPager) findViewById(R.id.itemViewpager);
        tabs = (TabLayout) findViewById(R.id.itemTabLayout);

        //get json and build view

        new GetVarientAndSubVarientTask().execute();


        AddtoCartButton = (Button) findViewById(R.id.AddtoCartButton);

        PreviousButton = (Button) findViewById(R.id.PreviousButton);

        // Runs before the background task has produced any tabs.
        if (tabs.getSelectedTabPosition() == 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);

        }
        // Moves one tab forward, or on the last tab saves the selection and closes the screen.
        AddtoCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without tabs (the options failed to load) there is no choice to add or save.
                if (tabs.getTabCount() == 0) {
                    return;
                }

                // Leaving the first tab means a previous page now exists, so the Previous button
                // switches from grey to the theme style.
                if (tabs.getSelectedTabPosition() == 0) {
                    PreviousButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_holo));
                    PreviousButton.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                }

                if (tabs.getSelectedTabPosition() == tabs.getTabCount() - 1) {

                    // When editing, the old cart entry is removed first so the saved order does
                    // not end up in the cart twice.
                    if (!isNew) {
                        Cart.removeItemFromShoppingCart(OrderID);
                    }

                    // The total is rounded to cents before saving; for example 7.456 becomes 7.46.
                    Cart.WriteShoppingCartToDataBase(ShoppingCartHolder, VariantJson, MerchantID, OrderName,
                            round(total, 2), ProductID, true, happyhourtotal);

                    // started from trending items: open the merchant's order screen
                    if (isFromTrending) {
                        Toast.makeText(mContext, "Item added to shopping cart", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(mContext, ChooseOrderActivity.class);
                        intent.putExtra("MerchantID", MerchantID);
                        startActivity(intent);
                        vibrator.vibrate(50);
                        Answers.getInstance().logAddToCart(new AddToCartEvent()
                                .putItemName(item.getName())
                                .putItemType("Explore"));
                        finish();
                    } else {
                        // otherwise just return the result to the caller
                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                    return;

                } else {
                    AddtoCartButton.setText(getString(R.string.next));


                    // getTabAt returns null when the index is out of range; select on null throws,
                    // and the catch then moves the pager forward by one page instead.
                    TabLayout.Tab TabPage = tabs.getTabAt(tabs.getSelectedTabPosition() + 1);
                    try {
                        TabPage.select();
                    } catch (NullPointerException e) {
                        Log.d("Grabb", e.getMessage());
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }


                    // Reaching the last tab turns the button label into the add-to-cart text, so
                    // the next press saves.
                    if (tabs.getSelectedTabPosition() == tabs.getTabCount() - 1) {

                        AddtoCartButton.setText(getString(R.string.ADDTOCART));

                    }
                }


            }
        });

        // Moves one tab back; on the first tab the press does nothing.
        PreviousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (tabs.getSelectedTabPosition() > 0) {
                    // Going from tab 1 to tab 0 leaves no earlier page, so the button takes the
                    // grey style.
                    if (tabs.getSelectedTabPosition() == 1) {
                        PreviousButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gary_round_button));
                        PreviousButton.setTextColor(ContextCompat.getColor(mContext, R.color.gary_out_text_color));
                    }
                    TabLayout.Tab TabPage = tabs.getTabAt(tabs.getSelectedTabPosition() - 1);
                    if (TabPage != null) {
                        TabPage.select();
                    }

                }

            }
        });


    }

    /**
     * A screen view hit is sent on every resume, not only on the first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Google Analytics
        // Set screen name.
        // Where path is a String representing the screen name.
        mTracker.setScreenName("Item Detail Screen (With Variant and Subvariant selection)");

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * The home arrow closes the screen without saving any selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Shows the menu item's name, picture and description for a new order; uses item, so it must
     * run after item is read from the intent.
     */
    private void setUpViews() {
        ProductName = (TextView) findViewById(R.id.ProductName);
        ProductImage = (CircleImageView) findViewById(R.id.ProductImage);
        ProductDescription = (TextView) findViewById(R.id.ProductDescription);
        AddtoCartButton = (Button) findViewById(R.id.AddtoCartButton);

        ProductName.setText(item.getName());

        // An empty image string hides the picture instead of asking Picasso to load nothing.
        if (item.getProductImage().length() > 0) {
            Picasso.with(mContext).load(item.getProductImage()).into(ProductImage);
        } else {
            ProductImage.setVisibility(View.GONE);
        }


        ProductDescription.setText(item.getDescription());
    }

    /**
     * Hide the product views when an existing order is being edited
     */

    private void hideViews() {
        ProductName = (TextView) findViewById(R.id.ProductName);
        ProductImage = (CircleImageView) findViewById(R.id.ProductImage);
        ProductDescription = (TextView) findViewById(R.id.ProductDescription);

        ProductName.setVisibility(View.GONE);
        ProductImage.setVisibility(View.GONE);
        ProductDescription.setVisibility(View.GONE);


    }


    /**
     * Restores the saved choices of an edited order on top of the defaults that
     * addFirstItemInSingleSelectionFragment already added. Rows (variant 3, sub 11), (3, 12), (7,
     * 20) group into {3: [11, 12], 7: [20]}.
     */
    private void LoadPerviouslyselectedItems() {

        HashMap<Long, ArrayList<Long>> VariantAndSubVariantHolder = new HashMap<>();


        for (ShoppingCartDetailModel items : OrderList) {
            // group the ordered sub variant ids by variant id
            if (VariantAndSubVariantHolder.containsKey(items.getVariantId())) {

                VariantAndSubVariantHolder.get(items.getVariantId()).add(items.getSubVariantId());

            } else {
                ArrayList<Long> SubVariantHolder = new ArrayList<>();
                SubVariantHolder.add(items.getSubVariantId());
                VariantAndSubVariantHolder.put(items.getVariantId(), SubVariantHolder);

            }
        }

        // Only groups that have saved picks are changed; any other group keeps its default first
        // option.
        for (SubvariantSelectionItemsHolderModel model : AllItemsHolder) {
            if (VariantAndSubVariantHolder.containsKey(model.getVariantId())) {

                // The saved ID list is stored on the group model, which keeps the saved choices
                // with that group.
                model.setSelectedItem(VariantAndSubVariantHolder.get(model.getVariantId()));

                // get all previously selected variants from model Holder
                // check they allow multiple sub variants or not
                // add them to shopping cart Holder

                for (VariantAndSubVariantListModel variantAndSubVariantListModel : model.getSubVariantList()) {
                    if (model.getSelectedItem().contains(variantAndSubVariantListModel.getSubVariantId())) {
                        // Add that subvariant to Shopping cart
                        if (model.getIsMulitpleSelection()) {
                            // A multiple-selection pick only enters the map and does not touch the
                            // totals.
                            ShoppingCartHolder.put(variantAndSubVariantListModel.getSubVariantId(), variantAndSubVariantListModel);
                        } else {
                            // replace the default first item of a single selection; its price
                            // comes off the totals, which already hold the saved item's price
                            VariantAndSubVariantListModel itemModel = model.getSubVariantList().get(0);
                            RemoveItemFromShoppingCart(itemModel);

                            ShoppingCartHolder.put(variantAndSubVariantListModel.getSubVariantId(), variantAndSubVariantListModel);
                        }

                    }

                }


            }
        }


    }

    // Just add first item in the single selection list

    private void addFirstItemInSingleSelectionFragment() {
        // Each single-selection group starts with its first option chosen, and that option's price
        // is added to the totals.
        for (SubvariantSelectionItemsHolderModel model : AllItemsHolder
                ) {
            if (!model.getIsMulitpleSelection()) {
                AddItemtoShoppingCart(model.getSubVariantList().get(0));
            }
        }
    }

    /**
     * The position is the page index that MyPagerAdapter passes to each fragment's newInstance, so
     * index and page stay aligned.
     */
    public SubvariantSelectionItemsHolderModel getItemFromAllItemsHolder(int position) {
        return AllItemsHolder.get(position);
    }


    // Round to the given number of decimal places
    private double round(double value, int places) {
        // A negative number of places is rejected, because the scaling factor would then be below
        // one.
        if (places < 0) throw new IllegalArgumentException();

        // Scales, rounds to the nearest whole number and scales back; 2 places gives factor 100,
        // so 7.456 becomes 745.6, then 746, then 7.46.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }


    /**
     * Indexes every loaded sub variant by its sub variant ID, so a repeated ID keeps only the last
     * model.
     */
    private void putListtoTempShoppingCart(ArrayList<VariantAndSubVariantListModel> VariantAndSubVariantModels) {
        for (VariantAndSubVariantListModel model : VariantAndSubVariantModels
                ) {
            SubvariantIDHolder.put(model.getSubVariantId(), model);
        }
    }

    /**
     * Splits the flat option list into one holder per run of equal variant IDs; IDs [5, 5, 8] give
     * a group for 5 with two options and a group for 8 with one. An empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private void initItemsForSelection(ArrayList<VariantAndSubVariantListModel> SubVariantModelList) {

        SubvariantSelectionItemsHolderModel CurrentItemHolderModel = new SubvariantSelectionItemsHolderModel();
        ArrayList<VariantAndSubVariantListModel> CurrentSubvariantGroupHolder = new
                ArrayList<VariantAndSubVariantListModel>();
        // assuming sub variants of the same variant come one after another
        long CurrentVariantID = SubVariantModelList.get(0).getVariantId();
        for (VariantAndSubVariantListModel SubVariantModel : SubVariantModelList) {
            long VariantID = SubVariantModel.getVariantId();
            // A changed variant ID closes the current run: its name and multiple-selection flag
            // are taken from its first sub variant before a new run starts.
            if (CurrentVariantID != VariantID) {
                // create a obj of SubvariantSelectionItemsHolderModel and put it to array
                CurrentItemHolderModel.setVariantId(CurrentVariantID);
                CurrentItemHolderModel.setVariantName(CurrentSubvariantGroupHolder.get(0).getVariantName());
                CurrentItemHolderModel.setSubVariantList(CurrentSubvariantGroupHolder);
                CurrentItemHolderModel.setIsMulitpleSelection(CurrentSubvariantGroupHolder.get(0).isAllowMultipleSubVariant());
                AllItemsHolder.add(CurrentItemHolderModel);

                CurrentVariantID = VariantID;
                // start new subvariant list
                CurrentSubvariantGroupHolder = new ArrayList<VariantAndSubVariantListModel>();
                // start new model
                CurrentItemHolderModel = new SubvariantSelectionItemsHolderModel();
            }


            // Add current subvariant to SubVariant Holder
            CurrentSubvariantGroupHolder.add(SubVariantModel);


        }

        // The loop only closes a run when the ID changes, so the final run is closed here.
        CurrentItemHolderModel.setVariantId(CurrentVariantID);
        CurrentItemHolderModel.setVariantName(CurrentSubvariantGroupHolder.get(0).getVariantName());
        CurrentItemHolderModel.setSubVariantList(CurrentSubvariantGroupHolder);
        CurrentItemHolderModel.setIsMulitpleSelection(CurrentSubvariantGroupHolder.get(0).isAllowMultipleSubVariant());
        AllItemsHolder.add(CurrentItemHolderModel);

    }

    /**
     * Adds a sub variant to the selection and its price to both totals; with total 10.00, happy
     * hour 8.00 and price 1.50 they become 11.50 and 9.50.
     */
    public void AddItemtoShoppingCart(VariantAndSubVariantListModel itemModel) {
        ShoppingCartHolder.put(itemModel.getSubVariantId(), itemModel);
        total += itemModel.getPrice();

        // Check if there happy hour or not
        if (happyhourtotal != -1.00) {
            happyhourtotal = happyhourtotal + itemModel.getPrice();
        }

    }

    /**
     * Removing a sub variant that is not selected changes nothing, so the totals can only drop by
     * prices that were added earlier.
     */
    public void RemoveItemFromShoppingCart(VariantAndSubVariantListModel itemModel) {
        // check if item exist in the shopping cart holder and then remove it
        if (ShoppingCartHolder.containsKey(itemModel.getSubVariantId())) {
            ShoppingCartHolder.remove(itemModel.getSubVariantId());
            total -= itemModel.getPrice();

            // Check if there happy hour or not
            if (happyhourtotal != -1.00) {
                happyhourtotal = happyhourtotal - itemModel.getPrice();
            }
        }

    }


    /**
     * Builds the pager and tabs from AllItemsHolder, so it must run after initItemsForSelection
     * has filled it.
     */
    private void BindDatatoView() {

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, titled by getPageTitle.
        tabs.setupWithViewPager(pager);


        // Extends the pager-linked listener, whose super call still moves the pager, and also
        // restyles the buttons for the tab that is now selected.
        tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);


                if (tabs.getSelectedTabPosition() == tabs.getTabCount() - 1) {

                    AddtoCartButton.setText(getString(R.string.ADDTOCART));
                } else {
                    AddtoCartButton.setText(getString(R.string.next));
                }


                if (tabs.getSelectedTabPosition() == 0) {

                    PreviousButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gary_round_button));
                    PreviousButton.setTextColor(ContextCompat.getColor(mContext, R.color.gary_out_text_color));

                } else {
                    PreviousButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_holo));
                    PreviousButton.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));

                }


            }


        });

        // if there are more then 1 then tab keep add to cart and previous buttons visible else hide Previous button
        if (tabs.getTabCount() - 1 == tabs.getSelectedTabPosition()) {
            // With a single tab the first tab is also the last, so the button reads add to cart
            // from the start.
            AddtoCartButton.setText(getString(R.string.ADDTOCART));
        }

        if (tabs.getTabCount() == 1) {
            PreviousButton.setVisibility(View.GONE);
        } else {
            PreviousButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gary_round_button));
            PreviousButton.setTextColor(ContextCompat.getColor(mContext, R.color.gary_out_text_color));
        }


    }

    /**
     * Serves one fragment per variant group; the page index is the index into AllItemsHolder.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * Multiple-selection groups get a fragment titled with the variant name, and
         * single-selection groups get a fixed label; both receive the index so they can look up
         * their group.
         */
        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            if (AllItemsHolder.get(pos).getIsMulitpleSelection()) {
                fragment = SubVariantMultipleSelectionFragment.newInstance(AllItemsHolder.get(pos).getVariantName(), pos);
            } else {
                fragment = SubVariantSingleSelectionFragment.newInstance("SingleSelectionFragment", pos);
            }
            return fragment;


        }

        @Override
        public CharSequence getPageTitle(int position) {
            return AllItemsHolder.get(position).getVariantName();
        }

        @Override
        public int getCount() {
            return AllItemsHolder.size();
        }
    }


    /**
     * Fetches the options off the main thread and then fills the shared selection state and builds
     * the pager on the main thread.
     */
    private class GetVarientAndSubVarientTask extends AsyncTask<Void, Void, ArrayList<VariantAndSubVariantListModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected ArrayList<VariantAndSubVariantListModel> doInBackground(Void... params) {
            VariantAndSubVariantRequest request = new VariantAndSubVariantRequest();


            ArrayList<VariantAndSubVariantListModel> variantListModels;
            // "past" means the options are fetched by ProductID; any other value is treated as
            // JSON and parsed.
            if (VariantJson.equals("past")) {

                variantListModels = (ArrayList<VariantAndSubVariantListModel>)
                        request.getVariantAndSubVariant(ProductID);
            } else {
                variantListModels = (ArrayList<VariantAndSubVariantListModel>)
                        request.GetVariantAndSubVariantList(VariantJson);

            }
            return variantListModels;
        }

        /**
         * On a null result nothing is built, so no tabs exist and the add button ignores presses.
         */
        @Override
        protected void onPostExecute(ArrayList<VariantAndSubVariantListModel> result) {
            super.onPostExecute(result);
            if (result != null) {
                VariantAndSubVariantList = result;
                //load VariantJson into Array list
                putListtoTempShoppingCart(VariantAndSubVariantList);
                initItemsForSelection(VariantAndSubVariantList);
                // Defaults are added before the saved picks are loaded, because loading them
                // removes the default first option of each single-selection group that has a saved
                // pick.
                addFirstItemInSingleSelectionFragment();

                if (!isNew) {
                    // Runs before BindDatatoView, so the selection is already restored when the
                    // pages are created.
                    LoadPerviouslyselectedItems();
                }

                //update variants and sub variants with backing data
                BindDatatoView();
            }
        }
    }
}
