/*
 * Holds three text values for a welcome header, Header, SubHeader and Banner, each a plain
 * property that stays null until it is set.
 */
package ca.lannotia.model;

public class WelcomeHeaderModel {
	private String Header;
	private String SubHeader;
	private String Banner;

	public void setHeader(String Header) {
		this.Header = Header;
	}

	public String getHeader() {
		return Header;
	}

	public void setSubHeader(String SubHeader) {
		this.SubHeader = SubHeader;
	}
	
	public String getSubHeader() {
		return SubHeader;
	}

	public void setBanner(String Banner) {
		this.Banner = Banner;
	}
	
	public String getBanner() {
		return Banner;
	}
}
