package ca.lannotia.model;

/**
 * Message the server can attach to the nearby merchants reply. Any part may be null, and the
 * dialog then keeps its layout's default for it.
 */
public class GlobalMessageModel {

    private String Header;
    private String Body;
    private String Footer;
    private String HeaderImageURL;
    private String BodyImageURL;

    public String getHeader() {
        return Header;
    }

    public String getBody() {
        return Body;
    }

    public String getFooter() {
        return Footer;
    }

    public String getHeaderImageURL() {
        return HeaderImageURL;
    }

    public String getBodyImageURL() {
        return BodyImageURL;
    }
}
