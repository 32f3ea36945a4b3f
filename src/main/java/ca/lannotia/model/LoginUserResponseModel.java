package ca.lannotia.model;

/**
 * Reply to the login request. Result is the logged-in user; it is a RealmObject, so the request
 * parses this with a Gson that skips RealmObject's own fields.
 */
public class LoginUserResponseModel {

    private boolean isError;
    private String ErrorMessage;
    private LoginResultModel Result;

    public boolean isError() {
        return isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public LoginResultModel getResult() {
        return Result;
    }
}
