/*
 * Collects an email, name, phone and message from a form and submits them as contact feedback. The
 * button listener checks only the email against the platform's email pattern. When it passes, the
 * four field texts are copied into a FeedbackTask, which sends the request off the main thread.
 * Back on the UI thread, the task either shows a thank-you toast and closes the screen, or shows
 * the shared error dialog. mContext is set in onCreate and the task uses it for that toast and
 * dialog, while the analytics tracker obtained from the Grabb application logs a screen view each
 * time the screen resumes.
 */
package ca.lannotia;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ca.lannotia.model.ContactFeedbackResponse;
import ca.lannotia.requests.ContactFeedbackRequest;
import ca.lannotia.utils.ErrorDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.regex.Pattern;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * The four form fields are bound in onCreate and read by the click listener, so they must be
     * found before any click can happen.
     */
    private EditText Email;
    private EditText Name;
    private EditText Phone;
    private EditText Message;
    /**
     * Set to this activity in onCreate; FeedbackTask uses it to show UI after the request returns.
     */
    Context mContext;

    /**
     * Fetched from Grabb in onCreate, which runs before the first onResume that uses it.
     */
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        mContext = this;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();



        Message = (EditText) findViewById(R.id.Message);
        Name = (EditText) findViewById(R.id.Name);
        Email = (EditText) findViewById(R.id.Email);
        Phone = (EditText) findViewById(R.id.Phone);

        // If the layout has no such button, no listener is attached and nothing can be submitted.
        Button Feedback = (Button) findViewById(R.id.confirmFeedbackButton);
        if (Feedback != null) {
            Feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the email is validated; name, phone and message are sent as typed, even
                    // when empty.
                    String EmailText = Email.getText().toString();
                    if (isvalidEmail(EmailText)) {
                        String NameText = Name.getText().toString();
                        String PhoneText = Phone.getText().toString();
                        String MessageText = Message.getText().toString();
                        // The values are copied to strings here so the background thread never
                        // reads the views. The message goes in as the third (comments) argument
                        // and the phone goes last.
                        new FeedbackTask(EmailText, NameText, MessageText, PhoneText).execute();
                    } else {
                        // Shows an inline error on the email field and sends nothing.
                        Email.setError("Please enter a valid Email address");
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to this screen counts as another view.
        mTracker.setScreenName("Feedback Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button simply finishes this activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean isvalidEmail(String eMail) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(eMail).matches();
    }

    class FeedbackTask extends AsyncTask<Void, Void, ContactFeedbackResponse> {

        private String Email;
        private String Name;
        private String Comments;
        private String Phone;

        public FeedbackTask(String email, String name, String comments, String phone) {
            this.Email = email;
            this.Name = name;
            this.Comments = comments;
            this.Phone = phone;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ContactFeedbackResponse doInBackground(Void... params) {

            ContactFeedbackRequest request = new ContactFeedbackRequest();
            // Runs on a background thread; onPostExecute treats a null return as failure.
            return request.ContactFeedbackUserRquest(Email, Name, Comments, Phone);
        }
        @Override
        protected void onPostExecute(ContactFeedbackResponse result) {
            // Any non-null response counts as success; its contents are not inspected.
            if (result != null) {

                Toast.makeText(mContext, "Thank you for contacting us. We have received your message and will reply to the email address provided. ", Toast.LENGTH_LONG).show();

                finish();
            } else {

                // The isShow check keeps a second error dialog from opening over one that is
                // already visible.
                if (!ErrorDialog.isShow()) {

                    ErrorDialog.show(mContext);

                }
            }
        }
    }
}
