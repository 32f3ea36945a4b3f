/*
 * Wraps a list of LastOrderResponseModel entries under a single LastOrder field. The list is held
 * by reference and stays null until setLastOrder is called.
 */
package ca.lannotia.model;

import java.util.List;

public class ReoderresultWrapper {

    private List<LastOrderResponseModel> LastOrder;

    public List<LastOrderResponseModel> getLastOrder() {
        return LastOrder;
    }

    public void setLastOrder(List<LastOrderResponseModel> lastOrder) {
        LastOrder = lastOrder;
    }



}
