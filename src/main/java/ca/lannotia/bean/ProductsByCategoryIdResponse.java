package ca.lannotia.bean;

/**
 * Reply to the products by category request. Result holds the products and the server's time.
 */
public class ProductsByCategoryIdResponse {

	private boolean isError;
	private String ErrorCode;
	private String ErrorMessage;
	private ProductsListWrapper Result;

	public ProductsListWrapper getResult() {
		return Result;
	}
}
