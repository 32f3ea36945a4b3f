/*
 * Collects a credit card's number, expiry, CVV and postal code, validates them, and sends them to
 * the server in a background task, or links a PayPal account through Braintree instead. The Add
 * button runs AddCredictCard, which calls the validators and then starts UpdateCardTask; the scan
 * button fills the fields from card.io through onActivityResult. The PayPal path goes
 * getTokenFromServer, Braintree's PayPal screen, onActivityResult, onPaymentMethodCreated and then
 * getVaultID, which posts the nonce and fetches the vault. Both tasks read CustomerID from the
 * logged-in user, and getVaultID also reads EmailId, set just before it starts. On success the
 * activity sets RESULT_OK and finishes.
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
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.PaypalVault;
import ca.lannotia.model.UpdateCreditCardRequestModel;
import ca.lannotia.model.UpdateCreditCardResponseModel;
import ca.lannotia.requests.GetBrainTreeTokenRequest;
import ca.lannotia.requests.GetVaultIdRequest;
import ca.lannotia.requests.PostNonceRequest;
import ca.lannotia.requests.UpdateCreditcardRequest;

import com.braintreepayments.api.Braintree;
import com.braintreepayments.api.models.PaymentMethod;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddNewCreditCardActivity extends AppCompatActivity implements Braintree.PaymentMethodCreatedListener {

    /**
     * Anchored pattern of letter, digit, letter, an optional single space, then digit, letter,
     * digit; for example "K1A 0B1" and "K1A0B1" match, while "K1A  0B1" with two spaces does not.
     */
    private final static String Postal_CODE_PATTERN = "^([a-zA-Z]\\d[a-zA-Z]( )?\\d[a-zA-Z]\\d)$";
    private AutoCompleteTextView CreditCardNumber,CreditCardExpireDate,CVVNumber,postalCode;
    private Button AddCard;
    private Context mContext;
    private UpdateCreditCardRequestModel card;
    private ProgressDialog progressdialog;
    /**
     * CustomerID stays 0 unless a user is logged in; the scan request code of 1 keeps card.io
     * results apart from PAYPAL_REQUEST (100) in onActivityResult.
     */
    private int CustomerID, MY_SCAN_REQUEST_CODE = 1;
    private CheckBox checkBox;
    private RelativeLayout checkboxlayout;
    private AppCompatButton ScanCardButton;
    private Braintree mBraintree;
    private final int PAYPAL_REQUEST = 100;
    private String EmailId,VaultId;
    AddNewCreditCardActivity mActivity;
    Tracker mTracker;

    /**
     * Read from the starting intent; when true, the PayPal button shows the error dialog instead
     * of starting the PayPal flow.
     */
    private boolean hasPaypal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_credit_card);

        // The layout must be set first because SetUpView looks its views up by id.
        SetUpView();
        ActionBar actionBar = getSupportActionBar();

        if (actionBar!= null){
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }



        UserLogin login = new UserLogin(this);
        mContext = this;
        // mActivity is the same object as this, kept so the anonymous callbacks can pass it as the
        // Activity argument to Braintree.
        mActivity = (AddNewCreditCardActivity) mContext;
        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();

        hasPaypal = getIntent().getBooleanExtra("hasPaypal", false);

        ImageButton paypalButton = (ImageButton)findViewById(R.id.paypalButton);

        // Runs after mContext is assigned, because the dialog is built with mContext.
        InitProgressDialog();
        if (login.IsLoggedIn())
        {
            LoginResultModel userInfo =login.getUserInfo();
            // The customer id arrives as a string; parseInt throws NumberFormatException if it is
            // not numeric.
            CustomerID = Integer.parseInt(userInfo.getCustomerId());

            SetUpView();
        }

        if (paypalButton != null){
            paypalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(hasPaypal){
                        ShowErrorDialog();
                    }else{
                        // get token and sent it to server
                        getTokenFromServer();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen-view hit every time the activity comes to the foreground, not only on
        // first creation.
        mTracker.setScreenName("Add Credit Card Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId())
        {
            // The Up arrow closes the screen without calling setResult, so the caller gets the
            // default cancelled result.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    private void InitProgressDialog()
    {
        progressdialog = new ProgressDialog(mContext);
        progressdialog.setMessage("Verifying...");
        // The dialog cannot be dismissed by the user; only UpdateCardTask.onPostExecute closes it.
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Reuses the payment confirmation layout to tell the user a PayPal account is already linked;
     * the views are null-checked so a layout without those ids still shows a dialog.
     */
    private void ShowErrorDialog(){
        final AppCompatDialog dialog = new AppCompatDialog(mContext);
        dialog.setContentView(R.layout.payment_confirmation_dialog);
        dialog.setTitle("Woops!");

        TextView ConfimationDetail = (TextView) dialog.findViewById(R.id.ConfimationDetail);
        Button confirmationButton = (Button) dialog.findViewById(R.id.confirmationButton);
        if (ConfimationDetail != null){
            ConfimationDetail.setText(getString(R.string.add_paypal_error_message));
        }
        if (confirmationButton != null){
            confirmationButton.setText("Ok");
            confirmationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        if(mContext != null) {
            dialog.show();
        }
    }
    private void SetUpView() {

        CreditCardNumber = (AutoCompleteTextView) findViewById(R.id.CreditCardNumber);
        CreditCardExpireDate = (AutoCompleteTextView) findViewById(R.id.CreditCardExpireDate);
        CVVNumber = (AutoCompleteTextView) findViewById(R.id.CVVNumber);
        postalCode = (AutoCompleteTextView) findViewById(R.id.postalCode);

        if (postalCode != null)
            postalCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        // Inserts "/" after the two month digits. Typing "0" then "1" reaches length 2 with the
        // flag false, so the text becomes "01/"; the nested text change reaches length 3 and sets
        // the flag. When the user deletes the slash, onTextChanged sees length 2 while the flag is
        // still true, so the slash is not re-added at once, and afterTextChanged then clears the
        // flag.
        CreditCardExpireDate.addTextChangedListener(new TextWatcher() {
            // Tracks whether the slash is present, so deleting it does not immediately trigger a
            // new one.
            boolean isSlashAdded = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 2&& !isSlashAdded) {

                    String date = CreditCardExpireDate.getText().toString();
                    date = date + "/";
                    CreditCardExpireDate.setText(date);
                    CreditCardExpireDate.setSelection(date.length());

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 2) isSlashAdded = false;
                if (s.length() == 3) isSlashAdded = true;
            }
        });

        AddCard = (Button) findViewById(R.id.addNewCard);
        AddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCredictCard();
            }
        });

        ScanCardButton = (AppCompatButton) findViewById(R.id.scanCard);
        ScanCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onScanPress();
            }
        });

        checkBox = (CheckBox) findViewById(R.id.checkbox);
        checkboxlayout = (RelativeLayout) findViewById(R.id.checkboxlayout);

        // The whole row toggles the authorization checkbox, not only the box itself.
        checkboxlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.toggle();
            }
        });

    }

    /**
     * Reads the four fields, checks them, requires the authorization checkbox and then starts
     * UpdateCardTask with a filled request model.
     */
    private void AddCredictCard()
    {
        String creditCardNumber = this.CreditCardNumber.getText().toString();
        String creditCardExpireDate = this.CreditCardExpireDate.getText().toString();
        String CVV = this.CVVNumber.getText().toString();
        String PostalCode = this.postalCode.getText().toString().toUpperCase();

        // Trimming makes trailing spaces from the keyboard pass the anchored postal pattern.
        PostalCode = PostalCode.trim();

        // Parse failures are only logged and leave month and year at 0.
        // CreditCardExpireDateValidity parses the same text and rejects it, so those zeros never
        // reach the model; for example, "0725" has no slash, so tokens[1] throws here and the
        // validator fails it.
        String []tokens = creditCardExpireDate.split("/");
        int month =0;
        int year =0;
        try
        {
            month = Integer.parseInt(tokens[0]);
            year = Integer.parseInt(tokens[1]);

        }
        catch (Exception e)
        {
            Log.d("Grabb","Exception: "+e.getMessage());
        }




        // && stops at the first failing check, so later fields get no error marker until the
        // earlier ones pass.
        if (CreditCardNumberValidity(creditCardNumber) && CreditCardExpireDateValidity(creditCardExpireDate) &&
                CVVValidity(CVV)&& PostalCodeValidity(PostalCode)){

            if (checkBox.isChecked()){
                card = new UpdateCreditCardRequestModel();
                card.setCardNumber(creditCardNumber);
                // Fields the form does not collect are sent as single spaces. The year is sent
                // with two digits as typed, so "07/27" gives month 7 and year 27; the +2000
                // applies only inside the validator.
                card.setCityName(" ");
                card.setCVVNumber(CVV);
                card.setExpiryMonth(month);
                card.setExpiryYear(year);
                card.setFirstName(" ");
                card.setLastName(" ");
                card.setPostalCode(PostalCode);
                card.setStateName(" ");
                card.setStreetName(" ");
                card.setCardDetailId(0);
                card.setCountryCode(" ");
                card.setCustomerId(CustomerID);


                // The request runs off the UI thread; the progress dialog covers the screen until
                // it returns.
                new UpdateCardTask(card).execute();
            } else {
                Toast.makeText(mContext, "We need your authorization to use this card.", Toast.LENGTH_LONG).show();
            }

        }
    }

    public void onScanPress() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        // card.io is not asked to collect CVV or postal code, but onActivityResult still copies
        // them whenever the scan result carries them.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);

        // MY_SCAN_REQUEST_CODE is arbitrary and is only used within this activity.
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    /**
     * Empty input and anything shorter than 13 characters are rejected; no other rule on the
     * number is checked here.
     */
    private boolean CreditCardNumberValidity(String creditCardNumber)
    {
        boolean result = false;
        if(TextUtils.isEmpty(creditCardNumber))
            CreditCardNumber.setError("This field can not be empty");
        else if (creditCardNumber.length() <13)
            CreditCardNumber.setError("The credit card number is not in the right format");
        else
            result =true;

        return result;
    }
    /**
     * Expects "MM/YY". "07/27" gives July 2027 and is checked against today; "13/27" fails on the
     * month; "07/51" becomes 2051 and fails the 2050 limit; "7/2027" becomes year 4027 and also
     * fails.
     */
    private boolean CreditCardExpireDateValidity(String date)
    {
        boolean result = false;
        if (TextUtils.isEmpty(date))
            CreditCardExpireDate.setError("This field can not be empty");
        else if (!date.contains("/"))
            CreditCardExpireDate.setError("Date is incorrect");
        else
        {
            String []tokens = date.split("/");

            int month ;
            int year ;
            try {
                month = Integer.parseInt(tokens[0]);
                year = Integer.parseInt(tokens[1]);
            }
            catch (Exception e)
            {
                CreditCardExpireDate.setError("Date is incorrect");
                return false;
            }

            // The two typed digits are taken as a year in the 2000s.
            year += 2000;

            if (month > 12 || month <1)
                CreditCardExpireDate.setError("Date is incorrect");
            else if (year >2050)
                CreditCardExpireDate.setError("Date is incorrect");
            else
            {
                // check if date is expire
                Calendar today = Calendar.getInstance();
                Calendar calender = Calendar.getInstance();
                // Today's day of month is used, so the comparison with today turns on the year and
                // the month; set() counts months from 0.
                calender.set(year,month-1,today.get(Calendar.DAY_OF_MONTH));
                // Both calendars carry the current time, and calender is created after today, so a
                // card expiring this month is not before today and passes. For example, on 15
                // March 2025, "03/25" passes and "02/25" fails. Calendar is lenient by default, so
                // a day that does not exist in the card month rolls into the next month.
                if(calender.before(today))
                    CreditCardExpireDate.setError("Date is incorrect");
                else
                    result = true;
            }

        }

        return result;
    }

    /**
     * Empty input gets its own message; otherwise the whole string must match Postal_CODE_PATTERN.
     */
    private boolean PostalCodeValidity(String PostalCode)
    {
        boolean result ;
        if (TextUtils.isEmpty(PostalCode))
        {
            postalCode.setError("This field can not be empty");
            result =false;
        }
        else
        {
            Pattern pattern = Pattern.compile(Postal_CODE_PATTERN);
            Matcher matcher = pattern.matcher(PostalCode);
            result = matcher.matches();

            if (!result)
            {
                postalCode.setError("Postal Code format Incorrect");
            }
        }
        return result;
    }

    /**
     * Only emptiness is checked; the length and the digits of the CVV are left to the server.
     */
    private boolean CVVValidity(String CVV)
    {
        boolean result;
        if (TextUtils.isEmpty(CVV))
        {
            CVVNumber.setError("This field can not be empty");
            result = false;
        }
        else
            result = true;

        return result;

    }

    /**
     * The request code decides the route: card.io scans fill the form, and PayPal results go back
     * to Braintree.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            if (data != null
                    && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                // Never log a raw card number. Avoid displaying it, but if necessary use getFormattedCardNumber()
                String resultDisplayStr = scanResult.getFormattedCardNumber().replaceAll(" ","");
                // Spaces are removed so the length check counts digits only; "4111 1111 1111 1111"
                // becomes 16 characters.
                CreditCardNumber.setText(resultDisplayStr);

                if (scanResult.isExpiryValid()) {
                    // Builds the same MM/YY form that the validator parses; month 7 of 2027
                    // becomes "7/27". Its length is 4, so the slash watcher adds nothing.
                    String resultDisplayStrYear = scanResult.expiryMonth + "/" + scanResult.expiryYear % 100;
                    CreditCardExpireDate.setText(resultDisplayStrYear);
                }

                if (scanResult.cvv != null) {
                    String resultDisplayCVV = scanResult.cvv ;
                    CVVNumber.setText(resultDisplayCVV);
                }

                if (scanResult.postalCode != null) {
                    String resultDisplayPostalCode = scanResult.postalCode ;
                    postalCode.setText(resultDisplayPostalCode);
                }
            }
        } else if(requestCode == PAYPAL_REQUEST) {
            // Only a successful PayPal result is forwarded; a cancel leaves the screen as it was.
            if (resultCode == RESULT_OK) {
                // mBraintree was set in the setup callback before PayPal started, and this
                // activity is its registered listener, so the created payment method comes back
                // through onPaymentMethodCreated.
                mBraintree.finishPayWithPayPal(mActivity, resultCode, data);
            }
        }
    }

    /**
     * Fetches a Braintree client token for CustomerID on a separate thread instead of the UI
     * thread, then sets Braintree up with it. On success it stores the instance, registers this
     * activity as the listener and launches PayPal under PAYPAL_REQUEST. A failed setup is only
     * logged, so the user sees nothing.
     */
    private void getTokenFromServer(){
        Thread Getting = new Thread(new Runnable() {
            @Override
            public void run() {
                String clientToken = new GetBrainTreeTokenRequest().getToken(CustomerID);
                Braintree.setup(mActivity, clientToken, new Braintree.BraintreeSetupFinishedListener() {
                    @Override
                    public void onBraintreeSetupFinished(boolean setupSuccessful, Braintree braintree, String errorMessage, Exception exception) {

                        if (setupSuccessful) {
                            mBraintree = braintree;
                            // The listener must be registered before PayPal starts, or the payment
                            // method created later would not reach onPaymentMethodCreated.
                            mBraintree.addListener(AddNewCreditCardActivity.this);
                            mBraintree.startPayWithPayPal(mActivity,PAYPAL_REQUEST);
                        } else {
                            Log.d("Grabb", "ERROR SETUP FAILURE");
                        }
                    }
                });
            }
        });
        Getting.start();
    }

    @Override
    public void onPaymentMethodCreated(PaymentMethod paymentMethod) {
        if (paymentMethod != null){
            // The description is stored before the task starts, because doInBackground reads
            // EmailId together with the nonce.
            EmailId = paymentMethod.getDescription();
            new getVaultID(paymentMethod.getNonce()).execute();
          }
    }

    /**
     * Two server steps: post the nonce with the customer id and email, and fetch the vault only if
     * that post succeeds. vault stays null on any failure, which onPostExecute reports to the
     * user.
     */
    class getVaultID extends AsyncTask<Void,Void,Void>  {

        private String Nonce;
        PaypalVault vault;
        public  getVaultID(String Nonce)
        {
            this.Nonce = Nonce;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            PostNonceRequest request = new PostNonceRequest();
            Boolean isSuccess = request.postNonce(Nonce, CustomerID, EmailId);
            if(isSuccess){
                GetVaultIdRequest getVaultIdRequest = new GetVaultIdRequest();
                 vault = getVaultIdRequest.getVaultId(CustomerID);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // vault is non-null only when both the nonce post and the vault fetch succeeded.
            if(vault != null) {
                Toast.makeText(mContext, "PayPal account added successfully!", Toast.LENGTH_LONG).show();
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            } else{
                Toast.makeText(mContext, "PayPal is not successfully configured.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the progress dialog, sends the card model in the background, and turns the server's
     * error text into a user message or a successful finish.
     */
    class UpdateCardTask extends AsyncTask<Void,Void,UpdateCreditCardResponseModel>
    {


        UpdateCreditCardRequestModel cardInfo;

        public UpdateCardTask(UpdateCreditCardRequestModel model){
            cardInfo = model;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressdialog.show();
        }

        @Override
        protected UpdateCreditCardResponseModel doInBackground(Void... params) {

            UpdateCreditcardRequest request = new UpdateCreditcardRequest();
            return request.updateCreditCard(cardInfo);
        }

        @Override
        protected void onPostExecute(UpdateCreditCardResponseModel result) {

            progressdialog.dismiss();

            // A null response closes the dialog without any message, leaving the form as filled.
            if (result != null)
            {
                if (result.isError())
                {
                    String message;
                    // The checks are case-sensitive substring tests in this order, so an error
                    // text containing both "avs" and "cvv" gets the postal code message.
                    if (result.getErrorMessage().contains("avs"))
                        message = "Invalid Postal Code. Please verify the card details and try again.";
                    else if (result.getErrorMessage().contains("cvv"))
                        message = "Invalid CVV or incorrect expiration date. Please verify the card details and try again.";
                    else
                        message = "Unable to add credit card. Please verify the card details and try again.";
                    Toast.makeText(mContext,message,Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(mContext,"Credit Card added successfully",Toast.LENGTH_LONG).show();
                    Intent returnIntent = new Intent();
                    // RESULT_OK with an empty intent tells the calling activity that a card was
                    // added.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }

            }
        }
    }



}
