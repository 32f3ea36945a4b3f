/*
 * Holds the parts of one merchant detail response: product categories, order details, happy hours,
 * a tag string, logos, waiting times, addresses, location timings and a last-order flag. Each
 * getter returns the stored reference, and each setter stores the reference it is given, so
 * callers share these lists rather than copies. Every list field and TagList stay null until their
 * setter runs.
 */
package ca.lannotia.bean;

import ca.lannotia.model.HappyHourModel;
import ca.lannotia.model.OrderDetailsModel;
import ca.lannotia.model.ProductCatagoryModel;

import java.util.List;

/**
 * Wrapper class to produce response from server
 * 
 */
public class MerchantDetailWrapper {

	private List<ProductCatagoryModel> CategoryList;
	/**
	 * The field has the same name as its element type; wherever that name is used as an
	 * expression, it resolves to this field.
	 */
	private List<OrderDetailsModel> OrderDetailsModel;
	private List<HappyHourModel> HappyHours;
	/**
	 * Unlike its neighbours, this is a single string and not a list.
	 */
	private String TagList;
	private List<MerchantLogoModel> MerchantLogo;
	private List<WaitingTime> WaitingTime;
	private List<Address> Address;
	private List<MerchantTiming> LocationTiming;
	/**
	 * Reads false until setLastOrder is called.
	 */
	private boolean LastOrder;

	public List<ProductCatagoryModel> getCategoryList() {
		return CategoryList;
	}

	public void setCategoryList(List<ProductCatagoryModel> categoryList) {
		this.CategoryList = categoryList;
	}

	public String getTagList() {
		return TagList;
	}

	public void setTagList(String tagList) {
		this.TagList = tagList;
	}

	public List<MerchantLogoModel> getMerchantLogo() {
		return MerchantLogo;
	}

	public void setMerchantLogo(List<MerchantLogoModel> merchantLogoModel) {
		this.MerchantLogo = merchantLogoModel;
	}

	public List<WaitingTime> getWaitingTime() {
		return WaitingTime;
	}

	public void setWaitingTime(List<WaitingTime> waitingTime) {
		this.WaitingTime = waitingTime;
	}

	public List<Address> getAddress() {
		return Address;
	}

	public void setAddress(List<Address> address) {
		this.Address = address;
	}

	public List<OrderDetailsModel> getOrderDetailsModel() {
		return OrderDetailsModel;
	}

	public void setOrderDetailsModel(
			List<OrderDetailsModel> orderDetailsModel) {
		// Without a this. prefix, the left side still names the field, because a variable takes
		// precedence over the same-named type here.
		OrderDetailsModel = orderDetailsModel;
	}

	public List<MerchantTiming> getLocationTiming() {
		return LocationTiming;
	}

	public void setLocationTiming(List<MerchantTiming> locationTiming) {
		LocationTiming = locationTiming;
	}

	public boolean isLastOrder() {
		return LastOrder;
	}

	public void setLastOrder(boolean lastOrder) {
		this.LastOrder = lastOrder;
	}

	public List<HappyHourModel> getHappyHours() {
		return HappyHours;
	}

	public void setHappyHours(List<HappyHourModel> happyHours) {
		HappyHours = happyHours;
	}

}
