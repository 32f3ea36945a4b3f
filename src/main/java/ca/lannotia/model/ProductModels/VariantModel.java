/*
 * Plain data holder that pairs one variant ID with a list of sub-variant IDs; the getter and
 * setter hand the same list object back and forth.
 */
package ca.lannotia.model.ProductModels;

import java.util.ArrayList;

public class VariantModel {

    private long VariantID;

    private ArrayList<Long> SubVariantIDs;

    public long getVariantID() {
        return VariantID;
    }

    public void setVariantID(long variantID) {
        VariantID = variantID;
    }

    public ArrayList<Long> getSubVariantIDs() {
        return SubVariantIDs;
    }

    public void setSubVariantIDs(ArrayList<Long> subVariantIDs) {
        SubVariantIDs = subVariantIDs;
    }
}
