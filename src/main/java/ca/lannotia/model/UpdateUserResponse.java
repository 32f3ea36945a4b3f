package ca.lannotia.model;

/**
 * Reply to a profile update. Result holds the values the server kept.
 */
public class UpdateUserResponse {

    private boolean isError;
    private String ErrorMessage;
    private UpdateResult Result;

    public boolean isError() {
        return isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public UpdateResult getResult() {
        return Result;
    }
}
