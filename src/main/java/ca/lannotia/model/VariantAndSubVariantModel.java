/*
 * Wraps a list of VariantAndSubVariantListModel options; the getter returns the stored list
 * itself, which stays null until it is set.
 */
package ca.lannotia.model;

import java.util.List;

public class VariantAndSubVariantModel {
	private List<VariantAndSubVariantListModel> VariantAndSubVariant;

	public List<VariantAndSubVariantListModel> getVariantAndSubVariant() {
		return VariantAndSubVariant;
	}

	public void setVariantAndSubVariant(List<VariantAndSubVariantListModel> variantAndSubVariant) {
		VariantAndSubVariant = variantAndSubVariant;
	}
}
