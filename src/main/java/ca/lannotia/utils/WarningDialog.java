package ca.lannotia.utils;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ca.lannotia.R;

public class WarningDialog
{
    /**
     * Shows the message in the error dialog layout under the given title, which may be empty.
     * Does nothing for a null context. OK only closes the dialog.
     */
    public static void show (Context context, String title, String message)
    {
        if (context != null)
        {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.error_message_dialog_layout);
            dialog.setTitle(title);

            TextView ErrorMessage = (TextView) dialog.findViewById(R.id.ErrorMessage);
            if (ErrorMessage != null)
            {
                ErrorMessage.setText(message);
            }

            Button Okbutton = (Button) dialog.findViewById(R.id.Okutton);
            if (Okbutton != null)
            {
                Okbutton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
            }

            dialog.show();
        }
    }
}
