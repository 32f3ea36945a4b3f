/*
 * Shows a themed dialog built from a GlobalMessageModel, with header, body and footer text plus
 * header and body images loaded by Picasso. Each value is applied only when both the model field
 * and the matching view exist, so anything missing keeps the layout's default. Nothing is shown
 * when the context is null, and the OK button only dismisses the dialog.
 */
package ca.lannotia.utils;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ca.lannotia.R;
import ca.lannotia.model.GlobalMessageModel;

import com.squareup.picasso.Picasso;

public class GlobalMessageDialog
{
    public static void show (Context context, GlobalMessageModel globalMessageModel)
    {
        // A null context skips everything without error; the model is not checked, so a null model
        // throws at its first getter.
        if (context != null)
        {
            final AppCompatDialog dialog = new AppCompatDialog(context, R.style.GlobalDialogTheme);
            dialog.setContentView(R.layout.global_message_layout);

            ImageView HeaderImage = (ImageView) dialog.findViewById(R.id.HeaderImage);
            TextView HeaderTitle = (TextView) dialog.findViewById(R.id.HeaderTitle);
            ImageView BodyImage = (ImageView) dialog.findViewById(R.id.BodyImage);
            TextView ErrorMessage = (TextView) dialog.findViewById(R.id.ErrorMessage);
            TextView FooterTitle = (TextView) dialog.findViewById(R.id.FooterTitle);
            View footerSeparator = dialog.findViewById(R.id.footerSeparator);

            // A null body leaves the layout's text in place; the header and footer below follow
            // the same rule.
            if (globalMessageModel.getBody() != null)
            {
                if (ErrorMessage != null)
                {
                    ErrorMessage.setText(globalMessageModel.getBody());
                }

            }

            if (globalMessageModel.getHeader() != null)
            {
                if (HeaderTitle != null)
                {
                    HeaderTitle.setText(globalMessageModel.getHeader());
                }

            }



            // With footer text present, the separator is shown when the footer view exists and
            // hidden when it does not; a null footer leaves the separator as the layout defines
            // it.
            if (globalMessageModel.getFooter() != null)
            {

                if (FooterTitle != null)
                {
                    FooterTitle.setText(globalMessageModel.getFooter());
                    if (footerSeparator != null)
                        footerSeparator.setVisibility(View.VISIBLE);
                }
                else
                    if (footerSeparator != null)
                        footerSeparator.setVisibility(View.GONE);

            }

            if (globalMessageModel.getHeaderImageURL() != null)
            {
                if (HeaderImage != null)
                {
                    // Picasso loads the image in the background and sets it when it is ready, so
                    // the dialog is shown without waiting for either image.
                    Picasso.with(context)
                            .load(globalMessageModel.getHeaderImageURL())
                            .into(HeaderImage);
                }



            }

            if (globalMessageModel.getBodyImageURL() != null)
            {
                if (BodyImage != null)
                {

                    Picasso.with(context)
                            .load(globalMessageModel.getBodyImageURL())
                            .into(BodyImage);
                }


            }

            // The final local dialog is captured by the click handler; nothing else keeps a
            // reference to it once it is shown.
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

            // No flag tracks this dialog, unlike ErrorDialog, so repeated calls open separate
            // dialogs on top of each other.
            dialog.show();
        }
    }
}
