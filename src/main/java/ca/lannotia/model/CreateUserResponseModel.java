package ca.lannotia.model;

/**
 * Reply to creating a user, filled by hand from the reply's keys rather than by Gson. ErrorCode is
 * an int here.
 */
public class CreateUserResponseModel {

    private boolean isError;
    private int ErrorCode;
    private String ErrorMessage;
    private LoginResultModel Result;

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setResult(LoginResultModel result) {
        Result = result;
    }
}
