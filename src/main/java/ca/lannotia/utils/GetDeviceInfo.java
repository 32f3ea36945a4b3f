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


    /**
     * Keeps digits and dots, then joins everything after the first dot, e.g. "7.1.2" becomes 7.12.
     * Falls back to 4 when nothing parses, including an empty string.
     */
    public double getAndroidVersionFloat()
    {
        double RetressFloat = 4;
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
        RetressFloat = 4;
        try
        {
            RetressFloat = Double.parseDouble(str);
        }
        catch (NumberFormatException x)
        {
            RetressFloat = 4;
        }

        return RetressFloat;


    }

    /**
     * Same conversion for the app version name, e.g. "3.0.1" gives 3.01. Falls back to 2.
     */
    public double getProjectBuildFloat()
    {
        double RetressFloat = 2;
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
        RetressFloat = 2;

        try
        {
             RetressFloat = Double.parseDouble(str);
        }
        catch (NumberFormatException e)
        {
            RetressFloat = 2;
        }

        return RetressFloat;
    }

    public String getAndroidVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public String getProjectBuildName()
    {
        // Used only if the package lookup throws NameNotFoundException.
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
