/*
 * Carries two int counts with plain getters and setters; both counts read as zero until their
 * setter is called.
 */
package ca.lannotia.bean;

public class CountResultWrapper {
	
	 private int FavoriteCount;

	 private int OrderCount;

	public int getFavoriteCount() {
		return FavoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.FavoriteCount = favoriteCount;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int orderCount) {
		this.OrderCount = orderCount;
	}

}
