/*
 * Reads the Android release string and the app's version name, and turns each into a number. Only
 * digits and dots are kept, and every part after the first dot is joined into the fraction. The
 * number readers call the string readers; the constructor's context is needed only to look up the
 * app version name.
 */
package ca.lannotia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class GetDeviceInfo {

    private Context mContext;
    public GetDeviceInfo(Context mcontext)
    {
        mContext = mcontext;
    }


    public double getAndroidVersionFloat()
    {
        double versionFloat = 4;
        // For example, "8.1.0" splits into 8, 1 and 0 and is rebuilt as "8.10", which parses to
        // 8.1; "10" stays "10".
        String digits = getAndroidVersion().replaceAll("[^0-9.]", "");

        String[] tokens = digits.split("\\.");
        String str = "";
        for(int i = 0; i < tokens.length; i++)
        {
            if( i == 0)
            {
                if(tokens.length > 1)
                    str = tokens[i] + ".";
                else
                    str = tokens[i];
            }
            else
            {
                str+=tokens[i];
            }
        }
        versionFloat = 4;
        try
        {
            // An empty or non-numeric result, such as a release string with no digits, falls back
            // to 4.
            versionFloat = Double.parseDouble(str);
        }
        catch (NumberFormatException x)
        {
            versionFloat = 4;
        }

        return versionFloat;


    }

    public double getProjectBuildFloat()
    {
        double versionFloat = 2;
        // Same reduction as getAndroidVersionFloat; for example, "3.0.1" becomes "3.01" and parses
        // to 3.01, and a failed parse gives 2.
        String digits = getProjectBuildName().replaceAll("[^0-9.]", "");

        String[] tokens = digits.split("\\.");
        String str = "";
        for(int i = 0; i < tokens.length; i++)
        {
            if( i == 0)
            {
                if(tokens.length > 1)
                    str = tokens[i] + ".";
                else
                    str = tokens[i];
            }
            else
            {
                str+=tokens[i];
            }
        }
        versionFloat = 2;

        try
        {
             versionFloat = Double.parseDouble(str);
        }
        catch (NumberFormatException e)
        {
            versionFloat = 2;
        }

        return versionFloat;
    }

    public String getAndroidVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public String getProjectBuildName()
    {
        // Returned as is when the package lookup throws NameNotFoundException; otherwise the
        // installed version name replaces it.
        String versionName = "3.0.1";

        try
        {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionName;
    }


}
