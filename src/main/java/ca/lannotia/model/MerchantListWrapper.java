/*
 * Wraps a list of MerchantModel in one serializable object. The list is kept by reference, so
 * later changes to the passed list show through the getter.
 */
package ca.lannotia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantListWrapper implements Serializable {

    private ArrayList<MerchantModel> MerchantModelList;

    public MerchantListWrapper(ArrayList<MerchantModel> merchantModelList) {
        MerchantModelList = merchantModelList;
    }

    public ArrayList<MerchantModel> getMerchantModelList() {
        return MerchantModelList;
    }
}
