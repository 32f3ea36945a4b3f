/*
 * Represents the response to an order-status request: an error flag with a code and message, and a
 * result holding a message plus a list of per-order indicators. The two nested classes are
 * non-static inner classes, so each instance belongs to an enclosing response object. Every member
 * is a plain field accessor with no checks, so code reading the result must expect null for any
 * object field that was never set.
 */
package ca.lannotia.model;

import java.util.List;

public class OrderStatusIndicationResponseModel {

    /**
     * Defaults to false; isError() and setError() read and write it.
     */
    private boolean isError;
    private String ErrorCode;
    private String ErrorMessage;
    /**
     * Null until setResult is called, so callers must check it before reading the content list.
     */
    private StatusIndicationResultWrapper Result;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public StatusIndicationResultWrapper getResult() {
        return Result;
    }

    public void setResult(StatusIndicationResultWrapper result) {
        Result = result;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * Groups the result message and the list of order indicators; Content is null until setContent
     * is called.
     */
    public class StatusIndicationResultWrapper {

        private List<OrderIndicator> Content;
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public List<OrderIndicator> getContent() {
            return Content;
        }

        public void setContent(List<OrderIndicator> Content) {
            this.Content = Content;
        }
    }

    /**
     * Holds one order's status: its id, a numeric status with text and message, the merchant name,
     * its position and the total in the queue, and the waiting time.
     */
    public class OrderIndicator {

        private int CurrentInQueue;
        private int OrderId;
        private int OrderStatus;
        private String MerchantName;
        private int TotalInQueue;
        /**
         * The only fractional value here; queue positions and status are ints.
         */
        private double WaitingTime;
        private String StatusText;
        private String StatusMessage;

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int orderId) {
            OrderId = orderId;
        }

        public int getTotalInQueue() {
            return TotalInQueue;
        }

        public void setTotalInQueue(int totalInQueue) {
            TotalInQueue = totalInQueue;
        }

        public int getCurrentInQueue() {
            return CurrentInQueue;
        }

        public void setCurrentInQueue(int currentInQueue) {
            CurrentInQueue = currentInQueue;
        }

        public double getWaitingTime() {
            return WaitingTime;
        }

        public void setWaitingTime(double waitingTime) {
            WaitingTime = waitingTime;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getStatusText() {
            return StatusText;
        }

        public void setStatusText(String statusText) {
            StatusText = statusText;
        }

        public String getStatusMessage() {
            return StatusMessage;
        }

        public void setStatusMessage(String statusMessage) {
            StatusMessage = statusMessage;
        }
    }
}
