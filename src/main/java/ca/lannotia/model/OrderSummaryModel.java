/*
 * Holds a variant and sub-variant id pair, and sorts pairs by variant id and then by sub-variant
 * id, both ascending.
 */
package ca.lannotia.model;

public class OrderSummaryModel implements Comparable<OrderSummaryModel> {
	// Data members:
	private Long VariantId;
	private Long SubVariantId;

	// Setter and getter for VariantId
	public void setVariantId(Long variantId) {
		this.VariantId = variantId;
	}

	public Long getVariantId() {
		return this.VariantId;
	}

	// Setter and getter for SubVariantId
	public void setSubVariantId(Long subVariantId) {
		this.SubVariantId = subVariantId;
	}

	public Long getSubVariantId() {
		return this.SubVariantId;
	}

	@Override
	public int compareTo(OrderSummaryModel another) {
		int cmp = 0;

		// Both ids on both objects must be non-null, because these comparisons unbox the Long
		// values. Equal pairs give 0.
		if (another.getVariantId() > this.VariantId) {
			cmp = -1;
		} else if (another.getVariantId() < this.VariantId) {
			cmp = 1;
		} else {
			if (another.getSubVariantId() > this.SubVariantId) {
				cmp = -1;
			} else if (another.getSubVariantId() < this.SubVariantId) {
				cmp = 1;
			}
		}
		
		return cmp;
	}
}
