/*
 * Carries an order-status request for one customer: a command name, the customer id and a current
 * date-time string.
 */
package ca.lannotia.model;

public class OrderStatusIndicationRequestModel {

    /**
     * Preset command string; setCommandType replaces it.
     */
    private String CommandType = "CustomerOrderStatusIndication";
    private int CustomerId;
    /**
     * Null until setCurrentDateTime is called; no format is enforced.
     */
    private String CurrentDateTime;

    public String getCommandType() {
        return CommandType;
    }

    public void setCommandType(String CommandType) {
        this.CommandType = CommandType;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String CurrentDateTime) {
        this.CurrentDateTime = CurrentDateTime;
    }


}
