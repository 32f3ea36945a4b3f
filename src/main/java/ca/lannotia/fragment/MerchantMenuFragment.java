/*
 * Shows a merchant's menu as an expandable list of categories, each holding its products, and lets
 * the user open a product to add it to the cart. The first time the view is created,
 * getMerchantDetail fetches the merchant details on a background thread. It decides whether a
 * happy hour is active, requests each category's products in turn and marks categories that
 * contain happy-hour products in checkHappyHourCategory; its onPostExecute then hands ItemList to
 * MyAdapter through bindDatatoView. Tapping a product runs GetVarientAndSubVarientTask, which
 * opens either the variant chooser or the item detail screen. Both screens report back through
 * onActivityResult, which refreshes the host activity's cart and shows a confirmation.
 */
package ca.lannotia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Grabb;
import ca.lannotia.OrderItemDetailActivity;
import ca.lannotia.R;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.model.HappyHourModel;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.model.MerchantDetailResponseModel;
import ca.lannotia.model.ProductCatagoryModel;
import ca.lannotia.model.VariantAndSubVariantListModel;
import ca.lannotia.requests.GetMerchantDetailsRequest;
import ca.lannotia.requests.ProductByCategoryIdRequest;
import ca.lannotia.requests.VariantAndSubVariantRequest;
import ca.lannotia.utils.HappyHourManager;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantMenuFragment extends Fragment{

    Tracker mTracker;
    View rootView;
    private Context mContext;
    /**
     * Stays -1000 until onCreateView reads the real id from the host activity, which happens
     * before getMerchantDetail is started, so the background fetch always sees the real id.
     */
    private long MerchantId = -1000;
    public MerchantMenuFragment() {
    }

    private RecyclerView ExpandableList;
    private LinearLayoutManager layoutManager;
    /**
     * Built on the background thread by getMerchantDetail. A non-null value means the menu is
     * already loaded, so a recreated view rebinds it instead of fetching again.
     */
    private List<Category> ItemList;
    /**
     * Set in GetVarientAndSubVarientTask.onPreExecute and cleared in its onPostExecute; while
     * true, product taps are ignored so only one variant lookup runs at a time.
     */
    private boolean isAsyncLoading = false;
    /**
     * Written on the worker thread in GetVarientAndSubVarientTask.doInBackground and read later on
     * the main thread by startMenuChoiceActivity.
     */
    private Long ProductId;
    /**
     * Set just before either item screen is launched, so onActivityResult can name the product in
     * the add-to-cart analytics event.
     */
    private String ItemName;

    /**
     * Request code for the item detail screen, used in GetVarientAndSubVarientTask.onPostExecute.
     * onActivityResult treats it the same as request code 1.
     */
    private final int NO_VARIANTS_ITEM = 230;
    ChooseOrderActivity activity;
    DecimalFormat twoDForm = new DecimalFormat("0.00");


    /**
     * isHappyHour starts from the fragment arguments; getMerchantDetail may switch it to true but
     * never back to false. showedHappyHourScreen makes bindDatatoView call the host's
     * CheckHappyHour only once per fragment instance.
     */
    private boolean isHappyHour, showedHappyHourScreen=false;
    /**
     * Keyed by category name, and only the value true is ever stored, so CategoryViewHolder.bind
     * tests containsKey. Two categories with the same name share one entry.
     */
    HashMap<String,Boolean> checkHappyHourCategory = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Grabb application = (Grabb) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
		// getArguments() is non-null only when the fragment was created through newInstance; with
		// no arguments this line throws a NullPointerException.
		isHappyHour= getArguments().getBoolean("isHappyHour");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.content_choose_order, container, false);
        ExpandableList = (RecyclerView) rootView.findViewById(R.id.ExpandableRecyclerView);
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ExpandableList.setLayoutManager(layoutManager);
        ExpandableList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).build());

        mTracker.setScreenName("Menu Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		activity =  (ChooseOrderActivity) getActivity();
        // Both this cast and the one above require the host to be ChooseOrderActivity; any other
        // host throws ClassCastException here.
        MerchantId = ((ChooseOrderActivity) getActivity()).getMerchantId();

        Answers.getInstance().logContentView(new ContentViewEvent().putContentType("Menu"));

		// Rebinds the cached list when only the view was recreated; otherwise starts a new fetch,
		// which binds the list when it finishes.
		if(ItemList!=null){
                    bindDatatoView();
                }else{
                    new getMerchantDetail().execute();
                }

        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Consumes the Up/home item here so it is not passed on to the superclass.
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * The happy-hour flag placed in the arguments here is what onCreate reads back.
     */
    public static MerchantMenuFragment newInstance(String text,boolean isHappyHour) {

        MerchantMenuFragment f = new MerchantMenuFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
		b.putBoolean("isHappyHour", isHappyHour);
        f.setArguments(b);

        return f;
    }

    /**
     * Passes the raw variant response along with the product. The result returns under request
     * code 1, and the activity is only started while the fragment is attached, because a detached
     * fragment cannot start one.
     */
    private void startMenuChoiceActivity(String VariantJson, MenuProductModel item) {
        Intent intent = new Intent(mContext, VariantChoiceActivity.class);
        intent.putExtra("VariantJson", VariantJson);
        intent.putExtra("MerchantID", MerchantId);
        intent.putExtra("OrderName", item.getName());
        intent.putExtra("price", item.getPrice());
        intent.putExtra("ProductId", ProductId);
        intent.putExtra("OrderId", 0);
        intent.putExtra("isNew", true);
        intent.putExtra("menuItem", item);
        if (isAdded()) {
            startActivityForResult(intent, 1);
            ((android.app.Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
        }
    }

    /**
     * Header row for one category. Expanding and collapsing are driven by the click listener from
     * setScrollToTop, not by the library's own click handling.
     */
    public class CategoryViewHolder extends ParentViewHolder {
        private TextView CategoryTitle;
        private ImageView ArrowIndicator,happyhouricon;
        private View rootView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            CategoryTitle = (TextView) itemView.findViewById(R.id.menu_item_category_text);
            ArrowIndicator = (ImageView) itemView.findViewById(R.id.arrowIndicator);
			happyhouricon = (ImageView) itemView.findViewById(R.id.happyhouricon);
            rootView = itemView;
        }

        /**
         * Holders are recycled, so the arrow and the happy-hour icon are both set on every bind,
         * in both directions, from the current expansion state and the category's map entry.
         */
        public void bind(Category category) {
            CategoryTitle.setText(category.getName());

            if (isExpanded()) {
                ArrowIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_up));
            } else {
                ArrowIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down));
            }
	  		if(checkHappyHourCategory.containsKey(category.getName()))  {
				happyhouricon.setVisibility(View.VISIBLE);
			} else {
				happyhouricon.setVisibility(View.GONE);
			}
        }

        /**
         * position is the adapter position at bind time. On expand, the list scrolls so the header
         * sits at the top with offset 0 before expanding, so the products appear below it in view.
         */
        public void setScrollToTop(final int position) {
            // Toggle expansion on click; when expanding, scroll this category to the top
            if(rootView!=null){
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isExpanded()) {
                            collapseView();
                            ArrowIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down));
                        } else {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                            expandView();
                            ArrowIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_up));
                        }
                    }
                });
            }
        }

        /**
         * Returning false stops the library from toggling on its own click. Without it, one tap
         * would toggle twice, once here and once in the listener from setScrollToTop.
         */
        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            return false;
        }
    }


    public class MenuItemViewHolder extends ChildViewHolder {
        TextView MenuText,Price,Description,HappyHourPrice;
        ImageView ProductIcon,happyhouricon;
        View rootView;

        public MenuItemViewHolder(final View itemView) {
            super(itemView);
            MenuText = (TextView) itemView.findViewById(R.id.menu_item_text);
            Price = (TextView) itemView.findViewById(R.id.menu_item_price);
            Description=(TextView)itemView.findViewById(R.id.menu_description);
            ProductIcon=(ImageView)itemView.findViewById(R.id.ProductIcon);
			HappyHourPrice= (TextView) itemView.findViewById(R.id.happyhour_item_price);
			happyhouricon = (ImageView) itemView.findViewById(R.id.happyhouricon);
            rootView = itemView;
        }

        /**
         * Prices are formatted to two decimals, so a price of 4.5 shows as "$4.50". In happy hour,
         * a product without happy-hour data throws a NullPointerException at
         * getHappyHour().getPrice(); the catch then shows the plain, un-struck price with no icon.
         */
        public void bind(final MenuProductModel MenuItem) {
            MenuText.setText(MenuItem.getName());
            String price = "$"+twoDForm.format(MenuItem.getPrice());
            Price.setText(price);

		if(isHappyHour) {
    		try{
      		String HappyHourprice = "$" + twoDForm.format(MenuItem.getHappyHour().getPrice());
      		HappyHourPrice.setText(HappyHourprice);

      		HappyHourPrice.setVisibility(View.VISIBLE);
      		Price.setPaintFlags(Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      		happyhouricon.setVisibility(View.VISIBLE);

      		}catch (Exception e){
      		  Price.setPaintFlags(Price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        		HappyHourPrice.setVisibility(View.GONE);
        		happyhouricon.setVisibility(View.GONE);
      		}
	  	} else {
	    		HappyHourPrice.setVisibility(View.GONE);
      			happyhouricon.setVisibility(View.GONE);
	  	}
    			Description.setText(MenuItem.getDescription());

            // The image is loaded only when a non-empty URL is present, and it is scaled to
            // 200x200; otherwise the icon is hidden so a recycled row shows no stale image.
            if(MenuItem.getProductImage()!=null&&!MenuItem.getProductImage().isEmpty()){
                ProductIcon.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(MenuItem.getProductImage())
                        .resize(200, 200)
                        .into(ProductIcon);
            }else{
                ProductIcon.setVisibility(View.GONE);
            }

            if(rootView!=null){
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps made while a variant lookup is still running are dropped.
                        if (!isAsyncLoading) {
                            new GetVarientAndSubVarientTask(MenuItem).execute(MenuItem.getProductId());
                        }
                    }
                });

            }
        }
    }

    /**
     * Parent item for MyAdapter; its child list is the category's MenuProductModel list.
     * isInitiallyExpanded returns false, so every category starts collapsed.
     */
    public class Category implements ParentListItem {

        private List MenuItem;
        private String Name;

        public Category(List menuItem, String name) {
            MenuItem = menuItem;
            Name = name;
        }

        public String getName() {
            return Name;
        }

        @Override
        public List getChildItemList() {
            return MenuItem;
        }

        @Override
        public boolean isInitiallyExpanded() {
            return false;
        }
    }

    /**
     * True only when a current happy hour exists and its scope is not "Entire Order"; in that case
     * getMerchantDetail marks each category that contains happy-hour products.
     */
    private boolean ShouldCheckHappyHour(ArrayList<HappyHourModel> happyHourList) {
        HappyHourModel happyHourModel = HappyHourManager.getCurrentHappyHour(happyHourList);
        return happyHourModel==null?false:!happyHourModel.getAppliesTo().equals("Entire Order");
    }
    /**
     * True when HappyHourManager finds any current happy hour in the list.
     */
    private boolean CheckisHappyHour(ArrayList<HappyHourModel> happyHourList) {
        HappyHourModel happyHourModel = HappyHourManager.getCurrentHappyHour(happyHourList);
        return happyHourModel==null?false:true;
    }

    /**
     * Looks up a product's variants off the main thread, then opens the variant chooser or the
     * detail screen depending on whether a variant list came back.
     */
    private class GetVarientAndSubVarientTask extends AsyncTask<Long, Void, ArrayList<VariantAndSubVariantListModel>> {

        private String VariantJson;
        private MenuProductModel item;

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
            ProductId = params[0];
            VariantAndSubVariantRequest request = new VariantAndSubVariantRequest();
            ArrayList<VariantAndSubVariantListModel> variantListModels = (ArrayList<VariantAndSubVariantListModel>) request.getVariantAndSubVariant(params[0]);
            // Keeps the raw response text so the variant chooser can receive the variants as JSON
            // rather than as the parsed list.
            VariantJson = request.getResponseString();
            return variantListModels;
        }

        @Override
        protected void onPostExecute(ArrayList<VariantAndSubVariantListModel> result) {

            super.onPostExecute(result);
            // Any non-null list, even an empty one, leads to the variant chooser; only a null
            // result opens the item detail screen, under NO_VARIANTS_ITEM.
            if(result!=null){
                ItemName = item.getName();
                startMenuChoiceActivity(VariantJson,item);
            }else if (isAdded()) { // as in startMenuChoiceActivity: nothing opens from a detached fragment
                Intent intent = new Intent(mContext, OrderItemDetailActivity.class);
                intent.putExtra("menuItem", item);
                ItemName = item.getName();
                intent.putExtra("MerchantID", MerchantId);
				intent.putExtra("IsHappyHour", isHappyHour);
                startActivityForResult(intent, NO_VARIANTS_ITEM);
            }
            // Cleared in every case, including when no activity was started because the fragment
            // was detached, so that taps work again.
            isAsyncLoading = false;
        }
    }

    /**
     * Creates a new adapter from ItemList on each call, so category expansion states are not kept
     * across rebinds.
     */
    private void bindDatatoView(){
	MyAdapter adapter = new MyAdapter(mContext, ItemList);
        ExpandableList.setAdapter(adapter);

	if(!showedHappyHourScreen){
	    activity.CheckHappyHour();
	    showedHappyHourScreen = true;
	}

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes mean the item was added; any other result code, such as a cancel,
        // leaves the cart and UI unchanged.
        if((requestCode == 1 || requestCode == NO_VARIANTS_ITEM) && resultCode == Activity.RESULT_OK){
            activity.UpdatedShoppingCartItem(true);
            Snackbar snackbar = Snackbar.make(rootView, "Added to cart successfully!", Snackbar.LENGTH_LONG);

            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.theme_color));

            snackbar.show();
            Answers.getInstance().logAddToCart(new AddToCartEvent()
                    .putItemName(ItemName)
                    .putItemType("Merchant"));

        }

    }


    /**
     * Runs on a worker thread: one merchant-details request, then one product request per
     * category, made one after another. It fills ItemList and checkHappyHourCategory before
     * onPostExecute binds them.
     */
    class getMerchantDetail extends AsyncTask<Void, Void, List<ProductCatagoryModel>> {

        private List<ProductCatagoryModel> catagoryList = new ArrayList<>();

        public getMerchantDetail() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<ProductCatagoryModel> doInBackground(Void... params) {

            GetMerchantDetailsRequest request = new GetMerchantDetailsRequest();
            MerchantDetailResponseModel response = request.getMerchantDetails(MerchantId, 0);
		boolean shouldCheckHappyHour = false;

	// A missing response, result or happy-hour list leaves this list empty, so both happy-hour
	// checks below return false.
	ArrayList<HappyHourModel> happyHourList = new ArrayList<>();
		if (response!=null&& response.getResult()!=null&& response.getResult().getHappyHours()!=null) {
		    happyHourList.addAll(response.getResult().getHappyHours());
		}
		// Example: the argument is false and a current happy hour applies to "Entire Order".
		// isHappyHour becomes true but shouldCheckHappyHour stays false, so products show
		// happy-hour prices and no category gets an icon.
		if (!isHappyHour) {
		    isHappyHour = CheckisHappyHour(happyHourList);
		}

		if (isHappyHour) {
		    shouldCheckHappyHour = ShouldCheckHappyHour(happyHourList);
		}

		if (response!=null&&response.getResult()!=null) {
		    catagoryList = response.getResult().getCategoryList();
		}

	    // A null or empty category list leaves ItemList unchanged, so on a first load nothing is
	    // bound.
	    if (catagoryList!=null&&catagoryList.size() > 0) {
                       ItemList = new ArrayList<>();
                for(ProductCatagoryModel productCategory:catagoryList) {
                    // A new request is made for each category, so a menu with N categories costs N
                    // product requests after the details call.
                    ProductByCategoryIdRequest ProductByCategoryrequest = new ProductByCategoryIdRequest();
                    ArrayList<MenuProductModel>  MenuItems = ProductByCategoryrequest.getProductsByCategoryId(productCategory.getProductCategoryId(),false,MerchantId);
                    Category category = new Category(MenuItems, productCategory.getName());
                    ItemList.add(category);
                    // One product with happy hour data is enough to flag the category, so the scan
                    // stops at the first one. A failed product request leaves MenuItems null.
                    if(shouldCheckHappyHour && MenuItems != null)
                    for (MenuProductModel productModel : MenuItems) {
                        if (productModel.getHappyHour() != null) {
                            checkHappyHourCategory.put(category.getName(), true);
                            break;
                        }
                    }
                }


            }
            // Null when the response had no result or no category list, which prevents binding in
            // onPostExecute.
            return catagoryList;
        }

        @Override
        protected void onPostExecute(List<ProductCatagoryModel> resultList) {

            // Both checks are needed: an empty category list is non-null but leaves ItemList null
            // on a first load.
            if(resultList != null && ItemList !=null) {
               bindDatatoView();
            }

        }
    }

    /**
     * Adapter between the two view holders: categories become CategoryViewHolder rows and their
     * products become MenuItemViewHolder rows.
     */
    public class MyAdapter extends ExpandableRecyclerAdapter<CategoryViewHolder, MenuItemViewHolder> {

        private LayoutInflater mInflator;


        public MyAdapter(Context context, @NonNull List<? extends ParentListItem> parentItemList) {
            super(parentItemList);
            mInflator = LayoutInflater.from(context);
        }

        @Override
        public CategoryViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
            View recipeView = mInflator.inflate(R.layout.menu_select_item_category, parentViewGroup, false);
            return new CategoryViewHolder(recipeView);
        }

        @Override
        public MenuItemViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
            View ingredientView = mInflator.inflate(R.layout.menu_select_item_layout, childViewGroup, false);
            return new MenuItemViewHolder(ingredientView);
        }

        @Override
        public void onBindParentViewHolder(CategoryViewHolder categoryViewHolder, int position, ParentListItem parentListItem) {
            Category category = ((Category) parentListItem);
            categoryViewHolder.bind(category);
            // Passes the parent's adapter position so that expanding the category scrolls it to
            // the top of the list.
            categoryViewHolder.setScrollToTop(position);
        }

        @Override
        public void onBindChildViewHolder(MenuItemViewHolder ingredientViewHolder, int position, Object childListItem) {
            // The cast holds only while every child list contains MenuProductModel objects, as
            // getMerchantDetail builds them.
            MenuProductModel menuProduct = (MenuProductModel) childListItem;
            ingredientViewHolder.bind(menuProduct);
        }
    }

}
