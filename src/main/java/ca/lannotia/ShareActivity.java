package ca.lannotia;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.ReferralCodeResponseModel;
import ca.lannotia.requests.ShareRequest;
import ca.lannotia.utils.ErrorDialog;

/**
 * Shows the customer's referral code and shares it through the system's share chooser. The share
 * button stays disabled until the code has loaded.
 */
public class ShareActivity extends AppCompatActivity {

    private Context mContext;
    private TextView ReferralCode;
    private TextView ShareMessage;
    private Button ShareButton;
    private String CouponName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        mContext = this;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ReferralCode = (TextView) findViewById(R.id.ReferralCode);
        ShareMessage = (TextView) findViewById(R.id.ShareMessage);
        ShareButton = (Button) findViewById(R.id.ShareButton);
        ShareButton.setEnabled(false);
        ShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, CouponName));
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_chooser_title)));
            }
        });

        UserLogin login = new UserLogin(mContext);
        if (login.IsLoggedIn()) {
            int CustomerId = Integer.parseInt(login.getUserInfo().getCustomerId());
            new GetReferralCodeTask(CustomerId).execute();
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

    class GetReferralCodeTask extends AsyncTask<Void, Void, ReferralCodeResponseModel> {
        int CustomerId;

        public GetReferralCodeTask(int customerId) {
            CustomerId = customerId;
        }

        @Override
        protected ReferralCodeResponseModel doInBackground(Void... params) {
            ShareRequest request = new ShareRequest();
            ReferralCodeResponseModel response = request.getReferralCode(CustomerId);
            // Only an HTTP 200 reply carries a code.
            return request.getIsShareSuccess() ? response : null;
        }

        @Override
        protected void onPostExecute(ReferralCodeResponseModel result) {
            if (result == null || result.getReferralCoupon() == null) {
                if (!ErrorDialog.isShow()) {
                    ErrorDialog.show(mContext);
                }
            } else {
                CouponName = result.getReferralCoupon().getCouponName();
                ReferralCode.setText(CouponName);
                if (result.getDisplayMessage() != null) {
                    ShareMessage.setText(result.getDisplayMessage());
                }
                ShareButton.setEnabled(true);
            }
        }
    }
}
