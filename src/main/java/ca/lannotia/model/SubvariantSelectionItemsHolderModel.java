/*
 * Groups one variant's ID and name with its list of VariantAndSubVariantListModel options, an
 * IsMulitpleSelection flag and a list of selected Long values. The class only stores these values.
 * It does not check that the selected values appear in SubVariantList, nor that only one is chosen
 * when IsMulitpleSelection is false.
 */
package ca.lannotia.model;

import java.util.ArrayList;

public class SubvariantSelectionItemsHolderModel {

    private long VariantId;
    private ArrayList<VariantAndSubVariantListModel> SubVariantList;
    /**
     * A primitive flag, so it reads false until it is set.
     */
    private boolean IsMulitpleSelection;
    private String VariantName;
    /**
     * Null until setSelectedItem is called; getSelectedItem returns the stored list itself, so
     * adding to that list changes this holder's selection.
     */
    private ArrayList<Long> SelectedItem;

    public long getVariantId() {
        return VariantId;
    }

    public void setVariantId(long variantId) {
        VariantId = variantId;
    }

    public ArrayList<VariantAndSubVariantListModel> getSubVariantList() {
        return SubVariantList;
    }

    public void setSubVariantList(ArrayList<VariantAndSubVariantListModel> subVariantList) {
        SubVariantList = subVariantList;
    }

    public boolean getIsMulitpleSelection() {
        return IsMulitpleSelection;
    }

    public void setIsMulitpleSelection(boolean isMulitpleSelection) {
        IsMulitpleSelection = isMulitpleSelection;
    }

    public String getVariantName() {
        return VariantName;
    }

    public void setVariantName(String variantName) {
        VariantName = variantName;
    }

    public ArrayList<Long> getSelectedItem() {
        return SelectedItem;
    }

    public void setSelectedItem(ArrayList<Long> selectedItem) {
        SelectedItem = selectedItem;
    }
}
