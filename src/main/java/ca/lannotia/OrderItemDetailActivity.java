/*
 * Shows a single menu product with no variant choice (image, description, price, happy-hour price
 * and preparation time) and adds it to the shopping cart. onCreate reads the product and flags
 * from the intent and calls setUpViews, which fills the views and wires the add button to
 * AddItemToShoppingCart. That method writes one entry with variant and sub-variant ids of 0
 * through ShoppingCart. It then either opens ChooseOrderActivity for the merchant or returns
 * RESULT_OK to the caller.
 */
package ca.lannotia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.model.VariantAndSubVariantListModel;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;

public class OrderItemDetailActivity extends AppCompatActivity {

    CircleImageView ProductImage;
    TextView ProductDescription, prepareTime, price, happyhourpriceTextView, ProductName ;
    Button AddtoCartButton;
    LinearLayout happyhour_layout;
    private MenuProductModel item;
    private Context mContext;
    /**
     * Keyed by sub-variant id. On this screen the only key is 0, so repeated taps replace the
     * single entry.
     */
    private HashMap<Long, VariantAndSubVariantListModel> ShoppingCartHolder = new HashMap<>();
    /**
     * Formats prices with two decimals, so 4.5 becomes "4.50".
     */
    DecimalFormat twoDForm = new DecimalFormat("0.00");
    private ShoppingCart shoppingCart;
    private Vibrator vibrator;

    private boolean isFromTrending, isFromTrendingMerchant;

    private long MerchantID;

    private boolean isHappyHour;

    /**
     * -1 marks the absence of a happy-hour price. It is passed to the cart as is when the product
     * is not in happy hour or its price could not be read.
     */
    private double happyhourPrice = -1d;

    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item_detail);

        mContext = this;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Obtain the shared Tracker instance.
        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();

        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        Intent intent = getIntent();
        item = (MenuProductModel) intent.getSerializableExtra("menuItem");
        isFromTrending = intent.getBooleanExtra("isFromTrending", false);
        isFromTrendingMerchant = intent.getBooleanExtra("isFromTrendingMerchant", false);
        isHappyHour = intent.getBooleanExtra("IsHappyHour", false);
        // -1000 signals that no merchant id was passed; AddItemToShoppingCart then writes nothing
        // and stays on this screen.
        MerchantID = intent.getLongExtra("MerchantID", -1000L);

        shoppingCart = new ShoppingCart(mContext);

        setUpViews();

    }


    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Item Detail Screen (Without Variant and Subvariant)");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void setUpViews(){
        ProductName = (TextView) findViewById(R.id.ProductName);
        ProductImage = (CircleImageView) findViewById(R.id.ProductImage);
        ProductDescription = (TextView) findViewById(R.id.ProductDescription);
        prepareTime = (TextView) findViewById(R.id.prepareTime);
        price = (TextView) findViewById(R.id.price);
        happyhourpriceTextView = (TextView) findViewById(R.id.happyhourprice);
        AddtoCartButton = (Button) findViewById(R.id.AddtoCartButton);
        happyhour_layout = (LinearLayout) findViewById(R.id.happyhour_layout);

        ProductName.setText(item.getName());

        // An empty image URL hides the image view instead of loading it.
        if (item.getProductImage().length()>0){
            Picasso.with(mContext)
                    .load(item.getProductImage())
                    .into(ProductImage);
        } else {
            ProductImage.setVisibility(View.GONE);
        }

        ProductDescription.setText(item.getDescription());

        String Price = "$"+twoDForm.format(item.getPrice());
        price.setText(Price);

        // isHappyHour comes only from the "IsHappyHour" extra; when it is false the happy-hour row
        // is left as laid out.
        if(isHappyHour){
            // Any exception while reading the happy-hour price hides the happy-hour row. If it
            // throws before happyhourPrice is assigned, it stays -1.
            try{
                 Price = "$"+twoDForm.format(item.getHappyHour().getPrice());
                happyhourPrice = item.getHappyHour().getPrice();
                happyhourpriceTextView.setText(Price);

                happyhour_layout.setVisibility(View.VISIBLE);
                // Strikes through the regular price so it reads as replaced by the happy-hour
                // price.
                price.setPaintFlags(price.getPaintFlags()   |   Paint.STRIKE_THRU_TEXT_FLAG);
            } catch (Exception e){
                happyhour_layout.setVisibility(View.GONE);
            }
        }

        String PrepareTime;
        // Values above 1 get "mins" and all others "min", so 5 shows "5 mins" and 1 shows "1 min".
        if(item.getExpectedTimeToPrepare()> 1){
            PrepareTime = item.getExpectedTimeToPrepare() + " mins";
            prepareTime.setText(PrepareTime);
        } else {
            PrepareTime = item.getExpectedTimeToPrepare() + " min";
            prepareTime.setText(PrepareTime);
        }

        AddtoCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddItemToShoppingCart();
            }
        });


    }

    /**
     * Builds the no-variant cart entry and writes it with the regular price and happyhourPrice,
     * but only when a merchant id was passed.
     */
    private void AddItemToShoppingCart() {
        VariantAndSubVariantListModel NoVariantAndSubvariantModel = new VariantAndSubVariantListModel();
        // The entry always uses getProductId. The product id passed to the cart below comes from
        // getProductID when opened from a trending merchant.
        NoVariantAndSubvariantModel.setProductId(item.getProductId());
        NoVariantAndSubvariantModel.setVariantId(0L);
        NoVariantAndSubvariantModel.setSubVariantId(0L);

        ShoppingCartHolder.put(NoVariantAndSubvariantModel.getSubVariantId(), NoVariantAndSubvariantModel);

        if(MerchantID!=-1000L){
            Long productID = 0L;

            if(isFromTrendingMerchant){
                productID = item.getProductID();
            } else {
                productID = item.getProductId();
            }
            shoppingCart.WriteShoppingCartToDataBase(ShoppingCartHolder, "none"
                    ,MerchantID, item.getName(), item.getPrice(), productID, false,
                    happyhourPrice);

            // From trending, the user gets a long toast, a 50 ms vibration and an Answers
            // add-to-cart event tagged "Explore", and is then sent to the merchant's order screen.
            // This screen finishes so Back does not return to it. Otherwise the caller receives
            // RESULT_OK with an empty intent.
            if(isFromTrending){
                Toast.makeText(mContext,"Item added to shopping cart", Toast.LENGTH_LONG).show();
                vibrator.vibrate(50);

                Answers.getInstance().logAddToCart(new AddToCartEvent()
                        .putItemName(item.getName())
                        .putItemType("Explore")
                );

                Intent intent = new Intent(mContext, ChooseOrderActivity.class);
                intent.putExtra("MerchantID", MerchantID);

                startActivity(intent);
                this.finish();
            } else {
                // define the result of the operation
                Intent returnIntent = new Intent();
                // place the result in the intent
                setResult(RESULT_OK, returnIntent);
                // finish the activity
                finish();
            }
        }

    }

}
