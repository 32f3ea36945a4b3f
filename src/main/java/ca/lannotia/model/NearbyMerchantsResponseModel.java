package ca.lannotia.model;

import java.util.ArrayList;

/**
 * Reply to the nearby merchants request.
 */
public class NearbyMerchantsResponseModel {

    private NearbyMerchantsResultWrapper Result;

    public NearbyMerchantsResultWrapper getResult() {
        return Result;
    }

    /**
     * Static, so Gson creates it without an enclosing response.
     */
    public static class NearbyMerchantsResultWrapper {

        private ArrayList<MerchantModel> Locations;
        /**
         * Null when there is no message to show.
         */
        private GlobalMessageModel GlobalMessage;

        public ArrayList<MerchantModel> getLocations() {
            return Locations;
        }

        public GlobalMessageModel getGlobalMessage() {
            return GlobalMessage;
        }
    }
}
