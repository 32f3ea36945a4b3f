/*
 * Lets a logged-in user view their profile, change the phone number and profile photo, send the
 * change to the server, or log out. onCreate fills the views from the stored login data and wires
 * the listeners. Tapping the avatar runs a permission chain, then the camera, then an optional
 * crop. The resulting bitmap is kept in mSavePhoto and shown in the avatar. Tapping the phone
 * number starts Digits phone verification, whose result replaces the displayed number. The update
 * button turns mSavePhoto into Base64 PNG text and hands it, with the names and phone, to a
 * background task; on success that task updates the stored login data and finishes the activity
 * with RESULT_OK.
 */
package ca.lannotia;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.UpdateResult;
import ca.lannotia.model.UpdateUserResponse;
import ca.lannotia.requests.UpdateUserRequest;
import ca.lannotia.utils.ErrorDialog;
import ca.lannotia.utils.StoreMediaFile;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsAuthButton;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class UpdateUserInfoActivity extends AppCompatActivity {
    private Context mContext;
    private Uri corpResultUri;
    /**
     * Request code for the camera capture. onActivityResult matches it only with RESULT_OK, so a
     * cancelled capture is ignored. The permission request codes reuse the values 100 and 300, but
     * they arrive through onRequestPermissionsResult, so they never mix with these.
     */
    private final int CAMERA_REQUEST=100;
    /**
     * Request code for the crop step. onActivityResult accepts both RESULT_OK and RESULT_CANCELED
     * for it, because either way the photo is read back from mFileUri.
     */
    private final int PHOTO_RESULT=300;
    private File tempImageFile=null;
    private Long captureTime = 0l;
    private boolean isSDCardMounted=false;
    private File mFile;
    private Uri mFileUri;
    private Uri ImageUrl;
    /**
     * Permission request codes. onRequestPermissionsResult uses them only to pick which permission
     * to recheck before it restarts ShowCustomDialog.
     */
    private int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE=100;
    private int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE=200;
    private int MY_PERMISSIONS_REQUEST_CAMERA=300;
    private LinearLayout TopLayout;
    Tracker mTracker ;
    ProgressDialog progressdialog;
    private LoginResultModel userInfo;
    int CustomerId;
    public static final String IMAGE_UNSPECIFIED = "image/*";
    private CircleImageView avatar;
    private EditText Name;
private EditText Email;
    private Button LogoutButton;
    private TextView Phone;
    private Button UpdateButton;
    /**
     * Last photo taken or cropped, as shown in the avatar. It stays null until a photo is
     * obtained, and until then convertImageFormat returns null.
     */
    private Bitmap mSavePhoto;
    private UserLogin login;
    private String ImageBitMap;
    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);

        mContext=this;
        ActionBar actionbar=getSupportActionBar();
        if(actionbar!=null)
        {
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        // Obtain the shared Tracker instance.
        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();

        TopLayout=(LinearLayout)findViewById(R.id.topUpdatedUserLayout);
        Name=(EditText)findViewById(R.id.Name);
        Email=(EditText)findViewById(R.id.Email);
        Phone=(TextView)findViewById(R.id.PhoneNumber);
        LogoutButton=(Button)findViewById(R.id.LogOutButton);
        UpdateButton=(Button)findViewById(R.id.UpdateButton);

        // Name and email are read-only. The update task sends the stored first and last names, not
        // the text in these fields.
        Name.setEnabled(false);
        Email.setEnabled(false);

        avatar=(CircleImageView)findViewById(R.id.avatar);
        InitProgressDialog();

        login=new UserLogin(mContext);
        // Everything below, including every click listener, is set only for a logged-in user.
        // Otherwise the fields stay empty and the buttons do nothing.
        if(login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            // The stored customer id must be a decimal integer string, or parseInt throws
            // NumberFormatException and the activity fails to start. Example: "42" gives 42, which
            // the update task later sends as "42".
            CustomerId = Integer.parseInt(userInfo.getCustomerId());
            String fullname = userInfo.getFirstName() + " " + userInfo.getLastName();
            Name.setText(fullname);
            Email.setText(userInfo.getEmailId());
            Phone.setText(userInfo.getPhone());

            Picasso.Builder builder = new Picasso.Builder(mContext);
            builder.build()
                    .load(userInfo.getPicture())
                    .into(avatar);


            // The isInitialized guard makes Fabric.with run at most once per process, so coming
            // back to this screen does not initialize the kits a second time.
            if (!Fabric.isInitialized()) {
                TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
                Fabric.with(mContext, new TwitterCore(authConfig), new Digits.Builder().build());
            }
            // The Digits button is never added to the layout. The phone view's click listener
            // forwards to it with performClick, so the phone text acts as the button.
            final DigitsAuthButton digitsButton = new DigitsAuthButton(mContext);

            AuthCallback authCallback = new AuthCallback() {
                @Override
                public void success(DigitsSession session, String phoneNumber) {
                    // Digits may pass a null phone number, so the session's number is used
                    // instead. Either way the phone view ends up holding the verified number,
                    // which the update button later sends.
                    if (phoneNumber == null) {
                        Phone.setText(session.getPhoneNumber());
                        Toast.makeText(mContext, "Authentication successful for "
                                + session.getPhoneNumber(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "Authentication successful for "
                                + phoneNumber, Toast.LENGTH_LONG).show();
                        Phone.setText(phoneNumber);
                    }
                }

                @Override
                public void failure(DigitsException exception) {
                    // On failure only a log entry is written; the phone view keeps its previous
                    // text.
                    Log.d("Digits", "Sign in with Digits failure", exception);
                }
            };

            digitsButton.setCallback(authCallback);

            Phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    digitsButton.performClick();
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowCustomDialog();
                }
            });
            UpdateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ImageBitMap is null when no photo has been chosen, so the request then
                    // carries a null image along with the current phone text.
                    ImageBitMap=convertImageFormat();
                    new UpdatedUserInfoTask(userInfo.getFirstName(), userInfo.getLastName(),Phone.getText().toString(),ImageBitMap).execute();
                }
            });
            LogoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logging out also returns RESULT_OK, the same code as a successful update, so
                    // the caller cannot tell the two apart by result code alone.
                    login.LogOut();
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            });

        }


    }



    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the camera or crop app, so one
        // visit can send several screen-view hits.
        mTracker.setScreenName("Update User Info Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void InitProgressDialog() {
        progressdialog = new ProgressDialog(mContext);
        progressdialog.setMessage("Loading...");
        // The dialog cannot be dismissed by the user. It stays up until onPostExecute dismisses it.
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Prepares the file the camera writes into and its content URI. The flag is set true when
     * storage is mounted and set false when no file can be created. When storage is not mounted,
     * the method returns without touching the flag or the URI. dispatchTakePictureIntent reads the
     * flag to choose between a full-size photo and the thumbnail fallback.
     */
    private void CreateFileToStoreCameraImage() {
        String sdState= Environment.getExternalStorageState();

        if ( Environment.MEDIA_MOUNTED.equals(sdState)) {
            isSDCardMounted=true;
        }else {
            return;
        }
        mFile= StoreMediaFile.getOutputMediaFile();

        if(mFile!=null)
        {
            // The authority string must match a FileProvider declared in the manifest, with paths
            // that cover this file, for a content URI to be issued.
            mFileUri= FileProvider.getUriForFile(this,"ca.lannotia.provider",mFile);

        }else{
            isSDCardMounted=false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These URIs and the mounted flag must survive recreation while the camera or crop app is
        // in front. Otherwise mFileUri would be null when the result comes back, and the photo
        // would be looked for in the thumbnail extras.
        outState.putBoolean("isSDCardMounted", isSDCardMounted);
        if(corpResultUri!=null)
        {
            outState.putString("corpResultUri",corpResultUri.toString());
        }

        if(ImageUrl!=null)
        {
            outState.putString("cameraImageUri",ImageUrl.toString());
        }
        if(mFileUri!=null)
        {
            outState.putString("mFileUri",mFileUri.toString());
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onSaveInstanceState always writes this key; getBoolean would default to false if it were
        // missing.
        isSDCardMounted = savedInstanceState.getBoolean("isSDCardMounted");
        // Each URI is written only when non-null, so it is restored only if its key is present;
        // otherwise the field keeps its current value.
        if(savedInstanceState.containsKey("corpResultUri"))
            corpResultUri = Uri.parse(savedInstanceState.getString("corpResultUri"));

        if(savedInstanceState.containsKey("cameraImageUri"))
            ImageUrl = Uri.parse(savedInstanceState.getString("cameraImageUri"));

        if(savedInstanceState.containsKey("mFileUri"))
            mFileUri = Uri.parse(savedInstanceState.getString("mFileUri"));
    }

    /**
     * Returns the photo as Base64 text for the request, or null if no photo exists. The bitmap is
     * scaled to 120×120 without keeping its aspect ratio, so a 160×160 crop shrinks evenly but a
     * non-square thumbnail is stretched.
     */
    public String convertImageFormat() {
        String ba1=null;
        if(mSavePhoto!=null) {
            Bitmap bitmapOrg = Bitmap.createScaledBitmap(mSavePhoto, 120, 120, false);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // PNG is lossless, so compress ignores the quality value 70.
            bitmapOrg.compress(Bitmap.CompressFormat.PNG, 70, bao);
            byte[] ba = bao.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks every 76 characters.
            ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
        }
        return ba1;
    }

    @TargetApi(23)
    private void RequestReadExternalPermission() {
        // Display a SnackBar with a button to request the missing permission.
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The indefinite Snackbar waits on screen; the permission request starts only when the
            // user presses OK.
            Snackbar.make(TopLayout, R.string.read_external_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @TargetApi(23)
                        @Override
                        public void onClick(View view) {
                            // Both paths use the same request code, so onRequestPermissionsResult
                            // handles either one the same way.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    }).show();
        } else {
            // Permission has not been granted yet. Request it directly.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    @TargetApi(23)
    private void RequestWriteExternalPermission() {
        // Display a SnackBar with a button to request the missing permission.
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(TopLayout, R.string.write_external_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @TargetApi(23)
                        @Override
                        public void onClick(View view) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                        }
                    }).show();
        } else {
            // Permission has not been granted yet. Request it directly.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }
    @TargetApi(23)
    private void RequestCameraPermission()
    {
        // Unlike the storage permissions, camera permission is requested at once, with no
        // rationale step.
        requestPermissions(new String[]{Manifest.permission.CAMERA},MY_PERMISSIONS_REQUEST_CAMERA);
    }

    /**
     * Entry point for taking a new avatar photo. On API 23 and up it checks read storage, write
     * storage and camera, in that order, requests only the first missing one, and returns.
     * onRequestPermissionsResult calls this method again after each grant. With all three missing,
     * the user sees three prompts in turn before the camera opens. A denial ends the chain until
     * the avatar is tapped again.
     */
    protected void ShowCustomDialog()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check that the required permissions are already available.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Read storage permission has not been granted.
                RequestReadExternalPermission();
                return;
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Write storage permission has not been granted.
                RequestWriteExternalPermission();
                return;
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Camera permission has not been granted.
                RequestCameraPermission();
                return;
            }
        }
        // The file must be prepared first, because dispatchTakePictureIntent reads isSDCardMounted
        // and mFileUri.
        CreateFileToStoreCameraImage();
        dispatchTakePictureIntent();
    }


    /**
     * Asks a crop activity for a square 160×160 crop of the captured photo. The crop reads from
     * mFileUri and writes its result back to mFileUri.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        intent.putExtra("return-data", true);
        ContentValues values = new ContentValues();
        String title = "grabb-newuser-corp";
        values.put(MediaStore.Images.Media.TITLE, title);
        // The output is the same URI as the input, so onActivityResult reads mFileUri whether the
        // crop succeeded, was cancelled or never ran.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
        // The crop app reads and writes the photo through these grants. Without a crop app the
        // uncropped photo is loaded, as after a cancelled crop.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, PHOTO_RESULT);
        } catch (ActivityNotFoundException e) {
            onActivityResult(PHOTO_RESULT, RESULT_CANCELED, null);
        }

    }

    /**
     * Works in two modes. With a file URI, the camera writes a full-size photo to it. Otherwise
     * the camera returns only a small thumbnail in the result extras, and onActivityResult reads
     * it from there.
     */
    private void dispatchTakePictureIntent() {
        if(isSDCardMounted) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Continue only if the File was successfully created
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
            // The grant flags apply to the intent's data and clip data, not to extras, so the URI
            // is also put in ClipData for the camera app to receive write access.
            takePictureIntent.setClipData(ClipData.newRawUri(null,mFileUri));
            // This extra is not part of the platform's capture contract, so whether the front
            // camera opens depends on the camera app.
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
        }else{
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can take pictures, resolveActivity returns null and nothing happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a fixed file name under DCIM/Camera, replacing
     * any earlier file of that name, and returns the full path. Any exception, such as a missing
     * folder or no write access, makes it return null.
     */
    public static String saveBitmap(Bitmap bm){
        String fullFilePath=null;
        try{
            String mBaseFolderPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            String fileName="grabb_user_snap.jpg";
            fullFilePath=mBaseFolderPath+fileName;
            FileOutputStream fOut = new FileOutputStream(fullFilePath);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        }catch(Exception e){
            fullFilePath=null;
        }
        return fullFilePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropped picture is written to mFileUri
        if((requestCode== PHOTO_RESULT)&&((resultCode==RESULT_OK)||(resultCode==RESULT_CANCELED))){

            // With no URI there is no file to read, and the avatar keeps its current picture. A
            // file that cannot be opened also leaves the avatar unchanged.
            if (mFileUri != null) {
                InputStream pictureInputstream = null;
                try {
                    pictureInputstream = getContentResolver().openInputStream(mFileUri);
                } catch (FileNotFoundException e) {
                    return;
                }

                // decodeStream returns null when the data is not a decodable image, for example an
                // empty file the camera never wrote to.
                Bitmap photo = BitmapFactory.decodeStream(pictureInputstream);
                if (photo == null) {
                    return;
                }
                mSavePhoto = photo;
                avatar.setImageBitmap(mSavePhoto);
            }
        }
        if ((requestCode ==CAMERA_REQUEST)&&(resultCode ==RESULT_OK)){
            // In storage mode the full photo already sits at mFileUri and goes to the crop step
            // next; its result comes back as PHOTO_RESULT.
            if(isSDCardMounted) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                startPhotoZoom(mFileUri);
            }else {
                try {
                    // In thumbnail mode the bitmap is in the "data" extra. A null intent or null
                    // extras throws here, and the catch shows the toast instead.
                    mSavePhoto = (Bitmap) data.getExtras().get("data");
                    avatar.setImageBitmap(mSavePhoto);
                }catch (Exception e)
                {
                    Toast.makeText(mContext,"Unable to retrieve the Image, pleaese use the default camera",Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Each branch rechecks the permission itself instead of reading grantResults. A grant
        // restarts ShowCustomDialog, which moves on to the next missing permission or opens the
        // camera.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {

            // Request for read storage permission.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // permission has been granted, continue as usual.
                ShowCustomDialog();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {

            // Request for write storage permission.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // permission has been granted, continue as usual.
                ShowCustomDialog();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {

            // Request for camera permission.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // permission has been granted, continue as usual.
                ShowCustomDialog();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean return_value=false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish without setResult gives the caller RESULT_CANCELED.
                finish();
                return_value= true;
                break;
            default:
                return_value=super.onOptionsItemSelected(item);
        }
        return return_value;
    }


    /**
     * Sends the profile update off the main thread. The non-cancelable progress dialog is shown
     * before the request and dismissed after it, and covers the screen in between, so the update
     * button cannot be tapped again while the request runs.
     */
    class UpdatedUserInfoTask extends AsyncTask<Void, Void, UpdateUserResponse> {
        public UpdatedUserInfoTask( String FirstName, String LastName,String Phone, String Image) {
            this.FirstName = FirstName;
            this.LastName = LastName;
            this.Phone = Phone;
            this.Image = Image;
        }
        private String FirstName;
        private String LastName;
        private String Phone;
        private String Image;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressdialog.show();
        }

        @Override
        protected UpdateUserResponse doInBackground(Void... args) {
            UpdateUserRequest request = new UpdateUserRequest();
            // CustomerId is sent as a decimal string, for example 42 becomes "42".
            UpdateUserResponse response = request.UpdatedUser(""+CustomerId, FirstName, LastName,Phone,Image);
            return response;
        }

        @Override
        protected void onPostExecute(UpdateUserResponse result) {
            progressdialog.dismiss();
            // A null response opens the shared error dialog, unless one is already showing.
            if (result != null) {
                if(!result.isError())
                {

                    Toast.makeText(mContext,"You profile has been changed successfully", Toast.LENGTH_LONG).show();
                    UpdateResult NewuserInfo=result.getResult();
                    // On success, the stored login data is overwritten with the values the server
                    // returned, not the ones sent, and the activity finishes with RESULT_OK.
                    login.UpdateCustomerInfo(NewuserInfo.getFirstName(),NewuserInfo.getLastName(),NewuserInfo.getPhone(),NewuserInfo.getPicture());
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                else
                {
                    // For a server-reported error, only the message is shown, and the activity
                    // stays open so the user can try again.
                    Toast.makeText(mContext,result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                if (!ErrorDialog.isShow())
                {
                    ErrorDialog.show(mContext);
                }
            }
        }
    }

}
