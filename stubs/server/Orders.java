// Replacement of the app's server: order confirmation (queue, preparation time, distance),
// checkout by saved card or PayPal through the billing stand-in, and the orders kept: their status
// moving from placed to "Being prepared" to "Ready for Pickup!" as time passes, current and past
// orders, an order's items.
package server;

import static server.AppServer.ISO;
import static server.AppServer.array;
import static server.AppServer.err;
import static server.AppServer.get;
import static server.AppServer.id;
import static server.AppServer.num;
import static server.AppServer.obj;
import static server.AppServer.ok;
import static server.AppServer.round2;
import static server.AppServer.str;
import static server.AppServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Orders {

    /** Shift of this server's clock for orders (queue and preparation), set only by code under src/test. */
    static volatile long clockShiftInTests = 0;

    static final String[] STATUS = {"", "Order placed", "Being prepared", "Ready for Pickup!"};
    static final String[] STATUS_MESSAGE = {"", "The restaurant has your order in its queue.",
            "The kitchen is preparing your order.", "Your order is waiting for you at the counter."};

    static final class Order {
        int id;
        Accounts.Customer customer;
        Shop.Location location;
        Shop.Quote quote;
        String special, couponName, receipt;
        double discount, charged, lat, lng;
        long placed, start, ready;
    }

    private final AppServer server;
    final List<Order> orders = new ArrayList<>();

    Orders(AppServer server) {
        this.server = server;
    }

    static long now() {
        return System.currentTimeMillis() + clockShiftInTests;
    }

    static int minutes(long millis) {
        return (int) Math.max(0, (millis + 59999) / 60000);
    }

    /** 1 placed (waiting in the queue), 2 being prepared, 3 ready. */
    static int status(Order o, long now) {
        return now < o.start ? 1 : now < o.ready ? 2 : 3;
    }

    /** Orders of the location not ready yet, in the order they are made. */
    List<Order> queue(Shop.Location l, long now) {
        List<Order> q = new ArrayList<>();
        for (Order o : orders) {
            if (o.location == l && o.ready > now) q.add(o);
        }
        return q;
    }

    long queueEnd(Shop.Location l, long now) {
        long end = now;
        for (Order o : queue(l, now)) end = Math.max(end, o.ready);
        return end;
    }

    int queueMinutes(Shop.Location l) {
        long now = now();
        return minutes(queueEnd(l, now) - now);
    }

    int count(Shop.Location l) {
        int n = 0;
        for (Order o : orders) {
            if (o.location == l) n++;
        }
        return n;
    }

    /** Quantity of the product ordered (at the location, or anywhere when null). */
    int quantity(Shop.Product p, Shop.Location at) {
        int n = 0;
        for (Order o : orders) {
            if (at != null && o.location != at) continue;
            for (Shop.Line line : o.quote.lines) {
                if (line.product == p) n += line.quantity;
            }
        }
        return n;
    }

    boolean hasOrdered(long customer, Shop.Location l) {
        for (Order o : orders) {
            if (o.customer.id == customer && o.location == l) return true;
        }
        return false;
    }

    Order order(long id) {
        for (Order o : orders) {
            if (o.id == id) return o;
        }
        return null;
    }

    // ---- D2. confirmation ------------------------------------------------------------------

    /** D2 orderconfirmation: queue, preparation time and distance of an order about to be placed. */
    JsonObject confirm(JsonObject o) {
        Shop.Location l = server.shop.locations.get(id(o, "MerchantLocationId"));
        if (l == null) return err("No restaurant with this location id.");
        if (!Shop.isOpen(l, time(str(o, "OrderDateTime")))) return err("The restaurant is closed now.");
        int prepare = 0;
        JsonElement data = get(o, "Data");
        if (data != null && data.isJsonObject()) {
            for (String key : data.getAsJsonObject().keySet()) {
                Shop.Product p = null;
                try {
                    p = server.shop.products.get(Long.parseLong(key.trim()));
                } catch (NumberFormatException ignored) {
                }
                if (p == null || p.merchant != l.merchant) return err("A product of the order is not on this restaurant's menu.");
                prepare = Math.max(prepare, p.ExpectedTimeToPrepare);
            }
        }
        if (prepare == 0) prepare = l.WaitingTime;
        long now = now();
        int queueTime = minutes(Math.max(now + 60000, queueEnd(l, now)) - now);
        double m = Shop.distance(l, num(o, "Latitude", l.Latitude), num(o, "Longitude", l.Longitude));
        return ok(obj("CurrentQueue", queue(l, now).size(), "QueueTime", queueTime, "PrepareTime", prepare,
                "ReadyIn", queueTime + prepare, "WalkingTimeInMinutes", Shop.walkingMinutes(m),
                "DistanceInMeteres", String.valueOf(Math.round(m))));
    }

    // ---- D3/D4. checkout -------------------------------------------------------------------

    /** D3 CheckOut/CreditCard, D4 CheckOut/PayPal: 201 with the order, or an error (402 when the charge is declined). */
    AppServer.Reply checkout(JsonObject o, boolean paypal) {
        try {
            Order order = place(o, array(o, "Products"), paypal);
            if (order == null) return AppServer.v2Error(402, "The payment was declined, so no order was placed.");
            return new AppServer.Reply(201, obj("DisplayMessage", "Your order has been placed!", "OrderDetails", detailJson(order, now())));
        } catch (IllegalArgumentException e) {
            return AppServer.v2Error(400, e.getMessage());
        }
    }

    /** D9 CheckoutCreditCardV2, D10 CheckoutPayPalV2: Data {"productId|n": quantity}, Variant {"productId|n": [{variantId: subId}]}. */
    JsonObject checkoutV2(JsonObject o, boolean paypal) {
        JsonArray items = new JsonArray();
        JsonElement data = get(o, "Data"), variants = get(o, "Variant");
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                Map<String, JsonArray> byVariant = new LinkedHashMap<>();
                JsonElement chosen = variants != null && variants.isJsonObject() ? variants.getAsJsonObject().get(e.getKey()) : null;
                if (chosen != null && chosen.isJsonArray()) {
                    for (JsonElement pair : chosen.getAsJsonArray()) {
                        for (Map.Entry<String, JsonElement> vs : pair.getAsJsonObject().entrySet()) {
                            byVariant.computeIfAbsent(vs.getKey(), k -> new JsonArray()).add(vs.getValue());
                        }
                    }
                }
                JsonArray vlist = new JsonArray();
                for (Map.Entry<String, JsonArray> v : byVariant.entrySet()) {
                    vlist.add(obj("VariantID", v.getKey(), "SubVariantIDs", v.getValue()));
                }
                items.add(obj("ProductID", e.getKey().split("\\|")[0], "Quantity", e.getValue(), "Variants", vlist));
            }
        }
        o.add("CustomerCouponsID", AppServer.json(str(o, "CouponWalletID")));
        try {
            Order order = place(o, items, paypal);
            return order == null ? err("The payment was declined, so no order was placed.") : ok(detailJson(order, now()));
        } catch (IllegalArgumentException e) {
            return err(e.getMessage());
        }
    }

    /** Prices and charges the order; keeps it only when paid (null when the charge is declined). */
    private Order place(JsonObject o, JsonArray items, boolean paypal) {
        Accounts accounts = server.accounts;
        Accounts.Customer c = accounts.customer(o, "CustomerID");
        if (c == null) throw new IllegalArgumentException("Please log in again.");
        Shop.Location l = server.shop.locations.get(id(o, "MerchantLocationID"));
        if (l == null) throw new IllegalArgumentException("No restaurant with this location id.");
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        if (!Shop.isOpen(l, t)) throw new IllegalArgumentException("The restaurant is closed now.");
        Shop.Quote q = server.shop.quote(l, items, t);
        String source;
        if (paypal) {
            String vault = str(o, "VaultID");
            if (vault == null || !vault.equals(accounts.vaultOf(c.id))) throw new IllegalArgumentException("Please add your PayPal account again.");
            source = "PayPal " + accounts.vaults.get(vault)[1];
        } else {
            Accounts.Card k = accounts.cards.get((int) id(o, "CardDetailID"));
            if (k == null || k.customer != c.id) throw new IllegalArgumentException("Please choose one of your saved cards.");
            source = k.type + " " + k.masked;
        }
        Accounts.CustomerCoupon coupon = null;
        double discount = 0;
        if (id(o, "CustomerCouponsID") != 0) {
            coupon = accounts.coupons.get(id(o, "CustomerCouponsID"));
            if (coupon == null || coupon.customer != c.id) throw new IllegalArgumentException("This coupon is not in your wallet.");
            Shop.Coupon k = coupon.coupon;
            if (accounts.expired(coupon, t)) throw new IllegalArgumentException("This coupon has expired.");
            if (accounts.usedUp(coupon)) {
                throw new IllegalArgumentException(k.TypeID == 1 ? "This gift card has no balance left." : "This coupon has reached its maximum redemptions.");
            }
            if (!Accounts.allowedAt(k, l)) throw new IllegalArgumentException("This coupon can't be used at this restaurant.");
            if (q.happyHour != null && !k.HappyHourAllowed) throw new IllegalArgumentException("This coupon can't be used during happy hour.");
            if (k.TypeID != 1 && q.amount < k.MinimumSpend) {
                throw new IllegalArgumentException(String.format(Locale.US, "This coupon needs a spend of at least $%.2f before tax.", k.MinimumSpend));
            }
            discount = k.TypeID == 1 ? Math.min(coupon.balance, q.total)
                    : k.DiscountType.startsWith("P") ? Math.min(k.Cap > 0 ? k.Cap : q.total, k.Amount * q.total / 100)
                    : Math.min(k.Amount, q.total);
            discount = round2(discount);
        }
        double charged = round2(q.total - discount);
        if (!Billing.charge(charged, source)) return null;

        Order order = new Order();
        order.id = 1001 + orders.size();
        order.customer = c;
        order.location = l;
        order.quote = q;
        order.special = str(o, "SpecialRequest") == null ? "" : str(o, "SpecialRequest");
        order.couponName = coupon == null ? "" : coupon.code;
        order.discount = discount;
        order.charged = charged;
        order.lat = num(o, "OrderLatitude", 0);
        order.lng = num(o, "OrderLongitude", 0);
        order.receipt = String.format(Locale.US, "Paid $%.2f with %s", charged, source);
        int prepare = 1;
        for (Shop.Line line : q.lines) prepare = Math.max(prepare, line.product.ExpectedTimeToPrepare);
        order.placed = now();
        order.start = Math.max(order.placed + 60000, queueEnd(l, order.placed));
        order.ready = order.start + prepare * 60000L;
        if (coupon != null && coupon.coupon.TypeID == 1) coupon.balance = round2(coupon.balance - discount);
        else if (coupon != null) coupon.redeemed++;
        orders.add(order);
        return order;
    }

    // ---- D5-D8. orders ---------------------------------------------------------------------

    /** CreditcardResultModel: the order with its status now. */
    JsonObject detailJson(Order o, long now) {
        Shop.Location l = o.location;
        int status = status(o, now);
        List<Order> queue = queue(l, now);
        int atHere = 0;
        for (Order other : orders) {
            if (other.customer == o.customer && other.location == l) atHere++;
        }
        return obj("OrderID", o.id, "PaymentReceipt", o.receipt, "MerchantLogo", server.url(l.merchant.Logo),
                "MerchantAddress", Shop.address(l), "ContactNumber", l.Phone, "Latitude", l.Latitude, "Longitude", l.Longitude,
                "TotalInQueue", queue.size(), "CurrentInQueue", queue.indexOf(o) + 1, "LocationAddress", Shop.locationAddress(l),
                "WaitingTime", minutes(o.ready - now), "OrderStatusText", STATUS[status], "OrderStatusMessage", STATUS_MESSAGE[status],
                "IsFavoriteOrder", atHere >= 3);
    }

    /** D5 customerorderdetail. */
    JsonObject detail(JsonObject o) {
        Order order = order(id(o, "OrderId"));
        return order == null ? err("No order with this number.") : ok(detailJson(order, now()));
    }

    /** D6 CustomerOrderStatusIndication: orders not ready yet, or ready within the last hour; newest first. */
    JsonObject current(JsonObject o) {
        long now = now();
        JsonArray content = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.customer.id != id(o, "CustomerId") || now >= order.ready + 3600000L) continue;
            List<Order> queue = queue(order.location, now);
            int status = status(order, now);
            content.add(obj("OrderId", order.id, "OrderStatus", status, "MerchantName", order.location.merchant.Name,
                    "StatusText", STATUS[status], "StatusMessage", STATUS_MESSAGE[status], "CurrentInQueue", queue.indexOf(order) + 1,
                    "TotalInQueue", queue.size(), "WaitingTime", minutes(order.ready - now)));
        }
        return ok(obj("Message", content.size() == 0 ? "You have no current orders." : "", "Content", content));
    }

    /** LastOrderResponseModel, distance from the point. */
    JsonObject lastOrderJson(Order o, double lat, double lng, long now) {
        Shop.Location l = o.location;
        JsonArray products = new JsonArray();
        for (Shop.Line line : o.quote.lines) {
            JsonArray rows = new JsonArray();
            for (Shop.SubVariant s : line.subs) {
                rows.add(obj("VariantId", s.variant.VariantId, "VariantName", s.variant.VariantName,
                        "SubVariantId", (int) s.SubVariantId, "SubVariantName", s.SubVariantName, "Price", s.Price));
            }
            products.add(obj("OrderId", o.id, "ProductId", line.product.ProductId, "ProductName", line.product.Name,
                    "ProductPrice", line.product.Price, "Amount", line.happyUnit, "VariantPrice", round2(line.subsPrice()),
                    "Quantity", line.quantity, "TotalAmount", round2(line.happyUnit * line.quantity), "Variant", rows));
        }
        double m = Shop.distance(l, lat, lng);
        return obj("OrderId", o.id, "MerchantId", l.merchant.MerchantID, "MerchantLocationId", l.MerchantLocationID,
                "MerchantName", l.merchant.Name, "LogoMerchant", server.url(l.merchant.Logo), "LocationAddress", Shop.locationAddress(l),
                "OrderStatus", status(o, now), "OrderDate", ISO.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(o.placed), ZoneId.systemDefault())),
                "DistanceInMeters", Math.round(m), "DistanceInMetersText", Shop.distanceText(m),
                "TotalOrderAmount", o.quote.amount, "TaxPercent", round2((o.quote.taxRate + l.ServiceRate) * 100),
                "TotalOrderAmountIncludingTax", o.charged, "SpecialRequest", o.special,
                "discount", (int) Math.round(o.discount), "promoCode", o.couponName, "Products", products);
    }

    /** D7 customerslastthreeordersv2: the customer's last three orders, at one location or (0) anywhere. */
    JsonObject past(JsonObject o) {
        long now = now(), location = id(o, "MerchantLocationId");
        double lat = num(o, "Latitude", 0), lng = num(o, "Longitude", 0);
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0 && list.size() < 3; i--) {
            Order order = orders.get(i);
            if (order.customer.id == id(o, "CustomerId") && (location == 0 || order.location.MerchantLocationID == location)) {
                list.add(lastOrderJson(order, lat, lng, now));
            }
        }
        return ok(obj("LastOrder", list));
    }

    /** D8 reorderdetails: one order's items. */
    JsonObject reorderDetails(JsonObject o) {
        Order order = order(id(o, "OrderId"));
        if (order == null) return err("No order with this number.");
        JsonArray list = new JsonArray();
        list.add(lastOrderJson(order, order.lat, order.lng, now()));
        return ok(obj("LastOrder", list));
    }
}
