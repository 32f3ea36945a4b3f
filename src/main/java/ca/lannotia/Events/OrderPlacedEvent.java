/*
 * Marker event with no data; only its type carries meaning.
 */
package ca.lannotia.Events;

public class OrderPlacedEvent {
    public OrderPlacedEvent() {
    }
}
