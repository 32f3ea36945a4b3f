/*
 * Shows an error dialog from a layout and records in a static flag whether one is open, which
 * callers read through isShow. All state is static: each show call replaces the stored context and
 * dialog. The flag is set just before showing and cleared by the OK button or by a cancel.
 */
package ca.lannotia.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;

import ca.lannotia.R;

public class ErrorDialog
{
    /**
     * Holds the last context passed to show until the next call replaces it.
     */
    private static Context mContext;
    private static AppCompatDialog dialog;
    private static boolean isShow = false;

    public static void show (Context context)
    {
        mContext = context;
        dialog = new AppCompatDialog(mContext);
        dialog.setContentView(R.layout.error_message_dialog_layout);
        dialog.setTitle("ERROR");
        Button Okbutton = (Button) dialog.findViewById(R.id.Okutton);
        if (Okbutton != null)
        {
            Okbutton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    isShow = false;
                    // Calling dismiss does not fire the cancel listener, so the flag has to be
                    // cleared here as well.
                    dialog.dismiss();
                }
            });
        }
        // Cleared in the OK handler set above, or when back or a touch outside closes the dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface d)
            {
                isShow = false;
            }
        });
        isShow = true;
        dialog.show();

    }

    public static boolean isShow()
    {
        return isShow;
    }
}
