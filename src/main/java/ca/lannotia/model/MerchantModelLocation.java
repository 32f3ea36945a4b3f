/*
 * Holds the next opening and next closing times of a merchant location as strings, stored and
 * returned exactly as given with no parsing or checks.
 */
package ca.lannotia.model;

import java.io.Serializable;

public class MerchantModelLocation implements Serializable{

   private String  NextOpenTime;
    private String NextClosedTime;

    public String getNextOpenTime() {
        return NextOpenTime;
    }

    public void setNextOpenTime(String nextOpenTime) {
        this.NextOpenTime = nextOpenTime;
    }

    public String getNextClosedTime() {
        return NextClosedTime;
    }

    public void setNextClosedTime(String nextClosedTime) {
        this.NextClosedTime = nextClosedTime;
    }
}
