/*
 * Drives a five-step sign-up wizard in which a counter picks which step fragment fills the
 * container, and each forward move first reads and checks values from the step being left: names,
 * then email, password and terms, then a photo, then a phone number. Back steps the counter down
 * by two and replays a forward move, so returning reuses the same checks. Step three gets a selfie
 * by chaining runtime permission requests, launching the camera into a content-provider file, then
 * a square crop whose output is decoded into the shared photo bitmap. On the last step the button
 * starts a background task that Base64-encodes the photo, sends all gathered fields, and on a 201
 * stores the returned customer and finishes with RESULT_OK.
 */
package ca.lannotia;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.fragment.CameraFragment;
import ca.lannotia.fragment.RegisterFragmentFive;
import ca.lannotia.fragment.RegisterFragmentFour;
import ca.lannotia.fragment.RegisterFragmentOne;
import ca.lannotia.fragment.RegisterFragmentThree;
import ca.lannotia.fragment.RegisterFragmentTwo;
import ca.lannotia.model.ErrorMessageModel;
import ca.lannotia.model.SignUpResponseModel;
import ca.lannotia.requests.SignUpRequest;
import ca.lannotia.utils.StoreMediaFile;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * State shared between steps lives in fields, because the step fragments are created once and
 * reused for every back and forward move.
 */
public class RegisterActivity extends AppCompatActivity {
    
    /**
     * Holds the activity itself and is set first in onCreate, so the progress dialog, dialogs and
     * toasts have a context.
     */
    private Context mContext;

    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * These activity-result codes equal the read-storage and camera permission codes below, but
     * those arrive through onRequestPermissionsResult, so the equal values never meet in the same
     * callback.
     */
    private final int CAMERA_REQUEST = 100;
    private final int PHOTO_RESULT  = 300;
    SharedPreferences sharedPreferences;

    private Uri ImageUrl;

    private   File tempImageFile = null;

    /**
     * Holds the current wizard step, 1 to 5, matching StepOne to StepFive; during a back press it
     * briefly holds a value two lower before ChangeFragment moves it forward again.
     */
    private int Register_Progress = 1;

    /**
     * Built once per activity and reused on every visit, so ChangeFragment always reads from the
     * same instance.
     */
    private  RegisterFragmentOne StepOne = new RegisterFragmentOne();

    private  RegisterFragmentTwo StepTwo = new RegisterFragmentTwo();

    private  RegisterFragmentThree StepThree = new RegisterFragmentThree();

    private  RegisterFragmentFour StepFour = new RegisterFragmentFour();

    private  RegisterFragmentFive StepFive = new RegisterFragmentFive();

    private CameraFragment cameraFragment = new CameraFragment();

    /**
     * Filled as each step is left; the final request reads all of them, so a null here is passed
     * on to the sign-up call as it is.
     */
    private String FirstNameTxt, LastNameTxt, EmailTxt, PasswordTxt, PhoneNumber;

    private TextView  Explanation;

    private Button controlButton;

    /**
     * isPhotoTaken gates leaving step three; isSDCardMounted tells the camera path whether a
     * full-size output file exists, and so whether to crop or to read a thumbnail.
     */
    private boolean isPhotoTaken = false, isSDCardMounted = false;

    /**
     * The avatar used for display and for the Base64 upload; set by the crop result, the camera
     * thumbnail, the fallback drawable or takePhotoWithCamera.
     */
    private Bitmap mSavePhoto;

    private LinearLayout LinearLayout;

    private File mFile;

    // content provider Uri
    private Uri mFileUri;

    /**
     * Shown for the whole sign-up request and dismissed in onPostExecute.
     */
    ProgressDialog progressdialog;

    // Storage Permissions
    private int  MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 100;
    private int  MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 200;
    private int  MY_PERMISSIONS_REQUEST_CAMERA = 300;

    private Uri corpResultUri;

    private Long captureTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        mContext = this;



        // Default preferences, read later by getDeviceToken.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Needs mContext, so it must come after the assignment above.
        InitProgressDialog();


        // The wizard starts again at step one when the activity is recreated, so replace takes out
        // the step the fragment manager has restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, StepOne);
        transaction.commit();

        LinearLayout = (LinearLayout) findViewById(R.id.register_top_layout);

        Explanation = (TextView) findViewById(R.id.Explanation);
        if(Explanation != null){
            Explanation.setText(R.string.StepOneMessage);
        }


