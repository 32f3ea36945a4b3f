package ca.lannotia.bean;

import ca.lannotia.utils.DateUtils;

/**
 * Class containing CommandType,ProductCategoryId,CurrentDateTime,MerchantLocationID
 */
public class ProductsByCategoryId {

	private String CommandType="getproductsbyproductcategoryid";
	private long ProductCategoryId;
	private String CurrentDateTime = "";
	private long MerchantLocationID ;
	
	public ProductsByCategoryId(long productCategoryId,
			String currentdate,long MerchantLocationID) {
		super();
		ProductCategoryId = productCategoryId;
		CurrentDateTime = currentdate;
		// The this prefix is required because the parameter has the same name as the field.
		this.MerchantLocationID = MerchantLocationID;
		// An empty currentdate, as ProductByCategoryIdRequest passes, stands for the current time
		// from DateUtils; a given date is kept.
		if (currentdate.isEmpty()) CurrentDateTime = DateUtils.getCurrentTimeSecondFormat();
	}

	/**
	 * @return the commandType
	 */
	public String getCommandType() {
		return CommandType;
	}

	/**
	 * @param commandType the commandType to set
	 */
	public void setCommandType(String commandType) {
		this.CommandType = commandType;
	}

	/**
	 * @return the productCategoryId
	 */
	public long getProductCategoryId() {
		return ProductCategoryId;
	}

	/**
	 * @param productCategoryId the productCategoryId to set
	 */
	public void setProductCategoryId(long productCategoryId) {
		this.ProductCategoryId = productCategoryId;
	}

	/**
	 * @return the currentDateTime
	 */
	public String getCurrentDateTime() {
		return CurrentDateTime;
	}

	/**
	 * @param currentDateTime the currentDateTime to set
	 */
	public void setCurrentDateTime(String currentDateTime) {
		CurrentDateTime = currentDateTime;
	}

	public long getMerchantLocationID() {
		return MerchantLocationID;
	}

	public void setMerchantLocationID(long merchantLocationID) {
		this.MerchantLocationID = merchantLocationID;
	}
}
