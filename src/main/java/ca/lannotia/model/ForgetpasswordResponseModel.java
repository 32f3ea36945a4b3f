package ca.lannotia.model;

/**
 * Reply to the forgot password request.
 */
public class ForgetpasswordResponseModel {

    private boolean isError;
    private String ErrorMessage;

    public boolean isError() {
        return isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }
}
