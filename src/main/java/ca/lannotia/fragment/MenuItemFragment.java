/*
 * Loads one merchant's menu in the background and shows it as an expandable list, one group per
 * product category, then opens the order screen for a tapped product. getMerchantDetail fetches
 * the merchant's categories, then each category's products, and fills Menu and MenuTitle;
 * ExpandableListAdapter reads those two fields every time the list asks for data. A child tap
 * starts GetVarientAndSubVarientTask. A non-null variant list opens VariantChoiceActivity with
 * request code 1, and a null one opens OrderItemDetailActivity with NO_VARIANTS_ITEM. A RESULT_OK
 * for either code makes onActivityResult update the host's cart, show a snackbar and log an
 * add-to-cart event.
 */
package ca.lannotia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.OrderItemDetailActivity;
import ca.lannotia.R;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.model.MerchantDetailResponseModel;
import ca.lannotia.model.ProductCatagoryModel;
import ca.lannotia.model.VariantAndSubVariantListModel;
import ca.lannotia.requests.GetMerchantDetailsRequest;
import ca.lannotia.requests.ProductByCategoryIdRequest;
import ca.lannotia.requests.VariantAndSubVariantRequest;
import ca.lannotia.utils.ErrorDialog;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuItemFragment extends Fragment {
    /**
     * Stays -1000 until onCreateView reads the id from the host ChooseOrderActivity; the merchant
     * request, each category request and both launched activities receive it.
     */
    private long MerchantId = -1000;
    private List<ProductCatagoryModel> catagoryList = new ArrayList<>();
    private HashMap<Long, VariantAndSubVariantListModel> ShoppingCartHolder = new HashMap<>();
    private Context mContext;
    /**
     * The name and price holders are overwritten on each child click and read by
     * startMenuChoiceActivity as the OrderName and price extras.
     */
    private String selectedItemNameHolder = "Could not get Item Name";
    private double selectedItemPriceHolder = 0;
    /**
     * Set in a variant task's onPreExecute and cleared in its onPostExecute; a child click while
     * it is true starts no new task.
     */
    private boolean isAsyncLoading = false;
    /**
     * True while getMerchantDetail runs; it binds whatever view the fragment has when it ends.
     */
    private boolean isMenuLoading = false;
    private LayoutInflater layoutInflater;
        /**
         * Sent with the merchant details request; nothing in this class changes it from 0.
         */
        private int CustomerId=0;
    ExpandableListView ExpandableList;
    ExpandableListAdapter adapter;
    private Menu ActionBarMenu;
    ProgressBar mProgressView;

    private LoginResultModel userInfo;
    private UserLogin login;
    private ShoppingCart shoppingCart;
    private Long ProductId;
    /**
     * Keyed by category name. Two categories with the same name give two groups in MenuTitle, but
     * both read the product list put last for that name.
     */
    private HashMap<String, ArrayList<MenuProductModel>> Menu;
    /**
     * Gives group order; the adapter's group position N is MenuTitle index N.
     */
    private ArrayList<String> MenuTitle = new ArrayList<>();
    private VariantAndSubVariantListModel NoVariantAndSubvariantModel;
    ChooseOrderActivity activity;
    /**
     * Index of the last group expanded through the listener, or -1 before any has been.
     */
    private int lastExpandedPosition = -1;
    // Request code for products that have no variants
    private final int NO_VARIANTS_ITEM = 230;
    /**
     * Always prints two decimals, so a price of 5.5 shows as "$5.50" and 12 as "$12.00".
     */
    DecimalFormat twoDForm = new DecimalFormat("0.00");
    private String ItemName;
    View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter, the launched intents and the error dialog all use this context, and several
        // places cast it to Activity.
        mContext = getActivity();
        shoppingCart = new ShoppingCart(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView   = inflater.inflate(R.layout.content_choose_order, container, false);
        ExpandableList = (ExpandableListView) rootView.findViewById(R.id.ExpandableList);
        // The host must be a ChooseOrderActivity; any other host makes both casts throw
        // ClassCastException.
        activity = (ChooseOrderActivity) getActivity();
        MerchantId = ((ChooseOrderActivity) getActivity()).getMerchantId();

       Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentType("Menu")
        );
        mProgressView = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        // Menu survives while the fragment instance does, so a recreated view rebinds the loaded
        // data instead of fetching it again. Menu is null until the first getMerchantDetail is
        // constructed and again after a failed load, which a recreated view then retries.
        if (isMenuLoading) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        else if(Menu != null)
        {
            bindDatatoView();
        }
        else {
            //Build MenuData
            new getMerchantDetail().execute();
        }

        return rootView;
    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from startMenuChoiceActivity and NO_VARIANTS_ITEM from the no-variant
        // branch of the variant task; a cancelled or failed result does nothing.
        if ((requestCode == 1 || requestCode == NO_VARIANTS_ITEM) && resultCode == Activity.RESULT_OK) {
            activity.UpdatedShoppingCartItem(true);
            Snackbar snackbar = Snackbar.make(rootView, "Added to cart successfully!", Snackbar.LENGTH_LONG);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            snackbar.show();
            // ItemName was set just before the order activity was launched, so the event names the
            // product that was added.
            Answers.getInstance().logAddToCart(new AddToCartEvent()
                            .putItemName(ItemName)
                            .putItemType("Merchant")
            );


        }

    }



    /**
     * Stores the given text in the arguments under the key "msg".
     */
    public static MenuItemFragment newInstance(String text) {

        MenuItemFragment f = new MenuItemFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }


    /**
     * Builds a fresh adapter each time; it holds no copy of the data, so it shows whatever Menu
     * and MenuTitle hold when the list draws.
     */
    private void bindDatatoView() {
        adapter = new ExpandableListAdapter();
        ExpandableList.setAdapter(adapter);
        ExpandableList.setFocusable(false);
        // Puts the group indicator in the rightmost 100 px, once the list has been laid out (a
        // view bound in onCreateView has no size yet).
        ExpandableList.post(new Runnable() {
            @Override
            public void run() {
                ExpandableList.setIndicatorBounds(ExpandableList.getRight() - 100, ExpandableList.getWidth());
            }
        });

        ExpandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The child is looked up by position in the current Menu and MenuTitle, the same
                // data the tapped row was drawn from.
                MenuProductModel MenuItem = adapter.getChild(groupPosition, childPosition);
                Long productID = MenuItem.getProductId();
                selectedItemNameHolder = (MenuItem.getName());
                selectedItemPriceHolder = (MenuItem.getPrice());
                // A tap while a variant request is in flight is dropped, so at most one order
                // screen opens per request.
                if (!isAsyncLoading) {
                    new GetVarientAndSubVarientTask(MenuItem).execute(productID);
                }

                return true;
            }
        });

        ExpandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open through this listener: with group 2 open, expanding
                // group 4 collapses 2 and records 4. Expanding the recorded group again collapses
                // nothing.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    ExpandableList.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
                // Moves the list so the expanded group's header is at the top.
                ExpandableList.setSelection(groupPosition);
            }
        });

        ExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Returning true consumes the click, so the list's own toggle does not run; the
                // group is toggled here instead, after the scroll starts.
                parent.smoothScrollToPosition(groupPosition);
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });

    }


    private class GetVarientAndSubVarientTask extends AsyncTask<Long, Void, ArrayList<VariantAndSubVariantListModel>> {

        private MenuProductModel item;
        private String VariantJson;

        private GetVarientAndSubVarientTask(MenuProductModel menuItem) {
            item = menuItem;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isAsyncLoading = true;
        }

        @Override
        protected ArrayList<VariantAndSubVariantListModel> doInBackground(Long... params) {
              // Stored on the fragment, not the task, because startMenuChoiceActivity reads it
              // later as the ProductId extra.
              ProductId = params[0];

            VariantAndSubVariantRequest request = new VariantAndSubVariantRequest();
            ArrayList<VariantAndSubVariantListModel> variantListModels = (ArrayList) request.getVariantAndSubVariant(params[0]);
            // The raw response text is kept and passed to VariantChoiceActivity as the VariantJson
            // extra.
            VariantJson = request.getResponseString();
            return variantListModels;
        }

        @Override
        protected void onPostExecute(ArrayList<VariantAndSubVariantListModel> result) {
            super.onPostExecute(result);
            Intent intent;

            // Any non-null list, even an empty one, goes to variant choice. Only a null list opens
            // the item detail screen with NO_VARIANTS_ITEM.
            if (result != null) {


                ItemName = item.getName();
                startMenuChoiceActivity(VariantJson,item);
            } else if (isAdded()) { // as in startMenuChoiceActivity: nothing opens from a detached fragment
                intent = new Intent(mContext, OrderItemDetailActivity.class);
                intent.putExtra("menuItem", item);
                ItemName = item.getName();
                intent.putExtra("MerchantID", MerchantId);
                startActivityForResult(intent, NO_VARIANTS_ITEM);
            }

            // Cleared on both branches, including when the fragment is no longer added, so later
            // taps start tasks again.
            isAsyncLoading = false;
        }
    }

    /**
     * Sends the raw variant text, the merchant id, the product id and the name and price from the
     * last child click, together with the tapped product model.
     */
    private void startMenuChoiceActivity(String VariantJson, MenuProductModel item) {
        Intent  intent = new Intent(mContext, VariantChoiceActivity.class);
        intent.putExtra("VariantJson", VariantJson);
        intent.putExtra("MerchantID",MerchantId);
        intent.putExtra("OrderName", selectedItemNameHolder);
        intent.putExtra("price", selectedItemPriceHolder);
        intent.putExtra("ProductId", ProductId);
        // An OrderId of 0 with isNew true marks this as a fresh order line.
        intent.putExtra("OrderId", 0);
        intent.putExtra("isNew",true );
        intent.putExtra("menuItem", item);
        // A detached fragment cannot start an activity for a result, so nothing opens if the task
        // finishes after the fragment is removed.
        if (isAdded()) {
            startActivityForResult(intent, 1);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
        }
    }


    class getMerchantDetail extends AsyncTask<Void,Void,ArrayList<String>>
    {
        private ArrayList<MenuProductModel> CategorMenuList = new ArrayList<>();
        public getMerchantDetail() {
            // The constructor runs on the calling UI thread, so Menu and MenuTitle are reset
            // before doInBackground starts filling them. A failed load sets Menu back to null.
            Menu = new HashMap<>();
            MenuTitle = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Tells onCreateView that a load is in flight, so a recreated view shows the spinner
            // instead of starting a second load.
            isMenuLoading = true;
            mProgressView.setVisibility(View.VISIBLE);
            mProgressView.animate();
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params)
        {
            try {


                GetMerchantDetailsRequest request = new GetMerchantDetailsRequest();
                // Runs on a worker thread; the category list it returns replaces catagoryList.
                MerchantDetailResponseModel response = request.getMerchantDetails(MerchantId, CustomerId);


                // A null result or any thrown exception ends in the catch and returns null; the
                // list stays unbound and the error dialog shows.
                catagoryList = response.getResult().getCategoryList();
                // With no categories, MenuTitle stays empty but is still returned non-null, so an
                // empty list is bound and no error dialog shows.
                if (catagoryList != null && catagoryList.size() > 0)
                {
                    for(ProductCatagoryModel productCategory : catagoryList) {
                        MenuTitle.add(productCategory.getName());
                        ProductByCategoryIdRequest ProductByCategoryrequest = new ProductByCategoryIdRequest();
                        // One request per category, made one after another, so load time grows
                        // with the number of categories. A failure in any of them ends the whole
                        // load in the catch.
                        ArrayList<MenuProductModel> MenuItems = ProductByCategoryrequest.getProductsByCategoryId(productCategory.getProductCategoryId(), false, MerchantId);
                        Menu.put(productCategory.getName(), MenuItems);
                    }
                }
              // Returns the MenuTitle field itself; onPostExecute only tests it for null.
              return MenuTitle;
    } catch (Exception ex) {
                Log.d("Grabb", "Exception: " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<String> resultList)
        {
            isMenuLoading = false;
            mProgressView.setVisibility(View.GONE);
            // Binds to the current rootView and list field, so a view recreated during the load
            // gets the data.
            if(resultList != null )
                bindDatatoView();
            else {
                Menu = null;
                // Shows no second dialog while one is already open, and none while the host
                // activity is finishing.
                if (!ErrorDialog.isShow() && !((Activity) mContext).isFinishing())
                    ErrorDialog.show(mContext);
            }

        }
    }

       /**
        * Holds a row's views only while that row is being filled; each getGroupView and
        * getChildView call builds a new one.
        */
       private static class ViewHolder
       {
        TextView MenuText;
        TextView price;
        TextView Description;
        ImageView ProductIcon;


    }

    /**
     * Reads Menu and MenuTitle directly, so changes to those fields show the next time the list
     * redraws.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter
    {
        private ViewHolder viewHolder;


        @Override
        public int getGroupCount() {
            return MenuTitle.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int count =0;
            try {
                // If Menu is null, the title has no entry, or its product list is null, the
                // exception is swallowed and the group shows 0 children.
                count = Menu.get(MenuTitle.get(groupPosition)).size();
            }catch (Exception e)
            {}

            return count;
        }

        @Override
        public String getGroup(int groupPosition) {
            return MenuTitle.get(groupPosition);
        }

        @Override
        public MenuProductModel getChild(int groupPosition, int childPosition) {
            // Has no guard like getChildrenCount; it is only called for positions the list got
            // from getChildrenCount.
            return Menu.get(MenuTitle.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View v = convertView;
            String menuTitle = getGroup(groupPosition);
            // Inflation with a null parent means the layout's root layout parameters are not
            // applied.
            layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (v == null) {
                v = layoutInflater.inflate(R.layout.menu_select_item_category, null);
            }
            viewHolder = new ViewHolder();

            viewHolder.MenuText = (TextView) v.findViewById(R.id.menu_item_category_text);
            viewHolder.MenuText.setText(menuTitle);

            return v;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View v = convertView;


            MenuProductModel menuitem = getChild(groupPosition, childPosition);

            layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                v = layoutInflater.inflate(R.layout.menu_select_item_layout, null);
            }

            viewHolder = new ViewHolder();
            viewHolder.MenuText = (TextView) v.findViewById(R.id.menu_item_text);
            viewHolder.MenuText.setText(menuitem.getName());
            viewHolder.price = (TextView) v.findViewById(R.id.menu_item_price);
            // Formats with twoDForm and prefixes a dollar sign.
            String price = "$" + twoDForm.format(menuitem.getPrice());
            viewHolder.price.setText(price);
            viewHolder.Description = (TextView) v.findViewById(R.id.menu_description);
            viewHolder.Description.setText(menuitem.getDescription());
            viewHolder.ProductIcon = (ImageView) v.findViewById(R.id.ProductIcon);

            // A null or empty image URL hides the icon. Otherwise Picasso loads the image scaled
            // to 200 by 200 pixels, and setting the icon back to VISIBLE undoes a GONE left on a
            // reused row.
            if(menuitem.getProductImage() != null && !menuitem.getProductImage().isEmpty())
            {
                viewHolder.ProductIcon.setVisibility(View.VISIBLE);
                Picasso
                        .with(mContext)
                        .load(menuitem.getProductImage())
                        .resize(200, 200)
                        .into(viewHolder.ProductIcon);
            }
            else {
                viewHolder.ProductIcon.setVisibility(View.GONE);
            }

            return v;

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets a tap on a product row reach the child click listener.
            return true;
        }
    }
}
