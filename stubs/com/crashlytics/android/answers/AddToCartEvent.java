// Plain stand-in for an Answers analytics event (the service is not served here).
package com.crashlytics.android.answers;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {

    public AddToCartEvent putItemName(String itemName) {
        return put("itemName", itemName);
    }

    public AddToCartEvent putItemType(String itemType) {
        return put("itemType", itemType);
    }
}
