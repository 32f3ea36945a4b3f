/*
 * Shows the logged-in customer's saved credit cards and, when one exists, a single PayPal vault
 * row, each with a delete button, plus a ripple row that opens AddNewCreditCardActivity. onCreate
 * resolves the customer id and starts GetCreditCardListTask, which fetches the vault and the card
 * list in the background and then fills the two list views. A successful return from the add
 * screen repeats that fetch. DeleteCreditCardTask removes either a card or the vault on the server
 * and, if the response is not an error, updates the shared list or hides the PayPal section. The
 * tasks and adapters share the activity's fields, so the card list, vault id and email are set by
 * a fetch before the adapters or deletes read them.
 */
package ca.lannotia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.CreditCardListResultWrapper;
import ca.lannotia.model.CustomerCreditCardListResponseModel;
import ca.lannotia.model.DeleteCreditCardResponseModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.PaypalVault;
import ca.lannotia.requests.DeleteCreditCardRequest;
import ca.lannotia.requests.DeletePaypalVaultRequest;
import ca.lannotia.requests.GetCreditCardsListRequest;
import ca.lannotia.requests.GetVaultIdRequest;
import ca.lannotia.utils.ErrorDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class GetPaymentInfoActivity extends AppCompatActivity {

    /**
     * Each successful fetch replaces this list; CreditCardAdapter reads it directly and
     * DeleteCreditCardTask removes from it.
     */
    private List<CreditCardListResultWrapper> CreditCardList;
    /**
     * Stays 0 when no user is logged in, and that 0 is still passed to the fetch.
     */
    private int CustomerId = 0;
    private LoginResultModel userInfo;
    private UserLogin login;
    private ListView CreditCardListView;
    private ListView OtherPaymentMoethodlistView;
    private ProgressDialog progressdialog;
    private Context mContext;
    private CreditCardAdapter creditCardAdapter;
    /**
     * Request code that onActivityResult compares against to recognise the add-card screen's
     * result.
     */
    private int ADD_CREDIT_CARD = 1;
    /**
     * Non-null only after a fetch found a vault. Its presence decides the hasPaypal extra, and
     * deleting the vault clears it.
     */
    private PaypalVault paypalInfo;
    /**
     * VaultId and EmailId are copied from paypalInfo on the UI thread after a fetch; the vault
     * delete uses VaultId and the PayPal row displays EmailId.
     */
    private String VaultId;
    private String EmailId;
    private TextView payment_method_TextView;

    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_payment_info);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        CreditCardListView = (ListView) findViewById(R.id.CreditCardList);
        OtherPaymentMoethodlistView = (ListView) findViewById(R.id.OtherPaymentmethodList);
        payment_method_TextView = (TextView) findViewById(R.id.payment_method_TextView);

        login = new UserLogin(this);
        mContext = this;

        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();

        // Runs after mContext is assigned because the dialog is built with it, and before the
        // fetch task whose onPreExecute shows it.
        InitProgressDialog();
        if (login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            // The customer id arrives as a string; parseInt throws NumberFormatException if it is
            // not numeric.
            CustomerId = Integer.parseInt(userInfo.getCustomerId());

        }
        MaterialRippleLayout ripple = (MaterialRippleLayout) findViewById(R.id.ripple);
        if (ripple != null) {
            ripple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartAddNewCardActivity();

                }
            });
        }
        // The fetch starts at once, and both lists stay unfilled until it returns.
        new GetCreditCardListTask(CustomerId).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Payment Information Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void StartAddNewCardActivity() {
        // Tells the add screen whether a vault exists, based on the most recent fetch or delete.
        boolean hasPaypal = false;
        if (paypalInfo != null) {
            hasPaypal = true;
        }
        Intent intent = new Intent(mContext, AddNewCreditCardActivity.class);
        intent.putExtra("hasPaypal", hasPaypal);
        // The result comes back through onActivityResult tagged with ADD_CREDIT_CARD.
        startActivityForResult(intent, ADD_CREDIT_CARD);


    }

    private void InitProgressDialog() {
        progressdialog = new ProgressDialog(mContext);
        progressdialog.setMessage("Grabbing payment details...");
        // Neither back nor outside taps dismiss it, so only the fetch task's onPostExecute closes
        // it.
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the add screen triggers a refetch; a cancel leaves the lists as
        // they are.
        if (requestCode == ADD_CREDIT_CARD && resultCode == RESULT_OK) {
            new GetCreditCardListTask(CustomerId).execute();

        }
    }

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
     * Adapter for the PayPal section. It always reports one row showing EmailId and is attached
     * only when a fetch found a vault.
     */
    class OtherMethodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The view is inflated once and its holder cached in the tag, so recycled rows skip
            // findViewById.
            if (convertView == null) {

                convertView = View.inflate(getApplicationContext(), R.layout.paypal_item_layout, null);
                // The ViewHolder constructor stores itself as the view's tag, so the new instance
                // need not be kept here.
                new ViewHolder(convertView);

            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.EmailIdText.setText(EmailId);
            holder.DeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 selects the vault branch of DeleteCreditCardTask, which reads VaultId
                    // instead of a card.
                    new DeleteCreditCardTask(2).execute();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView EmailIdText;
            ImageView DeleteButton;

            public ViewHolder(View view) {
                this.EmailIdText = (TextView) view.findViewById(R.id.EmailId);
                this.DeleteButton = (ImageView) view.findViewById(R.id.DeleteButton);
                view.setTag(this);
            }
        }
    }

    class CreditCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Count and items come from the activity's list at call time, so notifyDataSetChanged
            // after a removal redraws from the shortened list.
            return CreditCardList.size();
        }

        @Override
        public CreditCardListResultWrapper getItem(int position) {
            return CreditCardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                convertView = View.inflate(getApplicationContext(), R.layout.creditcards_list_layout, null);
                new ViewHolder(convertView);

            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            final CreditCardListResultWrapper item = getItem(position);
            // Only the last four characters are shown, so "1234567890123456" displays as "3456".
            String LastFourDigit = item.getCardNumber().substring((item.getCardNumber()).length() - 4, item.getCardNumber().length());
            holder.CreditCardNumber.setText(LastFourDigit);

            holder.DeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's item is captured as final, so the click deletes that exact object,
                    // and onPostExecute later removes that same instance from the list.
                    new DeleteCreditCardTask(item, 1).execute();
                }
            });

            // The icon is chosen by card type string: "MasterCard" must match exactly, while any
            // type starting with "A" gets the second icon. Other types set no icon here, so the
            // row keeps whatever icon its view already has.
            if (item.getCardType().equals("MasterCard")) {

                holder.CreditCardIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mastercard));
            } else if (item.getCardType().startsWith("A")) {

                holder.CreditCardIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.american_express));
            }

            return convertView;
        }

        class ViewHolder {
            TextView CreditCardNumber;
            ImageView CreditCardIcon;
            ImageView DeleteButton;


            public ViewHolder(View view) {
                this.CreditCardNumber = (TextView) view.findViewById(R.id.CreditCard);
                this.CreditCardIcon = (ImageView) view.findViewById(R.id.CreditCardIcon);
                this.DeleteButton = (ImageView) view.findViewById(R.id.DeleteButton);

                view.setTag(this);
            }
        }
    }

    // Type 1 deletes a credit card, any other type deletes the PayPal vault
    class DeleteCreditCardTask extends AsyncTask<Void, Void, DeleteCreditCardResponseModel> {

        /**
         * Null when the type-only constructor is used; only the vault path uses that constructor,
         * and it never reads this field.
         */
        private CreditCardListResultWrapper card;
        private int Type;

        public DeleteCreditCardTask(CreditCardListResultWrapper card, int type) {
            this.card = card;
            Type = type;
        }

        public DeleteCreditCardTask(int type) {
            this.Type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DeleteCreditCardResponseModel doInBackground(Void... params) {

            DeleteCreditCardResponseModel result = null;
            // The card delete sends the card detail id and the customer id as a string; the vault
            // delete needs only VaultId.
            if (Type == 1) {
                DeleteCreditCardRequest request = new DeleteCreditCardRequest();
                result = request.deleteCreditCard(card.getCardDetailId(), Long.toString(CustomerId));
            } else {
                DeletePaypalVaultRequest request = new DeletePaypalVaultRequest();
                result = request.deleteVault(VaultId);
            }


            return result;
        }

        @Override
        protected void onPostExecute(DeleteCreditCardResponseModel result) {
            if (result != null) {
                // Local state changes only when the server answers without an error. Null or error
                // responses leave the screen untouched and show no message.
                if (!result.isError()) {

                    if (Type == 1) {
                        // The removal matches the instance captured by the row, then the adapter
                        // redraws.
                        CreditCardList.remove(card);
                        creditCardAdapter.notifyDataSetChanged();
                    } else {
                        // Clearing paypalInfo makes the next add-card launch report hasPaypal as
                        // false.
                        paypalInfo = null;
                        OtherPaymentMoethodlistView.setVisibility(View.GONE);
                        payment_method_TextView.setVisibility(View.GONE);
                    }


                }

            }

        }
    }

    /**
     * Fetches the vault and the card list in one background run, with the progress dialog showing
     * meanwhile.
     */
    class GetCreditCardListTask extends AsyncTask<Void, Void, CustomerCreditCardListResponseModel> {

        /**
         * The card list request uses this id captured at construction, while the vault lookup
         * reads the activity's CustomerId field.
         */
        int customerId;

        public GetCreditCardListTask(int customerId) {
            this.customerId = customerId;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressdialog.show();
        }

        @Override
        protected CustomerCreditCardListResponseModel doInBackground(Void... params) {

            GetCreditCardsListRequest request = new GetCreditCardsListRequest();
            GetVaultIdRequest Vaultrequest = new GetVaultIdRequest();
            // paypalInfo is written here on the background thread; AsyncTask runs onPostExecute
            // only after doInBackground completes, so the read there sees this value.
            paypalInfo = Vaultrequest.getVaultId(CustomerId);
            return request.getCardsList(customerId);
        }

        @Override
        protected void onPostExecute(CustomerCreditCardListResponseModel result) {
            // The PayPal section is handled first and apart from the card result, so it can appear
            // even when the card fetch fails.
            if (paypalInfo != null) {
                VaultId = paypalInfo.getValue();
                EmailId = paypalInfo.getText();

                OtherPaymentMoethodlistView.setVisibility(View.VISIBLE);
                payment_method_TextView.setVisibility(View.VISIBLE);

                OtherMethodAdapter otherMethodAdapter = new OtherMethodAdapter();
                OtherPaymentMoethodlistView.setAdapter(otherMethodAdapter);
            }

            // The dialog is dismissed before any result check, so every outcome closes it.
            progressdialog.dismiss();
            if (result != null) {
                if (!result.isError()) {

                    try {
                        // Any exception while unwrapping the response, such as a null result
                        // wrapper, shows a toast instead of propagating.
                        List<CreditCardListResultWrapper> cardsList = result.getResult().getDtDetails();
                        CreditCardList = cardsList;
                        // Each fetch builds a new adapter, and later deletes notify that one.
                        creditCardAdapter = new CreditCardAdapter();
                        CreditCardListView.setAdapter(creditCardAdapter);


                    } catch (Exception ex) {
                        Toast.makeText(mContext, "Woops! There is an error retrieving your credit cards", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Error responses and null responses both show the shared dialog unless it is
                    // already visible.
                    if (!ErrorDialog.isShow()) {

                        ErrorDialog.show(mContext);

                    }
                }
            } else {
                if (!ErrorDialog.isShow()) {

                    ErrorDialog.show(mContext);

                }
            }


        }
    }
}
