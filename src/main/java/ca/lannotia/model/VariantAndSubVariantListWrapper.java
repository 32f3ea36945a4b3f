package ca.lannotia.model;

import java.util.List;

/**
 * Reply to the variant and sub-variant request: one row per sub-variant, rows of a variant next to
 * each other. Result is null for a product without variants.
 */
public class VariantAndSubVariantListWrapper {

    private List<VariantAndSubVariantListModel> Result;

    public List<VariantAndSubVariantListModel> getResult() {
        return Result;
    }
}
