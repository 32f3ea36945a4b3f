// Replacement of the app's server: the merchants, their locations, hours, happy hours and menus
// read from the data file, and the calls about them (nearby, details, open now, trending, products,
// variants, cart prices).
package server;

import static server.AppServer.ISO;
import static server.AppServer.array;
import static server.AppServer.err;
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

import java.io.Reader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Shop {

    // ---- the data file ---------------------------------------------------------------------

    static final class Data {
        List<Welcome> WelcomeMessages = new ArrayList<>();
        JsonObject GlobalMessage;
        List<Merchant> Merchants = new ArrayList<>();
        List<Coupon> Coupons = new ArrayList<>();
        Referral Referral = new Referral();
    }

    static final class Welcome {
        String From, To, Header, SubHeader, Banner;
    }

    static final class Merchant {
        long MerchantID;
        String Name, Logo;
        List<String> Banners = new ArrayList<>();
        List<Integer> Cuisines = new ArrayList<>();
        List<Location> Locations = new ArrayList<>();
        List<Category> Categories = new ArrayList<>();
    }

    static final class Location {
        long MerchantLocationID;
        String Line1, City, PostalCode = "", Phone = "";
        double Latitude, Longitude, TaxRate, ServiceRate, FourDollarTaxRate;
        int WaitingTime, Popularity;
        List<Window> Hours = new ArrayList<>();
        List<HappyHour> HappyHours = new ArrayList<>();
        transient Merchant merchant;
    }

    /** A daily time span, on the listed ISO week days (1 = Monday) or every day; may pass midnight. */
    static class Window {
        String StartTime, EndTime;
        List<Integer> Days = new ArrayList<>();
    }

    static final class HappyHour extends Window {
        String AppliesTo, DiscountType;
        double DiscountPercent, DiscountDollars;
        List<Long> ProductIds = new ArrayList<>();
    }

    static final class Category {
        int ProductCategoryId;
        String Name, Description = "";
        List<Product> Products = new ArrayList<>();
    }

    static final class Product {
        long ProductId;
        String Name, Description = "", ProductImage = "";
        double Price;
        int ExpectedTimeToPrepare, Popularity;
        boolean IsChefRecommended, IsVegetarian;
        List<Variant> Variants = new ArrayList<>();
        transient Category category;
        transient Merchant merchant;
    }

    static final class Variant {
        long VariantId;
        String VariantName;
        boolean AllowMultipleSubVariant;
        List<SubVariant> SubVariants = new ArrayList<>();
    }

    static final class SubVariant {
        long SubVariantId;
        String SubVariantName;
        double Price;
        transient Variant variant;
    }

    static final class Coupon {
        String Name, Description, ValidFrom, ValidUntil, DiscountType;
        int TypeID, MaxRedemptions;
        double Amount, Cap, MinimumSpend;
        boolean HappyHourAllowed;
        List<Restriction> MerchantRestrictions = new ArrayList<>();
        List<String> IntegrationRestrictions = new ArrayList<>();
    }

    static final class Restriction {
        long MerchantID;
        boolean Allowed;
        List<LocationRestriction> Locations = new ArrayList<>();
    }

    static final class LocationRestriction {
        long LocationID;
        boolean Allowed;
    }

    static final class Referral {
        String Description = "", DiscountType = "Dollars";
        double Amount, Cap, MinimumSpend, ReferrerReward;
        int ValidDays = 90;
    }

    final AppServer server;
    final Data data;
    final Map<Long, Merchant> merchants = new LinkedHashMap<>();
    final Map<Long, Location> locations = new LinkedHashMap<>();
    final Map<Long, Product> products = new LinkedHashMap<>();
    final Map<Long, Category> categories = new LinkedHashMap<>();

    Shop(AppServer server, Reader dataFile) {
        this.server = server;
        data = AppServer.GSON.fromJson(dataFile, Data.class);
        for (Merchant m : data.Merchants) {
            merchants.put(m.MerchantID, m);
            for (Location l : m.Locations) {
                l.merchant = m;
                locations.put(l.MerchantLocationID, l);
            }
            for (Category c : m.Categories) {
                categories.put((long) c.ProductCategoryId, c);
                for (Product p : c.Products) {
                    p.category = c;
                    p.merchant = m;
                    products.put(p.ProductId, p);
                    for (Variant v : p.Variants) {
                        for (SubVariant s : v.SubVariants) {
                            s.variant = v;
                        }
                    }
                }
            }
        }
    }

    // ---- clock -----------------------------------------------------------------------------

    /** The spans [start, end) of the windows from the day before t to a week after. */
    static List<LocalDateTime[]> spans(List<? extends Window> windows, LocalDateTime t) {
        List<LocalDateTime[]> out = new ArrayList<>();
        for (Window w : windows) {
            LocalTime s = LocalTime.parse(w.StartTime), e = LocalTime.parse(w.EndTime);
            for (int d = -1; d <= 8; d++) {
                LocalDate day = t.toLocalDate().plusDays(d);
                if (w.Days != null && !w.Days.isEmpty() && !w.Days.contains(day.getDayOfWeek().getValue())) {
                    continue;
                }
                LocalDateTime a = day.atTime(s);
                LocalDateTime b = e.equals(LocalTime.of(23, 59, 59)) ? day.plusDays(1).atStartOfDay() : day.atTime(e);
                out.add(new LocalDateTime[]{a, b.isAfter(a) ? b : b.plusDays(1)});
            }
        }
        return out;
    }

    static LocalDateTime[] spanAt(List<? extends Window> windows, LocalDateTime t) {
        for (LocalDateTime[] s : spans(windows, t)) {
            if (!t.isBefore(s[0]) && t.isBefore(s[1])) return s;
        }
        return null;
    }

    static LocalDateTime[] nextSpan(List<? extends Window> windows, LocalDateTime t) {
        LocalDateTime[] next = null;
        for (LocalDateTime[] s : spans(windows, t)) {
            if (s[0].isAfter(t) && (next == null || s[0].isBefore(next[0]))) next = s;
        }
        return next;
    }

    static boolean isOpen(Location l, LocalDateTime t) {
        return spanAt(l.Hours, t) != null;
    }

    /** The happy hour on at t (the location being open), or null. */
    static HappyHour happyHourAt(Location l, LocalDateTime t) {
        if (!isOpen(l, t)) return null;
        for (HappyHour h : l.HappyHours) {
            if (spanAt(Collections.singletonList(h), t) != null) return h;
        }
        return null;
    }

    static boolean onDay(Window w, LocalDateTime t) {
        return w.Days == null || w.Days.isEmpty() || w.Days.contains(t.getDayOfWeek().getValue());
    }

    // ---- shapes ----------------------------------------------------------------------------

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double distance(Location l, double lat, double lng) {
        return distance(lat, lng, l.Latitude, l.Longitude);
    }

    static String distanceText(double m) {
        return m < 1000 ? Math.round(m) + " m" : String.format(Locale.US, "%.1f km", m / 1000);
    }

    /** Walking at 80 m a minute. */
    static double walkingMinutes(double m) {
        return Math.round(m / 80.0 * 10) / 10.0;
    }

    static String address(Location l) {
        return l.Line1 + ", " + l.City;
    }

    /** MerchantLocationModel. */
    static JsonObject locationAddress(Location l) {
        return obj("Line1", l.Line1, "City", l.City, "Latitude", l.Latitude, "Longitude", l.Longitude);
    }

    String banner(Merchant m) {
        return server.url(m.Banners.isEmpty() ? m.Logo : m.Banners.get(0));
    }

    /** Minutes a new order waits here: the queue plus the usual preparation. */
    int waitingMinutes(Location l) {
        return l.WaitingTime + server.orders.queueMinutes(l);
    }

    /** MerchantModel, as seen from the point (lat, lng) at time t. Both location id spellings are sent. */
    JsonObject merchant(Location l, double lat, double lng, LocalDateTime t) {
        double m = distance(l, lat, lng);
        HappyHour hh = happyHourAt(l, t);
        LocalDateTime[] open = spanAt(l.Hours, t), next = nextSpan(l.Hours, t), nextHh = nextSpan(l.HappyHours, t);
        JsonObject timing = obj("NextOpenTime", next == null ? "" : ISO.format(next[0]),
                "NextClosedTime", open != null ? ISO.format(open[1]) : next == null ? "" : ISO.format(next[1]));
        JsonArray timings = new JsonArray();
        timings.add(timing);
        return obj("MerchantID", l.merchant.MerchantID,
                "MerchantLocationID", l.MerchantLocationID, "MerchantLocationId", l.MerchantLocationID,
                "Address", address(l), "Name", l.merchant.Name, "Latitude", l.Latitude, "Longitude", l.Longitude,
                "LogoMerchant", server.url(l.merchant.Logo), "LogoBanner1", banner(l.merchant),
                "WaitingTimeInMinutes", waitingMinutes(l), "WalkingTimeInMinutes", walkingMinutes(m),
                "DistanceInMeters", Math.round(m), "DistanceInMetersText", distanceText(m),
                "IsRestaurantOpen", open != null, "LocationAddress", locationAddress(l),
                "IsInHappyHour", hh != null, "NextHappyHourStartDateTime", nextHh == null ? null : ISO.format(nextHh[0]),
                "LocationTiming", timings);
    }

    /** The product's happy-hour price at l at time t (variants not included), or -1 when none applies. */
    static double happyPrice(Location l, Product p, LocalDateTime t) {
        HappyHour h = happyHourAt(l, t);
        if (h == null || "Entire Order".equals(h.AppliesTo)
                || ("Individual Products".equals(h.AppliesTo) && !h.ProductIds.contains(p.ProductId))) {
            return -1;
        }
        return round2("P".equals(h.DiscountType) ? p.Price * (1 - h.DiscountPercent / 100) : Math.max(0, p.Price - h.DiscountDollars));
    }

    /** MenuProductModel, priced at location l at time t. Both product id spellings are sent. */
    JsonObject product(Product p, Location l, LocalDateTime t) {
        JsonObject o = obj("ProductId", p.ProductId, "ProductID", p.ProductId, "ProductCategoryId", p.category.ProductCategoryId,
                "Name", p.Name, "Description", p.Description, "ProductImage", server.url(p.ProductImage),
                "ExpectedTimeToPrepare", p.ExpectedTimeToPrepare, "IsChefRecommended", p.IsChefRecommended,
                "IsVegetarian", p.IsVegetarian, "Price", p.Price, "HasSubVariant", !p.Variants.isEmpty(),
                "categoryName", p.category.Name, "MerchantLocationId", l.MerchantLocationID, "LogoBanner1", banner(l.merchant));
        double hp = happyPrice(l, p, t);
        if (hp >= 0) {
            o.add("HappyHour", obj("Price", hp));
        }
        return o;
    }

    static JsonObject happyHour(HappyHour h) {
        return obj("AppliesTo", h.AppliesTo, "StartTime", h.StartTime, "EndTime", h.EndTime,
                "DiscountType", h.DiscountType, "DiscountPercent", h.DiscountPercent, "DiscountDollars", h.DiscountDollars);
    }

    // ---- B. merchants ----------------------------------------------------------------------

    /** Locations within radius metres of the point, nearest first. */
    List<Location> near(double lat, double lng, double radius) {
        List<Location> out = new ArrayList<>();
        for (Location l : locations.values()) {
            if (distance(l, lat, lng) <= radius) out.add(l);
        }
        out.sort(Comparator.comparingDouble(l -> distance(l, lat, lng)));
        return out;
    }

    /** B1 getallnearestmerchantV4. */
    JsonObject nearby(JsonObject o) {
        double lat = num(o, "Latitude", 0), lng = num(o, "Longitude", 0), radius = num(o, "Radius", 0);
        int maxWait = (int) num(o, "WaitingTimeInMinutes", 0);
        String search = str(o, "SearchText") == null ? "" : str(o, "SearchText").trim().toLowerCase(Locale.ROOT);
        String zip = str(o, "ZipCode") == null ? "" : str(o, "ZipCode").replace(" ", "").toUpperCase(Locale.ROOT);
        List<Integer> cuisines = new ArrayList<>();
        for (String c : (str(o, "CuisineId") == null ? "" : str(o, "CuisineId")).split("\\D+")) {
            if (!c.isEmpty()) cuisines.add(Integer.valueOf(c));
        }
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        JsonArray found = new JsonArray();
        for (Location l : near(lat, lng, radius > 0 ? radius : 8000)) {
            boolean cuisineOk = cuisines.isEmpty() || !Collections.disjoint(cuisines, l.merchant.Cuisines);
            boolean zipOk = zip.isEmpty() || l.PostalCode.replace(" ", "").toUpperCase(Locale.ROOT).startsWith(zip.substring(0, Math.min(3, zip.length())));
            boolean waitOk = maxWait <= 0 || waitingMinutes(l) <= maxWait;
            if (cuisineOk && zipOk && waitOk && matches(l.merchant, search)) {
                found.add(merchant(l, lat, lng, t));
            }
        }
        JsonObject result = obj("Locations", found);
        if (data.GlobalMessage != null) {
            result.add("GlobalMessage", data.GlobalMessage);
        }
        return ok(result);
    }

    private static boolean matches(Merchant m, String search) {
        if (search.isEmpty() || m.Name.toLowerCase(Locale.ROOT).contains(search)) return true;
        for (Category c : m.Categories) {
            if (c.Name.toLowerCase(Locale.ROOT).contains(search)) return true;
            for (Product p : c.Products) {
                if (p.Name.toLowerCase(Locale.ROOT).contains(search)) return true;
            }
        }
        return false;
    }

    /** B2 GetMerchantAndLocationAllDetails. */
    JsonObject details(JsonObject o) {
        Location l = locations.get(id(o, "MerchantLocationId"));
        if (l == null) return err("No restaurant with this location id.");
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        Merchant m = l.merchant;
        JsonArray cats = new JsonArray();
        for (Category c : m.Categories) {
            cats.add(obj("ProductCategoryId", c.ProductCategoryId, "MerchantId", m.MerchantID, "Name", c.Name,
                    "Description", c.Description));
        }
        List<String> b = m.Banners;
        JsonArray logo = new JsonArray();
        logo.add(obj("Name", m.Name, "MerchantId", String.valueOf(m.MerchantID), "LogoMerchant", server.url(m.Logo),
                "LogoBanner1", b.size() > 0 ? server.url(b.get(0)) : "", "LogoBanner2", b.size() > 1 ? server.url(b.get(1)) : "",
                "LogoBanner3", b.size() > 2 ? server.url(b.get(2)) : "", "LogoBanner4", b.size() > 3 ? server.url(b.get(3)) : ""));
        JsonArray wait = new JsonArray();
        wait.add(obj("WaitingTime", waitingMinutes(l)));
        JsonArray addr = new JsonArray();
        addr.add(obj("Address", l.Line1 + "\n" + l.City + " " + l.PostalCode));
        Window today = l.Hours.get(0);
        for (Window w : l.Hours) {
            if (onDay(w, t)) {
                today = w;
                break;
            }
        }
        JsonArray timing = new JsonArray();
        timing.add(obj("StartTime", today.StartTime, "EndTime", today.EndTime));
        JsonObject r = obj("CategoryList", cats, "MerchantLogo", logo, "WaitingTime", wait, "Address", addr, "LocationTiming", timing,
                "LastOrder", server.orders.hasOrdered(id(o, "CustomerId"), l));
        JsonArray hours = new JsonArray();
        for (HappyHour h : l.HappyHours) {
            if (onDay(h, t)) hours.add(happyHour(h));
        }
        if (hours.size() > 0) {
            r.add("HappyHours", hours);
        }
        return ok(r);
    }

    /** B3 LocationOpen. */
    JsonObject locationOpen(JsonObject o) {
        Location l = locations.get(id(o, "MerchantLocationID"));
        if (l == null) return err("No restaurant with this location id.");
        JsonObject timing = merchant(l, l.Latitude, l.Longitude, time(str(o, "CurrentDateTime")))
                .getAsJsonArray("LocationTiming").get(0).getAsJsonObject();
        timing.addProperty("IsRestaurantOpen", isOpen(l, time(str(o, "CurrentDateTime"))));
        JsonArray list = new JsonArray();
        list.add(timing);
        return ok(obj("LocationOpen", list));
    }

    static final double AREA = 10000;

    /** B4 GetTrendingMerchantLocationIDs: the most ordered locations near the point. */
    JsonObject trendingMerchants(JsonObject o) {
        double lat = num(o, "Latitude", 0), lng = num(o, "Longitude", 0);
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        List<Location> near = near(lat, lng, AREA);
        near.sort(Comparator.comparingInt((Location l) -> -(l.Popularity + server.orders.count(l))));
        JsonArray list = new JsonArray();
        for (Location l : near.subList(0, Math.min(10, near.size()))) {
            list.add(merchant(l, lat, lng, t));
        }
        return ok(obj("TrendingMerchantLocationIDs", list));
    }

    /** B5 GetCurrentHappyHours: locations near the point in happy hour now, and those whose next one starts within a day. */
    JsonObject happyHours(JsonObject o) {
        double lat = num(o, "Latitude", 0), lng = num(o, "Longitude", 0);
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        JsonArray now = new JsonArray(), soon = new JsonArray();
        for (Location l : near(lat, lng, AREA)) {
            LocalDateTime[] next = nextSpan(l.HappyHours, t);
            if (happyHourAt(l, t) != null) {
                now.add(merchant(l, lat, lng, t));
            } else if (next != null && next[0].isBefore(t.plusDays(1))) {
                soon.add(merchant(l, lat, lng, t));
            }
        }
        return ok(obj("HappyHoursLocations", now, "UpcomingHappyHoursLocations", soon));
    }

    // ---- C. products -----------------------------------------------------------------------

    /** C1 trending products near the point: by popularity and quantities ordered, each at its brand's nearest location. */
    JsonObject trendingProducts(JsonObject o) {
        double lat = num(o, "Latitude", 0), lng = num(o, "Longitude", 0);
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        Map<Long, Location> nearest = new LinkedHashMap<>();
        for (Location l : near(lat, lng, AREA)) {
            if (!nearest.containsKey(l.merchant.MerchantID)) nearest.put(l.merchant.MerchantID, l);
        }
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) {
            if (nearest.containsKey(p.merchant.MerchantID) && score(p, null) > 0) list.add(p);
        }
        list.sort(Comparator.comparingInt(p -> -score(p, null)));
        JsonArray out = new JsonArray();
        for (Product p : list.subList(0, Math.min(10, list.size()))) {
            out.add(product(p, nearest.get(p.merchant.MerchantID), t));
        }
        return ok(obj("TrendingProducts", out));
    }

    private int score(Product p, Location at) {
        return p.Popularity + server.orders.quantity(p, at);
    }

    /** C2 GetTrendingByMerchantLocationid: the location's most ordered products. */
    JsonObject trendingAt(JsonObject o) {
        Location l = locations.get(id(o, "MerchantLocationId"));
        if (l == null) return err("No restaurant with this location id.");
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.merchant == l.merchant && score(p, l) > 0) list.add(p);
        }
        list.sort(Comparator.comparingInt(p -> -score(p, l)));
        JsonArray out = new JsonArray();
        for (Product p : list.subList(0, Math.min(5, list.size()))) {
            out.add(product(p, l, t));
        }
        return ok(obj("TrendingProducts", out));
    }

    /** C3 getproductsbyproductcategoryid. */
    JsonObject productsOfCategory(JsonObject o) {
        Category c = categories.get(id(o, "ProductCategoryId"));
        Location l = locations.get(id(o, "MerchantLocationID"));
        if (c == null || l == null) return err("No such category at this restaurant.");
        LocalDateTime t = time(str(o, "CurrentDateTime"));
        JsonArray list = new JsonArray();
        for (Product p : c.Products) {
            list.add(product(p, l, t));
        }
        return ok(obj("ProductsList", list, "CurrentDateTime", str(o, "CurrentDateTime")));
    }

    /** C4 getvariantandsubvariantlist: one row per sub-variant, a variant's rows together; no Result without variants. */
    JsonObject variants(JsonObject o) {
        Product p = products.get(id(o, "ProductId"));
        if (p == null) return err("No product with this id.");
        if (p.Variants.isEmpty()) return ok(null);
        JsonArray rows = new JsonArray();
        for (Variant v : p.Variants) {
            for (SubVariant s : v.SubVariants) {
                rows.add(obj("VariantId", v.VariantId, "VariantName", v.VariantName, "SubVariantId", s.SubVariantId,
                        "SubVariantName", s.SubVariantName, "Price", s.Price, "ProductId", p.ProductId,
                        "ProductName", p.Name, "AllowMultipleSubVariant", v.AllowMultipleSubVariant));
            }
        }
        return ok(rows);
    }

    // ---- D1. prices ------------------------------------------------------------------------

    /** A cart line priced at a location: unit prices with the sub-variants, regular and in happy hour. */
    static final class Line {
        Product product;
        int quantity;
        List<SubVariant> subs = new ArrayList<>();
        double unit, happyUnit;

        double subsPrice() {
            double s = 0;
            for (SubVariant v : subs) s += v.Price;
            return s;
        }

        String variantText() {
            StringBuilder b = new StringBuilder();
            for (SubVariant v : subs) b.append(b.length() > 0 ? ", " : "").append(v.SubVariantName);
            return b.toString();
        }
    }

    /** A priced cart: amount is the pre-tax total after happy hour, total adds the tax and service rates. */
    static final class Quote {
        Location location;
        List<Line> lines = new ArrayList<>();
        HappyHour happyHour;
        double regular, amount, taxRate, total, regularTotal;
    }

    /** Prices the app's Products list ([{ProductID, Quantity, Variants:[{VariantID, SubVariantIDs}]}]). */
    Quote quote(Location l, JsonArray items, LocalDateTime t) {
        Quote q = new Quote();
        q.location = l;
        q.happyHour = happyHourAt(l, t);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Product p = products.get(id(item, "ProductID"));
            if (p == null || p.merchant != l.merchant) {
                throw new IllegalArgumentException("A product of the order is not on this restaurant's menu.");
            }
            Line line = new Line();
            line.product = p;
            line.quantity = Math.max(1, (int) num(item, "Quantity", 1));
            for (JsonElement ve : array(item, "Variants")) {
                for (JsonElement se : array(ve.getAsJsonObject(), "SubVariantIDs")) {
                    line.subs.add(subVariant(p, se.getAsLong()));
                }
            }
            double hp = happyPrice(l, p, t);
            line.unit = round2(p.Price + line.subsPrice());
            line.happyUnit = hp >= 0 ? round2(hp + line.subsPrice()) : line.unit;
            q.regular += line.unit * line.quantity;
            q.amount += line.happyUnit * line.quantity;
            q.lines.add(line);
        }
        if (q.lines.isEmpty()) throw new IllegalArgumentException("The order has no products.");
        if (q.happyHour != null && "Entire Order".equals(q.happyHour.AppliesTo)) {
            q.amount = "P".equals(q.happyHour.DiscountType) ? q.amount * (1 - q.happyHour.DiscountPercent / 100)
                    : Math.max(0, q.amount - q.happyHour.DiscountDollars);
        }
        q.regular = round2(q.regular);
        q.amount = round2(q.amount);
        q.taxRate = q.amount < 4 ? l.FourDollarTaxRate : l.TaxRate;
        q.total = round2(q.amount * (1 + q.taxRate + l.ServiceRate));
        q.regularTotal = round2(q.regular * (1 + (q.regular < 4 ? l.FourDollarTaxRate : l.TaxRate) + l.ServiceRate));
        return q;
    }

    static SubVariant subVariant(Product p, long id) {
        for (Variant v : p.Variants) {
            for (SubVariant s : v.SubVariants) {
                if (s.SubVariantId == id) return s;
            }
        }
        throw new IllegalArgumentException("A choice of the order is not one of " + p.Name + "'s.");
    }

    /** D1 CheckOut/TotalPrice: 200 with the OrderSummary (rates as fractions), else an error body. */
    AppServer.Reply totalPrice(JsonObject o) {
        Location l = locations.get(id(o, "MerchantLocationID"));
        if (l == null) return AppServer.v2Error(404, "No restaurant with this location id.");
        Quote q;
        try {
            q = quote(l, array(o, "Products"), time(str(o, "CurrentDateTime")));
        } catch (IllegalArgumentException e) {
            return AppServer.v2Error(400, e.getMessage());
        }
        JsonArray lines = new JsonArray();
        for (Line line : q.lines) {
            lines.add(obj("ProductID", line.product.ProductId, "ProductName", line.product.Name, "Quantity", line.quantity,
                    "Variant", line.variantText(), "Price", round2(line.unit * line.quantity),
                    "HappyHourPrice", round2(line.happyUnit * line.quantity)));
        }
        double regularTaxRate = q.regular < 4 ? l.FourDollarTaxRate : l.TaxRate;
        JsonObject tax = obj("Total", round2(q.regular * regularTaxRate), "TotalHappyHour", round2(q.amount * q.taxRate),
                "ServiceTaxRate", l.ServiceRate, "GeneralTaxRate", l.TaxRate, "FourDollarTaxRate", l.FourDollarTaxRate,
                "TotalTaxRate", l.TaxRate + l.ServiceRate);
        JsonObject totals = obj("GrandTotal", q.regularTotal, "GrandTotalHappyHour", q.total, "TotalWithoutTax", q.regular,
                "TotalWithoutTaxHappyHour", q.amount, "HappyHourSavings", round2(q.regular - q.amount), "GrandTotalPromoCode", q.total);
        JsonObject summary = obj("Tax", tax, "Totals", totals, "Products", lines);
        if (q.happyHour != null) {
            summary.add("HappyHour", happyHour(q.happyHour));
        }
        return new AppServer.Reply(200, obj("OrderSummary", summary));
    }
}
