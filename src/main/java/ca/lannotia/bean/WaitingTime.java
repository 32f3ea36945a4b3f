package ca.lannotia.bean;

/**
 * Model class to parse Waiting Time data from Merchant's
 * detail response from server
 */
public class WaitingTime {

    /**
     * The field has the class's own name. The value is a double and stays 0 until set.
     */
    private double WaitingTime;

    /**
     * @return the waitingTime
     */
    public double getWaitingTime() {
        return WaitingTime;
    }

    /**
     * @param waitingTime the waitingTime to set
     */
    public void setWaitingTime(double waitingTime) {
        this.WaitingTime = waitingTime;
    }

}
