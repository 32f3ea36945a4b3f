package ca.lannotia.model;

/**
 * Order reply of the payment and order detail requests. It declares no fields of its own, so Gson
 * writes and reads exactly the OrderStatusResponseModel shape, and its JSON in the "order_response"
 * extra can be read back as that class.
 */
public class CreditCardPaymentResponseModel extends OrderStatusResponseModel {
}
