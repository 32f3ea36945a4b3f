package ca.lannotia.bean;

/**
 * Reply to the products by category request. Result holds the products and the server's time.
 */
public class ProductsByCategoryIdResponse {

	private ProductsListWrapper Result;

	public ProductsListWrapper getResult() {
		return Result;
	}
}
