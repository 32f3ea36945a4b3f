/*
 * Prices a single order line from a base amount: tax and service are fractions of that amount, and
 * a separate rate replaces taxRate whenever the amount is under 4. getTotal combines them into one
 * figure. getTotalWithPromo, getAppliedDiscountAmount and getTotalWithPromoAndHappyHour each start
 * from getTotal, so promo and happy-hour discounts are taken after tax and service. Promo state
 * must be set through setPromoCode or the separate setters before those methods are read. Quantity
 * is tracked on its own and does not enter any total.
 */
package ca.lannotia.model;

public class OrderSummary {

	private double amount;
	private double taxRate;
	private double serviceRate;
	private double total;
	private String discountType = "";
	private double discountAmount;
    /**
     * Rate used in place of taxRate for amounts below 4; it defaults to 0.05 and changes only
     * through setFourDollarTaxRate.
     */
    private double FourDollarTaxRate= 0.05;
    /**
     * Zero means a percentage discount has no cap; any other value is an upper limit on it.
     */
    private double DiscountCap = 0;
	
	private int quantity;

	public OrderSummary(double amount, double taxRate, double serviceRate){
		this.amount = amount;
		this.taxRate = taxRate;
		this.serviceRate = serviceRate;
		this.quantity = 1;
	}
	
	public double getTaxAmount()
	{
        double tempTax = taxRate;

        // The comparison is strict, so an amount of exactly 4 still uses taxRate. getTotal repeats
        // this choice, so the two must change together.
        if(amount < 4)
        {
            tempTax = FourDollarTaxRate;
        }
        return amount * tempTax;
	}
	
	public double getServiceAmount()
	{
		return amount * serviceRate;
	}

    public double getAppliedDiscountAmount()
    {
        double amount = getTotal();

        double discount = 0.0;

        // The percentage applies to the after-tax total. For example, 20 against a total of 50
        // gives 10, and a cap of 5 cuts that to 5.
        if(discountType.equals("P") || discountType.equals("Percentage"))
        {
            discount = (this.discountAmount * amount) / 100;

            if(DiscountCap != 0)
            {
                if(discount > DiscountCap)
                {
                    discount = DiscountCap;
                }
            }
        }
        else
        {
            // A flat amount, clamped to the total. For example, 10 against a total of 8 gives 8.
            if(this.discountAmount >= amount)
            {
                discount = amount;
            }
            else
            {
                discount = this.discountAmount;
            }
        }

        if(discount < 0.0)
        {
            discount = 0.0;
        }

        return discount;
    }
	public int addOne()
	{
		this.quantity ++;
		return this.quantity;
	}
	
	public int removeOne()
	{
		// Quantity never drops below 1; at 1 the call returns 1 unchanged.
		if(this.quantity > 1)
			this.quantity--;
		return this.quantity;
	}
	

	public void setFourDollarTaxRate(double fourDollarTaxRate)
	{
		  FourDollarTaxRate = fourDollarTaxRate;
	}
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(double taxRate) {
		this.taxRate = taxRate;
	}

	public double getServiceRate() {
		return serviceRate;
	}

	public void setServiceRate(double serviceRate) {
		this.serviceRate = serviceRate;
	}

    public void setTotal(double total) {
        this.total = total;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDiscountCap() {
        return DiscountCap;
    }

    public void setDiscountCap(double discountCap) {
        DiscountCap = discountCap;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }
	
	public void setPromoCode(String _discountType, double _discountAmount, double _discountCap)
	{
		this.discountType = _discountType;
		this.discountAmount = _discountAmount;
        this.DiscountCap = _discountCap;
	}

	public double getTotal()
	{
		double total = 0;
		
		double tempTax = taxRate;

        if(amount < 4)
        {
            tempTax = FourDollarTaxRate;
        }

		// Example: amount 10 with tax 0.13 and service 0.1 gives 10 * 1.23 = 12.3. Amount 3 with
		// the below-4 rate 0.05 and service 0.1 gives 3 * 1.15 = 3.45.
		total = amount * (1 + tempTax + serviceRate);

		if(total < 0)
			total = 0;
		
		return total;
	}
	
	public double getTotalWithPromo()
	{
		double total = getTotal();
		
		// Dollar codes subtract the flat amount and stop at 0. Percentage codes use the same
		// capped calculation as getAppliedDiscountAmount. Any other type leaves the total
		// unchanged.
		if(discountType.equals("D") || discountType.equals("Dollars"))
		{
			if(this.discountAmount >= total)
			{
				total = 0.0;
			}
			else
			{
				total = total - this.discountAmount;
			}
			
		}
		else if(discountType.equals("P") || discountType.equals("Percentage"))
		{
			double tempDiscount = (this.discountAmount * total) / 100;

            if(DiscountCap != 0)
            {
                if(tempDiscount > DiscountCap)
                {
                    tempDiscount = DiscountCap;
                }
            }
			total = total - tempDiscount;
		}
		
		if(total < 0)
			total = 0;
		
		return total;
	}
	
	public double getTotalWithPromoAndHappyHour(double HappyHourDiscountAmount)
	{
		double TotalWithPromo =  getTotalWithPromo();
		
		// The happy-hour amount is a flat deduction taken after the promo, and the result is
		// floored at 0.
		double FinalTotalWithPromoAndHappyHour = TotalWithPromo - HappyHourDiscountAmount;
		
		if(FinalTotalWithPromoAndHappyHour < 0)
		{
			FinalTotalWithPromoAndHappyHour = 0;
		}
		
		return FinalTotalWithPromoAndHappyHour;
		
	}

}