        controlButton = (Button) findViewById(R.id.ControlButton);
        controlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only step five passes this test; earlier steps advance through ChangeFragment,
                // which validates the step being left.
                if(Register_Progress > 4){

                    // Yields the literal "unsigned" unless a token was recorded as sent.
                    String DeviceId = getDeviceToken();
                   // Arguments are positional: the cell number comes before a one-space referral
                   // code, last name before first name, then an empty image URL, the device token
                   // and the type "A"; the photo itself is encoded later in the background step.
                   RegisterRequest register = new RegisterRequest(EmailTxt, PasswordTxt, false, PhoneNumber, " ", LastNameTxt, FirstNameTxt, "", DeviceId, "A");
                    register.execute();

                }else{
                    ChangeFragment(false);
                }

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the three Uris survive recreation; the photo bitmap, the typed values and the step
        // counter do not, and onCreate restarts at step one.
        super.onSaveInstanceState(outState);

        // Save the user's custom crop uri
        if (corpResultUri != null) {
            outState.putString("corpResultUri", corpResultUri.toString());
        }
        if (ImageUrl != null) {
            outState.putString("cameraImageUri", ImageUrl.toString());
        }
        if (mFileUri != null) {
            outState.putString("mFileUri", mFileUri.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Each key is read only if it was written, since onSaveInstanceState skips null Uris.
        if (savedInstanceState.containsKey("corpResultUri")) {
            corpResultUri = Uri.parse(savedInstanceState.getString("corpResultUri"));
        }
        if (savedInstanceState.containsKey("cameraImageUri")) {
            ImageUrl = Uri.parse(savedInstanceState.getString("cameraImageUri"));
        }
        if (savedInstanceState.containsKey("mFileUri")) {
            // Restoring mFileUri lets a crop result delivered after recreation still open the
            // photo file.
            mFileUri = Uri.parse(savedInstanceState.getString("mFileUri"));
        }

    }

    @Override
    public void onBackPressed()
    {
        // Going back subtracts two and replays the forward move out of that earlier step. Example:
        // on step three the value 3 becomes 1, ChangeFragment re-reads the names from step one and
        // shows step two, leaving 2; on step two it becomes 0, which shows step one
        // unconditionally.
        if(Register_Progress > 1){
            Register_Progress -= 2;
            ChangeFragment(true);
        }else{
            // On step one the wizard closes without calling setResult, so the caller gets the
            // default RESULT_CANCELED.
            finish();
        }

    }

    /**
     * Moves forward one step from Register_Progress, or back when onBackPressed has lowered it by
     * two first, only when the values of the step being left pass its checks; when a check fails,
     * the counter and the shown fragment stay as they are. isBack only picks the slide direction.
     */
    public void ChangeFragment(boolean isBack) {
        FragmentTransaction transaction =  getSupportFragmentManager().beginTransaction();

        if(isBack){
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }else{
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // Both are reset first because step four hides the button and step five hides the text;
        // the branches below hide again what their step does not use.
        Explanation.setVisibility(View.VISIBLE);
        controlButton.setVisibility(View.VISIBLE);

        // Reached only from a back press on step two.
        if(Register_Progress == 0){
            transaction.replace(R.id.fragmentContainer, StepOne);
            Explanation.setText(R.string.StepOneMessage);

            Register_Progress = 1;

            controlButton.setText(getString(R.string.next));

        }else
        if(Register_Progress == 1){
            FirstNameTxt = StepOne.getFirstName();
            LastNameTxt = StepOne.getLasttName();

            // A null from either getter keeps the user on step one; the button still gets the
            // "next" label below.
            if(FirstNameTxt != null && LastNameTxt != null){

                // Example: the first name "Sam" gives "HELLO, SAM. LET'S SETUP YOUR LOGIN".
                String StepTwoMessage = "HELLO, " + FirstNameTxt.toUpperCase() + ". LET'S SETUP YOUR LOGIN";
                Explanation.setText(StepTwoMessage);

                transaction.replace(R.id.fragmentContainer, StepTwo);

                Register_Progress = 2;

            }

            controlButton.setText(getString(R.string.next));


        }else
        if(Register_Progress == 2) {
            EmailTxt = StepTwo.getEmail();
            PasswordTxt = StepTwo.getPassword();

            if(EmailTxt != null && PasswordTxt != null){

                // Checked only once both fields are non-null; without agreement the user stays on
                // step two with no message.
                Boolean isAgreetoTermAndCondition = StepTwo.isAgreetoTermAndCondition();

                if(isAgreetoTermAndCondition){

                    Explanation.setText(R.string.StepThreeMessage);

                    transaction.replace(R.id.fragmentContainer, StepThree);

                    Register_Progress = 3;

                }

            }

            controlButton.setText(getString(R.string.next));

        }else
        if(Register_Progress == 3){

            // Set by any photo source: crop result, camera thumbnail, fallback avatar or
            // takePhotoWithCamera.
            if(isPhotoTaken){
                Explanation.setText(R.string.StepFourMessage);

                transaction.replace(R.id.fragmentContainer, StepFour);

                Register_Progress = 4;
                // Step four shows no control button, so advancing from it has to come from another
                // call to ChangeFragment.
                controlButton.setVisibility(View.INVISIBLE);
                 }
                else{
                Toast.makeText(mContext, "Please take a SELFIE", Toast.LENGTH_LONG).show();
            }
        }
        else if(Register_Progress == 4){
            Explanation.setVisibility(View.GONE);

            // Read when leaving step four, so the final request uses whatever step four held at
            // that moment.
            PhoneNumber = StepFour.getPhoneNumber();
            // The label becomes "done" because the next click passes the greater-than-four test in
            // onCreate and sends the request.
            controlButton.setText(getString(R.string.done));

            Register_Progress = 5;

            transaction.replace(R.id.fragmentContainer, StepFive);
        }

        transaction.addToBackStack(null);
        // Unlike commit, this does not throw if the activity state was already saved; the change
        // may then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

     /**
      * Pushes the photo to step three only once one exists; otherwise step three keeps what it
      * shows.
      */
     public void showAvatar(){
        if(isPhotoTaken && mSavePhoto != null){
            StepThree.setImage(mSavePhoto);
        }
    }

    /**
     * Returns an empty string when there is no photo; otherwise the photo is scaled to 120 by 120
     * pixels without filtering, written as PNG and Base64-encoded. PNG is lossless, so the quality
     * value 70 has no effect, and Base64.DEFAULT inserts line breaks into the output.
     */
    public String convertImageFormat(){

        String ba1 = "";

        if(mSavePhoto != null) {
            Bitmap bitmapOrg = Bitmap.createScaledBitmap(mSavePhoto, 120, 120, false);

            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitmapOrg.compress(Bitmap.CompressFormat.PNG, 70, bao);
            byte[] ba = bao.toByteArray();
            ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
        }

        return ba1;
    }

    public Bitmap getAvatarBitmap(){
        return mSavePhoto;
    }

    public String getName(){
        // String concatenation turns a null part into the text "null".
        return FirstNameTxt + " " + LastNameTxt;
    }

    public String getEmail(){
        return EmailTxt;
    }

    public String getPhoneNumber(){ return PhoneNumber ;}


    /**
     * Returns "unsigned" unless the sentTokenToServer flag is true; then it returns the stored
     * "getSentID" value, which is still "unsigned" if that key is missing.
     */
    public String getDeviceToken() {
        String key = "getSentID";
        String devicedId = "unsigned";

        boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);

        if (sentToken) {
            devicedId = sharedPreferences.getString(key, devicedId);
        }

        return devicedId;
    }




    /**
     * When the system says a rationale is due, shows an indefinite Snackbar and requests only
     * after OK is tapped; otherwise it requests at once. The answer arrives in
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void RequestReadExternalPermission(){

        if (shouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Snackbar.make(LinearLayout,  R.string.read_external_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // Request the permission
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
            }).show();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        }
    }

    /**
     * Same pattern as the read request, for write access.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void RequestWriteExternalPermission(){

        if (shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(LinearLayout,R.string.write_external_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // Request the permission
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
            }).show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

        }
    }

    /**
     * Requests camera access straight away, with no rationale step.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void RequestCameraPermission(){
        requestPermissions(new String[]{Manifest.permission.CAMERA},
                MY_PERMISSIONS_REQUEST_CAMERA);

    }


    /**
     * Starts the selfie: on API 23 and up it checks camera, then read, then write storage, and
     * stops at the first one not yet granted. onRequestPermissionsResult calls back in here after
     * each grant, so with none granted it takes three prompts before capture starts; a denial ends
     * the chain.
     */
    public void ShowCustomDialog() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                RequestCameraPermission();
                return;
            }

            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                RequestReadExternalPermission();
                return;
            }

            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                RequestWriteExternalPermission();
                return;
            }
        }

        // Order matters: the file and its Uri must exist before the intent reads isSDCardMounted
        // and mFileUri.
        CreateFileToStoreCameraImage();
        dispatchTakePictureIntent();
    }

    /**
     * Same checks and requests as ShowCustomDialog, but reports the outcome instead of starting
     * the camera; false means a request was just made.
     */
    public boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                RequestCameraPermission();
                return false;
            }

            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                RequestReadExternalPermission();
                return false;
            }

            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                RequestWriteExternalPermission();
                return false;
            }


        }

        return true;
    }


    /**
     * Asks a crop app for a 1:1 cut scaled to 160 by 160, written back over the camera file
     * through EXTRA_OUTPUT, so onActivityResult reads the crop from mFileUri.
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
        values.put(MediaStore.Images.Media.TITLE, "grabb-newuser-corp");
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
     * The path is the external storage root plus DCIM/Camera/grabb_user_snap.jpg; an existing file
     * there is truncated, and null comes back when, for example, that folder does not exist.
     */
    public static String saveBitmap(Bitmap bm) {
        String mBaseFolderPath, fullFilePath = null;

        // creates an empty file; returns null if that fails
        try {
            mBaseFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            fullFilePath = mBaseFolderPath + "grabb_user_snap.jpg";
            FileOutputStream fileOutputStream = new FileOutputStream(fullFilePath);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception e) {
            fullFilePath = null;
        }

        return fullFilePath;
    }

    private void InitProgressDialog() {

        progressdialog = new ProgressDialog(mContext);

        progressdialog.setMessage("Setting up your account...");
        // Neither back nor a touch outside closes it, so the user waits for onPostExecute.
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reuses the payment confirmation layout, putting the message in its detail text and making
     * its button dismiss the dialog; either view may be absent, hence the null checks.
     */
    private  void ShowErrorDialog(String errorMessage){

        final AppCompatDialog dialog = new AppCompatDialog(mContext);

        dialog.setContentView(R.layout.payment_confirmation_dialog);
        dialog.setTitle("Error");


        TextView ConfimationDetail = (TextView) dialog.findViewById(R.id.ConfimationDetail);

        Button confirmationButton = (Button) dialog.findViewById(R.id.confirmationButton);

        if(ConfimationDetail != null){
            ConfimationDetail.setText(errorMessage);
        }
        if(confirmationButton != null) {

            confirmationButton.setText(getString(R.string.Ok));
            confirmationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (mContext != null){
            dialog.show();
        }
    }

    /**
     * Lets other code supply the selfie directly; it satisfies the step three check but does not
     * update step three's image, which showAvatar does.
     */
    public void takePhotoWithCamera(Bitmap photo) {
        mSavePhoto = photo;
        isPhotoTaken = true;
    }

    /**
     * With mounted storage it asks StoreMediaFile for a file and wraps it in a content Uri under
     * the "ca.lannotia.provider" authority so the camera app can write to it; if no file comes
     * back, the thumbnail path is used. Unmounted storage leaves both fields unchanged.
     */
    private void CreateFileToStoreCameraImage() {

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            isSDCardMounted = true;

            mFile   = StoreMediaFile.getOutputMediaFile();

            if(mFile != null){
                mFileUri = FileProvider.getUriForFile(this, "ca.lannotia.provider", mFile);
                }else{
              isSDCardMounted = false;
              }
            }
        }

    /**
     * With an output Uri the camera writes the full photo into it; without one it returns only a
     * small thumbnail in the result extras.
     */
    private void dispatchTakePictureIntent() {

        if(isSDCardMounted) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
            // Grant flags cover the intent's data and ClipData but not extras, so the Uri is also
            // set as ClipData for the camera app to get write access.
            intent.setClipData(ClipData.newRawUri(null, mFileUri));

            // Asks for the front camera; camera apps that do not read this extra ignore it.
            intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            startActivityForResult(intent, CAMERA_REQUEST);
        }else{

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without a camera app nothing is launched and no result arrives.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_RESULT) {
            // A cancelled crop is handled like a successful one: the file still holds the camera's
            // full photo, so it is loaded uncropped.
            if (resultCode == android.app.Activity.RESULT_OK || resultCode == RESULT_CANCELED) {

                // check mFileUri
                if (mFileUri != null) {
                    // load bitmap
                    InputStream stream;
                    // If the file cannot be opened or decoded, the photo state stays as it was.
                    try {
                        stream = getContentResolver().openInputStream(mFileUri);
                    } catch (FileNotFoundException e) {
                        return;
                    }

                    Bitmap aBitmap;
                    // Decodes at full size, with no sampling options.
                    aBitmap = BitmapFactory.decodeStream(stream);
                    if (aBitmap == null) {
                        return;
                    } else {
                        mSavePhoto = aBitmap;
                        isPhotoTaken = true;
                        StepThree.setImage(mSavePhoto);
                    }
                }
            }
        }

        if (requestCode == CAMERA_REQUEST ) {


            // A cancelled capture leaves everything unchanged.
            if (resultCode == RESULT_OK ) {

                if (isSDCardMounted) {
                    BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                    bmpFactoryOptions.inJustDecodeBounds = false;

                    // The full photo is in mFileUri, so it goes to cropping; the bitmap arrives
                    // later with PHOTO_RESULT.
                    startPhotoZoom(mFileUri);

                } else {

                    // without an output file the camera returns a thumbnail in the extras
                    try {
                        // A null result intent or null extras throws here and lands in the catch
                        // below.
                        Bundle extras = data.getExtras();
                        mSavePhoto = (Bitmap) extras.get("data");
                        isPhotoTaken = true;
                        StepThree.setImage(mSavePhoto);
                    } catch (Exception e) {

                        Toast.makeText(mContext, "Woops! Grabb is unable to retrieve the Image, proceed to the next step.", Toast.LENGTH_LONG).show();
                        // The bundled avatar counts as the photo, and when the capture began on
                        // step three, ChangeFragment moves on to step four.
                        mSavePhoto = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.avatar);
                        isPhotoTaken = true;
                        ChangeFragment(false);
                    }
                }

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            if (ContextCompat.checkSelfPermission(RegisterActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ShowCustomDialog();
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            if (ContextCompat.checkSelfPermission(RegisterActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ShowCustomDialog();
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // Request for camera permission.
            if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                ShowCustomDialog();
            }

        }
    }

    /**
     * Sends the sign-up on a background thread and handles the reply on the main thread, using the
     * activity's photo, dialog and context; its fields hold what the constructor was given.
     */
    class RegisterRequest extends AsyncTask<Void, Void, Integer> {

        String aEmail;
        String apassword;

        boolean afstatus = false;

        String aFname;

        String acellno;

        String referralCode;

        String alastname;

        String aImageUrl;

        String adeviceid;

        String aDtype;

        private UserLogin login;
        /**
         * One SignUpRequest per task; the response code and bodies are read from it after SignUp
         * returns.
         */
        SignUpRequest request = new SignUpRequest();

        public RegisterRequest(String Email, String password,
                         boolean fstatus, String cellno,
                         String referralCode, String lastname,
                         String fname, String imagUrl,
                         String deviceId, String flag){
            this.aEmail =Email;
            this.apassword =password;
            this.afstatus=fstatus;
            this.aFname=fname;
            this.acellno=cellno;
            this.referralCode=referralCode;
            this.alastname=lastname;
            this.aImageUrl=imagUrl;
            this.adeviceid=deviceId;
            this.aDtype=flag;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background step, so the dialog is up before the
            // request starts.
            login = new UserLogin(mContext);
            progressdialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {

            // Reads the activity's photo from this background thread.
            String ImageBitMapCode = convertImageFormat();
            // First name precedes last name here, the reverse of the constructor, and the sixth
            // argument is the literal empty string.
            request.SignUp( aEmail,
                            apassword,
                            aFname,
                            alastname,
                            acellno,
                            "",
                            ImageBitMapCode,
                            adeviceid,
                            aDtype,
                            true);

            // The code is read right after SignUp, so SignUp must finish the exchange before
            // returning.
            return request.getResponseCode();
        }
        @Override
        protected void onPostExecute(Integer result) {

            progressdialog.dismiss();

            // Reads the code again from the request; it is the same value as result.
            if (request.getResponseCode() == 201){
                Toast.makeText(mContext,"Registration Success!", Toast.LENGTH_LONG).show();

                Answers.getInstance().logSignUp( new SignUpEvent().putSuccess( true ) );


                SignUpResponseModel responseModel = request.getResponseMessage();

                // Passes the returned customer to UserLogin before finishing with RESULT_OK.
                login.SignUpUserInfo(responseModel.getCustomer());

                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();

            } else if (request.getResponseCode() == 400){


                // A 400 carries a server error model whose display message is shown.
                ErrorMessageModel responseModel = request.getErrorMessage();
                String ErroMsg = responseModel.getDisplayMessage();

                Answers.getInstance().logSignUp( new SignUpEvent().putSuccess( false ) );

                ShowErrorDialog(ErroMsg);
            } else {
                // Any other code gets this fixed message.
                String ErroMsg = "Whoops! An error is encountered while creating your account";
                Answers.getInstance().logSignUp( new SignUpEvent().putSuccess( false ) );
                ShowErrorDialog(ErroMsg);
            }
        }
    }

}
