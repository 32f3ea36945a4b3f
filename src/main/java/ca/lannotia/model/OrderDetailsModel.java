package ca.lannotia.model;

/**
 * Element of the merchant details' OrderDetailsModel list. Nothing reads its entries, so it maps
 * no keys.
 */
public class OrderDetailsModel {
}
