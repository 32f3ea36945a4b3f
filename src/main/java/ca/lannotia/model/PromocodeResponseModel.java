package ca.lannotia.model;

/**
 * Reply to the promo code status request. Nothing reads it, so it maps no keys.
 */
public class PromocodeResponseModel {
}
